/*
 * Starts an asynchronous form POST through ElvoViaVCHttpTask. An empty URL is reported to the
 * listener instead of being sent.
 */
package com.elvovia.rh.sdk.u;

import android.text.TextUtils;

import com.elvovia.rh.sdk.f.ElvoViaHttpBackAdapter;
import com.elvovia.rh.sdk.v.ElvoViaVCHttpTask;

import java.util.Map;
import java.util.concurrent.Executors;

public class HttpUtils {


    public static void post(String url, Map<String, String> params, ElvoViaHttpBackAdapter listener) {

        // A null or empty url calls onHttpException and then onHttpFinish, and no task is created;
        // with a null listener it returns silently.
        if (TextUtils.isEmpty(url)) {
            if (listener != null) {
                listener.onHttpException("url is not null");
                listener.onHttpFinish();
            }
            return;
        }
        ElvoViaVCHttpTask task = new ElvoViaVCHttpTask(url, params, listener);
        // Each call creates a new cached thread pool to run its single task.
        task.executeOnExecutor(Executors.newCachedThreadPool());

    }


}
