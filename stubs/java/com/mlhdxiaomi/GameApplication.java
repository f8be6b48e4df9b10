// Stand-in for the channel's SDK: its Application (SCAppManager attaches and creates it with the app).
package com.mlhdxiaomi;

import android.app.Application;
import android.util.Log;

public class GameApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i("ChannelStandIn", "GameApplication.onCreate");
    }
}
