/*
 * Bridges the game's generic SDK layer, ElvoViaVSDK, to the mlhdxiaomi platform classes (Sdk,
 * Platform, User, Payment, Extend). One shared instance tracks an SDKState that gates calls: login
 * before init finishes sets loginAfterInit and starts initSDK, and pay needs StateLogined. initSDK
 * registers the notifier objects and the lifecycle forwarding. The notifiers report back through
 * ElvoViaVSDK.onResult codes, onLoginResult, onSwitchAccount and the quit callbacks. An account
 * switch is routed through logout, whose success drops the state to StateInited, and several
 * one-time decisions are kept as string flags in shared preferences.
 */
package com.elvovia.fusrquick.sdk;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.mlhdxiaomi.Extend;
import com.mlhdxiaomi.Payment;
import com.mlhdxiaomi.Platform;
import com.mlhdxiaomi.Sdk;
import com.mlhdxiaomi.User;
import com.mlhdxiaomi.entity.GameRoleInfo;
import com.mlhdxiaomi.entity.OrderInfo;
import com.mlhdxiaomi.entity.UserInfo;
import com.mlhdxiaomi.notifier.ExitNotifier;
import com.mlhdxiaomi.notifier.InitNotifier;
import com.mlhdxiaomi.notifier.LoginNotifier;
import com.mlhdxiaomi.notifier.LogoutNotifier;
import com.mlhdxiaomi.notifier.PayNotifier;
import com.mlhdxiaomi.notifier.SwitchAccountNotifier;
import com.elvovia.rh.sdk.aa.ElvoViaVSDK;
import com.elvovia.rh.sdk.b.ElvoViaPayParamsBean;
import com.elvovia.rh.sdk.b.ElvoViaUserExtraBean;
import com.elvovia.rh.sdk.ct.ElvoViaConstants;
import com.elvovia.rh.sdk.f.ElvoViaActivityCallbackAdapter;
import com.elvovia.rh.sdk.u.CZPermissionDialog;
import com.elvovia.rh.sdk.u.LogUtils;
import com.elvovia.rh.sdk.u.SCSharedPreferencess;
import com.elvovia.rh.sdk.v.ElvoViaVCParams;
import com.elvovia.rh.sdk.v.ElvoViaVCTools;
import com.elvovia.rh.sdk.vw.SCGameExitDialog;

import org.json.JSONObject;

public class QuickChSDK {

    /**
     * Constant order is part of the logic: login and pay compare ordinals (Default 0, Initing 1,
     * Inited 2, Login 3, Logined 4), so reordering these changes which calls pass their gates.
     */
    enum SDKState {
        StateDefault, StateIniting, StateInited, StateLogin, StateLogined
    }

    /**
     * Reading the holder's static field makes the JVM initialize QuickChSDKInstance on the first
     * call, so every caller gets the same object without explicit locking.
     */
    public static QuickChSDK getInstance() {
        return QuickChSDKInstance.INSTANCE;
    }

    /**
     * Written by login, initSDK and the notifier callbacks; all the gates in this class read this
     * one field.
     */
    public SDKState state = SDKState.StateDefault;

    /**
     * Set by parseSDKParams and passed unchanged to Sdk.init; both stay null if parsing throws
     * before reaching them.
     */
    public String productCode;
    public String productKey;

    /**
     * Set when login is asked for before init completes; the init success callback clears it and
     * then calls login exactly once.
     */
    private boolean loginAfterInit = false;
    /**
     * Copied into the static LogUtils.DEBUG_MODES each time initSDK runs, so the latest parsed
     * value wins.
     */
    private boolean DEBUG_MODES = false;
    /**
     * initSDK can run several times (after an init failure or a refused permission), and this flag
     * keeps the lifecycle adapter from being registered again.
     */
    private boolean activityCallbackSet = false;

