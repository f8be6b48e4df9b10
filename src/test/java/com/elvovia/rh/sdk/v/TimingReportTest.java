/*
 * Checks the play-time and level-up reports after login. The main looper's clock is advanced to
 * drive the bound TimingService. report(n) waits until the SDK has logged n reports, then takes
 * the nth /game/reportInfo request from the platform server. It verifies that request's sign by
 * recomputing it from the remaining parameters. Log counts under "vendorsdk" show how many reports
 * were sent, including after the service is destroyed.
 */
package com.elvovia.rh.sdk.v;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import com.elvovia.rh.sdk.aa.ElvoViaVSDK;
import com.elvovia.rh.sdk.u.UtilTools;
import com.elvovia.standin.PlatformServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import testsupport.Harness;
import w1.FunsionSdkUtils;

/** After login the bound TimingService reports 60 s of play every 60 s; a level-up sends a type-1 report. */
@RunWith(RobolectricTestRunner.class)
public class TimingReportTest {

    /**
     * This counts the "vendorsdk" log lines that contain part.
     */
    private static long logs(String part) {
        return ShadowLog.getLogsForTag("vendorsdk").stream().filter(l -> l.msg.contains(part)).count();
    }

    private static Map<String, String> report(int n) {
        PlatformServer s = Harness.server();
        Harness.idleUntil(() -> logs("上报 type") == n, 5000);
        List<Map<String, String>> all = s.requests("/game/reportInfo");
        assertEquals(n, all.size());
        // The nth report is the newest one, since the list is asserted to hold exactly n.
        Map<String, String> r = all.get(n - 1);
        // The sign is checked against the other parameters only, so it and the _path and _host
        // entries are removed before getParamsSign recomputes it.
        String sign = r.remove("sign");
        r.remove("_path");
        r.remove("_host");
        assertEquals(UtilTools.getParamsSign(r), sign);
        return r;
    }

    @Test
    public void playTimeReports() {
        Harness.launchAndLogin("c3");
        Application app = RuntimeEnvironment.getApplication();
        String label = app.getApplicationInfo().loadLabel(app.getPackageManager()).toString();
        // 60 s of looper time produces the first play-time report: type 2, time 60.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        Map<String, String> r = report(1);
        assertEquals("2 60 c3 1001 18 " + label, r.get("type") + " " + r.get("time") + " " + r.get("userID") + " "
                + r.get("appID") + " " + r.get("channelID") + " " + r.get("appName"));
        // At 119 s no second play-time report has been logged yet; one more second, at 120 s,
        // brings report 2.
        ShadowLooper.idleMainLooper(59, TimeUnit.SECONDS);
        assertEquals(1, logs("次时长上报"));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        r = report(2);
        assertEquals("2 60", r.get("type") + " " + r.get("time"));
        FunsionSdkUtils.submitGameRoleInfo("{\"type\":2,\"role_id\":\"r3\",\"role_name\":\"剑仙\",\"role_level\":6,\"server_id\":1}");
        Map<String, String> up = report(3);
        assertEquals("1 r3 6", up.get("type") + " " + up.get("roleID") + " " + up.get("roleLevel"));
        // The level-up report is type 1 and carries the role's ID and level but no time field.
        assertFalse(up.containsKey("time"));

        // destroyed while a play-time report is in flight: that report is the last
        TimingService service = ReflectionHelpers.getField(ElvoViaVSDK.getInstance(), "mTimingService");
        // The looper is advanced 60 s before onDestroy, so a fourth report is already due when the
        // service is destroyed.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        service.onDestroy();
        report(4);
        ShadowLooper.idleMainLooper(120, TimeUnit.SECONDS);
        // 120 s more adds no play-time report: the three are reports 1, 2 and 4.
        assertEquals(3, logs("次时长上报"));
    }
}
