// Stand-in for the channel's SDK: its splash screen. Shows the subclass's colour, then calls onSplashStop().
package com.mlhdxiaomi;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

public abstract class GameSplashActivity extends Activity {

    private final Handler splashHandler = new Handler(Looper.getMainLooper());
    private final Runnable splashStop = new Runnable() {
        @Override
        public void run() {
            Log.i("ChannelStandIn", "GameSplashActivity.onSplashStop");
            onSplashStop();
        }
    };

    public abstract int getBackgroundColor();

    public abstract void onSplashStop();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("ChannelStandIn", "GameSplashActivity.onCreate");
        View view = new View(this);
        view.setBackgroundColor(getBackgroundColor());
        setContentView(view);
        splashHandler.postDelayed(splashStop, 1000);
    }

    @Override
    protected void onDestroy() {
        splashHandler.removeCallbacks(splashStop);
        super.onDestroy();
    }
}
