/*
 * Presets UN18SHOW to 666 and xsgdshow to 520 in the application's preferences, the values
 * PrivacyAgreeTest sees after agreeing. It then checks that the game appears with no dialog and
 * that the SDK is inited.
 */
package w1;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.elvovia.rh.sdk.u.SCSharedPreferencess;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import testsupport.Harness;

/** A later launch, with consent stored by an earlier one, shows no dialog and inits. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyStoredTest {

    @Test
    public void storedConsentSkipsDialogAndInits() {
        Context app = RuntimeEnvironment.getApplication();
        // Both keys are written before Harness.launch so that the launch finds them.
        SCSharedPreferencess.saveSharedPreferences(app, "UN18SHOW", "666");
        SCSharedPreferencess.saveSharedPreferences(app, "xsgdshow", "520");
        MainActivity a = Harness.launch();
        Harness.idleUntil(() -> PrivacyAgreeTest.gameShown(a), 5000);
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(FunsionSdkUtils.isSdkInitSucc());
    }
}
