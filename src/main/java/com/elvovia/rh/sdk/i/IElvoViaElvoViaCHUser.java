package com.elvovia.rh.sdk.i;

import com.elvovia.rh.sdk.b.ElvoViaUserExtraBean;
import com.elvovia.rh.sdk.f.ADNativeCall;

/**
 * 用户插件 (类型 1)
 */
public interface IElvoViaElvoViaCHUser {

    void login();

    void loginCustom(String params);

    void switchLogin();

    boolean showAccountCenter();

    void logout();

    void submitExtraData(ElvoViaUserExtraBean userExtraBean);

    void exit();

    void exitGameOnExit();

    void realNameRegister();

    void queryAntiAddiction();

    boolean isSupportMethod(String methodName);

    void onFullScreenVideo(int type, ADNativeCall mADNativeCall);

    void onRewardVideo(int type, ADNativeCall mADNativeCall);
}
