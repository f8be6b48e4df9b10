/*
 * Drives the platform SDK the way a standalone game would. It inits with the three-key map,
 * accepts the dialog that init shows and waits for result code 1. It then logs in and checks that
 * the verify listener receives a successful bean for the account set on User, and that code 4
 * reaches the overall listener.
 */
package com.elvovia.rh.sdk.aa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;

import com.elvovia.rh.sdk.b.ElvoViaLoginBean;
import com.elvovia.rh.sdk.f.SCOverCallbackAdapter;
import com.elvovia.rh.sdk.p.ElvoViaVUser;
import com.mlhdxiaomi.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import testsupport.Harness;

/** A game of its own calling the platform SDK's API directly, without the fusion layer. */
@RunWith(RobolectricTestRunner.class)
public class SdkApiTest {

    @Test
    public void gameInitsTheSdkAndHearsTheVerifiedLogin() {
        Harness.server();
        // g20 is the suid that the verified login bean must carry.
        User.getInstance().setAccount("g20", "player_g20", "tk_g20");
        Harness.bindTimingService();
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        // Copy-on-write, because codes may be added from a thread other than the test's.
        List<Integer> codes = new CopyOnWriteArrayList<>();
        SCOverCallbackAdapter listener = new SCOverCallbackAdapter() {
            @Override
            public void onCallResult(int code, String msg) {
                codes.add(code);
            }
        };
        Map<String, String> map = new HashMap<>();
        map.put("scsys_appid_data", "1001");
        map.put("scsys_channel_data", "18");
        map.put("scsys_appkey_data", "k20");
        // init shows an AlertDialog, and its positive button must be tapped before code 1 arrives.
        ElvoViaVSDK.getInstance().init(game, map, listener);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Waits, within a 5000 limit, until init has reported code 1.
        Harness.idleUntil(() -> codes.contains(1), 5000);

        // A one-element array lets the lambda store the bean; it stays null until the listener
        // fires.
        ElvoViaLoginBean[] verified = {null};
        ElvoViaVSDK.getInstance().setICHSYSVerifyListener(bean -> verified[0] = bean);
        // Login runs through ElvoViaVUser after init has succeeded; the verify listener set just
        // above receives the result.
        ElvoViaVUser.getInstance().login();
        Harness.idleUntil(() -> verified[0] != null, 8000);
        assertTrue(verified[0].isSuc());
        assertEquals("g20", verified[0].getSuid());
        // Besides the verify listener, the overall listener has heard code 4 by the time the
        // verified login arrives.
        assertTrue(codes.contains(4));
    }
}
