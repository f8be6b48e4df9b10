/*
 * Static bridge between the JS game layer and FusionSDK. initCreate stores the activity, runs
 * initSDK and builds a main-looper Handler. Most later entry points first call isUseFusionSdk,
 * which checks once for the fssdk_config asset, and return early without it. Requests arrive as
 * JSON strings, are turned into SDK parameter objects and are passed to FusionSDK.getInstance();
 * results go back to JS through ExportJavaFunction.CallBackToJS, either here or from
 * FusionSdkListener. Static fields carry state across calls: payParams from pay to
 * onSdkPaymentSucc, adId through the reward video flow, and isInTheGame for the listener's logout
 * handling.
 */
package w1;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.oblelio.fusionsdk.FusionSDK;
import com.oblelio.fusionsdk.entity.FsInitParams;
import com.oblelio.fusionsdk.entity.FsPayParams;
import com.oblelio.fusionsdk.entity.GameRoleInfo;
import com.oblelio.fusionsdk.helper.FsLocalSaveHelper;
import com.oblelio.fusionsdk.helper.FusionConfigHelper;
import com.oblelio.fusionsdk.util.JyLog;
import com.oblelio.fusionsdk.util.deviceutil.DeviceIdUtil;

import eldetia.game.browser.ExportJavaFunction;

import org.json.JSONException;
import org.json.JSONObject;

public class FunsionSdkUtils {
    /**
     * Set only by initCreate; methods that read it need initCreate to have run.
     */
    private static Activity _activity;

    /**
     * Ad id of the current reward video request; rewardVideoCallBack resets it to "0" after
     * reporting.
     */
    public static String adId = "0";

    private static Handler mHandler;

    /**
     * Null until isUseFusionSdk first runs, then holds its cached answer.
     */
    private static Boolean isUseFusionSdk;//是否使用融合SDK

