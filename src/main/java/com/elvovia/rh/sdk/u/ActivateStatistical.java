/*
 * Collects device and app identifiers and posts them to a fixed activation endpoint. init runs the
 * whole job on the calling thread. Values come from the ElvoViaVSDK singleton, PhoneInfoUtil and
 * the OAID held by Phone2InfoUtils. They are logged, put into a form map and sent with
 * SCTrustHttp.httpPost, which returns the reply as a String. Any exception is caught and only
 * printed, so init never reports failure to its caller.
 */
package com.elvovia.rh.sdk.u;

import android.util.Log;

import com.elvovia.rh.sdk.aa.ElvoViaVSDK;
import com.elvovia.rh.sdk.h.SCTrustHttp;
import com.elvovia.rh.sdk.u.bboaid.Phone2InfoUtils;

import java.util.HashMap;
import java.util.Map;

public class ActivateStatistical {
    private final String updateURL = "https://sdk.vendor.example/api/deviceActive.html";   //激活

    public ActivateStatistical() {
    }

    public void init() {
        onStatistical();
    }

    private void onStatistical() {
        // The lookups and the post share one try block, so an exception in any lookup skips the
        // post entirely.
        try {
            Map<String, String> params = new HashMap<>();

            // Appending "" turns the channel and app id into text whatever their type; a null
            // becomes the literal text null instead of throwing.
            String cid = ElvoViaVSDK.getInstance().getCurrChannel() + "";
            String model = PhoneInfoUtil.getPhoneModel();
            String mac = PhoneInfoUtil.getMAC(ElvoViaVSDK.getInstance().getActivity());
            String imei = PhoneInfoUtil.getIMEI(ElvoViaVSDK.getInstance().getActivity());
            String udid = PhoneInfoUtil.getUDID(ElvoViaVSDK.getInstance().getActivity());
            String gameid = ElvoViaVSDK.getInstance().getAppID() + "";
            String ip = PhoneInfoUtil.getIPAddress(ElvoViaVSDK.getInstance().getActivity());
            String oaid = Phone2InfoUtils.mOAID;
            LogUtils.getInstance().e("cid==" + cid);
            LogUtils.getInstance().e("oaid==" + oaid);
            LogUtils.getInstance().e("model==" + model);
            LogUtils.getInstance().e("mac==" + mac);
            LogUtils.getInstance().e("imei==" + imei);
            LogUtils.getInstance().e("udid==" + udid);
            LogUtils.getInstance().e("gameid==" + gameid);
            LogUtils.getInstance().e("ip==" + ip);
            LogUtils.getInstance().setTestString(3, "-----------cid==：" + cid);
            params.put("cid", cid);
            params.put("imei", imei);
            params.put("mac", mac);
            params.put("model", model);
            params.put("udid", udid);
            params.put("gameid", gameid);
            params.put("ip", ip);
            params.put("oaid", oaid);
            Log.i("test", "oaid---tj->:" + oaid);
            Log.i("test", "imei---tj->:" + imei);
            LogUtils.getInstance().e("ActivateStatistical=====updateURL==" + updateURL);
            Log.e("test","======激活统计=======");
            // The server reply is only logged; nothing is returned to the caller of init.
            String result = SCTrustHttp.httpPost(updateURL, params);
            Log.i("test", "re---tj->:" + result);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
