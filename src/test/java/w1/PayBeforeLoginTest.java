/*
 * Checks FunsionSdkUtils.pay's guards after launchAndInit but before any sign-in, and then with
 * the pay plug-in removed. The first pay ends with result 2 and never reaches the channel's
 * Payment. Even so, the goods id and description are derived, and an order id is still requested
 * from the server. The next two pays each open a test dialog, whose positive and neutral buttons
 * give results 10 and 11.
 */
package w1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import com.elvovia.rh.sdk.p.ElvoViaVPay;
import com.mlhdxiaomi.Payment;
import com.oblelio.fusionsdk.entity.FsPayParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.Map;

import testsupport.Harness;

/** Pay's guards: pay before sign-in, the scripts' fallbacks, and the test pay dialog when no pay plug-in is loaded. */
@RunWith(RobolectricTestRunner.class)
public class PayBeforeLoginTest {

    @Test
    public void beforeLoginFallbacksAndTestDialog() {
        MainActivity act = Harness.launchAndInit("c8b");
        List<String> results = PayJobTest.results();
        FunsionSdkUtils.pay(act, "{\"pay_money\":6.5,\"goods_name\":\"元宝\",\"feename\":\"元宝\",\"fs_bill_no\":\"b2\"}");
        Harness.idleUntil(() -> results.contains("2 The sdk is not inited."), 8000);
        assertNull(Payment.getInstance().getLastOrder());
        FsPayParams p = ReflectionHelpers.getStaticField(FunsionSdkUtils.class, "payParams");
        // From pay_money 6.5 the goods id becomes the whole number 6, and the description names
        // both 6.5 and 6.
        assertEquals("6/花费6.5元获得6元宝", p.getGoodsId() + "/" + p.getGoodsDesc());
        Map<String, String> order = Harness.server().requests("pay/getOrderID.html").get(0);
        assertEquals("6/6", order.get("productId") + "/" + order.get("price"));

        // Setting payPlugin to null by reflection is what makes pay fall back to the test dialog.
        ReflectionHelpers.setField(ElvoViaVPay.getInstance(), "payPlugin", null);
        for (int button : new int[]{AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEUTRAL}) {
            FunsionSdkUtils.pay(act, PayJobTest.PAY);
            ((AlertDialog) Harness.latestDialog()).getButton(button).performClick();
            ShadowLooper.idleMainLooper();
        }
        // There are three results: the earlier 2, then one for each button, in click order.
        assertEquals(3, results.size());
        assertTrue(results.get(1).startsWith("10 支付成功"));
        assertEquals("11 支付失败", results.get(2));
        assertEquals(1, Harness.server().requests("pay/getOrderNo.html").size());
    }
}
