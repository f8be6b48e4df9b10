package w1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import com.elvovia.rh.sdk.u.SCSharedPreferencess;

import java.security.Permission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import testsupport.Harness;

/** J3: refusing the privacy dialog finishes the activity and ends the process, with nothing inited. */
@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("removal")
public class PrivacyRefuseTest {

    @Test
    public void refuseFinishesAndEndsProcess() {
        MainActivity a = Harness.launch();
        AlertDialog privacy = (AlertDialog) ShadowDialog.getLatestDialog();
        // the refusal's own catch swallows Harness.expectExit's exception, so the exit is recorded here
        boolean[] exited = {false};
        SecurityManager old = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                exited[0] = true;
                throw new SecurityException("System.exit");
            }
        });
        try {
            privacy.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            System.setSecurityManager(old);
        }
        assertTrue(exited[0]);
        assertTrue(a.isFinishing());
        assertEquals("0", SCSharedPreferencess.getSharedPreferences(a, "UN18SHOW", "0"));
        assertFalse(FunsionSdkUtils.isSdkInitSucc() || PrivacyAgreeTest.gameShown(a));
    }
}
