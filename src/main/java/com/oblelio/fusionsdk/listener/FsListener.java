/*
 * Defines the callbacks the game implements, reached through BaseAdapter's after* methods and
 * FusionSDK.init. The error types those send are FusionErrType codes. onExtendResult is
 * overloaded: one form is keyed by an int, the other by a string.
 */
package com.oblelio.fusionsdk.listener;

import com.oblelio.fusionsdk.entity.LoginUserInfo;

import java.util.Map;

/**
 * Results of the fusion SDK, implemented by the game.
 */
public interface FsListener {

    void onInitSuccess();

    void onInitFailed(int errType, int errCode, String errMsg);

    void onLoginSuccess(String sdkName, LoginUserInfo loginUserInfo);

    void onLoginFailed(String sdkName, int errType, int errCode, String errMsg);

    void onLogoutSuccess();

    void onLogoutFailed(int errType, int errCode, String errMsg);

    void onPaySuccess();

    void onPayFailed(int payType, int errType, String errMsg);

    void onExitSuccess();

    void onCallFunctionResult(String type, Map<String, Object> map);

    void onExtendResult(int type, String extraMsg);

    void onExtendResult(String type, String arg1);
}