    /**
     * Cancel returns to StateInited so the next login skips init, while failure drops to
     * StateDefault so the next login re-runs init first; both report result code 5.
     */
    public LoginNotifier mLoginNotifier = new LoginNotifier() {

        @Override
        public void onCancel() {
            state = SDKState.StateInited;
            LogUtils.getInstance().i("Login onCancel...");
            ElvoViaVSDK.getInstance().onResult(5, "Login onCancel...");
        }

        @Override
        public void onFailed(String message, String trace) {
            Log.i("test","login onfailed."+message);
            Log.i("test","login onfailed."+trace);
            state = SDKState.StateDefault;
            LogUtils.getInstance().i("Login onFailed..." + message);
            LogUtils.getInstance().i("Login onFailed..." + trace);
            ElvoViaVSDK.getInstance().onResult(5, "Login onFailed..." + message);

        }

        @Override
        public void onSuccess(UserInfo userinfo) {
            // The user fields are stored before callFunctionWith runs, because it reads them to
            // build the login JSON.
            uid = userinfo.getUID();
            username = userinfo.getUserName();
            token = userinfo.getToken();
            channeltoken = userinfo.getChannelToken();
            formUserName = userinfo.getPlatformUsername();
            state = SDKState.StateLogined;
            callFunctionWith();
        }

    };
    /**
     * Start as empty strings and are overwritten only by a successful login; nothing in this class
     * clears them on logout.
     */
    private String uid = "";
    private String username = "";
    private String token = "";
    private String channeltoken="";
    private String formUserName="";


    /**
     * Logout success keeps the init but leaves the logged-in state, then tells the game to switch
     * account; a failed logout only logs and leaves the state as it was.
     */
    public LogoutNotifier mLogoutNotifier = new LogoutNotifier() {
        @Override
        public void onFailed(String message, String trace) {
            LogUtils.getInstance().i("注销失败...arg0 : " + message + "    arg1 : " + trace);
        }

        @Override
        public void onSuccess() {
            state = SDKState.StateInited;
            ElvoViaVSDK.getInstance().onSwitchAccount();
        }
    };

    /**
     * Failure and cancel only log here; success runs logout(), and the game learns of the switch
     * only through the logout notifier or logout's catch.
     */
    public SwitchAccountNotifier mSwitchAccountNotifier = new SwitchAccountNotifier(){

        @Override
        public void onFailed(String code, String message) {
            Log.i("test","qk切换账号失败");
        }

        @Override
        public void onCancel() {
            Log.i("test","qk切换账号取消");
        }

        @Override
        public void onSuccess(UserInfo userInfo) {

            Log.i("test", "qk切换账号成功,在切换账号成功\n" +
                    "            // 后回到选择服务器界面，请不要再次调用登录接口。");
            // A successful account switch is turned into a logout; the logout success callback
            // then notifies the switch.
            logout();

        }

    };

