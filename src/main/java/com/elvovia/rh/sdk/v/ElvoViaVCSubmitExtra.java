/*
 * Builds a map describing one player event and sends it to a reporting endpoint, then turns the
 * server's reply into a boolean. The event data covers server, role, level, currency and game
 * name, plus device, channel and app identifiers. Every send path builds its request through
 * getExtraParams, which reads shared state from the SDK singleton (login bean, current channel,
 * app ID, activity). The fixed-URL path uses GET and the URL overloads use POST. Success means
 * either the literal body "success" or a JSON reply whose state is "0", depending on the path. The
 * public methods are thin wrappers, and submitExtraY sends a second time when the first GET
 * attempt reports failure.
 */
package com.elvovia.rh.sdk.v;

import com.elvovia.rh.sdk.aa.ElvoViaVSDK;
import com.elvovia.rh.sdk.b.ElvoViaUserExtraBean;
import com.elvovia.rh.sdk.h.SCTrustHttp;
import com.elvovia.rh.sdk.u.LogUtils;
import com.elvovia.rh.sdk.u.PhoneInfoUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  -------数据上报---------
 *
 */
public class ElvoViaVCSubmitExtra {

    /**
     * Most values are built as "" + value, so a null field is sent as the text "null" rather than
     * failing. imei, mac and model are put as returned. The login bean must already be set: a null
     * bean or a null extraData throws a NullPointerException here, and it is rethrown below, so no
     * request is made with a partial map.
     */
    private static Map<String, String> getExtraParams(int type, ElvoViaUserExtraBean extraData) {

        // params is only read after the try block completes, because the catch always rethrows, so
        // the toString call below never sees null.
        Map<String, String> params = null;

        try{
            LogUtils.getInstance().d("----提交扩展数据-----当前渠道："+ ElvoViaVSDK.getInstance().getCurrChannel());
            LogUtils.getInstance().setTestString(3, "----提交扩展数据-----当前渠道："+ ElvoViaVSDK.getInstance().getCurrChannel());

            params = new HashMap<>();

            params.put("ip", "" + PhoneInfoUtil.getNetIp());
            params.put("uid", "" + ElvoViaVSDK.getInstance().getLoginBean().getUserID());
            params.put("channelID", ""+ElvoViaVSDK.getInstance().getCurrChannel());
            params.put("appID",""+ElvoViaVSDK.getInstance().getAppID());

            // dataType comes from the type argument, not from extraData. The URL overloads keep
            // the two in step by passing extraData.getDataType() as the type.
            params.put("dataType",""+type);
            params.put("serverID",""+extraData.getServerID());
            params.put("serverName",""+extraData.getServerName());
            params.put("roleID",""+extraData.getRoleID());
            params.put("roleLevel",""+extraData.getRoleLevel());
            params.put("roleName",""+extraData.getRoleName());
            params.put("roleGameName",""+extraData.getRoleGameName());
            params.put("moneyNum",""+extraData.getMoneyNum());
            params.put("gameName",""+extraData.getGameName());
            params.put("others",""+extraData.getOthers());

            // systemType is the fixed value "0" for every report.
            params.put("systemType","0");

            params.put("channelSYID",""+PhoneInfoUtil.getFromAssets("_CONFIGS.ini"));
            params.put("imei", PhoneInfoUtil.getIMEI(ElvoViaVSDK.getInstance().getActivity()));
            params.put("mac", PhoneInfoUtil.getMAC(ElvoViaVSDK.getInstance().getActivity()));
            params.put("model", PhoneInfoUtil.getPhoneModel());

            // 1 选择服务器, 2 创建角色, 3 进入游戏, 4 等级提升, 5 退出游戏
            switch (type) {
                // The switch only writes a stage log. A type outside 1 to 5 is still sent, just
                // without a stage message.
                case 1:
                    LogUtils.getInstance().setTestString(3, "上报数据：选择服务器的时候");
                    LogUtils.getInstance().d("上报数据：选择服务器的时候");
                    break;
                case 2:
                    LogUtils.getInstance().setTestString(3, "上报数据：创建角色的时候");
                    LogUtils.getInstance().d("上报数据：创建角色的时候");
                    break;
                case 3:
                    LogUtils.getInstance().setTestString(3, "上报数据：进入游戏的时候");
                    LogUtils.getInstance().d("上报数据：进入游戏的时候");
                    break;
                case 4:
                    LogUtils.getInstance().setTestString(3, "上报数据：等级提升的时候");
                    LogUtils.getInstance().d("上报数据：等级提升的时候");
                    break;
                case 5:
                    LogUtils.getInstance().setTestString(3, "上报数据：退出游戏的时候");
                    LogUtils.getInstance().d("上报数据：退出游戏的时候");
                    break;
            }
            LogUtils.getInstance().setTestString(3,"--The submitExtra getCurrChannel: " + ElvoViaVSDK.getInstance().getCurrChannel());
            LogUtils.getInstance().setTestString(3,"--The submitExtra roleID: " + extraData.getRoleID());
            LogUtils.getInstance().setTestString(3,"--The submitExtra roleLevel: " + extraData.getRoleLevel());

            LogUtils.getInstance().d("--The submitExtra getCurrChannel: " + ElvoViaVSDK.getInstance().getCurrChannel());
            LogUtils.getInstance().d("--The submitExtra roleID: " + extraData.getRoleID());
            LogUtils.getInstance().d("--The submitExtra roleLevel: " + extraData.getRoleLevel());
        }catch(Exception e){
            LogUtils.getInstance().e("上报失败--某数据为空或其它错误");
            LogUtils.getInstance().setTestString(4, "上报失败"+e.getMessage());
            // 数据不全时不上报，交给调用者按失败处理
            throw new IllegalStateException(e);
        }
        LogUtils.getInstance().d(">>>"+params.toString());

        return params;
    }

