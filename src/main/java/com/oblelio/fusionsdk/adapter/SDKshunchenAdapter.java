/*
 * Connects the fusion SDK's adapter hooks to the ElvoVia SDK singletons. Activity lifecycle calls
 * are forwarded one-to-one. Login, logout and exit go to ElvoViaVUser, and payment fills an
 * ElvoViaPayParamsBean for ElvoViaVPay. Results come back through the listener registered in
 * onCreate, which moves each callback onto the main thread before calling the base adapter's
 * afterInitSDK, afterLoginSDK, afterLogoutSDK or failure methods. Both that listener and the SDK
 * init are set up only in onCreate. Role reports from submitGameRoleInfo become
 * ElvoViaUserExtraBean submissions.
 */
package com.oblelio.fusionsdk.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;

import com.oblelio.fusionsdk.entity.ApiLoginAccount;
import com.oblelio.fusionsdk.entity.FsOrderInfo;
import com.oblelio.fusionsdk.entity.GameRoleInfo;
import com.elvovia.rh.sdk.aa.ElvoViaVSDK;
import com.elvovia.rh.sdk.b.ElvoViaChPayBean;
import com.elvovia.rh.sdk.b.ElvoViaLoginBean;
import com.elvovia.rh.sdk.b.ElvoViaPayParamsBean;
import com.elvovia.rh.sdk.b.ElvoViaUserExtraBean;
import com.elvovia.rh.sdk.i.IElvoViaOverallCallInter;
import com.elvovia.rh.sdk.i.IElvoViaPayStateByGone;
import com.elvovia.rh.sdk.p.ElvoViaVPay;
import com.elvovia.rh.sdk.p.ElvoViaVUser;
import com.elvovia.rh.sdk.u.LogUtils;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Bridges the fusion SDK lifecycle, login, pay and role reporting onto the ElvoVia SDK
 * singletons; the last role submitted is kept for the quit report.
 */
public class SDKshunchenAdapter extends BaseAdapter {

    /**
     * Set on every submitGameRoleInfo call, whatever the data type; null until the first call, and
     * read in onAffirmQuit to send the type-5 report.
     */
    GameRoleInfo mRoleInfo;

    /**
     * Left empty because the SDK is initialised in onCreate; completion reaches the base adapter
     * only through onCallResult code 1.
     */
    @Override
    public void initSDK(Activity activity) {

    }

    @Override
    public boolean isCheckPermission()
    {
        return false;
    }

    @Override
    public boolean isCheckPrivacy()
    {
        return false;
    }

    @Override
    public boolean isShowExitDialog()
    {
        return true;
    }


    @Override
    public void showFloatView(Activity activity, boolean display) {
    }


    /**
     * channelId is not used; the outcome arrives later through onTruthResult or onCallResult code
     * 5, never as a return value.
     */
    @Override
    public void login(Activity activity, String channelId) {
        ElvoViaVUser.getInstance().login();
    }

    /**
     * Logout is mapped to the SDK's account switch; afterLogoutSDK is called from the
     * onSwitchoverAccount or onLogout callback, not here.
     */
    @Override
    public void logout(Activity activity) {
        ElvoViaVUser.getInstance().switchLogin();
    }

    /**
     * afterExitSDK is called from onAffirmQuit once the user confirms, not directly by this
     * method.
     */
    @Override
    public void exit(Activity activity) {
        ElvoViaVUser.getInstance().exit();
    }

    @Override
    public void onDestroy(Activity activity) {
        super.onDestroy(activity);
        ElvoViaVSDK.getInstance().onDestroy();
    }

    @Override
    public void onPause(Activity activity) {
        ElvoViaVSDK.getInstance().onPause();
    }

    @Override
    public void onResume(Activity activity) {
        ElvoViaVSDK.getInstance().onResume();
    }

