/*
 * Shows a full-screen splash with no title bar on a white background through GameSplashActivity.
 * When the base class reports the splash has stopped, it opens the class named "w1.MainActivity"
 * by reflection and finishes itself.
 */
package com.elvovia.fuses.sdk;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.mlhdxiaomi.GameSplashActivity;

public class ElvoViaCenterPlugSplashActivity extends GameSplashActivity {

    private Handler handler;
    private Runnable runnable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.i("test","--SPLASH--");
        // Both window settings come before super.onCreate, because Android throws if
        // requestWindowFeature is called after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);// 没有标题
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);// 全屏显示
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getBackgroundColor() {
        return Color.WHITE;
    }

    @Override
    public void onSplashStop() {
        startGameActivity();
    }

    /**
     * 开始游戏主界面
     */
    private void startGameActivity() {
        try {
            // The target activity is looked up by name at run time. If that class cannot be found,
            // the exception is only printed, finish() is not reached, and the splash stays on
            // screen.
            Class<?> hostActivity = Class.forName("w1.MainActivity");
            Intent intent = new Intent(this, hostActivity);
            startActivity(intent);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null && runnable != null) {
            handler.removeCallbacks(runnable);
        }
    }

}
