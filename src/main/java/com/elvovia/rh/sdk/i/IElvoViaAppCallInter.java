package com.elvovia.rh.sdk.i;

import android.content.Context;
import android.content.res.Configuration;

/**
 * Application 生命周期回调
 */
public interface IElvoViaAppCallInter {

    void onAppAttachBaseContext(Context base);

    void onAppCreate();

    void onAppConfigurationChanged(Configuration newConfig);

    void onAppTerminate();

    void onAppLowMemory();

    void onAppTrimMemory(int level);
}
