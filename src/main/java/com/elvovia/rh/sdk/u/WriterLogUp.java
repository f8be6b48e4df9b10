package com.elvovia.rh.sdk.u;

import com.elvovia.rh.sdk.aa.ElvoViaVSDK;
import com.elvovia.rh.sdk.ct.ElvoViaUrlConstants;
import com.elvovia.rh.sdk.h.SCTrustHttp;

import java.util.HashMap;
import java.util.Map;

/**
 * 事件日志上报，在子线程里发送
 */
public class WriterLogUp {

    private static WriterLogUp instance;

    public static synchronized WriterLogUp getInstall() {
        if (instance == null) {
            instance = new WriterLogUp();
        }
        return instance;
    }

    public void recordData(int code) {
        recordData(code, "");
    }

    public void recordData(final int code, final String msg) {
        LogUtils.getInstance().d("recordData code:" + code + " msg:" + msg);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Map<String, String> params = new HashMap<>();
                    params.put("code", "" + code);
                    params.put("msg", msg);
                    params.put("appID", "" + ElvoViaVSDK.getInstance().getAppID());
                    params.put("channelID", "" + ElvoViaVSDK.getInstance().getCurrChannel());
                    String result = SCTrustHttp.httpPost(ElvoViaUrlConstants.UP_SA + ElvoViaUrlConstants.UP_RELOG, params);
                    LogUtils.getInstance().d("recordData result:" + result);
                } catch (Exception e) {
                    LogUtils.getInstance().e("recordData error:" + e.getMessage());
                }
            }
        }).start();
    }
}
