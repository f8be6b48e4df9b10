/*
 * Gives channel adapters a common shape. Subclasses implement init, login, pay, role reports, exit
 * and the main lifecycle calls against their channel SDK, then call the protected after* methods
 * when that SDK answers. Those methods turn each answer into an FsListener callback, using the
 * listener and init params that FusionSDK.init hands over before initSDK. The optional hooks
 * default to doing nothing, supporting no extra methods and returning an empty string.
 */
package com.oblelio.fusionsdk.adapter;

import android.app.Activity;
import android.content.Intent;

import com.oblelio.fusionsdk.define.FusionErrType;
import com.oblelio.fusionsdk.entity.ApiLoginAccount;
import com.oblelio.fusionsdk.entity.FsInitParams;
import com.oblelio.fusionsdk.entity.FsOrderInfo;
import com.oblelio.fusionsdk.entity.GameRoleInfo;
import com.oblelio.fusionsdk.entity.LoginUserInfo;
import com.oblelio.fusionsdk.helper.FsLocalSaveHelper;
import com.oblelio.fusionsdk.helper.FusionConfigHelper;
import com.oblelio.fusionsdk.listener.FsListener;
import com.oblelio.fusionsdk.util.JyLog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Base of the channel adapters; the after* methods report the channel's results to the FsListener.
 */
public abstract class BaseAdapter {

    private Activity mActivity;
    private FsInitParams mInitParams;
    private FsListener mListener;
    /**
     * Set only by afterInitSDK and never cleared, so isInitSucc stays true even after a later
     * failure report.
     */
    private boolean mInitSucc;

    /** Set by FusionSDK.init before initSDK. */
    public void setFsListener(FsInitParams initParams, FsListener listener) {
        mInitParams = initParams;
        mListener = listener;
    }

    public boolean isInitSucc() {
        return mInitSucc;
    }

    public abstract void initSDK(Activity activity);

    public abstract boolean isCheckPermission();

    public abstract boolean isCheckPrivacy();

    public abstract boolean isShowExitDialog();

    public abstract void showFloatView(Activity activity, boolean display);

    public abstract void login(Activity activity, String channelId);

    public abstract void logout(Activity activity);

    public abstract void exit(Activity activity);

    public abstract void pay(Activity activity, FsOrderInfo orderInfo, GameRoleInfo role, JSONObject payParams);

    public abstract void submitGameRoleInfo(Activity activity, GameRoleInfo role);

    public abstract void onPause(Activity activity);

    public abstract void onResume(Activity activity);

    public abstract void onStart(Activity activity);

    public abstract void onStop(Activity activity);

    public abstract void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    /**
     * Called by FusionSDK.init after initSDK. A subclass that overrides it must call super, or
     * getAppActivity stays null.
     */
    public void onCreate(Activity activity) {
        mActivity = activity;
    }

    public void onDestroy(Activity activity) {
    }

    public void onRestart(Activity activity) {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onBackPressed() {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public void showUserCenter(Activity activity, boolean show) {
    }

    public boolean isSupportMethod(String methodName) {
        return false;
    }

    public String callFunction(Activity activity, String funcName, String params) {
        return "";
    }

    public Activity getAppActivity() {
        return mActivity;
    }

    /** 应用名称 */
    public String getAppName(Activity activity) {
        return activity.getApplicationInfo().loadLabel(activity.getPackageManager()).toString();
    }

    protected void afterInitSDK() {
        JyLog.i("afterInitSDK");
        // Set before the listener runs, so isSdkInitSucc already reports true inside
        // onInitSuccess.
        mInitSucc = true;
        mListener.onInitSuccess();
        // 渠道SDK自带隐私协议, init succeeds only after consent
        if (mInitParams != null && mInitParams.isCheckPrivacy) {
            Map<String, Object> map = new HashMap<>();
            map.put("isConfirm", "true");
            mListener.onCallFunctionResult("check_privacy", map);
        }
    }

    protected void afterInitSDKFailed(int code, String msg) {
        mListener.onInitFailed(FusionErrType.ERR_SDK, code, msg);
    }

    protected void afterLoginSDK(ApiLoginAccount account) {
        JyLog.i("afterLoginSDK " + account.getAccountId());
        // Saved before onLoginSuccess and replacing any earlier extras, so the card-verify getters
        // see this login's values inside the callback. Saving is skipped when FusionSDK has no
        // activity.
        FsLocalSaveHelper.getInstance().setFsLoginExts(account.getParams());
        mListener.onLoginSuccess(FusionConfigHelper.getInstance().getSdkName(),
                new LoginUserInfo(account.getAccountId(), account.getParams().get("token")));
    }

    protected void afterLoginSDKFailed(int code, String msg) {
        // Both failure reports use ERR_SDK; ERR_CONFIG is sent only by FusionSDK when adapter
        // creation fails.
        mListener.onLoginFailed(FusionConfigHelper.getInstance().getSdkName(), FusionErrType.ERR_SDK, code, msg);
    }

    protected void afterLogoutSDK() {
        mListener.onLogoutSuccess();
    }

    protected void afterExitSDK() {
        mListener.onExitSuccess();
    }
}