    public static String callFunction(String strJsonArgs){
        JyLog.i("----------FusionSdkUtils callFunction " + " , strJsonArgs = " + strJsonArgs);
        String ret = "";
        try {
            // Invalid JSON is printed and "" is returned; an empty or missing funcName also
            // returns "" without calling the SDK.
            JSONObject jsonObject = new JSONObject(strJsonArgs);
            String funcName = jsonObject.optString("funcName");
            if(!TextUtils.isEmpty(funcName)){
                ret = callFunction2(funcName,strJsonArgs);
                // A non-empty result is both pushed to JS under "callFunction" and returned to the
                // direct caller.
                if(!TextUtils.isEmpty(ret)){
                    ExportJavaFunction.CallBackToJS(FunsionSdkUtils.class, "callFunction", ret);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return ret;
    }

    public static String callFunction2(String funcName,String funParams){
        JyLog.i("----------FusionSdkUtils callFunction2 " + "funcName = " + funcName + ", funParams = " + funParams);
        // The SDK receives the whole JSON string, funcName included, not only the parameters.
        String ret = FusionSDK.getInstance().callFunction(_activity,funcName,funParams);
        JyLog.i("----------FusionSdkUtils callFunction2 ret = " + ret);
        return ret;
    }

    /** 请使用自己的渠道标签 */
    private static String checkChannelTag(String channel_tag) {
        // Returns the tag unchanged after logging it.
        JyLog.d(" initParams.channel_tag = " + channel_tag);

        return channel_tag;
    }

    /**
     * 初始化SDK
     */
    private static void doInitSDK(FsInitParams initParams) {
        FusionSDK.getInstance().init(_activity, initParams, new FusionSdkListener(_activity));
    }

    /**
     * 游戏登录
     * @param sdkName 平台名称
     */
    private static void doLogin(String sdkName) {
        FusionSDK.getInstance().login(_activity, sdkName);
    }

    /**
     * 游戏登出
     */
    private static void doLogout() {
        FusionSDK.getInstance().logout(_activity);
    }

    private static void doPay(Activity activity, FsPayParams payParams, GameRoleInfo gameRoleInfo) {
        FusionSDK.getInstance().pay(activity, payParams, gameRoleInfo);
    }

    private static void doShowFloatView(boolean is_show) {
        FusionSDK.getInstance().showFloatView(_activity, is_show);
    }

    /**
     * 数据上报-游戏角色登入
     * @param gameRoleInfo 角色信息类
     */
    private static void doSubmitGameRoleInfo(GameRoleInfo gameRoleInfo) {
        FusionSDK.getInstance().submitGameRoleInfo(_activity, gameRoleInfo);
    }

    /**
     * 退出游戏
     */
    public static boolean exitSDK() {

        try {
            // When the SDK shows its own exit dialog, exit is delegated to it; otherwise the local
            // confirmation dialog is shown. Returns false only if either call throws.
            if(FusionSDK.getInstance().isShowExitDialog()){
                FusionSDK.getInstance().exit(_activity);
            }else {
                showGameExitDialog(_activity);
            }
            return true;
        } catch (Exception e) {
            JyLog.e(e.getMessage(), e);
        }
        return false;
    }

    public static String getDeviceId() {
        return getPhoneIMEI();
    }

    public static String getExtrasConfig(String call_type) {
        return "";
    }

    public static String getPhoneIMEI() {
        // Any exception thrown while reading the id yields an empty string.
        try {
            return getPhoneIMEI(_activity);
        } catch (Exception e) {
            return "";
        }
    }

    private static String getPhoneIMEI(Context context) {
        return DeviceIdUtil.getInstance().getDeviceId(context);
    }
    public static String getVersion() {
        return "1.2.0";
    }

    public static void initCreate(Activity activity) {
        _activity = activity;
        // _activity is assigned first because initSDK and isUseFusionSdk both read it; mHandler is
        // created only after initSDK returns.
        initSDK();
        mHandler = new Handler(_activity.getMainLooper());
        isUseFusionSdk();
    }


    /** 初始化SDK */
    public static void initSDK() {
        try {

            // Without the config asset, privacy is confirmed at once, which runs
            // MainActivity.onPrivacyConfirm on the UI thread.
            if(!isUseFusionSdk()){
                onPrivacyConfirm(true);
                return;
            }
            FsInitParams initParams = new FsInitParams();
            String tag = "";
            // tag starts empty, so the platform tag from the SDK config is always looked up,
            // falling back to "default" when it is null.
            if(tag == null || "".equals(tag)){
                tag = FusionConfigHelper.getInstance().getPlatformTag(_activity);
                if(tag == null){
                    tag = "default";
                }
            }
            initParams.channel_tag = tag;
            initParams.isbugly = false;
            initParams.bugly_id = "YOUR_BUGLY_APP_ID";
            initParams.isSendActivation = false;
            // The listener's "check_privacy" result passes the user's answer on to
            // onPrivacyConfirm.
            initParams.isCheckPrivacy = true;
            initParams.isCheckPhoneStatePermission = true;
            doInitSDK(initParams);
            // Sentry is started with an empty JSON object as its options.
            SentryUtils.initAndroidSentry(new JSONObject().toString());
        } catch (Exception e) {
            JyLog.e(e.getMessage(), e);
        }
    }

    public static boolean isSdkInitSucc() {
        return FusionSDK.getInstance().isSdkInitSucc();
    }

    public static String  isShowRewardVideo(){
        String rewardStr = "false";
        // Returns "false" unless the saved login extras hold is_show_reward_video; that value is
        // cast to String, so it must be stored as one.
        if(FsLocalSaveHelper.getInstance().getFsLoginExts().containsKey("is_show_reward_video")){
            if(FsLocalSaveHelper.getInstance().getFsLoginExts().containsKey("is_show_reward_video")){
                rewardStr = (String) FsLocalSaveHelper.getInstance().getFsLoginExts().get("is_show_reward_video");
            }else{
                rewardStr = "false";
            }
        }
        JyLog.i("isShowRewardVideo = " + rewardStr);
        return rewardStr;
    }

    public static String isSupportMethod(String methodName) {
        // isSdkInitSucc is reported as supported without asking the SDK; other names get the SDK's
        // boolean as "true" or "false".
        if("isSdkInitSucc".equals(methodName)){
            return "true";
        }else{
            return String.valueOf(FusionSDK.getInstance().isSupportMethod(methodName));
        }
    }


    /**
     * 是否使用融合SDK
     */
    public static boolean isUseFusionSdk(){
        // The asset is checked only on the first call, and later calls return the cached Boolean;
        // _activity must be set by then.
        if(isUseFusionSdk == null){
            isUseFusionSdk = GameUtils.isAssetsFileExists(_activity, "fssdk_config");
            if(!isUseFusionSdk){
                JyLog.e("未找到fssdk_config");
            }
        }
        return isUseFusionSdk;
    }

    /**
     * 游戏登出
     */
    public static void logOut(String userName){
        try {
            // userName is not read; the SDK's logout result arrives in FusionSdkListener.
            if(!isUseFusionSdk()) return;
            doLogout();
        } catch (Exception e) {
            JyLog.e(e.getMessage(), e);
        }
    }

    public static void login(String channelId){

        try {
            // isInTheGame is cleared before the SDK check, so it resets even when the SDK is not
            // in use. submitGameRoleInfo sets it again, and the listener reads it on logout.
            // channelId is ignored, and the SDK name comes from the config.
            isInTheGame = false;
            if(!isUseFusionSdk()) return;
            doLogin(FusionConfigHelper.getInstance().getSdkName());
        } catch (Exception e) {
            JyLog.e(e.getMessage(), e);
        }
    }


    /**
     * 是否在游戏中
     */
    public static boolean isInTheGame = false;

    /**
     * Missing keys fall back to the optX defaults: "" for strings and 0 for numbers.
     */
    private static GameRoleInfo newRoleInfo(JSONObject jsonObject) {
        GameRoleInfo roleInfo = new GameRoleInfo();
        roleInfo.setCoinNum(jsonObject.optString("userRoleBalance"));
        roleInfo.setCreateRoleTime(jsonObject.optLong("role_create_time"));
        roleInfo.setFamilyName(jsonObject.optString("family_name"));
        roleInfo.setLevelupTime(jsonObject.optLong("level_up_time"));
        roleInfo.setRoleCategory(jsonObject.optString("role_category"));
        roleInfo.setRoleID(jsonObject.optString("role_id"));
        roleInfo.setRoleLevel(jsonObject.optInt("role_level"));
        roleInfo.setRoleName(jsonObject.optString("role_name"));
        roleInfo.setServerID(jsonObject.optInt("server_id"));
        roleInfo.setServerName(jsonObject.optString("server_name"));
        roleInfo.setVipLevel(jsonObject.optInt("vip_level"));
        return roleInfo;
    }

    //游戏注册支付回调通知(这个没有回调)
    public static void onPaymentConfirm(String strJsonArgs){
        JyLog.i("----------FusionSdkUtils onPaymentConfirm " + "游戏注册支付回调通知 ");
    }

    /**
     * 隐私政策确认
     */
    public static void onPrivacyConfirm(boolean isCofirm){
        // true runs MainActivity.onPrivacyConfirm on the UI thread; false finishes the activity
        // and ends the process.
        if(isCofirm){
            MainActivity.s_oActivityInstance.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    MainActivity.s_oActivityInstance.onPrivacyConfirm();
                }
            });
        }else {
            _activity.finish();
            System.exit(0);
        }
    }

