/*
 * Checks under Robolectric that the launch intent names ElvoViaCenterPlugSplashActivity. It also
 * checks that, once the main looper advances 1500 ms, the splash starts w1.MainActivity and is
 * finishing.
 */
package com.elvovia.fuses.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The launcher opens the splash, which opens w1.MainActivity after the channel splash and finishes. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Test
    public void launcherSplashOpensMainActivityAndFinishes() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(ElvoViaCenterPlugSplashActivity.class.getName(), launch.getComponent().getClassName());

        ElvoViaCenterPlugSplashActivity splash = Robolectric.buildActivity(ElvoViaCenterPlugSplashActivity.class, launch).setup().get();
        // Nothing has started right after setup, so the move to MainActivity has to come from a
        // delayed task on the main looper.
        assertNull(shadowOf(splash).getNextStartedActivity());
        // Moves the looper clock 1500 ms ahead. A splash delay longer than that would leave
        // getNextStartedActivity null and fail the next check.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertEquals("w1.MainActivity", shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
