/*
 * User adapter that initialises the QuickChSDK singleton with the channel parameters from
 * ElvoViaVSDK when it is built. Each of the five overridden operations runs the
 * ElvoViaCHUserAdapter base behaviour first and then forwards the same call to QuickChSDK.
 */
package com.elvovia.fusrquick.sdk;

import android.app.Activity;

import com.elvovia.rh.sdk.aa.ElvoViaVSDK;
import com.elvovia.rh.sdk.b.ElvoViaUserExtraBean;
import com.elvovia.rh.sdk.f.ElvoViaCHUserAdapter;
import com.elvovia.rh.sdk.u.Arrays;

/**
 * qiuckSDK 用户中心方式 需要继承 ElvoViaCHUserAdapter
 */
public class QuickChUser extends ElvoViaCHUserAdapter {

    /**
     * isSupportMethod answers from this list through Arrays.contain, so a newly overridden
     * operation must also be named here before it is reported as supported.
     */
    private String[] supportedMethods = new String[] {
            "login",
            "switchLogin",
            "submitExtraData",
            "exit",
            "logout"
    };

    public QuickChUser(Activity activity) {
            QuickChSDK.getInstance().initSDK(ElvoViaVSDK.getInstance().getCHSYSParams());
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        return Arrays.contain(supportedMethods, methodName);
    }

    @Override
    public void login() {
        super.login();
        QuickChSDK.getInstance().login();
    }

    @Override
    public void logout() {
        super.logout();
        QuickChSDK.getInstance().logout();
    }

    @Override
    public void switchLogin() {
        super.switchLogin();
        QuickChSDK.getInstance().switchLogin();
    }

    @Override
    public void submitExtraData(ElvoViaUserExtraBean data) {
        super.submitExtraData(data);
        QuickChSDK.getInstance().submitExtraData(data);
    }

    @Override
    public void exit() {
        super.exit();
        QuickChSDK.getInstance().exit();
    }
}