    @Override
    public void onCreate(Activity activity) {
        super.onCreate(activity);
        // The listener is registered before init and onCreate are called on the SDK further down
        // in this method.
        ElvoViaVSDK.getInstance().setOverallCall(new IElvoViaOverallCallInter() {

            @Override
            public void onLoginCallResult(String message) {
                // Only logs; the account data handed to afterLoginSDK comes from onTruthResult.
                ElvoViaVSDK.getInstance().runOnMainThread(new Runnable() {

                    @Override
                    public void run() {
                        LogUtils.getInstance().d("The sdk login result is : SDK 登录成功:" + message);
                    }
                });
            }

            @Override
            public void onKeyDowns(int keyCode, KeyEvent event) {

            }

            @Override
            public void onCallResult(final int code, final String message) {
                // Code 1 calls afterInitSDK, 2 calls afterInitSDKFailed and 5 calls
                // afterLoginSDKFailed; 4, 8, 23 and 24 are only logged, and any other code gets
                // just the first log line.
                ElvoViaVSDK.getInstance().runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.getInstance().d("->>>: " + message);
                        switch (code) {
                            case 2: {
                                LogUtils.getInstance().d("result info:初始化失败:" + message);
                                afterInitSDKFailed(code,"init fail");
                                break;
                            }
                            case 1: {
                                LogUtils.getInstance().d("result info:初始化成功 :" + message);
                                afterInitSDK();
                                break;
                            }
                            // No base-adapter call here; a successful login is completed in
                            // onTruthResult with the account data.
                            case 4: {
                                LogUtils.getInstance().d("result info:登录成功:" + message);
                                break;
                            }
                            case 5: {
                                LogUtils.getInstance().d("result info:登录失败:" + message);
                                afterLoginSDKFailed(code,"login fail");
                                break;
                            }
                            case 24: {
                                LogUtils.getInstance().d("result info:分享失败:" + message);
                                break;
                            }
                            case 23: {
                                LogUtils.getInstance().d("result info:分享成功:" + message);
                                break;
                            }
                            case 8: {
                                LogUtils.getInstance().d("result info:退出成功:" + message);
                                break;
                            }

                        }
                    }
                });
            }

