package com.elvovia.rh.sdk.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.elvovia.fusrquick.sdk.QuickChPay;
import com.elvovia.rh.sdk.a.hookapp.SCAppManager;
import com.elvovia.rh.sdk.aa.ElvoViaVSDK;
import com.elvovia.rh.sdk.v.ElvoViaPluginFactory;

import com.mlhdxiaomi.GameApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/** The manifest's application starts the platform SDK and the channel's own Application. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void appStartLoadsParamsPluginsAndChannelApplication() {
        // Robolectric builds the application named in the manifest, so it must be
        // ElvoViaSApplication and already registered as the static instance.
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof ElvoViaSApplication);
        assertSame(app, ElvoViaSApplication.instanceIApplication);

        // These values come from the params loaded while the application started, before any init
        // call.
        assertEquals("1001", ElvoViaVSDK.getInstance().getAppID());
        assertEquals("18", ElvoViaVSDK.getInstance().getCurrChannel());
        assertEquals("4.0", ElvoViaVSDK.getInstance().getSDKVersionCode());
        assertNotNull(ElvoViaVSDK.getInstance().getMetaData().getString("SHUNCHENV_APPLICATION_PROXY_NAME"));

        // the plug-in list is loaded: type 2 is the channel's pay plug-in, type 4 (share) is not listed
        assertTrue(ElvoViaPluginFactory.getInstance().initPlugin(2) instanceof QuickChPay);
        // initPlugin gives null for a type missing from the plug-in list.
        assertNull(ElvoViaPluginFactory.getInstance().initPlugin(4));

        // QuickChApplication attached the channel's GameApplication to the app's base context and created it
        List<?> apps = (List<?>) ReflectionHelpers.getStaticField(SCAppManager.class, "apps");
        // The channel's GameApplication is the first entry of SCAppManager's static list.
        GameApplication game = (GameApplication) apps.get(0);
        assertSame(app.getBaseContext(), game.getBaseContext());
        // The log line shows onCreate ran, not only the base-context attach.
        assertTrue(ShadowLog.getLogsForTag("ChannelStandIn").stream().anyMatch(l -> l.msg.equals("GameApplication.onCreate")));
    }
}
