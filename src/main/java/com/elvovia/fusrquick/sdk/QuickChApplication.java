/*
 * Hooks the channel's GameApplication into the ElvoViaAppAdapter host by adding it to the given
 * SCAppConfig. onAppCreate only wraps the inherited creation logic in log lines.
 */
package com.elvovia.fusrquick.sdk;

import android.util.Log;

import com.mlhdxiaomi.GameApplication;
import com.mlhdxiaomi.apiadapter.IAdapterFactory;
import com.elvovia.rh.sdk.a.hookapp.SCAppConfig;
import com.elvovia.rh.sdk.f.ElvoViaAppAdapter;

public class QuickChApplication extends ElvoViaAppAdapter {

    private IAdapterFactory adapterFactory = null;

    @Override
    public void addApplications(SCAppConfig base) {
        // A failure while registering is caught and printed, so startup goes on without the
        // GameApplication.
        try {
            Log.i("test","app加载Application1");
            base.add(new GameApplication());
            Log.i("test","app加载Application2");
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onAppCreate() {
        Log.i("test","app加载Application3");
        super.onAppCreate();
        Log.i("test","app加载Application4");
    }

}
