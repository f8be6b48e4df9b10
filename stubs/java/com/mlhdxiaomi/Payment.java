// Stand-in for the channel's SDK: Payment (billing). Every payment stays unpaid unless a test's own call says paid.
package com.mlhdxiaomi;

import android.app.Activity;
import android.util.Log;

import com.mlhdxiaomi.entity.GameRoleInfo;
import com.mlhdxiaomi.entity.OrderInfo;

public class Payment {

    private static final String TAG = "ChannelStandIn";
    private static final Payment INSTANCE = new Payment();

    // test controls (stand-in only)
    private boolean nextPaid;
    private OrderInfo lastOrder;
    private GameRoleInfo lastRole;
    private int sdkOrderNo;

    public static Payment getInstance() {
        return INSTANCE;
    }

    public void pay(Activity activity, OrderInfo order, GameRoleInfo role) {
        Log.i(TAG, "Payment.pay cpOrderID=" + order.getCpOrderID() + " goods=" + order.getGoodsID() + "/" + order.getGoodsName()
                + " amount=" + order.getAmount() + " count=" + order.getCount()
                + " role=" + role.getGameRoleID() + "/" + role.getGameRoleName() + " server=" + role.getServerID());
        lastOrder = order;
        lastRole = role;
        if (nextPaid) {
            nextPaid = false;
            Platform.getInstance().getPayNotifier().onSuccess("standin-" + (++sdkOrderNo), order.getCpOrderID(), order.getExtrasParams());
        } else {
            Platform.getInstance().getPayNotifier().onFailed(order.getCpOrderID(), "unpaid", "Payment.pay: no payment was made");
        }
    }

    /** Test control: true makes the next pay() answer paid (once). */
    public void setNextPaid(boolean paid) {
        nextPaid = paid;
    }

    /** Test control: the last order pay() got. */
    public OrderInfo getLastOrder() {
        return lastOrder;
    }

    /** Test control: the role of the last pay(). */
    public GameRoleInfo getLastRole() {
        return lastRole;
    }
}
