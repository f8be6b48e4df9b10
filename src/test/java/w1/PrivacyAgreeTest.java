/*
 * Launches the app and checks that the privacy dialog appears with nothing inited, then agrees. It
 * then checks the stored consent values, the channel init built from the SDK's productCode and
 * productKey, login support and a single onInitSuccess. gameShown is shared with other tests: the
 * game counts as shown once the activity's content view has any child.
 */
package w1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.ViewGroup;

import com.elvovia.rh.sdk.aa.ElvoViaVSDK;
import com.elvovia.rh.sdk.u.SCSharedPreferencess;
import com.elvovia.rh.sdk.v.ElvoViaVCParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import testsupport.Harness;

/** The privacy dialog, agreed: consent stored, channel SDK inited from the plug-in list, the game shown. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyAgreeTest {

    static boolean gameShown(MainActivity a) {
        return ((ViewGroup) a.findViewById(android.R.id.content)).getChildCount() > 0;
    }

    @Test
    public void agreeStoresConsentInitsChannelSdkAndShowsGame() {
        MainActivity a = Harness.launch();
        AlertDialog privacy = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("用户协议和隐私政策", shadowOf(privacy).getTitle());
        assertTrue(!gameShown(a) && !FunsionSdkUtils.isSdkInitSucc());

        privacy.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Harness.idleUntil(() -> gameShown(a), 5000);
        // UN18SHOW and xsgdshow hold 666 and 520 after agreeing. PrivacyRefuseTest expects the
        // default 0, and PrivacyStoredTest presets these same values to skip the dialog.
        assertEquals("666", SCSharedPreferencess.getSharedPreferences(a, "UN18SHOW", "0"));
        assertEquals("520", SCSharedPreferencess.getSharedPreferences(a, "xsgdshow", "0"));
        ElvoViaVCParams p = ElvoViaVSDK.getInstance().getCHSYSParams();
        // The message must match exactly, so the channel received the same product code and key
        // that the SDK's params hold.
        assertTrue(ShadowLog.getLogsForTag("ChannelStandIn").stream().anyMatch(l -> l.msg.equals(
                "Sdk.init productCode=" + p.getString("productCode") + " productKey=" + p.getString("productKey"))));
        assertTrue(ElvoViaVSDK.getInstance().isUserSupport("login"));
        assertTrue(FunsionSdkUtils.isSdkInitSucc());
        // the channel's and the SDK's own onResult(1) reach the game once
        assertEquals(1, ShadowLog.getLogsForTag("FUSION LOG").stream().filter(l -> l.msg.equals("onInitSuccess")).count());
    }
}
