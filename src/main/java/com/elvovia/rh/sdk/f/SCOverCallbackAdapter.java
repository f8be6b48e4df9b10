/*
 * No-op implementation of the overall callback interface. Every callback, including both
 * onSwitchoverAccount overloads, ignores its arguments, so a subclass overrides only the login,
 * account, logout, payment, key and quit events it wants to handle.
 */
package com.elvovia.rh.sdk.f;

import android.view.KeyEvent;

import com.elvovia.rh.sdk.b.ElvoViaChPayBean;
import com.elvovia.rh.sdk.b.ElvoViaLoginBean;
import com.elvovia.rh.sdk.i.IElvoViaOverallCallInter;

public class SCOverCallbackAdapter implements IElvoViaOverallCallInter {
    @Override
    public void onCallResult(int resultCode, String message) {
    }

    @Override
    public void onLoginCallResult(String loginID) {
    }

    @Override
    public void onSwitchoverAccount() {
    }

    @Override
    public void onSwitchoverAccount(String userID) {
    }

    @Override
    public void onLogout() {
    }

    @Override
    public void onTruthResult(ElvoViaLoginBean elvoViaLoginBean) {
    }

    @Override
    public void onPayResult(ElvoViaChPayBean elvoViaChPayBean) {
    }

    @Override
    public void onKeyDowns(int KeyCode, KeyEvent event) {
    }

    @Override
    public void onAffirmQuit() {

    }

    @Override
    public void onCancelQuit() {

    }
}
