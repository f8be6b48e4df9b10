/*
 * Calls showRewardVideo for ad15 and checks the toast shown at once, and that no answer reaches
 * the scripts at first. The answer, with ad_info true, arrives no sooner than five seconds after
 * the call, and adId is "0" by then.
 */
package w1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import testsupport.Harness;

/** The scripts' simulated reward video. */
@RunWith(RobolectricTestRunner.class)
public class RewardVideoTest {

    @Test
    public void rewardVideoAnswersAfterFiveSeconds() {
        Harness.launch();
        long start = System.currentTimeMillis();
        FunsionSdkUtils.showRewardVideo("{\"ad_id\":\"ad15\"}");
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("adId = ad15"));
        assertTrue(Harness.js("showRewardVideo").isEmpty());
        Harness.idleUntil(() -> !Harness.js("showRewardVideo").isEmpty(), 8000);
        // A wall-clock check, timed from before the call.
        assertTrue(System.currentTimeMillis() - start >= 5000);
        assertEquals("{\"ad_id\":\"ad15\",\"ad_info\":\"true\"}", Harness.js("showRewardVideo").get(0));
        assertEquals("0", FunsionSdkUtils.adId);
    }
}
