/*
 * Checks both outcomes of FunsionSdkUtils.logOut for one signed-in account. Before a role enters
 * the game, logout reaches the channel and the game signs in once more. After a type-3 role
 * submission, logout is expected to exit and start ElvoViaCenterPlugSplashActivity.
 */
package w1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.elvovia.fuses.sdk.ElvoViaCenterPlugSplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import testsupport.Harness;

/** Logout before the game signs in again; once in the game it restarts the app. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    @Test
    public void logoutLogsInAgainOrReboots() {
        Harness.launchAndLogin("c4");
        FunsionSdkUtils.logOut("");
        // Two entries under "login" are awaited: the first sign-in and the one after logout.
        Harness.idleUntil(() -> Harness.js("login").size() >= 2, 8000);
        assertTrue(ShadowLog.getLogsForTag("ChannelStandIn").stream().anyMatch(l -> l.msg.equals("User.logout")));
        // one logout, one switch: the game signs in once more
        assertEquals(2, ShadowLog.getLogsForTag("ChannelStandIn").stream().filter(l -> l.msg.startsWith("User.login ")).count());

        // Type 3 sets FunsionSdkUtils.isInTheGame (see SubmitRoleInfoTest), which switches the
        // next logOut from a new sign-in to a restart.
        FunsionSdkUtils.submitGameRoleInfo("{\"type\":3,\"role_id\":\"r4\",\"role_name\":\"剑仙\",\"role_level\":5,\"server_id\":1}");
        Harness.expectExit(() -> {
            FunsionSdkUtils.logOut("");
            shadowOf(Looper.getMainLooper()).idle();
        });
        assertEquals(ElvoViaCenterPlugSplashActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
