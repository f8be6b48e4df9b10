/*
 * Blanks productKey in the SDK's channel parameters, launches the app and agrees to the privacy
 * dialog. It then checks that the failed init shows a toast with errCode 2 and that the channel
 * SDK logged the empty key.
 */
package w1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import com.elvovia.rh.sdk.aa.ElvoViaVSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import testsupport.Harness;

/** Without a productKey the channel SDK's init fails: onResult(2), onInitFailed and its toast. */
@RunWith(RobolectricTestRunner.class)
public class InitFailTest {

    @Test
    public void missingProductKeyFailsInitWithToast() {
        Harness.server();
        // The blank value is set before launch, so the channel init reads it.
        ElvoViaVSDK.getInstance().getCHSYSParams().put("productKey", "");
        Harness.launch();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The failure arrives after the privacy click, so the looper is run until some toast
        // appears.
        Harness.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null, 5000);
        assertEquals("调用Init函数失败：type=SDK错误,errCode=2,errMsg=init fail", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowLog.getLogsForTag("ChannelStandIn").stream().anyMatch(l -> l.msg.endsWith("productKey=")));
    }
}
