// Stand-in for the channel's SDK: Sdk (init, lifecycle hand-on, exit). Answers at once through Platform's notifiers.
package com.mlhdxiaomi;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

public class Sdk {

    private static final String TAG = "ChannelStandIn";
    private static final Sdk INSTANCE = new Sdk();

    public static Sdk getInstance() {
        return INSTANCE;
    }

    /** Succeeds when productCode and productKey are both given. */
    public void init(Activity activity, String productCode, String productKey) {
        Log.i(TAG, "Sdk.init productCode=" + productCode + " productKey=" + productKey);
        if (!TextUtils.isEmpty(productCode) && !TextUtils.isEmpty(productKey)) {
            Platform.getInstance().getInitNotifier().onSuccess();
        } else {
            Platform.getInstance().getInitNotifier().onFailed("productCode or productKey missing", "Sdk.init");
        }
    }

    public void onCreate(Activity activity) { Log.i(TAG, "Sdk.onCreate " + activity); }
    public void onStart(Activity activity) { Log.i(TAG, "Sdk.onStart " + activity); }
    public void onResume(Activity activity) { Log.i(TAG, "Sdk.onResume " + activity); }
    public void onPause(Activity activity) { Log.i(TAG, "Sdk.onPause " + activity); }
    public void onStop(Activity activity) { Log.i(TAG, "Sdk.onStop " + activity); }
    public void onRestart(Activity activity) { Log.i(TAG, "Sdk.onRestart " + activity); }
    public void onDestroy(Activity activity) { Log.i(TAG, "Sdk.onDestroy " + activity); }
    public void onNewIntent(Intent intent) { Log.i(TAG, "Sdk.onNewIntent " + intent); }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "Sdk.onActivityResult " + requestCode + " " + resultCode + " " + data);
    }

    /** The stand-in's exit confirms at once. */
    public void exit(Activity activity) {
        Log.i(TAG, "Sdk.exit " + activity);
        Platform.getInstance().getExitNotifier().onSuccess();
    }
}
