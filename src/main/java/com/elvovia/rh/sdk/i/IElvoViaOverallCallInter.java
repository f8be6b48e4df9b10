package com.elvovia.rh.sdk.i;

import android.view.KeyEvent;

import com.elvovia.rh.sdk.b.ElvoViaChPayBean;
import com.elvovia.rh.sdk.b.ElvoViaLoginBean;

/**
 * SDK 对游戏的全局回调
 */
public interface IElvoViaOverallCallInter {

    void onCallResult(int resultCode, String message);

    void onLoginCallResult(String loginID);

    void onSwitchoverAccount();

    void onSwitchoverAccount(String userID);

    void onLogout();

    void onTruthResult(ElvoViaLoginBean elvoViaLoginBean);

    void onPayResult(ElvoViaChPayBean elvoViaChPayBean);

    void onKeyDowns(int KeyCode, KeyEvent event);

    void onAffirmQuit();

    void onCancelQuit();
}
