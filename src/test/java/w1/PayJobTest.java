/*
 * Checks that the scripts' pay JSON reaches the channel's Payment for a signed-in account, and
 * that its answer comes back through the SDK's overall callback. results() installs a fresh
 * callback that records each onCallResult as "code message", so it must be called before the pay
 * whose result is awaited. The first pay fails with result 11. The second, after
 * setNextPaid(true), succeeds with result 10.
 */
package w1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.elvovia.rh.sdk.aa.ElvoViaVSDK;
import com.elvovia.rh.sdk.f.SCOverCallbackAdapter;
import com.mlhdxiaomi.Payment;
import com.mlhdxiaomi.entity.GameRoleInfo;
import com.mlhdxiaomi.entity.OrderInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import testsupport.Harness;

/** The scripts' pay reaches the channel's pay; its answer comes back as onResult 11 / 10. */
@RunWith(RobolectricTestRunner.class)
public class PayJobTest {

    /**
     * Shared with PayBeforeLoginTest. The goods, bill and role values asserted below all come from
     * this JSON.
     */
    public static final String PAY = "{\"pay_money\":6,\"goods_name\":\"60元宝\",\"goods_id\":\"g60\",\"cp_order_id\":\"cp-1\","
            + "\"fs_bill_no\":\"bill-1\",\"role_id\":\"r1\",\"role_name\":\"剑仙\",\"role_level\":12,\"server_id\":1,"
            + "\"server_name\":\"一区\",\"vip_level\":3}";

    /** The SDK's onResult calls from now on, as "code message". */
    public static List<String> results() {
        // A CopyOnWriteArrayList lets the callback add entries while the test's wait condition
        // reads the list.
        List<String> out = new CopyOnWriteArrayList<>();
        ElvoViaVSDK.getInstance().setOverallCall(new SCOverCallbackAdapter() {
            @Override
            public void onCallResult(int code, String message) {
                out.add(code + " " + message);
            }
        });
        return out;
    }

    @Test
    public void payReachesChannelUnpaidThenPaid() {
        MainActivity act = Harness.launchAndLogin("c8");
        List<String> results = results();
        FunsionSdkUtils.pay(act, PAY);
        Harness.idleUntil(() -> results.contains("11 pay onPayFailure"), 8000);

        List<Map<String, String>> orders = Harness.server().requests("pay/getOrderID.html");
        assertNotEquals("1", orders.get(0).get("userID")); // the signed-in user, not the SDK's placeholder
        OrderInfo o = Payment.getInstance().getLastOrder();
        GameRoleInfo r = Payment.getInstance().getLastRole();
        assertTrue(o.getCpOrderID().startsWith("SO")); // the platform's order id
        // The expected string lists, in order: goods id, name, amount, count, extras, role id,
        // role name, server id, server name and vip level. The extras field carries fs_bill_no.
        assertEquals("g60/60元宝/6/60/bill-1/r1/剑仙/1/一区/3", o.getGoodsID() + "/" + o.getGoodsName() + "/" + o.getAmount() + "/"
                + o.getCount() + "/" + o.getExtrasParams() + "/" + r.getGameRoleID() + "/" + r.getGameRoleName() + "/"
                + r.getServerID() + "/" + r.getServerName() + "/" + r.getVipLevel());

        Payment.getInstance().setNextPaid(true);
        FunsionSdkUtils.pay(act, PAY);
        Harness.idleUntil(() -> results.contains("10 pay success"), 8000);
    }
}
