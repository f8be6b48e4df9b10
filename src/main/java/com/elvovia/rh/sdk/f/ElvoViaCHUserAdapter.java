/*
 * Do-nothing implementation of the channel user interface: every void method has an empty body and
 * both boolean methods return false. A subclass overrides only the calls its channel handles.
 */
package com.elvovia.rh.sdk.f;

import com.elvovia.rh.sdk.b.ElvoViaUserExtraBean;
import com.elvovia.rh.sdk.i.IElvoViaElvoViaCHUser;

public class ElvoViaCHUserAdapter implements IElvoViaElvoViaCHUser {

    @Override
    public void login() {

    }

    @Override
    public void loginCustom(String params) {

    }

    @Override
    public void switchLogin() {

    }

    @Override
    public boolean showAccountCenter() {
        return false;
    }

    @Override
    public void logout() {

    }

    @Override
    public void submitExtraData(ElvoViaUserExtraBean userExtraBean) {
    }


    @Override
    public void exit() {
    }

    /**
     * 退出时的回调
     */
    @Override
    public void exitGameOnExit() {

    }

    @Override
    public void realNameRegister() {

    }

    @Override
    public void queryAntiAddiction() {
    }

    /**
     * Reports every method name as unsupported, whatever is passed, until a subclass overrides
     * this method.
     */
    @Override
    public boolean isSupportMethod(String methodName) {
        return false;
    }

    @Override
    public void onFullScreenVideo(int type, ADNativeCall mADNativeCall) {

    }

    @Override
    public void onRewardVideo(int type, ADNativeCall mADNativeCall) {

    }
}
