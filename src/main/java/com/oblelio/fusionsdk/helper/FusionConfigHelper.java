/*
 * Loads the fssdk_config assets file as java Properties on first use and keeps the result for the
 * life of the process. getAdapterName and getPlatformTag trigger the load; getSdkName does not.
 */
package com.oblelio.fusionsdk.helper;

import android.content.Context;

import com.oblelio.fusionsdk.util.JyLog;

import java.io.InputStream;
import java.util.Properties;

/**
 * Reads the assets file fssdk_config (key=value lines: adapter, platform_tag, sdk_name) once.
 */
public class FusionConfigHelper {

    private static final FusionConfigHelper instance = new FusionConfigHelper();

    private Properties config;

    public static FusionConfigHelper getInstance() {
        return instance;
    }

    private synchronized void load(Context context) {
        if (config != null) {
            return;
        }
        // Assigned before reading, so a missing or bad file leaves an empty config that is never
        // retried, and every key then reads as null.
        config = new Properties();
        try (InputStream in = context.getAssets().open("fssdk_config")) {
            config.load(in);
        } catch (Exception e) {
            JyLog.e("读取fssdk_config失败: " + e.getMessage(), e);
        }
    }

    /** 适配器类名 */
    public String getAdapterName(Context context) {
        load(context);
        return config.getProperty("adapter");
    }

    public String getPlatformTag(Context context) {
        load(context);
        return config.getProperty("platform_tag");
    }

    /** null until the config has been read (init reads it). */
    public String getSdkName() {
        return config == null ? null : config.getProperty("sdk_name");
    }
}
