/*
 * Taps the negative button of the privacy dialog and idles the main looper inside expectExit. It
 * then checks that the activity is finishing, that UN18SHOW still reads the default 0, and that
 * neither the SDK nor the game started.
 */
package w1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import com.elvovia.rh.sdk.u.SCSharedPreferencess;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import testsupport.Harness;

/** Refusing the privacy dialog finishes the activity and ends the process, with nothing inited. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyRefuseTest {

    @Test
    public void refuseFinishesAndEndsProcess() {
        MainActivity a = Harness.launch();
        AlertDialog privacy = (AlertDialog) ShadowDialog.getLatestDialog();
        Harness.expectExit(() -> {
            privacy.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        });
        assertTrue(a.isFinishing());
        // The default "0" comes back, so refusing stored no consent.
        assertEquals("0", SCSharedPreferencess.getSharedPreferences(a, "UN18SHOW", "0"));
        assertFalse(FunsionSdkUtils.isSdkInitSucc() || PrivacyAgreeTest.gameShown(a));
    }
}
