/*
 * Bridges application lifecycle events to SCAppManager: each callback logs its own name, then
 * forwards to the matching static SCAppManager method. A subclass only has to implement
 * addApplications, which runs during attach after SCAppManager has been initialized with the
 * application held by ElvoViaVSDK.
 */
package com.elvovia.rh.sdk.f;

import android.content.Context;
import android.content.res.Configuration;

import com.elvovia.rh.sdk.a.hookapp.SCAppConfig;
import com.elvovia.rh.sdk.a.hookapp.SCAppManager;
import com.elvovia.rh.sdk.aa.ElvoViaVSDK;
import com.elvovia.rh.sdk.i.IElvoViaAppCallInter;
import com.elvovia.rh.sdk.u.LogUtils;

public abstract class ElvoViaAppAdapter implements IElvoViaAppCallInter {

    @Override
    public void onAppCreate() {
        LogUtils.getInstance().d("--ElvoViaAppAdapter-----onAppCreate");
        SCAppManager.onCreate();
    }

    @Override
    public void onAppAttachBaseContext(Context base) {
        LogUtils.getInstance().d("--ElvoViaAppAdapter-----onAppAttachBaseContext");
        // The steps run in this order: SCAppManager is initialized, a new SCAppConfig is handed to
        // the subclass hook, and then attachBaseContext runs. The application comes from
        // ElvoViaVSDK, not from the base argument.
        SCAppManager.init(ElvoViaVSDK.getInstance().getApplication());
        SCAppConfig appConfig = new SCAppConfig();
        addApplications(appConfig);
        SCAppManager.attachBaseContext();
    }

    @Override
    public void onAppConfigurationChanged(Configuration newConfig) {
        LogUtils.getInstance().d("--ElvoViaAppAdapter-----onAppConfigurationChanged");
        SCAppManager.onConfigurationChanged(newConfig);
    }

    @Override
    public void onAppTerminate() {
        LogUtils.getInstance().d("--ElvoViaAppAdapter-----onAppTerminate");
        SCAppManager.onTerminate();
    }

    @Override
    public void onAppLowMemory() {
        LogUtils.getInstance().d("--ElvoViaAppAdapter-----onAppLowMemory");
        SCAppManager.onLowMemory();
    }

    @Override
    public void onAppTrimMemory(int level) {
        LogUtils.getInstance().d("--ElvoViaAppAdapter-----onAppTrimMemory");
        SCAppManager.onTrimMemory(level);
    }

    /**
     * Called from onAppAttachBaseContext with a newly created SCAppConfig, after SCAppManager.init
     * and before attachBaseContext.
     */
    public abstract void addApplications(SCAppConfig appConfig);
}
