package testsupport;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.elvovia.fuses.sdk.ElvoViaCenterPlugSplashActivity;
import com.elvovia.rh.sdk.v.TimingService;
import com.elvovia.standin.PlatformServer;
import com.mlhdxiaomi.User;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.security.Permission;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import w1.FunsionSdkUtils;
import w1.MainActivity;

/** Drives the app as a user does: launcher, privacy dialog, and the scripts' bridge calls. */
public final class Harness {

    /** System.exit in a confirm path: thrown instead of ending the test JVM. */
    public static class ExitTrapped extends SecurityException {
        /**
         * Unchecked, so it can leave checkExit and the code under test without a throws clause.
         */
        public ExitTrapped() {
            super("System.exit");
        }
    }

    public static PlatformServer server() {
        return PlatformServer.start();
    }

    /** Runs the main looper, with real time for background tasks, until cond holds (fails after maxMs). */
    public static void idleUntil(BooleanSupplier cond, long maxMs) {
        // The deadline uses wall-clock time, because background threads run in real time, not
        // looper time.
        long end = System.currentTimeMillis() + maxMs;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) return;
            // cond is checked before the deadline. A condition that holds on the last pass still
            // passes.
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                // The pause gives background threads time to run between looper passes.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Robolectric's part of the host: the TimingService that a login binds. */
    public static void bindTimingService() {
        // Maps TimingService's component to the binder of a service Robolectric has set up, so the
        // SDK's bind receives that binder.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), TimingService.class),
                Robolectric.setupService(TimingService.class).onBind(null));
    }

    /** Launches the app from its launcher (splash, then MainActivity), which shows the privacy dialog. */
    public static MainActivity launch() {
        server();
        bindTimingService();
        ElvoViaCenterPlugSplashActivity splash = Robolectric.buildActivity(ElvoViaCenterPlugSplashActivity.class).setup().get();
        // The splash must have started the next activity within 1500 ms of looper time; otherwise
        // next is null.
        ShadowLooper.idleMainLooper(1500, java.util.concurrent.TimeUnit.MILLISECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    /** Launch, agree to the privacy dialog and wait for the SDK's init. */
    public static MainActivity launchAndInit(String uid) {
        // A null uid leaves the name and token null. Otherwise "c7" becomes "player_c7" and
        // "tk_c7".
        User.getInstance().setAccount(uid, uid == null ? null : "player_" + uid, uid == null ? null : "tk_" + uid);
        MainActivity activity = launch();
        AlertDialog privacy = (AlertDialog) ShadowDialog.getLatestDialog();
        // The privacy dialog may be absent or already closed, for example when it was agreed to on
        // an earlier launch.
        if (privacy != null && privacy.isShowing()) {
            privacy.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        }
        idleUntil(FunsionSdkUtils::isSdkInitSucc, 5000);
        return activity;
    }

    /** Launch, init and sign in through the scripts' bridge; waits for the scripts' login callback. */
    public static MainActivity launchAndLogin(String uid) {
        MainActivity activity = launchAndInit(uid);
        FunsionSdkUtils.login("");
        idleUntil(() -> !js("login").isEmpty(), 8000);
        return activity;
    }

    /** The values the scripts got for a bridge callback method, oldest first. */
    public static List<String> js(String method) {
        List<String> out = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ExportJavaFunction")) {
            // The trailing space means "login" matches only that method, not a longer name that
            // starts with "login".
            String prefix = "FunsionSdkUtils." + method + " ";
            if (item.msg.startsWith(prefix)) out.add(item.msg.substring(prefix.length()));
        }
        return out;
    }

    public static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Runs r and asserts that it asked to end the process (counted even where the code's own catch swallows it). */
    public static void expectExit(Runnable r) {
        expectExits(1, r);
    }

    /** Runs r, then waits with the trap set until count calls, on any thread, asked to end the process; their traces. */
    @SuppressWarnings("removal")
    public static List<String> expectExits(int count, Runnable r) {
        // Synchronized because checkExit can run on any thread.
        List<String> exits = Collections.synchronizedList(new ArrayList<>());
        SecurityManager old = System.getSecurityManager();
        // Allows every permission and refuses only exit. The JVM must still permit setting a
        // security manager.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                // The stack trace shows which path asked to exit.
                exits.add(Arrays.toString(Thread.currentThread().getStackTrace()));
                throw new ExitTrapped();
            }
        });
        try {
            // An exit on this thread ends up in this catch; exits on other threads throw inside
            // those threads.
            try {
                r.run();
            } catch (ExitTrapped e) {
                // the process would end here
            }
            // Waits up to 3 s for exits coming from other threads.
            for (long end = System.currentTimeMillis() + 3000; exits.size() < count && System.currentTimeMillis() < end; ) {
                Thread.sleep(20);
            }
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        } finally {
            // Always restored, so later tests can exit normally.
            System.setSecurityManager(old);
        }
        // At least count exits are needed; extra exits are accepted.
        assertTrue("System.exit expected", exits.size() >= count);
        return exits;
    }

    private Harness() {
    }
}
