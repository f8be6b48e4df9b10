/*
 * Drives QuickChSDK through one sequence under Robolectric. It collects each result code the
 * overall callback receives and reads log lines to see what the channel layer did.
 */
package com.elvovia.fusrquick.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.elvovia.fusrquick.sdk.QuickChSDK.SDKState;
import com.elvovia.rh.sdk.aa.ElvoViaVSDK;
import com.elvovia.rh.sdk.b.ElvoViaPayParamsBean;
import com.elvovia.rh.sdk.f.SCOverCallbackAdapter;
import com.mlhdxiaomi.Payment;
import com.mlhdxiaomi.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import testsupport.Harness;
import w1.FunsionSdkUtils;

/** Sign-in failures and QuickChSDK's states: pay refused before login, failure to default, login queued behind init, cancel, auth refused. */
@RunWith(RobolectricTestRunner.class)
public class QuickChSDKStateTest {

    static long logs(String tag, String part) {
        // Counts the log lines under the tag whose message contains the given text.
        return ShadowLog.getLogsForTag(tag).stream().filter(l -> l.msg.contains(part)).count();
    }

    @Test
    public void statesAndLoginFailures() {
        List<Integer> codes = new ArrayList<>();
        ElvoViaVSDK.getInstance().setOverallCall(new SCOverCallbackAdapter() {
            public void onCallResult(int code, String msg) { codes.add(code); }
        });
        Harness.launchAndInit(null);
        QuickChSDK sdk = QuickChSDK.getInstance();
        assertEquals(SDKState.StateInited, sdk.state);

        // Paying while only inited must record code 2 and send no order to Payment.
        sdk.pay(new ElvoViaPayParamsBean());
        assertTrue(codes.contains(2));
        assertNull(Payment.getInstance().getLastOrder());

        // With no account set on User, login must log one 登录失败, record code 5 and drop the state
        // to StateDefault.
        FunsionSdkUtils.login("");
        Harness.idleUntil(() -> logs("FUSION LOG", "登录失败") == 1, 3000);
        assertTrue(codes.contains(5));
        assertEquals(SDKState.StateDefault, sdk.state);

        User.getInstance().setAccount("c8", "p8", "t8");
        FunsionSdkUtils.login("");
        Harness.idleUntil(() -> !Harness.js("login").isEmpty(), 8000);
        // Two Sdk.init lines mean init ran again before this login: once at launch and once here.
        assertEquals(2, logs("ChannelStandIn", "Sdk.init"));
        assertEquals(SDKState.StateLogined, sdk.state);

        // Cancelling from the login notifier falls back to StateInited, not StateDefault.
        sdk.mLoginNotifier.onCancel();
        assertEquals(SDKState.StateInited, sdk.state);

        Harness.server().setAuthRefused(true);
        FunsionSdkUtils.login("");
        Harness.idleUntil(() -> logs("vendorsdk", "融合login失败") == 1, 8000);
        // A refused auth logs 融合login失败 once and adds no second login entry for the scripts.
        assertEquals(1, Harness.js("login").size());
    }
}
