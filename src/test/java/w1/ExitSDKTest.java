/*
 * Checks both exit dialogs. exitSDK shows SCGameExitDialog: its cancel button closes it and leaves
 * MainActivity running. Its confirm button submits a quit report, finishes the activity and asks
 * twice for System.exit. Harness.expectExits traps those requests and keeps their stack traces.
 * showGameExitDialog shows an AlertDialog whose positive button makes one exit request and
 * finishes the activity.
 */
package w1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.Button;

import com.elvovia.rh.sdk.b.ElvoViaUserExtraBean;
import com.elvovia.rh.sdk.p.ElvoViaVUser;
import com.elvovia.rh.sdk.vw.SCGameExitDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import testsupport.Harness;

/** The scripts' exitSDK shows the exit dialog; cancel goes on, confirm reports the quit and ends. */
@RunWith(RobolectricTestRunner.class)
public class ExitSDKTest {

    /** Clicks b, expecting that many System.exit calls (the quit thread's comes a second later); returns their traces. */
    public static String exitBy(Button b, int exits) {
        // The click and the looper run both happen inside expectExits, so an exit asked for on the
        // main thread is trapped too; the joined traces let the caller search for a frame.
        return Harness.expectExits(exits, () -> {
            b.performClick();
            ShadowLooper.idleMainLooper();
        }).toString();
    }

    private static Button button(String field, String text) {
        // Each call opens the exit dialog again, so each button is taken from a dialog that is
        // showing.
        FunsionSdkUtils.exitSDK();
        Harness.idleUntil(() -> Harness.latestDialog() instanceof SCGameExitDialog && Harness.latestDialog().isShowing(), 2000);
        // Buttons are read by field name, then checked by label so a swapped field fails here.
        Button b = ReflectionHelpers.getField(Harness.latestDialog(), field);
        assertEquals(text, b.getText().toString());
        return b;
    }

    @Test
    public void exitDialogCancelGoesOnConfirmReportsQuitAndEnds() {
        MainActivity main = Harness.launchAndLogin("c9");
        // A role is submitted first so the quit report has a role name to carry.
        FunsionSdkUtils.submitGameRoleInfo(SubmitRoleInfoTest.role(3, "剑仙", 12));

        button("but_negative", "取消").performClick();
        assertFalse(Harness.latestDialog().isShowing());
        assertFalse(main.isFinishing());

        String at = exitBy(button("but_positive", "确定"), 2);
        ElvoViaUserExtraBean quit = ElvoViaVUser.getInstance().getUserExtraBean();
        // After confirm the bean has data type 5 and still holds the submitted role name.
        assertEquals(5 + "剑仙", quit.getDataType() + quit.getRoleName());
        // The traces show that an exit request passed through FusionSdkListener.onExitSuccess.
        assertTrue(at, at.contains("FusionSdkListener.onExitSuccess"));
        assertTrue(main.isFinishing());
    }

    @Test
    public void gameExitDialogConfirmEnds() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FunsionSdkUtils.showGameExitDialog(activity);
        Harness.idleUntil(() -> Harness.latestDialog() != null, 2000);
        exitBy(((AlertDialog) Harness.latestDialog()).getButton(AlertDialog.BUTTON_POSITIVE), 1);
        assertTrue(activity.isFinishing());
    }
}