            // Account switch and logout both end in afterLogoutSDK on the main thread.
            @Override
            public void onSwitchoverAccount() {
                ElvoViaVSDK.getInstance().runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.getInstance().i("退出当前游戏界面，切换帐号成功");
                        afterLogoutSDK();
                    }
                });
            }

            // This message variant does nothing; only the no-argument onSwitchoverAccount triggers
            // afterLogoutSDK.
            @Override
            public void onSwitchoverAccount(String message) {
            }

            @Override
            public void onLogout() {
                ElvoViaVSDK.getInstance().runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.getInstance().i("个人中心退出帐号成功");
                        afterLogoutSDK();
                    }
                });
            }

            @Override
            public void onTruthResult(final ElvoViaLoginBean loginBean) {
                ElvoViaVSDK.getInstance().runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // On success, suid becomes the account id and token, suid and username go
                        // into the params map; on failure afterLoginSDKFailed receives code -1.
                        if (loginBean.isSuc()) {

                            String token = loginBean.getToken();
                            String suid = loginBean.getSuid();
                            String username = loginBean.getUsername();
                            LogUtils.getInstance().d("获取Token成功");
                            LogUtils.getInstance().d("获取suid成功:" + suid);
                            LogUtils.getInstance().d("获取username成功:" + username);

                            HashMap<String, String> params = new HashMap<>();
                            params.put("token", token);
                            params.put("suid", suid);
                            params.put("username", loginBean.getUsername());

                            afterLoginSDK(new ApiLoginAccount(suid, params));

                        } else {
                            LogUtils.getInstance().d("获取Token失败");
                            afterLoginSDKFailed(-1,"获取Token失败");
                        }
                    }
                });
            }

            @Override
            public void onPayResult(ElvoViaChPayBean elvoViaChPayBean) {

            }

            @Override
            public void onCancelQuit() {
            }

            // Sends the quit report (type 5) for the last role, then waits one second on its own
            // thread before afterExitSDK.
            @Override
            public void onAffirmQuit() {
                if (mRoleInfo != null) {
                    sendExtraData(5, mRoleInfo);

                    // afterExitSDK runs on this new thread, not the main thread; if the sleep is
                    // interrupted, afterExitSDK is skipped.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(1000);
                                afterExitSDK();
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                }
            }
        });

        // Each of the three pay outcomes is only written to the log.
        ElvoViaVSDK.getInstance().setGoPay(new IElvoViaPayStateByGone() {

            public void getPayResultByFailed(Object result) {
                LogUtils.getInstance().d("----支付状态----支付失败");
            }

            public void getPayResultByErrCatch(Exception e) {
                LogUtils.getInstance().d("----支付状态----支付失败");
            }

            public void getPayResultBySuc(ElvoViaPayParamsBean payParams) {
                LogUtils.getInstance().d("----支付状态----支付成功");

            }
        });

        // init is called before onCreate on the SDK singleton, and both after the two listeners
        // are set.
        ElvoViaVSDK.getInstance().init(activity);
        ElvoViaVSDK.getInstance().onCreate();
    }

    @Override
    public void onStart(Activity activity) {
        ElvoViaVSDK.getInstance().onStart();
    }

    @Override
    public void onStop(Activity activity) {
        ElvoViaVSDK.getInstance().onStop();
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        ElvoViaVSDK.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onNewIntent(Intent intent) {
        // The SDK sees the intent before the base adapter does, while onDestroy and onRestart call
        // super first.
        ElvoViaVSDK.getInstance().onNewIntent(intent);
        super.onNewIntent(intent);
    }

    @Override
    public void onRestart(Activity activity) {
        super.onRestart(activity);
        ElvoViaVSDK.getInstance().onRestart();

    }

    @Override
    public void onBackPressed() {
        ElvoViaVSDK.getInstance().onBackPressed();
        super.onBackPressed();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        ElvoViaVSDK.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void pay(Activity activity, FsOrderInfo orderInfo, GameRoleInfo role, JSONObject payParams) {
        // Buy count and coin number are fixed values, and payParams is not read; everything else
        // comes from orderInfo and role.
        ElvoViaPayParamsBean PayParams = new ElvoViaPayParamsBean();
        PayParams.setBuyNum(1);
        PayParams.setCoinNum(100);
        // fsBillNo is sent twice, as the extension here and as the order id below.
        PayParams.setExtension(orderInfo.getFsBillNo());//订单号

        // Price is payMoney in yuan cast to int, so any fractional part is dropped: 30.0 gives 30.
        PayParams.setPrice((int) orderInfo.getPayMoney());
        PayParams.setProductId(orderInfo.getGoodsId());
        PayParams.setProductName(orderInfo.getGoodsName());
        PayParams.setProductDesc(orderInfo.getGoodsName());
        PayParams.setRoleId(role.getRoleID());
        PayParams.setRoleLevel(role.getRoleLevel());
        PayParams.setRoleName(role.getRoleName());
        // Server id and VIP level are converted to strings because the bean takes text for them.
        PayParams.setServerId(role.getServerID() + "");
        PayParams.setServerName(role.getServerName());
        PayParams.setVip(role.getVipLevel() + "");

        PayParams.setOrderID(orderInfo.getFsBillNo());//订单号和上面是一样的

        ElvoViaVPay.getInstance().pay(PayParams);

    }


    @Override
    public void submitGameRoleInfo(Activity activity, GameRoleInfo role) {

        // 转换为SDK上报用的数据类型
        int key = -1;
        // dataType 1 or 3 becomes report type 3 and 2 becomes 4; for example, a dataType 2 role
        // sends a type-4 report. Any other value leaves key at -1, so nothing is sent.
        switch (role.getDataType()) {
            case 1:
            case 3:
                key = 3;
                break;
            case 2:
                key = 4;
                break;

        }

        if (key >= 0) {
            sendExtraData(key, role);
        }

        // Cached even when no report was sent, so the quit confirmation always uses the latest
        // role passed in.
        this.mRoleInfo = role;

    }

    /**
     * Every branch of the switch sets dataType to datakey itself, so 3 stays 3, 5 stays 5 and
     * unknown keys pass through unchanged. The rest of the bean is filled from role, with numbers
     * turned into strings where the bean takes text, and the game name comes from the base
     * adapter's app activity.
     */
    private void sendExtraData(int datakey, GameRoleInfo role) {

        ElvoViaUserExtraBean userExtraData = new ElvoViaUserExtraBean();
        switch (datakey) {
            case 1:
                userExtraData.setDataType(1);
                break;
            case 2:
                userExtraData.setDataType(2);
                break;
            case 3:
                userExtraData.setDataType(3);
                break;
            case 4:
                userExtraData.setDataType(4);
                break;
            case 5:
                userExtraData.setDataType(5);
                break;
            default:
                userExtraData.setDataType(datakey);
                break;
        }
        userExtraData.setServerID(role.getServerID());// 服务器ID
        userExtraData.setServerName(role.getServerName());// 服务器名称
        userExtraData.setRoleID(role.getRoleID());// 角色ID
        userExtraData.setRoleName(role.getRoleName());// 角色名称
        userExtraData.setRoleLevel(role.getRoleLevel() + "");// 角色等级
        userExtraData.setMoneyNum(role.getCoinNum());// 用户余额
        userExtraData.setRoleGameName(role.getRoleName());// 角色在游戏中的称谓
        // VIP level goes out twice, as the raw value in others and as a string in roleVIP.
        userExtraData.setOthers(role.getVipLevel());// 附加参数：vip等级
        userExtraData.setRoleVIP(role.getVipLevel() + "");// QuickChSDK 读取的 vip等级
        userExtraData.setGameName(getAppName(getAppActivity()));// 游戏名称
        userExtraData.setMroleCTime(role.getCreateRoleTime() + "");// 角色创建时间
        userExtraData.setRoleLevelMTime(role.getLevelupTime() + "");// 角色等级变化时间
        ElvoViaVUser.getInstance().submitExtraData(userExtraData);
    }

}
