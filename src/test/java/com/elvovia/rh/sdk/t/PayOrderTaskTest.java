/*
 * Sends five pay orders for one logged-in player, telling the server before each which answer to
 * give. Two flagged answers go through the order-ID endpoint and each yields a pay result. A
 * refusal becomes a toast, a bind answer opens the web page in bind mode, and an "others" answer
 * opens the pay page with its query and saves the order's params. pay() starts a payment, waits
 * for the latest dialog to close and returns the next started activity's intent. Closing the pay
 * page then leads to a status query that reports the order unpaid to the pay-state listener.
 */
package com.elvovia.rh.sdk.t;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.elvovia.rh.sdk.aa.ElvoViaVSDK;
import com.elvovia.rh.sdk.b.ElvoViaPayParamsBean;
import com.elvovia.rh.sdk.i.IElvoViaPayStateByGone;
import com.elvovia.rh.sdk.u.SCSharedPreferencess;
import com.elvovia.rh.sdk.vw.ElvoViaVWebViewActivity;
import com.elvovia.standin.PlatformServer;
import com.mlhdxiaomi.Payment;
import com.mlhdxiaomi.entity.OrderInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import testsupport.Harness;
import w1.FunsionSdkUtils;
import w1.MainActivity;
import w1.PayJobTest;

/** The order answer picks the route: order endpoint, refusal, bind page, or the "others" pay page and its pay state. */
@RunWith(RobolectricTestRunner.class)
public class PayOrderTaskTest {

    private MainActivity act;

    /** Pays 6 yuan and runs until the order task is over; returns the page it opened, if any. */
    private Intent pay() {
        // The same fixed order is used for every payment; its price shows up as 6 in the saved
        // params.
        FunsionSdkUtils.pay(act, PayJobTest.PAY);
        // The latest dialog closing marks the end of the order task.
        Harness.idleUntil(() -> !Harness.latestDialog().isShowing(), 8000);
        // Null when the route opened no page.
        return shadowOf(act).getNextStartedActivity();
    }

    @Test
    public void orderAnswerPicksTheRoute() {
        act = Harness.launchAndLogin("c8r");
        List<String> results = PayJobTest.results();
        PlatformServer s = Harness.server();
        s.setNextOrderFlag("r1", "abc");
        pay();
        s.setNextOrderFlag("r2", "abc");
        pay();
        // Neither flagged answer used the order-URL endpoint; both went through the order-ID
        // endpoint.
        assertEquals(0, s.requests("pay/getOrderUrl.html").size());
        assertEquals(2, s.requests("pay/getOrderID.html").size());
        // results holds the fusion layer's pay results, one for each flagged order.
        assertEquals(2, results.size());
        // The order last handed to Payment, kept to show that the later routes never reach it.
        OrderInfo paid = Payment.getInstance().getLastOrder();

        s.setNextOrderRefusal("未成年人不能充值");
        // A refusal starts no activity and shows the server's message as a toast.
        assertEquals(null, pay());
        assertEquals("未成年人不能充值", ShadowToast.getTextOfLatestToast());

        s.setNextOrderBind("https://h5.platform.example/bind");
        Intent bind = pay();
        // The bind page gets TYPE_BIND, with the URL under urlMSDK.
        assertEquals(ElvoViaVWebViewActivity.TYPE_BIND, bind.getIntExtra("type", 0));
        assertEquals("https://h5.platform.example/bind", bind.getStringExtra("urlMSDK"));

        s.setNextOrderOthers("ext=E77&userId=u9&price=abc");
        Intent page = pay();
        // The query string passes through unchanged as urlMSDK, with type TYPE_PAY.
        assertEquals(ElvoViaVWebViewActivity.TYPE_PAY, page.getIntExtra("type", 0));
        assertEquals("ext=E77&userId=u9&price=abc", page.getStringExtra("urlMSDK"));
        ElvoViaPayParamsBean saved = (ElvoViaPayParamsBean) SCSharedPreferencess.getSharedPreferencesByObject(act, "jerKo97");
        // orderID and user id come from the query's ext and userId, but the price is the order's
        // 6, not the query's abc.
        assertEquals("E77/u9/6", saved.getOrderID() + "/" + saved.getZzUID() + "/" + saved.getPrice());
        // The refusal, bind and others routes left Payment's last order and the pay results
        // untouched.
        assertSame(paid, Payment.getInstance().getLastOrder());
        assertEquals(2, results.size());

        List<String> heard = new CopyOnWriteArrayList<>();
        // Records which of the three outcomes the status check reports.
        ElvoViaVSDK.getInstance().setGoPay(new IElvoViaPayStateByGone() {
            public void getPayResultByFailed(Object answer) { heard.add("unpaid " + answer); }
            public void getPayResultByErrCatch(Exception e) { heard.add("error " + e); }
            public void getPayResultBySuc(ElvoViaPayParamsBean p) { heard.add("paid"); }
        });
        ActivityController<ElvoViaVWebViewActivity> web = Robolectric.buildActivity(ElvoViaVWebViewActivity.class, page).setup();
        ArrayList<View> close = new ArrayList<>();
        web.get().getWindow().getDecorView().findViewsWithText(close, "关闭", View.FIND_VIEWS_WITH_TEXT);
        // Taps the first view labelled 关闭, which finishes the pay page.
        close.get(0).performClick();
        assertTrue(web.get().isFinishing());
        web.pause().stop().destroy();
        // The status check is awaited only after the page has gone through pause, stop and
        // destroy.
        Harness.idleUntil(() -> !heard.isEmpty(), 5000);
        // The unpaid answer contains "paid":0 in its text.
        assertTrue(heard.get(0), heard.get(0).startsWith("unpaid") && heard.get(0).contains("\"paid\":0"));
        // The status request names the saved order ID E77.
        assertEquals("E77", s.requests("/pay/status.html").get(0).get("orderID"));
        // The failure is also logged under the vendorsdk tag.
        assertTrue(ShadowLog.getLogsForTag("vendorsdk").stream().anyMatch(l -> l.msg.contains("----支付状态----支付失败")));
    }
}
