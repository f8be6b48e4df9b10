/*
 * Authenticates a login by posting the channel login result, together with device, app and channel
 * identifiers and an MD5 signature, to the SDK's auth URL. The JSON reply is then turned into a
 * login bean. Both auth overloads go through auths, which builds the parameters, signs, posts, and
 * hands the body to parseAuthResult. Any failure along that path yields an empty ElvoViaLoginBean
 * rather than null or an exception. new_friend posts one caller-named value to the same URL with a
 * differently built signature and returns the raw response, or "" on failure.
 */
package com.elvovia.rh.sdk.v;

import android.text.TextUtils;

import com.elvovia.rh.sdk.aa.ElvoViaVSDK;
import com.elvovia.rh.sdk.b.ElvoViaLoginBean;
import com.elvovia.rh.sdk.h.SCTrustHttp;
import com.elvovia.rh.sdk.u.EncryptUtils;
import com.elvovia.rh.sdk.u.LogUtils;
import com.elvovia.rh.sdk.u.PhoneInfoUtil;
import com.elvovia.rh.sdk.u.bboaid.Phone2InfoUtils;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  --------统一-----验证-----
 *
 */
public class ElvoViaVCSysVerify {

    private static int failCount = 1;
	/**
	 * Holds the checkUpdate value of the latest auths call that reached the assignment below. It
	 * starts as "0" and is shared by every caller.
	 */
	public static String flag = "0";

    /**
     * Passes "0" as the checkUpdate value.
     */
    public static ElvoViaLoginBean auth(String result){
        return auths(result, "0");
    }
    public static ElvoViaLoginBean auth(String result, String flag){
        return auths(result, flag);
    }

	/**
	 * result must not be null: URLEncoder.encode(null) throws, and the outer catch turns that into
	 * an empty bean. Network and signing errors end the same way.
	 */
	protected static ElvoViaLoginBean auths(final String result, final String flag){
        LogUtils.getInstance().i("----验证信息完整性-----");
        LogUtils.getInstance().setTestString(1, "没有加密的result: " + result);

        try{
            Map<String, String> params = new HashMap<>();
            params.put("ip", "" + PhoneInfoUtil.getNetIp());

            params.put("appID", ElvoViaVSDK.getInstance().getAppID());

            params.put("imei", PhoneInfoUtil.getIMEI(ElvoViaVSDK.getInstance().getActivity()));
            params.put("oaid", Phone2InfoUtils.mOAID);
            params.put("mac", PhoneInfoUtil.getMAC(ElvoViaVSDK.getInstance().getActivity()));
            params.put("model", PhoneInfoUtil.getPhoneModel());
            params.put("udid", PhoneInfoUtil.getUDID(ElvoViaVSDK.getInstance().getActivity()));
            params.put("channelID",""+ElvoViaVSDK.getInstance().getCurrChannel());
            params.put("channelSYID",""+PhoneInfoUtil.getFromAssets("DEVELOPER_SCSYS_CONFIGS.ini"));
            // The request carries the URL-encoded result, while the signature below is computed
            // over the raw result.
            params.put("extension",URLEncoder.encode(result));

            params.put("sdkVersionCode", ElvoViaVSDK.getInstance().getSDKVersionCode());
            params.put("gameVersionCode", PhoneInfoUtil.getPhoneGameVersion(ElvoViaVSDK.getInstance().getActivity()));

            params.put("checkUpdate",flag);

            params.put("oaid",Phone2InfoUtils.mOAID);

            // The flag is stored before the request is sent, so it keeps the new value even if the
            // post later fails.
            ElvoViaVCSysVerify.flag = flag;

            LogUtils.getInstance().setTestString(1,"--The tokenInfo.getAppID(): " + ElvoViaVSDK.getInstance().getAppID());
            LogUtils.getInstance().setTestString(1,"The tokenInfo.getCurrChannel(): " + ElvoViaVSDK.getInstance().getCurrChannel());
            LogUtils.getInstance().setTestString(1, "The tokenInfo.result(): " + URLEncoder.encode(result));
            LogUtils.getInstance().setTestString(1,"The tokenInfo.getSDKVersionCode(): " + ElvoViaVSDK.getInstance().getSDKVersionCode());


            // The signed text joins fields with no separators. For example, appID 12, channel "3",
            // result "abc" and app key "K" give "appID=12channelID=3extension=abcK". That text is
            // then hashed with MD5.
            StringBuilder sb = new StringBuilder();
            sb.append("appID=");
            sb.append(""+ElvoViaVSDK.getInstance().getAppID());
            sb.append("channelID=");
            sb.append(ElvoViaVSDK.getInstance().getCurrChannel());
            sb.append("extension=");
            sb.append(result);
            // signed text without the app key, for logging
            String signSource = sb.toString();
            sb.append(ElvoViaVSDK.getInstance().getAppKey());

            // The digest is lowercased, so the sign parameter is lowercase hex whatever case md5
            // returns.
            String sign = EncryptUtils.md5(sb.toString()).toLowerCase();
            params.put("sign", sign);

            LogUtils.getInstance().i("通过验证");
            String authResult = SCTrustHttp.httpPost(ElvoViaVSDK.getInstance().getAuthURL(), params);

            LogUtils.getInstance().setTestString(1, "The tokenInfo.sb: " + signSource);
            LogUtils.getInstance().setTestString(1, "The tokenInfo.sign: " + sign.toString());
            LogUtils.getInstance().setTestString(1, " The auth result is " + authResult);

            return parseAuthResult(authResult);

        }catch(Exception e){
            LogUtils.getInstance().e("---验证失败---The message exception: "+e.getMessage());
            return new ElvoViaLoginBean();
        }
    }

