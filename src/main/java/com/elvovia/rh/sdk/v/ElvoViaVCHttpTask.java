/*
 * Posts form parameters asynchronously and turns the reply into listener callbacks. onHttpStart
 * fires on the main thread before the request, then exactly one of success, failure or exception,
 * then onHttpFinish. With a null listener the request still runs but nothing is reported.
 */
package com.elvovia.rh.sdk.v;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.elvovia.rh.sdk.f.ElvoViaHttpBackAdapter;
import com.elvovia.rh.sdk.h.SCTrustHttp;
import com.elvovia.rh.sdk.u.LogUtils;

import org.json.JSONObject;

import java.util.Map;

/**
 * 异步 POST 请求：state 为 1 时成功，其它 state 失败，无应答或不是 JSON 时异常，最后总是 finish
 */
public class ElvoViaVCHttpTask extends AsyncTask<Void, Void, String> {

    private final String url;
    private final Map<String, String> params;
    private final ElvoViaHttpBackAdapter listener;

    public ElvoViaVCHttpTask(String url, Map<String, String> params, ElvoViaHttpBackAdapter listener) {
        this.url = url;
        this.params = params;
        this.listener = listener;
    }

    @Override
    protected void onPreExecute() {
        if (listener != null) {
            listener.onHttpStart();
        }
    }

    @Override
    protected String doInBackground(Void... voids) {
        try {
            // This runs off the main thread. Any exception becomes a null result, which
            // onPostExecute reports as no response.
            return SCTrustHttp.httpPost(url, params);
        } catch (Exception e) {
            LogUtils.getInstance().e("http error:" + url + " " + e.getMessage());
            return null;
        }
    }

    @Override
    protected void onPostExecute(String result) {
        if (listener == null) {
            return;
        }
        try {
            if (TextUtils.isEmpty(result)) {
                listener.onHttpException("no response");
                return;
            }
            JSONObject json;
            try {
                // A body that is not JSON is handed unchanged to onHttpException.
                json = new JSONObject(result);
            } catch (Exception e) {
                listener.onHttpException(result);
                return;
            }
            // A missing state reads as 0 and is treated as a failure, together with the msg text
            // or an empty string.
            int state = json.optInt("state");
            if (state == 1) {
                listener.onHttpSuccess(json);
            } else {
                listener.onHttpFailure(state, json.optString("msg"));
            }
        } finally {
            // This also runs after the empty-reply and non-JSON early returns, and even when a
            // listener callback throws.
            listener.onHttpFinish();
        }
    }
}
