/*
 * Checks the SDK's helpers under Robolectric. These are: reading an ini asset into a shared map,
 * asset text, device facts, an activity's orientation and window size, and the agreement dialogs.
 * The agreement steps depend on their order. A static flag lets the dialog show once per process,
 * and after the flag is reset a stored consent value skips the dialog and logs a confirmation
 * instead.
 */
package com.elvovia.rh.sdk.u;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.elvovia.rh.sdk.aa.ElvoViaVSDK;
import com.elvovia.rh.sdk.f.ElvoViaObSDKHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;

import testsupport.Harness;

/** The SDK's utilities. */
@RunWith(RobolectricTestRunner.class)
public class UtilitiesTest {

    @Test
    public void iniAssetIntoMapAndDeviceFacts() {
        Application app = RuntimeEnvironment.getApplication();
        // init returns the same map it keeps in the static _reYunMap, so later readers see this
        // file's entries.
        Map<String, String> ini = new ElvoViaObSDKHelper().init(app, "DEVELOPER_SCSYS_CONFIGS.ini");
        assertSame(ini, ElvoViaObSDKHelper._reYunMap);
        // Seven key-value entries, because the comment line is not counted.
        assertEquals(7, ini.size()); // the comment line is skipped
        assertEquals("1001", ini.get("ELVOVIA_APPID"));
        assertEquals("61503517431229741352816488736187", ini.get("productCode"));
        // A missing asset gives an empty map rather than an exception.
        assertTrue(new ElvoViaObSDKHelper().init(app, "none.ini").isEmpty());
        assertTrue(PhoneInfoUtil.getFromAssets("fssdk_config").startsWith("adapter="));
        // getFromAssets gives the empty string for a missing asset.
        assertEquals("", PhoneInfoUtil.getFromAssets("none.ini"));

        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("861234");
        // Without READ_PHONE_STATE, getIMEI returns the empty string even though a device id is
        // set.
        assertEquals("", PhoneInfoUtil.getIMEI(app)); // not permitted
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        assertEquals("861234", PhoneInfoUtil.getIMEI(app));
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "u18");
        // getUDID reads the secure ANDROID_ID setting.
        assertEquals("u18", PhoneInfoUtil.getUDID(app));
        assertEquals(Build.MODEL, PhoneInfoUtil.getPhoneModel());
        assertEquals("1.2.0", PhoneInfoUtil.getPhoneGameVersion(app));
        // getNetIp reports an address outside the loopback range.
        assertFalse(PhoneInfoUtil.getNetIp().startsWith("127."));
    }

    @Test
    @Config(qualifiers = "w640dp-h360dp-land-mdpi")
    public void screenOfAnActivity() {
        Activity land = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(DeviceUtils.isScreenLandscape(land));
        assertEquals(640, PhoneWindowManagerUtils.getInstance(land).getWindowWidth());
        assertEquals(360, PhoneWindowManagerUtils.getInstance(land).getWindowHeight());
        // New qualifiers apply to activities built afterwards, here a portrait one 360 wide.
        RuntimeEnvironment.setQualifiers("w360dp-h640dp-port");
        Activity port = Robolectric.buildActivity(Activity.class).setup().get();
        assertFalse(DeviceUtils.isScreenLandscape(port));
        assertEquals(360, PhoneWindowManagerUtils.getInstance(port).getWindowWidth());
        // A null activity gives -1 instead of throwing.
        assertEquals(-1, DeviceUtils.getScreenOrientationType(null));
    }

    @Test
    public void agreementDialogOnceOrStoredConsent() {
        Harness.server();
        Activity act = Robolectric.buildActivity(Activity.class).setup().get();
        boolean[] agreed = {false};
        // Empty content and two listeners; only the positive one sets agreed.
        CZPermissionDialog.doShow(act, "", (d, w) -> agreed[0] = true, (d, w) -> { });
        AlertDialog shown = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("用户协议和隐私政策", shadowOf(shown).getTitle().toString());
        shown.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The listener runs once the main looper has idled after the click.
        ShadowLooper.idleMainLooper();
        assertTrue(agreed[0]);
        // The static flag set by the first show makes this call return without a new dialog, even
        // with null listeners.
        CZPermissionDialog.doShow(act, "", null, null); // shown once per process
        assertSame(shown, ShadowDialog.getLatestDialog());

        // With the flag reset the dialog could show again, but the stored SIX_AGREE consent skips
        // it and logs the agree message under tag test.
        CZPermissionDialog.FLAG_DOSHOW_IS = false;
        SCSharedPreferencess.saveSharedPreferences(act, CZPermissionDialog.KEY_Preferences, CZPermissionDialog.SIX_AGREE);
        CZPermissionDialog.doShow(act, "", null, null);
        assertSame(shown, ShadowDialog.getLatestDialog());
        assertTrue(ShadowLog.getLogsForTag("test").stream().anyMatch(l -> l.msg.equals("elvovia agree_init is ok.")));

        CZPermissionDialog.prohibitShowA(act, (d, w) -> { });
        AlertDialog notice = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        // The notice cannot be cancelled, and its positive button is labelled 我了解了.
        assertFalse(shadowOf(notice).isCancelable());
        assertEquals("我了解了", notice.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        CZPermissionDialog.prohibitShowA(null, null);
        // With a null activity and listener no new dialog appears.
        assertSame(notice, ShadowDialog.getLatestDialog());
    }
}