    /**
     * Any exception, from building the map or from the GET itself, leaves authResult null.
     * "success".equals(null) is false, so the method returns false instead of throwing. The match
     * is exact and case-sensitive: a body such as "Success" or "success\n" counts as failure.
     */
    private static boolean submitExtra(int type, ElvoViaUserExtraBean extraData) {
        boolean flagVerify;

        String authResult = null;
        try{
            authResult = SCTrustHttp.httpGet("https://sdk.example/log/levelFlow.html", getExtraParams(type, extraData));
        }catch(Exception e){
            LogUtils.getInstance().e("上报失败");
            LogUtils.getInstance().setTestString(4, "上报失败"+e.getMessage());
        }
        if ("success".equals(authResult)) {
            LogUtils.getInstance().setTestString(3, "上报数据成功：success");
            LogUtils.getInstance().d("上报数据成功：success");
            flagVerify = true;
        } else {
            LogUtils.getInstance().setTestString(4, "上报数据失败");
            LogUtils.getInstance().e("上报数据失败");
            flagVerify = false;
        }
        return flagVerify;
    }
    /**
     * This is the same flow as the GET variant, but it POSTs to the caller's url. The result is
     * decided by the same exact "success" body test.
     */
    private static boolean submitExtra(int type, ElvoViaUserExtraBean extraData,String url) {
        boolean flagVerify;

        String authResult = null;
        try{
            authResult = SCTrustHttp.httpPost(url, getExtraParams(type, extraData));
        }catch(Exception e){
            LogUtils.getInstance().e("上报失败，某数据为空或其它错误");
            LogUtils.getInstance().setTestString(4, "上报失败"+e.getMessage());
        }
        if ("success".equals(authResult)) {
            LogUtils.getInstance().setTestString(3, "上报数据成功：success");
            LogUtils.getInstance().d("上报数据成功：success");
            flagVerify = true;
        } else {
            LogUtils.getInstance().setTestString(4, "上报数据失败");
            LogUtils.getInstance().e("上报数据失败");
            flagVerify = false;
        }
        return flagVerify;
    }
    /**
     * flagVerify starts false, so a null reply, a body that is not JSON, or a reply without a
     * "state" key (getString throws JSONException) all return false. Only a state of "0" counts as
     * success, unlike the plain-text "success" check used by submitExtra.
     */
    private static boolean submitExtraByState(ElvoViaUserExtraBean extraData,String url) {
        boolean flagVerify = false;

        String authResult = null;
        try{
            authResult = SCTrustHttp.httpPost(url, getExtraParams(extraData.getDataType(), extraData));
        }catch(Exception e){
            LogUtils.getInstance().e("上报失败，某数据为空或其它错误");
            LogUtils.getInstance().setTestString(4, "上报失败"+e.getMessage());
        }
        if(authResult != null){
            try {
                JSONObject jsonObj = new JSONObject(authResult);

                if("0".equals(jsonObj.getString("state"))){
                    LogUtils.getInstance().setTestString(3, "上报数据成功：success");
                    LogUtils.getInstance().d("上报数据成功：success");
                    flagVerify = true;
                }else{
                    LogUtils.getInstance().setTestString(4, "上报数据失败");
                    LogUtils.getInstance().e("上报数据失败");
                    flagVerify = false;
                }
            } catch (JSONException e) {
                LogUtils.getInstance().e("-->上报解析出错，赶紧联系管理员");
                LogUtils.getInstance().setTestString(4,"-->上报解析出错，赶紧联系管理员");
            }
        }
        return flagVerify;
    }

    /**
     * Sends by GET to the fixed endpoint with an explicit event type.
     */
    public static boolean getSubmitExtraY(int type, ElvoViaUserExtraBean extraData) {
        return submitExtra(type, extraData);
    }
    /**
     * Sends by POST to url, taking the event type from extraData.
     */
    public static boolean getSubmitExtraY(ElvoViaUserExtraBean extraData,String url) {
        return submitExtra(extraData.getDataType(), extraData,url);
    }
    public static boolean getSubmitExtraByState(ElvoViaUserExtraBean extraData,String url) {
        return submitExtraByState(extraData,url);
    }

    /**
     * This makes at most two GET requests. The second result is discarded, so the caller never
     * learns whether the report got through.
     */
    public static void submitExtraY(int type, ElvoViaUserExtraBean extraData) {
        if(!submitExtra(type, extraData)){
            submitExtra(type, extraData);
        }
    }
}