    /**
     * Pay outcomes map onto two result codes: cancel and failure both send 11, success sends 10;
     * the order ids and extras are only logged.
     */
    public PayNotifier mPayNotifier = new PayNotifier() {

        @Override
        public void onCancel(String cpOrderID) {
            LogUtils.getInstance().e("支付取消 : " + cpOrderID);
            LogUtils.getInstance().i("========pay Cancel=========");
            ElvoViaVSDK.getInstance().onResult(11, "pay Cancel");
        }

        @Override
        public void onFailed(String cpOrderID, String message, String trace) {
            LogUtils.getInstance().e("支付失败 : " + "cpOrderID : " + cpOrderID + "    message: " + message + "     trace: " + trace);
            LogUtils.getInstance().i("========pay onPayFailure=========");
            ElvoViaVSDK.getInstance().onResult(11, "pay onPayFailure");
        }

        @Override
        public void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams) {
            LogUtils.getInstance().e("支付成功   :  sdkOrderID : " + sdkOrderID);
            LogUtils.getInstance().e("支付成功   :  cpOrderID  : " + cpOrderID);
            LogUtils.getInstance().e("支付成功    :  extrasParams  : " + extrasParams);
            LogUtils.getInstance().i("========支付成功=========");
            ElvoViaVSDK.getInstance().onResult(10, "pay success");
        }
    };

    /**
     * onSuccess means the exit was confirmed: the game is told, the activity finished and the
     * process ended with System.exit(0); onFailed is treated as a cancelled exit.
     */
    public ExitNotifier mExitNotifier = new ExitNotifier() {

        @Override
        public void onSuccess() {
            LogUtils.getInstance().d("onExitConfirm()");
            ElvoViaVSDK.getInstance().onAffirmQuit();
            ElvoViaVSDK.getInstance().getActivity().finish();
            System.exit(0);
        }

        @Override
        public void onFailed(String code, String message) {
            LogUtils.getInstance().d("onExitCancel()");
            ElvoViaVSDK.getInstance().onCancelQuit();

        }
    };

    /**
     * Entry point for the game layer: the parameters must be parsed first because initSDK reads
     * the debug flag and the product code and key.
     */
    public void initSDK(ElvoViaVCParams params) {
        parseSDKParams(params);
        initSDK();
    }


    /**
     * All three reads share one try, so if the DEBUG_MODES lookup throws, productCode and
     * productKey are not read; the exception is only printed and init still goes ahead.
     */
    private void parseSDKParams(ElvoViaVCParams params) {
        try {
            DEBUG_MODES = params.getBoolean("DEBUG_MODES");
            productCode = params.getString("productCode");
            productKey = params.getString("productKey");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Setting StateIniting before the platform call means a login that arrives mid-init only sets
     * loginAfterInit: its ordinal 1 is below StateInited, and the guard here then returns at once.
     */
    private void initSDK() {
        if (DEBUG_MODES) {
            LogUtils.DEBUG_MODES = true;
        } else {
            LogUtils.DEBUG_MODES = false;
        }
        LogUtils.getInstance().d("--initSDK()--");
        // StateInited and a pending init (StateIniting) skip the work. Default, Login and Logined
        // set the notifiers and call init again; the activity callback is registered only once.
        if (state != SDKState.StateInited && state != SDKState.StateIniting) {
            try {
                state = SDKState.StateIniting;
                // Registered ahead of Sdk.init, the call whose outcome this notifier receives.
                Platform.getInstance().setInitNotifier(new InitNotifier() {

                    @Override
                    public void onSuccess() {
                        LogUtils.getInstance().e("======初始化成功======");
                        // The state is moved to StateInited before login() runs, because login
                        // checks the ordinal; otherwise it would see StateIniting and only queue
                        // itself again.
                        state = SDKState.StateInited;
                        ElvoViaVSDK.getInstance().onResult(1, "初始化成功");
                        if (loginAfterInit) {
                            loginAfterInit = false;
                            login();
                        }
                    }

                    @Override
                    public void onFailed(String message, String trace) {
                        Log.i("test","初始化失败："+message);
                        Log.i("test","初始化失败："+trace);
                        LogUtils.getInstance().e("======初始化失败======");
                        // Falling back to StateDefault lets the next login or initSDK call run the
                        // whole init again.
                        state = SDKState.StateDefault;
                        ElvoViaVSDK.getInstance().onResult(2, "初始化失败");
                    }
                });

                // Sdk.onCreate is forwarded here, right after init, since the adapter's own
                // onCreate below does nothing.
                Sdk.getInstance().init(ElvoViaVSDK.getInstance().getActivity(), productCode, productKey);
                Sdk.getInstance().onCreate(ElvoViaVSDK.getInstance().getActivity());

                if (!activityCallbackSet) {
                activityCallbackSet = true;
                // Forwards each activity lifecycle event and the activity result to Sdk with the
                // current activity; registered only once, guarded by activityCallbackSet.
                ElvoViaVSDK.getInstance().setActivityCallback(new ElvoViaActivityCallbackAdapter() {
                    
                    @Override
                    public void onStop() {
                        Sdk.getInstance().onStop(ElvoViaVSDK.getInstance().getActivity());
                    }
                    
                    @Override
                    public void onStart() {
                        Sdk.getInstance().onStart(ElvoViaVSDK.getInstance().getActivity());
                    }
                    
                    @Override
                    public void onResume() {
                        Log.e("test","调用quicksdk 的 onResume 方法");
                        Sdk.getInstance().onResume(ElvoViaVSDK.getInstance().getActivity());
                    }
                    
                    @Override
                    public void onRestart() {
                        Sdk.getInstance().onRestart(ElvoViaVSDK.getInstance().getActivity());
                    }
                    
                    @Override
                    public void onPause() {
                        Sdk.getInstance().onPause(ElvoViaVSDK.getInstance().getActivity());
                    }
                    
                    @Override
                    public void onNewIntent(Intent intent) {
                        Sdk.getInstance().onNewIntent(intent);
                    }
                    
                    @Override
                    public void onDestroy() {
                        Sdk.getInstance().onDestroy(ElvoViaVSDK.getInstance().getActivity());
                    }

                    @Override
                    public void onCreate() {

                    }



                    @Override
                    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

                        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

                        // 0 = PackageManager.PERMISSION_GRANTED; an interrupted request has no
                        // results and counts as refused.
                        if( grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED ){
                            Log.i("test","QUICK 授权回来成功");
                            // After a granted permission, login runs unless the stored "ZJ_WD"
                            // value (default "0") equals CZPermissionDialog.RF_OP_WEIDUAN; when
                            // the request is refused, initSDK is called instead, which does
                            // nothing if the state is already StateInited or StateIniting.
                            String weiduanValue=SCSharedPreferencess.getSharedPreferences(ElvoViaVSDK.getInstance().getActivity(),
                                    "ZJ_WD", "0");
                            if (!weiduanValue.equals(CZPermissionDialog.RF_OP_WEIDUAN)){
                                login();
                            }else{
                                Log.i("test","QUICK 授权回来，微端不调登录");
                            }

                        }else{
                            // 授权被拒绝时重新初始化
                            initSDK();
                        }

                    }

                    @Override
                    public void onActivityResult(int requestCode, int resultCode, Intent data) {
                        Sdk.getInstance().onActivityResult(ElvoViaVSDK.getInstance().getActivity(), requestCode, resultCode, data);
                    }

                });
                }
                // Re-set on every init run; they are the same field objects each time, so the
                // platform always calls back into this instance.
                Platform.getInstance().setExitNotifier(mExitNotifier);
                Platform.getInstance().setLoginNotifier(mLoginNotifier);
                Platform.getInstance().setLogoutNotifier(mLogoutNotifier);
                Platform.getInstance().setSwitchAccountNotifier(mSwitchAccountNotifier);
                Platform.getInstance().setPayNotifier(mPayNotifier);
            } catch (Exception e) {
                // A thrown exception is treated like an init failure: StateDefault and result code
                // 2.
                LogUtils.getInstance().d("初始化失败=>" + e.getMessage());
                state = SDKState.StateDefault;
                ElvoViaVSDK.getInstance().onResult(2, "初始化失败");
            }
        }
    }

    /**
     * Gate example: from StateDefault (0 < 2) the login is queued and init started; from
     * StateInited, StateLogin or StateLogined the call goes on to the network check and a new
     * platform login.
     */
    public void login() {

        if (state.ordinal() < SDKState.StateInited.ordinal()) {
            loginAfterInit = true;
            initSDK();
            return;
        }
        // No network reports code 0 and returns without touching the state, so the caller may
        // retry later.
        if (!ElvoViaVCTools.isNetworkAvailable(ElvoViaVSDK.getInstance().getActivity())) {
            ElvoViaVSDK.getInstance().onResult(0, "The network now is unavailable");
            return;
        }

        try {
            ElvoViaVSDK.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    // When the stored "ZJ_WD" value equals CZPermissionDialog.RF_OP_WEIDUAN, this
                    // path starts no login; the permission callback above applies the same test.
                    String weiduanValue=SCSharedPreferencess.getSharedPreferences(ElvoViaVSDK.getInstance().getActivity(),
                            "ZJ_WD", "0");
                    if (!weiduanValue.equals(CZPermissionDialog.RF_OP_WEIDUAN)){
                        try {
                            // "qklimit" reads "0" until the first pass here stores "1", so only
                            // the first login on an install takes this branch; it calls User.login
                            // directly, and later logins take the else branch.
                            String qklimit=SCSharedPreferencess.getSharedPreferences(ElvoViaVSDK.getInstance().getActivity(),
                                    "qklimit", "0");
                            if (qklimit.equals("0")){
                                Log.i("test","elvovia qk checkSelfPermission first.");
                                int hasPhonestate = ContextCompat.checkSelfPermission(ElvoViaVSDK.getInstance().getActivity(),
                                        "android.permission.READ_PHONE_STATE");
                                if (hasPhonestate == PackageManager.PERMISSION_GRANTED) {
                                    ContextCompat.checkSelfPermission(ElvoViaVSDK.getInstance().getActivity(),
                                            "android.permission.WRITE_EXTERNAL_STORAGE");
                                }

                                // The flag is saved before User.login, so it is already "1" even
                                // if that call throws into the catch below.
                                SCSharedPreferencess.saveSharedPreferences(ElvoViaVSDK.getInstance().getActivity(),
                                        "qklimit", "1");
                                Log.i("test","elvovia qk checkSelfPermission first.but no requestpermission");
                                User.getInstance().login(ElvoViaVSDK.getInstance().getActivity());
                            }else {
                                Log.i("test","ELVOVIA qk checkSelfPermission second.Don't ask again");
                                // StateLogin is set only on this branch; its ordinal 3 still
                                // passes the login gate, while pay waits for StateLogined from the
                                // login notifier.
                                state = SDKState.StateLogin;
                                LogUtils.getInstance().e("===login===activity======" + ElvoViaVSDK.getInstance().getActivity());
                                ElvoViaVSDK.getInstance().runOnMainThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        User.getInstance().login(ElvoViaVSDK.getInstance().getActivity());
                                    }
                                });
                            }
                        } catch (Exception e) {
                            LogUtils.getInstance().e("error checkSelfPermission:" + e.getMessage());
                            LogUtils.getInstance().e("======activity======" +ElvoViaVSDK.getInstance().getActivity());

                        }
                    }else {
                        Log.i("test","QUICK 请求授权，微端不调登录");
                    }
                }
            });
        } catch (Exception e) {
            // Reached only if posting the runnable throws; exceptions inside the runnable's inner
            // try are logged there and send no result.
            state = SDKState.StateInited;
            LogUtils.getInstance().i("Login Exception..." + e.getMessage());
            ElvoViaVSDK.getInstance().onResult(5, e.getMessage() + "Login onError...");
        }
    }

    public void pay(ElvoViaPayParamsBean payParams) {

        // Only StateLogined (ordinal 4) passes; any earlier state is answered with code 2 and no
        // payment starts.
        if (state.ordinal() < SDKState.StateLogined.ordinal()) {
            ElvoViaVSDK.getInstance().onResult(2, "The sdk is not inited.");
            return;
        }

        if (!ElvoViaVCTools.isNetworkAvailable(ElvoViaVSDK.getInstance().getActivity())) {
            ElvoViaVSDK.getInstance().onResult(0, "The network now is unavailable");
            return;
        }


        try {
            LogUtils.getInstance().e("CpOrderID=" + payParams.getOrderID());
            LogUtils.getInstance().e("Extension=" + payParams.getExtension());
            LogUtils.getInstance().e("Price=" + payParams.getPrice());
            LogUtils.getInstance().e("ProductName=" + payParams.getProductName());
            LogUtils.getInstance().e("ProductDesc=" + payParams.getProductDesc());
            LogUtils.getInstance().e("ServerId=" + payParams.getServerId());
            LogUtils.getInstance().e("ServerName=" + payParams.getServerName());
            LogUtils.getInstance().e("RoleId=" + payParams.getRoleId());
            LogUtils.getInstance().e("RoleName=" + payParams.getRoleName());
            LogUtils.getInstance().e("getProductId=" + payParams.getProductId());

            String proname = payParams.getProductName();
            // The role info sent with the order comes from the pay parameters; an empty vip value
            // becomes "1", and the create time is the current time in seconds, e.g. 12345678 ms /
            // 1000 = 12345.
            final GameRoleInfo roleInfo = new GameRoleInfo();
            roleInfo.setServerID(payParams.getServerId());
            roleInfo.setServerName(payParams.getServerName());
            roleInfo.setGameRoleName(payParams.getRoleName());
            roleInfo.setGameRoleID(payParams.getRoleId());
            roleInfo.setGameUserLevel("" + payParams.getRoleLevel());
            if (!TextUtils.isEmpty(payParams.getVip())) {
                roleInfo.setVipLevel(payParams.getVip());
            } else {
                roleInfo.setVipLevel("1");
            }
            roleInfo.setGameBalance(payParams.getBuyNum() + "");
            roleInfo.setPartyName("");
            roleInfo.setRoleCreateTime(String.valueOf(System.currentTimeMillis() / 1000L));

            final OrderInfo orderInfo = new OrderInfo();
            orderInfo.setCpOrderID(payParams.getOrderID());
            orderInfo.setGoodsDesc(payParams.getProductDesc());
            orderInfo.setGoodsName(proname);
            // Count is ten times the price and amount is the price itself, e.g. a price of 6 gives
            // count 60 and amount 6.
            orderInfo.setCount(payParams.getPrice() * 10);
            orderInfo.setAmount(payParams.getPrice());
            orderInfo.setGoodsID(payParams.getProductId());
            // Concatenating with "" turns a null extension into the text "null" rather than
            // passing null on.
            orderInfo.setExtrasParams(payParams.getExtension() + "");

            // orderInfo and roleInfo are final so this runnable can capture them; the platform pay
            // call itself runs on the main thread.
            ElvoViaVSDK.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    Payment.getInstance().pay(ElvoViaVSDK.getInstance().getActivity(), orderInfo, roleInfo);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            // Catches errors while building the order or posting it, and reports code 11, the same
            // code as a failed or cancelled payment.
            ElvoViaVSDK.getInstance().onResult(11, e.getMessage() + "--pay error");
        }

    }

    /**
     * Runs on the activity's UI thread, and a null data object is ignored. The role info is
     * rebuilt on each call, with fixed "1" values for most party, profession and gender fields,
     * and dataType decides the submit: 2 submits with true, 3 and 4 with false, 1 only logs, and
     * any other value builds the object and sends nothing.
     */
    public void submitExtraData(final ElvoViaUserExtraBean data) {
        ElvoViaVSDK.getInstance().getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Log.i("test", "QuickSDK 上报zhijian执行");
                    if (data != null) {
                        final GameRoleInfo gameRoleInfo = new GameRoleInfo();
                        //游戏区服ID
                        gameRoleInfo.setServerID("" + data.getServerID());
                        //游戏区服名称
                        gameRoleInfo.setServerName(data.getServerName());
                        //游戏角色名称
                        gameRoleInfo.setGameRoleName(data.getRoleName());
                        //游戏角色ID
                        gameRoleInfo.setGameRoleID(data.getRoleID());
                        //当前角色的游戏币数量
                        gameRoleInfo.setGameBalance(data.getMoneyNum() + "");
                        // An empty role VIP value is replaced by "1", matching what pay does.
                        if (TextUtils.isEmpty(data.getRoleVIP())) {
                            gameRoleInfo.setVipLevel("1");
                        } else {
                            gameRoleInfo.setVipLevel(data.getRoleVIP());
                        }
                        Log.i("test", "->rolevip:" + gameRoleInfo.getVipLevel());
                        //当前角色的游戏等级
                        gameRoleInfo.setGameUserLevel(data.getRoleLevel());
                        //角色创建时间, 10位秒级时间戳
                        gameRoleInfo.setRoleCreateTime(String.valueOf(System.currentTimeMillis() / 1000L));
                        //游戏公会ID
                        gameRoleInfo.setPartyId("1");
                        //游戏公会名称
                        gameRoleInfo.setPartyName("仙侠");
                        //当前角色的性别值
                        gameRoleInfo.setGameRoleGender("1");
                        //当前角色的战力值
                        gameRoleInfo.setGameRolePower("1");
                        //用户所在帮派ID
                        gameRoleInfo.setPartyRoleId(data.getRoleID());
                        //用户所在帮派中的角色名称
                        gameRoleInfo.setPartyRoleName(data.getRoleName());
                        //角色职业ID
                        gameRoleInfo.setProfessionId("1");
                        //角色职业名称
                        gameRoleInfo.setProfession("1");
                        //好友关系列表
                        gameRoleInfo.setFriendlist("1");

                        /*dataType：1：选择区服，2：创建角色，3：进入游戏，4：等级提升*/
                        if (data.getDataType() == 2) {//创建角色
                            Log.i("test", "zhijian qk创角创角");
                            // For channel type 114, the role-creation submit is sent at most once
                            // per install: the stored flag read here starts as "0" and is set to
                            // "1" after the first submit.
                            if (Extend.getInstance().getChannelType() == 114) {
                                String bilibili = SCSharedPreferencess.getSharedPreferences(ElvoViaVSDK.getInstance().getActivity(),
                                        "bilibili", "0");
                                if (bilibili.equals("0")) {
                                    User.getInstance().setGameRoleInfo(ElvoViaVSDK.getInstance().getActivity(),
                                            gameRoleInfo, true);
                                    SCSharedPreferencess.saveSharedPreferences(ElvoViaVSDK.getInstance().getActivity(),
                                            "bilibili", "1");
                                }

                            } else {
                                User.getInstance().setGameRoleInfo(ElvoViaVSDK.getInstance().getActivity(), gameRoleInfo, true);    //调用扩展参数提交接口
                            }
                        } else if (data.getDataType() == 3) {//进入游戏
                            Log.i("test", "elvovia qk进入游戏");
                            User.getInstance().setGameRoleInfo(ElvoViaVSDK.getInstance().getActivity(), gameRoleInfo, false);    //调用扩展参数提交接口
                            // For channel type 114, entering the game also sends one extra submit
                            // with true, sharing the same one-time flag as the create-role branch,
                            // so whichever happens first uses it up.
                            if (Extend.getInstance().getChannelType() == 114) {
                                String bilibili = SCSharedPreferencess.getSharedPreferences(ElvoViaVSDK.getInstance().getActivity(),
                                        "bilibili", "0");
                                if (bilibili.equals("0")) {
                                    User.getInstance().setGameRoleInfo(ElvoViaVSDK.getInstance().getActivity(), gameRoleInfo, true);
                                    SCSharedPreferencess.saveSharedPreferences(ElvoViaVSDK.getInstance().getActivity(),
                                            "bilibili", "1");
                                }

                            }
                        } else if (data.getDataType() == 4) {//等级提升
                            Log.i("test", "elvovia qk等级提升");
                            User.getInstance().setGameRoleInfo(ElvoViaVSDK.getInstance().getActivity(), gameRoleInfo, false);    //调用扩展参数提交接口
                        } else if (data.getDataType() == 1) {//选择区服
                            Log.i("test", "elvovia qk选区服");
                        }
                    }
                } catch (Exception e) {
                    LogUtils.getInstance().e("扩展参数提交失败" + e.getMessage());
                }
            }
        });

    }

    public void callFunctionWith() {
        // These static constants are set before the JSON is built, so other code reading them sees
        // this channel as soon as login results arrive; the channel type is kept as decimal text,
        // e.g. 114 becomes "114".
        ElvoViaConstants.is_zhijian_Channel_Quick=true;
        ElvoViaConstants.getThirdCodeInLogined=""+Extend.getInstance().getChannelType();

        // 105: 实名认证功能
        if (Extend.getInstance().isFunctionSupported(105)) {
                Log.i("test","ZJ渠道支持实名认证。");
                Log.i("test","ZJ渠道忽略SM，进入游戏");
                try {
                    Log.i("test","ZJ渠道支持实名认证。failed");
                    // This branch and the else branch put the same keys: uid twice (as "uid" and
                    // "userid"), username, token, channeltoken, formUserName and the numeric
                    // channel type.
                    int channelID = Extend.getInstance().getChannelType();
                    JSONObject object = new JSONObject();
                    object.put("uid", uid);
                    object.put("userid", uid);
                    object.put("username", username);
                    object.put("token",token);
                    object.put("channeltoken",channeltoken);
                    object.put("formUserName",formUserName);
                    object.put("channelID", channelID);
                    Log.i("test","QuickCode:"+ElvoViaConstants.getThirdCodeInLogined);
                    LogUtils.getInstance().i("Login success..." + uid);

                    // The short result with code 4 and the username is sent before the full JSON,
                    // and both are sent only if building the JSON did not throw.
                    ElvoViaVSDK.getInstance().onResult(4, username);
                    ElvoViaVSDK.getInstance().onLoginResult(object.toString());

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else{
            Log.i("test","ZJ渠道不支持实名认证。");
                try {
                    int channelID = Extend.getInstance().getChannelType();
                    JSONObject object = new JSONObject();
                    object.put("userid", uid);
                    object.put("uid", uid);
                    object.put("username", username);
                    object.put("token",token);
                    object.put("channeltoken",channeltoken);
                    object.put("formUserName",formUserName);
                    object.put("channelID", channelID);
                    LogUtils.getInstance().i("Login success..." + uid);
                    // Same order as above: code 4 with the username, then the JSON text through
                    // onLoginResult.
                    ElvoViaVSDK.getInstance().onResult(4, username);
                    ElvoViaVSDK.getInstance().onLoginResult(object.toString());

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
    }

    /**
     * Account switching is a logout after a network check; the game hears of the switch through
     * the logout notifier, or directly when logout throws.
     */
    public void switchLogin() {
        if (!ElvoViaVCTools.isNetworkAvailable(ElvoViaVSDK.getInstance().getActivity())){
            ElvoViaVSDK.getInstance().onResult(0, "WARNING:The network now is unavailable");
            return;
        }
        try {
            logout();
        } catch (Exception e) {
            LogUtils.getInstance().e("切换账号失败" + e.getMessage());
        }
    }

    public void logout() {
        try {
            // The game hears of the switch once: from the logout success callback, or here when
            // User.logout throws.
            User.getInstance().logout(ElvoViaVSDK.getInstance().getActivity());
        } catch (Exception e) {
            e.printStackTrace();
            ElvoViaVSDK.getInstance().onSwitchAccount();
        }
    }

    public void exit() {
        try{
            // When the platform shows its own exit dialog, the result comes back through
            // mExitNotifier; otherwise a local SCGameExitDialog gives the same confirm and cancel
            // effects.
            if (Platform.getInstance().isShowExitDialog()) {
                Sdk.getInstance().exit(ElvoViaVSDK.getInstance().getActivity());
            } else {
                final SCGameExitDialog mGameExitDialog = new SCGameExitDialog(ElvoViaVSDK.getInstance().getActivity());
                mGameExitDialog.setPositiveOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Confirm dismisses the dialog, notifies the game, finishes the activity
                        // and ends the process, the same steps as the exit notifier's success.
                        mGameExitDialog.dismiss();
                        ElvoViaVSDK.getInstance().onAffirmQuit();
                        ElvoViaVSDK.getInstance().getActivity().finish();
                        System.exit(0);
                    }
                });

                mGameExitDialog.setNegativeOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mGameExitDialog.dismiss();
                        // Cancel only dismisses the dialog and tells the game; the state is left
                        // unchanged.
                        ElvoViaVSDK.getInstance().onCancelQuit();
                    }
                });
                mGameExitDialog.show();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Holder for the single instance; INSTANCE is created when this class is first initialized,
     * which happens on the first getInstance call.
     */
    public static class QuickChSDKInstance {
        private static final QuickChSDK INSTANCE = new QuickChSDK();
    }
}
