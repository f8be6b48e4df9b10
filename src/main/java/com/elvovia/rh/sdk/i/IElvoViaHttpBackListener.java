package com.elvovia.rh.sdk.i;

import org.json.JSONObject;

/**
 * 网络请求各阶段回调
 */
public interface IElvoViaHttpBackListener {

    void onHttpStart();

    void onHttpSuccess(JSONObject json);

    void onHttpFailure(int errorNo, String strMsg);

    void onHttpException(String result);

    void onHttpFinish();
}
