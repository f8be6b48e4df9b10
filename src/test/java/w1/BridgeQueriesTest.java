package w1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;
import android.util.Log;

import com.oblelio.fusionsdk.helper.FsLocalSaveHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;

import testsupport.Harness;

/** The scripts' queries on the bridge (isSdkInitSucc before and after init: PrivacyAgreeTest). */
@RunWith(RobolectricTestRunner.class)
public class BridgeQueriesTest {

    @Test
    public void bridgeQueriesAnswerFromTheSdk() {
        // Set before launch. Both the device-id query and the IMEI query must return it.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1d14");
        assertEquals("true", FunsionSdkUtils.isSupportMethod("isSdkInitSucc")); // even before an adapter exists
        Harness.launchAndLogin("b14");
        assertEquals("false", FunsionSdkUtils.isSupportMethod("login")); // the adapter answers none
        assertEquals("a1d14", FunsionSdkUtils.getDeviceId());
        assertEquals("a1d14", FunsionSdkUtils.getPhoneIMEI());
        assertEquals("1.2.0", FunsionSdkUtils.getVersion());
        // the login extras carry no is_show_reward_video: "false"; when they do, its value
        assertEquals("false", FunsionSdkUtils.isShowRewardVideo());
        FsLocalSaveHelper.getInstance().setFsLoginExts(Collections.singletonMap("is_show_reward_video", "true"));
        assertEquals("true", FunsionSdkUtils.isShowRewardVideo());

        FunsionSdkUtils.showLog("warning", "Game14", "w");
        FunsionSdkUtils.showLog("debug", "Game14", "d");
        // Only one line is logged under the game's tag: "warning" becomes Log.WARN and "debug" is
        // not logged.
        assertEquals(1, ShadowLog.getLogsForTag("Game14").size());
        assertEquals(Log.WARN, ShadowLog.getLogsForTag("Game14").get(0).type);

        // float view and user centre reach the adapter, which does nothing with them: no error
        FunsionSdkUtils.showFloatView("{\"is_show\":\"true\"}");
        FunsionSdkUtils.showUserCenter("{}");
        ShadowLooper.idleMainLooper();
        // The calls must log no error.
        assertTrue(ShadowLog.getLogsForTag("JyLog").stream().noneMatch(l -> l.type == Log.ERROR));

        // callFunction: the adapter has none ("" and no callback); empty or malformed JSON: "" and no call
        assertEquals("", FunsionSdkUtils.callFunction("{\"funcName\":\"share\",\"x\":1}"));
        assertEquals("", FunsionSdkUtils.callFunction(""));
        assertEquals("", FunsionSdkUtils.callFunction("{funcName:"));
        assertEquals("", FunsionSdkUtils.callFunction("{}"));
        // Only the call with a funcName reaches the adapter. "{}" is stopped like the empty and
        // malformed inputs.
        assertEquals(1, ShadowLog.getLogsForTag("JyLog").stream().filter(l -> l.msg.contains("callFunction2 ret")).count());
        // The scripts receive no callFunction callback for any of these inputs.
        assertTrue(Harness.js("callFunction").isEmpty());
    }
}
