/*
 * Configures Sentry crash reporting and tags from JSON strings supplied by the caller. Malformed
 * JSON is only printed, leaving Sentry as it was.
 */
package w1;

import android.util.Log;

import io.sentry.Sentry;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Crash reporting over io.sentry:sentry; without a dsn Sentry stays disabled.
 */
public class SentryUtils {

    /** Options from the JSON: dsn, environment, release, debug. */
    public static void initAndroidSentry(String json) {
        try {
            final JSONObject obj = new JSONObject(json);
            final String dsn = obj.optString("dsn");
            // optString gives "" for a missing dsn, so Sentry.init is never called without one.
            if (dsn.isEmpty()) {
                Log.i("test", "Sentry 未配置 dsn, 不启用");
                return;
            }
            Sentry.init(options -> {
                options.setDsn(dsn);
                // A missing environment or release stays null rather than becoming an empty
                // string; a missing debug reads as false.
                options.setEnvironment(obj.optString("environment", null));
                options.setRelease(obj.optString("release", null));
                options.setDebug(obj.optBoolean("debug"));
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** 每个 JSON 键设为一个 tag */
    public static void setTagsAndroid(String json) {
        try {
            JSONObject obj = new JSONObject(json);
            Iterator<String> keys = obj.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // optString turns non-string values into text, so {"level":3} sets the tag level
                // to "3".
                Sentry.setTag(key, obj.optString(key));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
