/*
 * Hosts the game. onCreate records the instance and starts the SDK setup through FunsionSdkUtils.
 * onPrivacyConfirm swaps in the game layout once consent is given. Every lifecycle and result
 * callback is passed on to FusionSDK, which ignores them until an adapter exists.
 */
package w1;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.widget.AbsoluteLayout;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.oblelio.fusionsdk.FusionSDK;

/**
 * The game's activity: starts the fusion SDK and, after privacy consent, shows the game view.
 */
public class MainActivity extends Activity {

    /**
     * Set in onCreate and read by GameUtils.rebootApp, which therefore needs onCreate to have run.
     */
    public static MainActivity s_oActivityInstance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recorded before initCreate, so anything that call reaches can already use the static
        // instance.
        s_oActivityInstance = this;
        FunsionSdkUtils.initCreate(this);
    }

    /**
     * 隐私协议已确认，开始游戏: the engine is not part of this build, so a plain game view stands for it.
     */
    public void onPrivacyConfirm() {
        Log.i("test", "onPrivacyConfirm 开始游戏");
        // Builds a new content view on each call, replacing whatever was shown before.
        FrameLayout root = new FrameLayout(this);
        // A dark layer filling the screen, with the centered status text added on top of it.
        AbsoluteLayout gameLayout = new AbsoluteLayout(this); // 引擎的渲染层
        gameLayout.setBackgroundColor(Color.rgb(16, 16, 24));
        root.addView(gameLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        TextView text = new TextView(this);
        text.setText("游戏运行中");
        text.setTextColor(Color.WHITE);
        root.addView(text, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(root);
    }

    @Override
    protected void onStart() {
        super.onStart();
        FusionSDK.getInstance().onStart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        FusionSDK.getInstance().onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        FusionSDK.getInstance().onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        FusionSDK.getInstance().onStop(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        FusionSDK.getInstance().onRestart(this);
    }

    @Override
    protected void onDestroy() {
        // The SDK is told before super.onDestroy, while the activity is still intact.
        FusionSDK.getInstance().onDestroy(this);
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        FusionSDK.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        FusionSDK.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Passed to the SDK first, because super.onBackPressed may finish the activity.
        FusionSDK.getInstance().onBackPressed();
        super.onBackPressed();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        FusionSDK.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
