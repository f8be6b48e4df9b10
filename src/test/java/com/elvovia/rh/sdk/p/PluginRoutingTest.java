/*
 * Checks that after init for this channel the push and analytics plug-in fields stay null, and
 * share and download report no support. It then makes every share and download call without a
 * plug-in behind it, including null Bitmap and thumbnail arguments; each must return without
 * throwing.
 */
package com.elvovia.rh.sdk.p;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;

import com.elvovia.rh.sdk.b.SCShareParamsBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import testsupport.Harness;

/** This channel lists no share, download, push or analytics plug-in; the SDK's init leaves them out. */
@RunWith(RobolectricTestRunner.class)
public class PluginRoutingTest {

    @Test
    public void unlistedPluginsAreUnsupportedAndTheirCallsDropped() {
        Harness.launchAndInit("p17");
        // The private fields are read directly, which shows init loaded neither plug-in.
        assertNull(ReflectionHelpers.getField(ElvoViaVPush.getInstance(), "pushPlugin"));
        assertNull(ReflectionHelpers.getField(ElvoViaVAnalytics.getInstance(), "analyticsPlugin"));
        assertFalse(ElvoViaVShare.getInstance().isSupport("share"));
        assertFalse(ElvoViaVDownload.getInstance().isSupport("download"));
        // Any exception from the calls below would fail the test, so each share entry point is
        // covered, with null arguments where allowed.
        ElvoViaVShare share = ElvoViaVShare.getInstance();
        share.share(new SCShareParamsBean());
        share.onShareWXText("t", 0);
        share.onShareWXImage("/sdcard/a.png", 0);
        share.onShareWXImage((Bitmap) null, 0);
        share.onShareWXMusic("u", null, "t", "d", 0);
        share.onShareWXMusicData("u", null, "t", "d", 0);
        share.onShareWXVideo("u", null, "t", "d", 0);
        share.onShareWXVideoFile("u", null, "t", "d", 0);
        share.onShareWXWeb("u", null, "t", "d", 0);
        // Download without a plug-in is likewise dropped.
        ElvoViaVDownload.getInstance().download("https://cdn.platform.example/a.apk", true, false);
    }
}