	/**
	 * This returns a populated bean only when the body is non-empty JSON with state equal to 1 and
	 * a "data" object. optInt gives 0 for a missing or non-numeric state, so such replies fall
	 * into the empty-bean branch.
	 */
	private static ElvoViaLoginBean parseAuthResult(String authResult){

        ElvoViaLoginBean bean ;

        if(authResult == null || TextUtils.isEmpty(authResult)){
            bean = new ElvoViaLoginBean();
            return bean;
        }

        try{

            JSONObject jsonObj = new JSONObject(authResult);

            int state = jsonObj.optInt("state");

            if( state != 1 ){
                LogUtils.getInstance().i("auth failed. the state is " + state);
                return new ElvoViaLoginBean();
            }
            // getJSONObject throws JSONException when "data" is missing or not an object. That
            // exception is caught below and yields an empty bean.
            JSONObject jsonData = jsonObj.getJSONObject("data");

            //获取数据
            if(jsonData != null){
                LogUtils.getInstance().e("parseAuthResult==========jsonData=== "+jsonData.toString());
                LogUtils.getInstance().e("parseAuthResult==========userID=== "+jsonData.optInt("userID"));
                LogUtils.getInstance().e("parseAuthResult==========sdkUserID=== "+jsonData.optString("sdkUserID"));
                LogUtils.getInstance().e("parseAuthResult==========username=== "+jsonData.optString("username"));
                LogUtils.getInstance().e("parseAuthResult==========sdkUserName=== "+jsonData.optString("sdkUserName"));
                LogUtils.getInstance().e("parseAuthResult==========token=== "+jsonData.optString("token"));
                LogUtils.getInstance().e("parseAuthResult==========extension=== "+jsonData.optString("extension"));
                LogUtils.getInstance().e("parseAuthResult==========suid=== "+jsonData.optString("suid"));
            }else{
                LogUtils.getInstance().e("parseAuthResult==========jsonData=== "+"null");
            }
            // optInt and optString default to 0 and "" for absent keys. For example, data
            // {"userID":5,"token":"t"} becomes a bean with userID 5, token "t" and every other
            // string "".
            bean = new ElvoViaLoginBean(jsonData.optInt("userID"),
                    jsonData.optString("sdkUserID"),
                    jsonData.optString("username"),
                    jsonData.optString("sdkUserName"),
                    jsonData.optString("token"),
                    jsonData.optString("extension"),
                    jsonData.optString("suid"));

            // Both flags default to 0 when the server omits them.
            int isBindCard = jsonData.optInt("isBindCard",0);
            int statusIDC = jsonData.optInt("statusIDC",0);
            bean.setIsBindCard(isBindCard);
            bean.setStatusIDC(statusIDC);

        }catch(JSONException e){
            LogUtils.getInstance().e("---验证失败---The message exception: "+e.getMessage());
            bean = new ElvoViaLoginBean();
        }
        return bean;
    }

    /**
     * The caller chooses the parameter name for result. A key such as "ip" or "appID" replaces the
     * value put earlier in the map. The raw response body is returned as is, or "" if building or
     * posting throws.
     */
    public static String new_friend(String key,String result){

        String authResult ;
        LogUtils.getInstance().setTestString(1, "new flag: " + result);
        try{
            Map<String, String> params = new HashMap<>();

            params.put("ip", "" + PhoneInfoUtil.getNetIp());

            params.put("appID", "" + ElvoViaVSDK.getInstance().getAppID());

            params.put("imei", PhoneInfoUtil.getIMEI(ElvoViaVSDK.getInstance().getActivity()));
            params.put("mac", PhoneInfoUtil.getMAC(ElvoViaVSDK.getInstance().getActivity()));
            params.put("model", PhoneInfoUtil.getPhoneModel());
            params.put("udid", PhoneInfoUtil.getUDID(ElvoViaVSDK.getInstance().getActivity()));
            params.put("channelID",""+ElvoViaVSDK.getInstance().getCurrChannel());

            params.put("gameVersionCode", PhoneInfoUtil.getPhoneGameVersion(ElvoViaVSDK.getInstance().getActivity()));

            params.put(key,result);

            String appId = "" + ElvoViaVSDK.getInstance().getAppID();
            String channelId = ElvoViaVSDK.getInstance().getCurrChannel();
            String secretKey = ElvoViaVSDK.getInstance().getAppKey();
            StringBuilder sb = new StringBuilder();
            // This signature uses a different layout from auths. For example, appId "12", channel
            // "3", result "abc" and key "K" give "ba=12ma=3sb=abcK.to" before hashing. A null
            // channel would appear as the text "null".
            sb.append("ba=" + appId + "ma=" + channelId + "sb=" + result + secretKey);
            sb.append(".to");
            params.put("sign", EncryptUtils.md5(sb.toString()).toLowerCase());

            LogUtils.getInstance().setTestString(1, "new flag: " + result);
            authResult = SCTrustHttp.httpPost(ElvoViaVSDK.getInstance().getAuthURL(), params);

        }catch(Exception e){
            LogUtils.getInstance().e("---验证失败---The message exception: "+e.getMessage());
            return "";
        }
        return authResult;
    }
}
