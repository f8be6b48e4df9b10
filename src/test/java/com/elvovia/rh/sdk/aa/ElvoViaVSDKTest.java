/*
 * Checks ElvoViaVSDK through its shared singleton. init takes effect only when its map holds
 * exactly the three keys scsys_appid_data, scsys_appkey_data and scsys_channel_data. Once params
 * are loaded, their values win over the data plug-in's. A result with code 1 reaches the overall
 * listener only once per process.
 */
package com.elvovia.rh.sdk.aa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.elvovia.rh.sdk.f.SCOverCallbackAdapter;
import com.elvovia.rh.sdk.p.ElvoViaVDataplugin;
import com.elvovia.rh.sdk.v.ElvoViaVCParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** ElvoViaVSDK's rules: init's map of three, params over the data plug-in, init success once per process. */
@RunWith(RobolectricTestRunner.class)
public class ElvoViaVSDKTest {

    /**
     * Builds an adapter that records each result as its code followed directly by its message, so
     * code 3 with "b" becomes "3b".
     */
    private static SCOverCallbackAdapter recorder(List<String> got) {
        return new SCOverCallbackAdapter() {
            @Override
            public void onCallResult(int code, String msg) {
                got.add(code + msg);
            }
        };
    }

    @Test
    public void initTakesOnlyAMapOfThreeAndParamsBeatDataPlugin() {
        ElvoViaVSDK sdk = ElvoViaVSDK.getInstance();
        Activity act = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> got = new ArrayList<>();
        Map<String, String> m = new HashMap<>();
        m.put("scsys_appid_data", "d1");
        m.put("scsys_appkey_data", "k1");
        // Only two of the three keys, so this init is ignored, and so is the two-argument init on
        // the next line.
        sdk.init(act, m, recorder(got));
        sdk.init(act, m);
        m.put("scsys_channel_data", "c1");
        m.put("extra", "x");
        // Four keys are as unacceptable as two, so this init is ignored too.
        sdk.init(act, m, recorder(got));
        sdk.onResult(3, "a");
        // None of the three rejected inits left a trace: no listener heard code 3, the data
        // plug-in has no appid and no activity was stored.
        assertTrue(got.isEmpty());
        assertNull(ElvoViaVDataplugin.getInstance().elvovia_sys_appid);
        assertNull(sdk.getActivity());

        // With the extra key gone the map holds exactly the three keys, so this init is accepted,
        // registers the recorder and keeps the activity.
        m.remove("extra");
        sdk.init(act, m, recorder(got));
        sdk.onResult(3, "b");
        assertEquals(List.of("3b"), got);
        assertSame(act, sdk.getActivity());
        ElvoViaVCParams params = sdk.getCHSYSParams();
        // The loaded params win: appid 1001, the ELVOVIA_APPKEY value and channel 18, not the d1,
        // k1 and c1 passed to init.
        assertEquals(List.of("1001", params.getString("ELVOVIA_APPKEY"), "18"), List.of(sdk.getAppID(), sdk.getAppKey(), sdk.getCurrChannel()));
        // Empty params make each getter fall back to the data plug-in's d1, k1 and c1.
        ReflectionHelpers.setField(sdk, "scParams", new ElvoViaVCParams());
        assertEquals(List.of("d1", "k1", "c1"), List.of(sdk.getAppID(), sdk.getAppKey(), sdk.getCurrChannel()));
        // Puts the loaded params back on the shared singleton so later tests still see them.
        ReflectionHelpers.setField(sdk, "scParams", params);
    }

    @Test
    public void initSuccessReachesListenersOncePerProcess() {
        List<String> got = new ArrayList<>();
        ElvoViaVSDK.getInstance().setOverallCall(recorder(got));
        ElvoViaVSDK.getInstance().onResult(1, "a");
        ElvoViaVSDK.getInstance().onResult(2, "b");
        // The repeated code 1 is dropped while both code-2 results pass, giving 1a, 2b, 2d.
        ElvoViaVSDK.getInstance().onResult(1, "c");
        ElvoViaVSDK.getInstance().onResult(2, "d");
        assertEquals(List.of("1a", "2b", "2d"), got);
    }
}
