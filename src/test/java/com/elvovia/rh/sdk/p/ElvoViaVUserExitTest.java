/*
 * Checks that with ElvoViaVUser's user plug-in cleared, an exit shows its own AlertDialog. The
 * dialog's neutral button only closes it. Its positive button sets the user extra data to type 5,
 * reaches FusionSdkListener.onExitSuccess and finishes the main activity. exitDialog asks the
 * fusion layer to exit and waits until that dialog is showing.
 */
package com.elvovia.rh.sdk.p;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import testsupport.Harness;
import w1.ExitSDKTest;
import w1.FunsionSdkUtils;
import w1.MainActivity;
import w1.SubmitRoleInfoTest;

/** Without a user plug-in ElvoViaVUser's own confirm dialog ends the game the same way. */
@RunWith(RobolectricTestRunner.class)
public class ElvoViaVUserExitTest {

    private static AlertDialog exitDialog() {
        FunsionSdkUtils.exitSDK();
        // Waits until the latest dialog is a showing AlertDialog, so a dialog left over from
        // earlier does not count.
        Harness.idleUntil(() -> Harness.latestDialog() instanceof AlertDialog && Harness.latestDialog().isShowing(), 2000);
        return (AlertDialog) Harness.latestDialog();
    }

    @Test
    public void ownExitDialogWithoutPlugin() {
        MainActivity main = Harness.launchAndLogin("c9");
        // Role data is submitted first, so the exit has a user extra bean whose type it can
        // change.
        FunsionSdkUtils.submitGameRoleInfo(SubmitRoleInfoTest.role(3, "剑仙", 12));
        // The plug-in is cleared only after login and role submission, so only the exit takes the
        // own-dialog path.
        ReflectionHelpers.setField(ElvoViaVUser.getInstance(), "userPlugin", null);

        AlertDialog cancel = exitDialog();
        cancel.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        ShadowLooper.idleMainLooper();
        // The neutral button closes the dialog without finishing the game.
        assertFalse(cancel.isShowing() || main.isFinishing());

        // A fresh dialog is opened; exitBy taps its positive button and returns text that must
        // name the exit callback.
        String at = ExitSDKTest.exitBy(exitDialog().getButton(AlertDialog.BUTTON_POSITIVE), 2);
        // After the exit, the stored user extra bean has data type 5.
        assertEquals(5, ElvoViaVUser.getInstance().getUserExtraBean().getDataType());
        assertTrue(at, at.contains("FusionSdkListener.onExitSuccess"));
        assertTrue(main.isFinishing());
    }
}
