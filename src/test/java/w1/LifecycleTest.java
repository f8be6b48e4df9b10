/*
 * Builds MainActivity directly, agrees to the privacy dialog and waits for init, then drives the
 * activity's lifecycle and permission results. Channel SDK calls are counted by the first word of
 * each log line under the channel's tag. The saved ZJ_WD value decides what a granted permission
 * result does: "1212" brings no login, while "0" logs in through to the scripts' callback. A
 * denied result runs init again, and an empty result must not log a RuntimeException.
 */
package w1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.elvovia.rh.sdk.u.SCSharedPreferencess;
import com.mlhdxiaomi.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import testsupport.Harness;

/** MainActivity's lifecycle reaches the channel SDK; a permission result logs in or inits again. */
@RunWith(RobolectricTestRunner.class)
public class LifecycleTest {

    /** How often the channel stand-in got a call, e.g. "Sdk.onPause". */
    private static long count(String call) {
        // Only an exact first word counts, e.g. "Sdk.onPause" for a line starting "Sdk.onPause ".
        return ShadowLog.getLogsForTag("ChannelStandIn").stream().filter(l -> l.msg.split(" ")[0].equals(call)).count();
    }

    @Test
    public void lifecycleAndPermissionResultReachChannelSdk() {
        Harness.server();
        User.getInstance().setAccount("c13", "player13", "tk13");
        Application app = RuntimeEnvironment.getApplication();
        Harness.bindTimingService();
        // The activity is built directly, without the splash, so the timing service is bound
        // beforehand as Harness.launch does.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity a = c.get();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Harness.idleUntil(FunsionSdkUtils::isSdkInitSucc, 5000);
        // Each lifecycle step runs in this order, and newIntent brings onNewIntent.
        c.pause().stop().restart().start().resume().newIntent(new Intent("x"));
        a.onActivityResult(7, Activity.RESULT_OK, null);
        for (String call : List.of("Sdk.onPause", "Sdk.onStop", "Sdk.onRestart", "Sdk.onStart", "Sdk.onResume",
                "Sdk.onNewIntent", "Sdk.onActivityResult")) assertTrue(call, count(call) > 0);

        String[] perm = {Manifest.permission.READ_PHONE_STATE};
        // With "1212" saved, a granted result leads to no User.login call.
        SCSharedPreferencess.saveSharedPreferences(a, "ZJ_WD", "1212");
        a.onRequestPermissionsResult(1, perm, new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, count("User.login"));
        SCSharedPreferencess.saveSharedPreferences(a, "ZJ_WD", "0");
        a.onRequestPermissionsResult(1, perm, new int[]{PackageManager.PERMISSION_GRANTED});
        // With "0" saved, the granted result logs in, and the test waits for the scripts' login
        // callback.
        Harness.idleUntil(() -> !Harness.js("login").isEmpty(), 8000);
        assertEquals(1, count("User.login"));

        a.onRequestPermissionsResult(1, perm, new int[]{PackageManager.PERMISSION_DENIED});
        // The denied result runs init again, giving two Sdk.init calls counting the first.
        assertEquals(2, count("Sdk.init"));
        a.onRequestPermissionsResult(1, perm, new int[0]); // interrupted: no results
        // The empty result must not log a RuntimeException under "test".
        assertTrue(ShadowLog.getLogsForTag("test").stream().noneMatch(l -> l.msg.contains("RuntimeException")));
        c.pause().stop().destroy();
        assertEquals(1, count("Sdk.onDestroy")); // the new init added no second lifecycle callback
    }
}
