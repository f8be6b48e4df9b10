/*
 * Checks the real-name dialog that follows login when the platform server reports an unbound card.
 * loginUnbound sets statusIDC on the server and logs in, through the full launch the first time
 * and through the bridge alone after that. It waits until the scripts have seen that many login
 * callbacks and the latest dialog is a CertificationDialogSC. The test then checks the closable
 * and compulsory forms, the local name check and the bind request sent to the server.
 */
package com.elvovia.rh.sdk.vw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.elvovia.rh.sdk.p.rabbit.AccountScreensTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import testsupport.Harness;
import w1.FunsionSdkUtils;

/** An unbound card after login shows the real-name form: closable with statusIDC 1, compulsory with 2. */
@RunWith(RobolectricTestRunner.class)
public class CertificationDialogTest {

    private static CertificationDialogSC loginUnbound(int statusIDC, int logins) {
        Harness.server().setUnboundCard(statusIDC);
        // The second login reuses the app already launched, so only the bridge call is repeated.
        if (logins == 1) Harness.launchAndLogin("c5"); else FunsionSdkUtils.login("");
        // Waiting for an exact login count keeps the first dialog from satisfying the second wait.
        Harness.idleUntil(() -> Harness.js("login").size() == logins && Harness.latestDialog() instanceof CertificationDialogSC, 8000);
        return (CertificationDialogSC) Harness.latestDialog();
    }

    @Test
    public void realNameDialog() {
        CertificationDialogSC d = loginUnbound(1, 1);
        assertTrue(d.isShowing() && shadowOf(d).isCancelable());
        AccountScreensTest.button(d, "关闭").performClick();
        assertFalse(d.isShowing());

        CertificationDialogSC forced = loginUnbound(2, 2);
        assertTrue(forced != d && forced.isShowing());
        assertFalse(shadowOf(forced).isCancelable());
        assertEquals(View.GONE, AccountScreensTest.button(forced, "关闭").getVisibility());
        // An empty name is refused before anything is sent, and submit returns the message shown;
        // 224 confirms no appbind request went out.
        assertEquals("请输入真实姓名", AccountScreensTest.submit(forced, "提交认证", "", "110101199001011234"));
        assertEquals(0, Harness.server().requests("/idcard/appbind.do").size());
        AccountScreensTest.submit(forced, "提交认证", "张三", "110101199001011234");
        // With a name and an ID number the dialog closes after the bind request, and a success
        // toast follows.
        Harness.idleUntil(() -> !forced.isShowing(), 5000);
        assertEquals("实名认证成功", ShadowToast.getTextOfLatestToast());
        Map<String, String> bind = Harness.server().requests("/idcard/appbind.do").get(0);
        assertEquals("张三", bind.get("realName"));
    }
}
