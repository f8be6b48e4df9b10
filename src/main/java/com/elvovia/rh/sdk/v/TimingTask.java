/*
 * Sends one play-time report off the main thread and then asks the service's handler to schedule
 * the next one. doInBackground gathers role and server fields from the user-extra bean, account
 * fields from the login bean, and the app and channel IDs. It signs that map and posts it.
 * onPostExecute runs on the main thread and re-posts TYPE_TIMING_SUBMIT 60 s later whatever the
 * response was.
 */
package com.elvovia.rh.sdk.v;

import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;

import com.elvovia.rh.sdk.aa.ElvoViaVSDK;
import com.elvovia.rh.sdk.b.ElvoViaLoginBean;
import com.elvovia.rh.sdk.b.ElvoViaUserExtraBean;
import com.elvovia.rh.sdk.h.SCTrustHttp;
import com.elvovia.rh.sdk.p.ElvoViaVUser;
import com.elvovia.rh.sdk.u.LogUtils;
import com.elvovia.rh.sdk.u.UtilTools;

import java.util.HashMap;
import java.util.Map;

public class TimingTask extends AsyncTask<String,String,String>{

    private String type;
    private Handler handler;
    private String appname;

    public TimingTask(Handler handler,String type,String appname){
        this.handler = handler;
        this.type = type;
        this.appname = appname;
    }

    @Override
    protected String doInBackground(String... strings) {

        // Stays empty if any step throws, for example when a bean is null; onPostExecute then logs
        // an empty result but still reschedules.
        String httpString = "";

        try {
            ElvoViaUserExtraBean elvoViaUserExtraBean = ElvoViaVUser.getInstance().getUserExtraBean();
            ElvoViaLoginBean elvoViaLoginBean = ElvoViaVSDK.getInstance().getLoginBean();

            Map<String, String> params = new HashMap<>();
            params.put("roleID",getStringpar(elvoViaUserExtraBean.getRoleID()));
            params.put("serverName",getStringpar(elvoViaUserExtraBean.getServerName()));
            params.put("userName",getStringpar(elvoViaLoginBean.getUsername()));
            params.put("type",type);
            params.put("userID",getStringpar(elvoViaLoginBean.getSuid()));
            params.put("serverID",getStringpar(elvoViaUserExtraBean.getServerID() + ""));
            params.put("appID",ElvoViaVSDK.getInstance().getAppID() + "");
            params.put("roleName",getStringpar(elvoViaUserExtraBean.getRoleName()));
            params.put("roleLevel",getStringpar(elvoViaUserExtraBean.getRoleLevel()));
            params.put("appName",appname);
            params.put("channelID",ElvoViaVSDK.getInstance().getCurrChannel() + "");
            // Only type "2", the periodic report, carries a duration, and its 60 seconds match the
            // 60000 ms gap between reports.
            if (TextUtils.equals(type,"2")){
                params.put("time","60");
            }
            // The sign is computed from the map before the "sign" key is added, so it covers every
            // other parameter but not itself.
            params.put("sign",UtilTools.getParamsSign(params));

            httpString = SCTrustHttp.httpPost("https://report.example/game/reportInfo",params);

        }catch (Exception e){
            e.printStackTrace();
        }

        return httpString;
    }

    private String getStringpar(String str){

        // Turns both null and "" into "", so missing bean fields go out as empty values instead of
        // nulls.
        if (TextUtils.isEmpty(str)){
            return "";
        }
        return str;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);

        LogUtils.getInstance().d("上报 : " + result);

        // With a null handler the report is a one-off and nothing follows it.
        if (handler != null) {
            handler.sendEmptyMessageDelayed(TimingService.TYPE_TIMING_SUBMIT, 6 * 10 * 1000);
        }

        LogUtils.getInstance().d("上报 type : " + type);

    }
}
