/*
 * Fronts a channel SDK for the game through one shared instance. init reads an adapter class name
 * from the assets config, builds that BaseAdapter subclass by reflection, hands it the init params
 * and listener, then starts it. Every later call goes to that adapter, and results come back
 * through the FsListener rather than as return values. The activity stored by init is also the
 * context FsLocalSaveHelper uses for the saved login extras that the card-verify getters read.
 * login, pay, exit and similar calls need an adapter to exist, while the query and lifecycle
 * methods fall back to defaults without one.
 */
package com.oblelio.fusionsdk;

import android.app.Activity;
import android.content.Intent;

import com.oblelio.fusionsdk.adapter.BaseAdapter;
import com.oblelio.fusionsdk.define.FusionErrType;
import com.oblelio.fusionsdk.entity.FsInitParams;
import com.oblelio.fusionsdk.entity.FsOrderInfo;
import com.oblelio.fusionsdk.entity.FsPayParams;
import com.oblelio.fusionsdk.entity.GameRoleInfo;
import com.oblelio.fusionsdk.helper.FsLocalSaveHelper;
import com.oblelio.fusionsdk.helper.FusionConfigHelper;
import com.oblelio.fusionsdk.listener.FsListener;
import com.oblelio.fusionsdk.util.JyLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Entry of the fusion SDK: creates the channel adapter named in fssdk_config and hands every call to it.
 */
public class FusionSDK {

    private static final FusionSDK instance = new FusionSDK();

    private Activity mActivity;
    /**
     * Null until init creates an adapter, and stays null if that fails; the null checks below rely
     * on this.
     */
    private BaseAdapter mAdapter;

    public static FusionSDK getInstance() {
        return instance;
    }

    public Activity getActivity() {
        return mActivity;
    }

    public void init(Activity activity, FsInitParams initParams, FsListener listener) {
        // Stored before the adapter is built, so FsLocalSaveHelper has a context even when adapter
        // creation fails.
        mActivity = activity;
        String adapterName = FusionConfigHelper.getInstance().getAdapterName(activity);
        JyLog.i("FusionSDK init, adapter = " + adapterName);
        try {
            // Needs a no-argument constructor. A missing class, a null name from an unreadable
            // config, or a class that is not a BaseAdapter all throw into the catch below.
            mAdapter = (BaseAdapter) Class.forName(adapterName).getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            JyLog.e("创建适配器失败: " + adapterName, e);
            // Reported as a config error with code -1, and the adapter stays null.
            listener.onInitFailed(FusionErrType.ERR_CONFIG, -1, "adapter " + adapterName);
            return;
        }
        // The listener is set before initSDK because the adapter reports its result through
        // afterInitSDK, which calls it. onCreate runs last, so getAppActivity is still null inside
        // initSDK.
        mAdapter.setFsListener(initParams, listener);
        mAdapter.initSDK(activity);
        mAdapter.onCreate(activity);
    }

    public boolean isSdkInitSucc() {
        // True only after the adapter has called afterInitSDK; false before init or after adapter
        // creation failed.
        return mAdapter != null && mAdapter.isInitSucc();
    }

    public void login(Activity activity, String sdkName) {
        // Not null-checked, so calling before a successful init throws NullPointerException.
        mAdapter.login(activity, sdkName);
    }

    public void logout(Activity activity) {
        mAdapter.logout(activity);
    }

    public void pay(Activity activity, FsPayParams payParams, GameRoleInfo role) {
        // Copies the game's pay params into the order object the adapter takes; the JS pay args
        // string is parsed separately into a JSONObject.
        FsOrderInfo orderInfo = new FsOrderInfo(payParams.getPayMoney(), payParams.getGoodsName(),
                payParams.getGoodsDesc(), payParams.getGoodsId(), payParams.getFsBillNo(), payParams.getCpNotifyUrl());
        orderInfo.setCpExt(payParams.getCpExt());
        orderInfo.setGoodsCount(payParams.getGoodsCount());
        orderInfo.setIsSandbox(payParams.getIsSandbox());
        try {
            mAdapter.pay(activity, orderInfo, role, new JSONObject(payParams.getJsPayArgs()));
        } catch (JSONException e) {
            JyLog.e("支付参数错误: " + e.getMessage(), e);
        }
    }

    public void submitGameRoleInfo(Activity activity, GameRoleInfo role) {
        mAdapter.submitGameRoleInfo(activity, role);
    }

    public void showFloatView(Activity activity, boolean show) {
        mAdapter.showFloatView(activity, show);
    }

    public void showUserCenter(Activity activity, boolean show) {
        mAdapter.showUserCenter(activity, show);
    }

    public boolean isShowExitDialog() {
        return mAdapter != null && mAdapter.isShowExitDialog();
    }

    public void exit(Activity activity) {
        mAdapter.exit(activity);
    }

    public boolean isSupportMethod(String methodName) {
        return mAdapter != null && mAdapter.isSupportMethod(methodName);
    }

    public String callFunction(Activity activity, String funcName, String params) {
        // Gives an empty string when there is no adapter; the base adapter also returns "" for any
        // name.
        return mAdapter == null ? "" : mAdapter.callFunction(activity, funcName, params);
    }

    /** 是否已实名认证, from the login extras */
    public boolean getIsCardVerify() {
        // Only the exact stored string "true" counts; a missing key or any other value gives
        // false.
        return "true".equals(FsLocalSaveHelper.getInstance().getFsLoginExts().get("is_card_verify"));
    }

    /** 实名年龄, from the login extras, 0 when unknown */
    public int getCardVerifyAge() {
        Object age = FsLocalSaveHelper.getInstance().getFsLoginExts().get("card_verify_age");
        // A stored "18" gives 18; a value that is not a whole number makes parseInt throw
        // NumberFormatException.
        return age == null ? 0 : Integer.parseInt(age.toString());
    }

    // 生命周期, handed on to the adapter when there is one

    public void onStart(Activity activity) {
        // Each lifecycle call is dropped when there is no adapter, so the activity can forward
        // them before init or after a failed init.
        if (mAdapter != null) mAdapter.onStart(activity);
    }

    public void onResume(Activity activity) {
        if (mAdapter != null) mAdapter.onResume(activity);
    }

    public void onPause(Activity activity) {
        if (mAdapter != null) mAdapter.onPause(activity);
    }

    public void onStop(Activity activity) {
        if (mAdapter != null) mAdapter.onStop(activity);
    }

    public void onRestart(Activity activity) {
        if (mAdapter != null) mAdapter.onRestart(activity);
    }

    public void onDestroy(Activity activity) {
        if (mAdapter != null) mAdapter.onDestroy(activity);
    }

    public void onNewIntent(Intent intent) {
        if (mAdapter != null) mAdapter.onNewIntent(intent);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (mAdapter != null) mAdapter.onActivityResult(activity, requestCode, resultCode, data);
    }

    public void onBackPressed() {
        if (mAdapter != null) mAdapter.onBackPressed();
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (mAdapter != null) mAdapter.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