    /**
     * Order built by the latest pay call; onSdkPaymentSucc reads its cp_order_id, so a success
     * before any pay hits a null, is caught and sends nothing.
     */
    private static FsPayParams payParams;
    //提供给融合SDK的回调通知
    public static void onSdkPaymentSucc(){
        try {
            JSONObject objCallBack = new JSONObject();
            objCallBack.put("cp_order_id", payParams.getCpOrderId());
            JyLog.i("----------FusionSdkUtils onPaymentConfirm " + " , objCallBack = " + objCallBack.toString());
            ExportJavaFunction.CallBackToJS(FunsionSdkUtils.class, "onPaymentConfirm", objCallBack.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void pay(Activity activity,String strJsonArgs){
        try {
            if(!isUseFusionSdk()) return;
            JSONObject jsonObject = new JSONObject(strJsonArgs);
            Log.e("FUSION LOG", "strJsonArgs = " + strJsonArgs);
            // optDouble gives NaN when pay_money is missing.
            double pay_money = jsonObject.optDouble("pay_money");
            payParams = new FsPayParams();
            payParams.setPayCallType(jsonObject.optInt("call_type"));
            payParams.setFsBillNo(jsonObject.optString("fs_bill_no", ""));
            // The full request JSON travels with the order as its JS pay arguments.
            payParams.setJsPayArgs(jsonObject.toString());
            payParams.setPayMoney(pay_money);
            payParams.setGoodsName(jsonObject.optString("goods_name"));
            String goodsdesc = jsonObject.optString("goods_desc", "");
            if (goodsdesc == null || goodsdesc.equals("")) {
                // Example: pay_money 6.0 with feename "gems" and no goods_desc gives
                // "花费6.0元获得6gems"; the cast truncates, so 6.5 also shows as 6 after 获得.
                goodsdesc = "花费" + pay_money + "元" + "获得" + (int) pay_money
                        + jsonObject.optString("feename");
            }
            String goods_id = jsonObject.optString("goods_id", "");
            if (goods_id == null || goods_id.equals("")) {
                // A missing goods_id likewise becomes the truncated amount, "6" for 6.0.
                goods_id = String.valueOf((int) pay_money);
            }
            payParams.setGoodsDesc(goodsdesc);
            payParams.setGoodsId(goods_id);
            payParams.setCpNotifyUrl(jsonObject.optString("cp_notify_url"));
            payParams.setCpOrderId(jsonObject.optString("cp_order_id"));
            payParams.setExchangeGoldRate(jsonObject.optInt("exchange_gol"));
            payParams.setCpExt(jsonObject.optString("ext"));

            // Role data is read from the same JSON; unlike newRoleInfo, role_category and
            // level_up_time are not set.
            GameRoleInfo gameRoleInfo = new GameRoleInfo();
            gameRoleInfo.setRoleID(jsonObject.optString("role_id"));
            gameRoleInfo.setRoleName(jsonObject.optString("role_name"));
            gameRoleInfo.setRoleLevel(jsonObject.optInt("role_level"));
            gameRoleInfo.setServerID(jsonObject.optInt("server_id"));
            gameRoleInfo.setServerName(jsonObject.optString("server_name"));
            gameRoleInfo.setVipLevel(jsonObject.optInt("vip_level"));
            gameRoleInfo.setFamilyName(jsonObject.optString("family_name"));
            gameRoleInfo.setCoinNum(jsonObject.optString("userRoleBalance"));
            gameRoleInfo.setCreateRoleTime(jsonObject.optLong("role_create_time"));
            doPay(activity, payParams, gameRoleInfo);
        } catch (Exception e) {
            JyLog.e(e.getMessage(), e);
        }
    }


    public static void recharge(String strJsonArgs) {
        if(!isUseFusionSdk()) return;
        // Uses the activity stored by initCreate instead of taking one from the caller.
        pay(_activity,strJsonArgs);
    }

    /**
     * 发送激励视频播放结果
     *      "ad_id": "0",
     *      "ad_info": "false"
     */
    public static void rewardVideoCallBack(final boolean result){
        JyLog.i("rewardVideoCallBack");
        // The callback is posted to JSBridge.m_Handler rather than sent from the calling thread,
        // which in showRewardVideo is a background thread.
        JSBridge.m_Handler.post(new Runnable() {
            public void run() {
                try {
                    JSONObject objCallBack = new JSONObject();
                    objCallBack.put("ad_id", adId);
                    // ad_info carries the result as the string "true" or "false".
                    objCallBack.put("ad_info", result+"");
                    JyLog.i("rewardVideoCallBack" + ", objCallBack = " + objCallBack.toString());
                    ExportJavaFunction.CallBackToJS(FunsionSdkUtils.class, "showRewardVideo", objCallBack.toString());
                    // adId goes back to "0" once reported, so a later report without a new request
                    // sends "0".
                    adId = "0";
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 显示浮标
     * @param strJsonArgs 包含是否显示的数据类
     */
    public static void showFloatView(final String strJsonArgs) {
        if(!isUseFusionSdk()) return;
        // Runs on the main-looper handler built in initCreate; is_show goes through
        // Boolean.parseBoolean, so only "true" in any letter case shows the view.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    doShowFloatView(Boolean.parseBoolean(new JSONObject(strJsonArgs).optString("is_show")));
                } catch (Exception e) {
                    JyLog.e(e.getMessage(), e);
                }
            }
        });
    }

    public static void showGameExitDialog(final Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("");
                builder.setMessage("你确定退出游戏吗?");
                // Confirm finishes the activity and ends the process; cancel only closes the
                // dialog.
                builder.setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                activity.finish();
                                System.exit(0);
                            }
                        });
                builder.setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                            }
                        });
                builder.show();
            }
        });
    }

    public static void showLog(String level, String tag, String msg) {

        // Levels other than info, warning and error are dropped.
        if(level.equals("info")){
            Log.i(tag,msg);
        }else if(level.equals("warning")){
            Log.w(tag,msg);
        }else if(level.equals("error")){
            Log.e(tag,msg);
        }
    }
    /**
     * 融合接口测试代码,模拟激励视频
     * @param strJsonArgs 含 ad_id
     */

    public static void showRewardVideo(String strJsonArgs){
        try {
            JSONObject obj = new JSONObject(strJsonArgs);
            // Test path: stores the ad id, waits 5 seconds on a background thread and then reports
            // success for this request's ad id through rewardVideoCallBack.
            adId = obj.optString("ad_id", "0");
            // The id is copied because rewardVideoCallBack resets adId to "0" and another request
            // can overwrite it during the wait; restoring the copy before the callback reports
            // this request's id.
            final String requestAdId = adId;
            _activity.runOnUiThread(new Runnable() {
                public void run() {
                    Toast.makeText(_activity, "模拟广告点击,showRewardVideo,5秒后返回模拟成功, adId = " + adId, Toast.LENGTH_LONG).show();
                    JyLog.i("模拟广告点击,showRewardVideo,5秒后返回模拟成功, adId = " + adId);
                }
            });
            new Thread(new Runnable() {
                public void run() {
                    try {
                        Thread.sleep(5000);// 模拟广告5秒
                        _activity.runOnUiThread(new Runnable() {
                            public void run() {
                                Toast.makeText(_activity, "模拟广告" + " 返回成功", Toast.LENGTH_LONG).show();
                            }
                        });
                        adId = requestAdId;
                        rewardVideoCallBack(true);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void showUserCenter(String strJsonArgs) {
        try {
            if(!isUseFusionSdk()) return;
            // strJsonArgs is not read; the user center is opened with a fixed true.
            FusionSDK.getInstance().showUserCenter(_activity, true);
        } catch (Exception e) {
            JyLog.e(e.getMessage(), e);
        }
    }

    public static void submitGameRoleInfo(String strJsonArgs) {

        try {
            if(!isUseFusionSdk()) return;
            // Sentry tags are set from the raw JSON before it is parsed.
            SentryUtils.setTagsAndroid(strJsonArgs);
            JSONObject jsonObjectArgs = new JSONObject(strJsonArgs);
            GameRoleInfo gameRoleInfo = newRoleInfo(jsonObjectArgs);
            // The JSON "type" becomes the report's data type.
            gameRoleInfo.setDataType(jsonObjectArgs.optInt("type"));
            // Roles still named 主公 are only logged, not reported, and isInTheGame becomes true
            // either way; a missing role_name reads as "" and is reported.
            if (!gameRoleInfo.getRoleName().equals("主公")) {
                doSubmitGameRoleInfo(gameRoleInfo);
            } else {
                JyLog.i("new role");
            }
            isInTheGame = true;
        } catch (Exception e) {
            JyLog.e(e.getMessage(), e);
        }
    }


}
