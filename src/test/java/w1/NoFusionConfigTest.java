/*
 * Runs the app with an asset manager that cannot open fssdk_config. It checks that launch goes
 * straight to the game, with no dialog, no SDK init and no Sdk.init message from the channel. The
 * shadow class, installed through @Config, removes that asset for every test in this class.
 */
package w1;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.res.AssetManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowArscAssetManager14;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.FileNotFoundException;

import testsupport.Harness;

/** Without the fssdk_config asset the fusion SDK is skipped and the game starts at once. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NoFusionConfigTest.NoFssdkConfig.class)
public class NoFusionConfigTest {

    /** The app's assets without fssdk_config. */
    @Implements(value = AssetManager.class, minSdk = 34)
    public static class NoFssdkConfig extends ShadowArscAssetManager14 {
        @Implementation
        protected static long nativeOpenAsset(long ptr, String fileName, int mode) throws FileNotFoundException {
            // Only this one name fails. Every other asset is read through Robolectric's normal
            // native path, so the rest of the app starts as it otherwise would.
            if (fileName.equals("fssdk_config")) throw new FileNotFoundException(fileName);
            return ShadowArscAssetManager14.nativeOpenAsset(ptr, fileName, mode);
        }
    }

    @Test
    public void withoutConfigSdkSkippedAndGameStarts() {
        MainActivity a = Harness.launch();
        Harness.idleUntil(() -> PrivacyAgreeTest.gameShown(a), 3000);
        // No dialog at all, so the privacy prompt is skipped as well when the config is missing.
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(FunsionSdkUtils.isSdkInitSucc());
        assertTrue(ShadowLog.getLogsForTag("ChannelStandIn").stream().noneMatch(l -> l.msg.startsWith("Sdk.init")));
    }
}
