/*
 * Checks what runs after init. The app info replaces a stale app key, the version check sends the
 * game ID, and the activation report carries the device OAID. An optional update dialog opens the
 * download URL in a VIEW intent, while a forced one cannot be cancelled and its negative button
 * exits the process. No update means no new dialog. The private parseUpdateResult, called by
 * reflection, gives an empty bean for null, empty, non-JSON or state-0 answers.
 */
package com.elvovia.rh.sdk.v;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import com.deviceoaid.OaidProvider;
import com.elvovia.rh.sdk.aa.ElvoViaVSDK;
import com.elvovia.rh.sdk.b.ElvoViaVersionUpdateBean;
import com.elvovia.rh.sdk.p.ElvoViaVersionUpdate;
import com.elvovia.standin.PlatformServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.Arrays;
import java.util.List;

import testsupport.Harness;
import w1.MainActivity;

/** After consent, app info, the version check and the activation report (with the OAID). */
@RunWith(RobolectricTestRunner.class)
public class ElvoViaVCAuthVersionTastTest {

    /**
     * Runs the main looper's pending tasks so dialogs and clicks posted there take effect.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void afterConsentAppInfoVersionCheckAndActivation() {
        PlatformServer s = Harness.server();
        // The server will offer a non-forced update to g2.apk.
        s.setNewVersion("https://cdn.platform.example/g2.apk", false);
        ElvoViaVSDK sdk = ElvoViaVSDK.getInstance();
        String key = sdk.getAppKey();
        // A stale key set before launch, which the app info must overwrite.
        sdk.setIMMQY_AppKey("stale");
        MainActivity a = Harness.launchAndInit("c4");
        // Waits for the activation report before reading the version-check request.
        Harness.idleUntil(() -> !s.requests("/api/deviceActive.html").isEmpty(), 8000);
        idle();
        assertEquals(key, sdk.getAppKey()); // the app info replaced it
        assertEquals("1001", s.requests("/api/checkGameUpdate.html").get(0).get("gameID"));
        assertEquals(OaidProvider.getOaid(a), s.requests("/api/deviceActive.html").get(0).get("oaid"));

        AlertDialog optional = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("升级提示", shadowOf(optional).getTitle());
        // The positive button starts an ACTION_VIEW intent for the download URL.
        optional.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        Intent view = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://cdn.platform.example/g2.apk", view.getDataString());

        // The next check answers with a forced update to g3.apk.
        s.setNewVersion("https://cdn.platform.example/g3.apk", true);
        ElvoViaVersionUpdate.getInstance().updates();
        idle();
        AlertDialog forced = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("强制更新", shadowOf(forced).getTitle());
        assertFalse(shadowOf(forced).isCancelable());
        // The forced dialog's negative button ends the process; expectExit catches that so the
        // test goes on.
        Harness.expectExit(() -> {
            forced.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
            idle();
        });

        // After reset the server offers no update: the bean has state 1 and isUpdate 0, and the
        // forced dialog stays the latest.
        s.reset();
        ElvoViaVersionUpdateBean none = ElvoViaVersionUpdate.getInstance().updates();
        idle();
        assertEquals(Arrays.asList(1, 0), Arrays.asList(none.getState(), none.getIsUpdate()));
        assertSame(forced, ShadowDialog.getLatestDialog());
    }

    private static ElvoViaVersionUpdateBean parse(String answer) {
        // Calls the private static parser by reflection with one String argument.
        return ReflectionHelpers.callStaticMethod(ElvoViaVersionUpdate.class, "parseUpdateResult",
                ClassParameter.from(String.class, answer));
    }

    @Test
    public void updateAnswerOtherThanStateOneGivesEmptyBean() {
        // Each of these answers gives state 0, isUpdate 0 and no download URL, even the one whose
        // data says isUpdate 1.
        for (String answer : Arrays.asList(null, "", "not json", "{\"state\":0,\"data\":{\"isUpdate\":1,\"downloadUrl\":\"u\"}}")) {
            ElvoViaVersionUpdateBean b = parse(answer);
            assertEquals(Arrays.asList(0, 0), Arrays.asList(b.getState(), b.getIsUpdate()));
            assertNull(b.getDownloadUrl());
        }
        // With state 1 the game and SDK versions are read from data.
        ElvoViaVersionUpdateBean b = parse("{\"state\":1,\"data\":{\"isUpdate\":0,\"gameVersion\":\"2.0\",\"sdkVersion\":\"4.0\"}}");
        assertEquals(List.of("2.0", "4.0"), List.of(b.getGameVersion(), b.getSdkVersion()));
    }
}
