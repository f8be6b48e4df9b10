/*
 * Runs after the user agrees to the terms. On a background thread it first sleeps for the delay
 * passed to execute, then checks whether the SDK reports authorization. Only when it does, it
 * fetches app info from the server, triggers the version update check and starts activation
 * statistics, in that order. The fetched appID, appKey and channelID are written into the SDK
 * singleton one by one. Any of them that the server leaves empty keeps its current value.
 */
package com.elvovia.rh.sdk.v;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.elvovia.rh.sdk.aa.ElvoViaVSDK;
import com.elvovia.rh.sdk.b.IMMQYAInfoBean;
import com.elvovia.rh.sdk.h.SCTrustHttp;
import com.elvovia.rh.sdk.p.ElvoViaVersionUpdate;
import com.elvovia.rh.sdk.u.ActivateStatistical;
import com.elvovia.rh.sdk.u.LogUtils;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * 同意协议后：延迟（毫秒）后获取应用信息，检查更新，激活统计
 */
public class ElvoViaVCAuthVersionTast extends AsyncTask<Integer, Void, Void> {

    @Override
    protected Void doInBackground(Integer... delays) {
        try {
            if (delays != null && delays.length > 0 && delays[0] != null) {
                // Only the first argument is used, in milliseconds. With no argument, or a null
                // first argument, the work starts at once.
                Thread.sleep(delays[0]);
            }
        } catch (InterruptedException e) {
            // If the wait is interrupted, none of the follow-up steps run.
            return null;
        }
        if (ElvoViaVSDK.getInstance().isAuth()) {
            // App info is loaded on this same thread before the update check and statistics, so
            // both of those start after any new IDs are stored.
            loadAppInfo();
            ElvoViaVersionUpdate.getInstance().updates();
            new ActivateStatistical().init();
        }
        return null;
    }

    /** 应用信息：{"state":1,"data":{"appID":"..","appKey":"..","channelID":".."}} */
    private void loadAppInfo() {
        try {
            String result = SCTrustHttp.httpGet(ElvoViaVSDK.getInstance().getAuthAppInfoURL(), new HashMap<String, String>());
            LogUtils.getInstance().d("app info:" + result);
            JSONObject json = new JSONObject(result);
            // Any state other than 1 leaves the SDK values unchanged. This includes a missing
            // state, which optInt reads as 0.
            if (json.optInt("state") != 1) {
                return;
            }
            JSONObject data = json.getJSONObject("data");
            IMMQYAInfoBean bean = new IMMQYAInfoBean(data.optString("appID"), data.optString("appKey"), data.optString("channelID"));
            if (!TextUtils.isEmpty(bean.getAppId())) {
                ElvoViaVSDK.getInstance().setIMMQY_AppID(bean.getAppId());
            }
            if (!TextUtils.isEmpty(bean.getAppKey())) {
                ElvoViaVSDK.getInstance().setIMMQY_AppKey(bean.getAppKey());
            }
            if (!TextUtils.isEmpty(bean.getChannelId())) {
                ElvoViaVSDK.getInstance().setIMMQY_CurrChannel(bean.getChannelId());
            }
        } catch (Exception e) {
            // Network, parse and missing-data errors are only logged here, so the update check and
            // statistics still run afterwards.
            LogUtils.getInstance().e("app info error:" + e.getMessage());
        }
    }
}
