/*
 * Dispatches payment requests. When the SDK reports "pay" as unsupported, it shows a test dialog
 * that reports whichever result the user picks. Otherwise it starts an order task on a background
 * pool and registers itself as that task's IElvoViaOnPay listener; onPay then forwards a bean to
 * the channel pay plugin. init must run before pay so the plugin is set.
 */
package com.elvovia.rh.sdk.p;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.Toast;

import com.elvovia.rh.sdk.aa.ElvoViaVSDK;
import com.elvovia.rh.sdk.b.ElvoViaPayParamsBean;
import com.elvovia.rh.sdk.ct.ElvoViaConstants;
import com.elvovia.rh.sdk.i.IElvoViaOnPay;
import com.elvovia.rh.sdk.i.IElvoViaElvoViaCHPay;
import com.elvovia.rh.sdk.t.ElvoViaPayOrderTask;
import com.elvovia.rh.sdk.u.LogUtils;
import com.elvovia.rh.sdk.u.WriterLogUp;
import com.elvovia.rh.sdk.v.ElvoViaPluginFactory;

import java.util.concurrent.Executors;

/**
 * 说明： 支付中转
 *
 */
public class ElvoViaVPay implements IElvoViaOnPay {

    /**
     * Channel pay plugin set by init; null before init or when the factory returns null.
     */
    private IElvoViaElvoViaCHPay payPlugin;
    public static ElvoViaVPay instance ;
    /**
     * Order task for the current payment. executePayTast replaces it on every call, so the task
     * created in getInstance is never the one that runs.
     */
    private static ElvoViaPayOrderTask orderTasks;

    /**
     * Lazy creation without locking; it also seeds orderTasks.
     */
    public static ElvoViaVPay getInstance() {
        if (instance == null) {
            instance = new ElvoViaVPay();
            orderTasks = new ElvoViaPayOrderTask();
        }

        return instance;
    }

    /**执行支付获取订单
     * @param payBean paybean对象
     */
    public void executePayTast(ElvoViaPayParamsBean payBean){
        // Each payment gets a new task and its own cached thread pool. Building the task sits
        // outside the try, so a failure here reaches the caller.
        orderTasks = new ElvoViaPayOrderTask();
        try{
            LogUtils.getInstance().setTestString(3, "-----------CHSYSPay pay()获取订单-----------");
            orderTasks.setOnPays(this);
            orderTasks.executeOnExecutor(Executors.newCachedThreadPool(),payBean);
        }catch (Exception e){
            // Failures while wiring or starting the task are only logged, and the caller receives
            // no result for that payment.
            LogUtils.getInstance().setTestString(4, "# " + e.getMessage());
        }
    }

    public void init() {

        payPlugin = (IElvoViaElvoViaCHPay) ElvoViaPluginFactory.getInstance().
                initPlugin(ElvoViaConstants.PLUGIN_TYPE_PAY);

        LogUtils.getInstance().d("----------payPlugin---------" + payPlugin);
    }

    /**
     * Returns false before init; otherwise defers to the plugin's own list of supported methods.
     */
    public boolean isSupport(String methodName) {
        if ( null == payPlugin ) {
            return false;
        }
        LogUtils.getInstance().d("CHSYSPay method %s:" + methodName);
        return payPlugin.isSupportMethod(methodName);
    }

    public void pay(final ElvoViaPayParamsBean elvoViaPayParamsBean) {

        // A null bean is rejected before any other check, with a log under the "test" tag.
        if(elvoViaPayParamsBean == null){
            Log.d("test", "PayParamsBean 为空，无法支付");
            return ;
        }
        LogUtils.getInstance().d("Pay is %s:" + ElvoViaVSDK.getInstance().isPaySupport("pay"));
        // This branch depends on ElvoViaVSDK.isPaySupport("pay"), not on payPlugin. When that
        // returns false, the dialog stands in for a real payment and the method returns without
        // touching the plugin.
        if (!ElvoViaVSDK.getInstance().isPaySupport("pay")) {
            LogUtils.getInstance().d("-----------user pay()-----------");
            LogUtils.getInstance().setTestString(3, "-----------CHSYSPay pay()-----------");

            AlertDialog.Builder builder = new AlertDialog.Builder(ElvoViaVSDK.getInstance().getActivity());
            builder.setTitle("测试支付");
            builder.setMessage("支付测试：请直接选择支付结果。");
            // With a cancelable dialog, backing out calls neither listener, so no result reaches
            // the SDK.
            builder.setCancelable(true);
            builder.setPositiveButton("确定支付", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Confirm reports code 10 to the SDK with every bean field listed in the
                    // message, then shows the same text in a toast.
                    ElvoViaVSDK.getInstance().onResult(10, "支付成功，具体支付信息如下："
                                    + "购买数量：" + elvoViaPayParamsBean.getBuyNum() + "；" + "购买元宝数量：" + elvoViaPayParamsBean.getCoinNum() + "；"
                                    + "支付金额：" + elvoViaPayParamsBean.getPrice() + "；" + "产品描述：" + elvoViaPayParamsBean.getProductDesc() + "；"
                                    + "产品id：" + elvoViaPayParamsBean.getProductId() + "；" + "产品名称：" + elvoViaPayParamsBean.getProductName() + "；"
                                    + "角色id：" + elvoViaPayParamsBean.getRoleId() + "；" + "角色名称：" + elvoViaPayParamsBean.getRoleName() + "；"
                                    + "区服名称：" + elvoViaPayParamsBean.getServerName() + "；" + "区服id：" + elvoViaPayParamsBean.getServerId()
                    );
                    Toast.makeText(ElvoViaVSDK.getInstance().getActivity(), "支付成功，具体支付信息如下："
                                    + "购买数量：" + elvoViaPayParamsBean.getBuyNum() + "；" + "购买元宝数量：" + elvoViaPayParamsBean.getCoinNum() + "；"
                                    + "支付金额：" + elvoViaPayParamsBean.getPrice() + "；" + "产品描述：" + elvoViaPayParamsBean.getProductDesc() + "；"
                                    + "产品id：" + elvoViaPayParamsBean.getProductId() + "；" + "产品名称：" + elvoViaPayParamsBean.getProductName() + "；"
                                    + "角色id：" + elvoViaPayParamsBean.getRoleId() + "；" + "角色名称：" + elvoViaPayParamsBean.getRoleName() + "；"
                                    + "区服名称：" + elvoViaPayParamsBean.getServerName() + "；" + "区服id：" + elvoViaPayParamsBean.getServerId()
                            , Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                }
            });
            builder.setNeutralButton("取消支付", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Cancel reports code 11 with a failure message.
                    ElvoViaVSDK.getInstance().onResult(11, "支付失败");
                    Toast.makeText(ElvoViaVSDK.getInstance().getActivity(), "支付失败", Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                }
            });
            builder.show();
            return;
        }

        // The real payment path needs the plugin; without it the call ends with only a debug log.
        if ( null == payPlugin ) {
            LogUtils.getInstance().d("-----------this.payPlugin == null -----------");
            return ;
        }
        LogUtils.getInstance().d("-----------user pay()-----------");
        LogUtils.getInstance().setTestString(3, "-----------CHSYSPay pay()-----------");
        try {
            LogUtils.getInstance().e(" pay============3========");
            // getOrderID just forwards to executePayTast. This catch covers what escapes it, such
            // as a failure constructing the task.
            getOrderID(elvoViaPayParamsBean);
        } catch (Exception e) {
            LogUtils.getInstance().e("error: " + e.getMessage());
        }
    }
    /**
     * 回调后重新获取订单并支付
     */
    public void onCallback(String msg, ElvoViaPayParamsBean payBean){
        // Retry entry after a callback, which skips the test-dialog branch of pay. With no plugin,
        // msg is shown as a long toast instead; otherwise a new order is fetched for payBean.
        WriterLogUp.getInstall().recordData(52470);
        LogUtils.getInstance().d("Pay is :" + ElvoViaVSDK.getInstance().isPaySupport("pay"));
        if ( null == payPlugin ) {
            LogUtils.getInstance().d("-----------this.payPlugin == null -----------");
            // Concatenating with "" turns a null msg into the text "null" instead of failing.
            Toast.makeText(ElvoViaVSDK.getInstance().getActivity(), ""+msg, Toast.LENGTH_LONG).show();
            return ;
        }
        LogUtils.getInstance().d("-----------user pay()-----------");
        LogUtils.getInstance().setTestString(3, "-----------CHSYSPay pay()-----------");
        try {
            getOrderID(payBean);
        } catch (Exception e) {
            // A failure starting the retry is both recorded through WriterLogUp with its message
            // and logged.
            WriterLogUp.getInstall().recordData(52470,"error-"+e.getMessage());
            LogUtils.getInstance().e("error: " + e.getMessage());
        }
    }
    /**
     * 说明： 获取订单号,执行异步任务
     */
    private void getOrderID(final ElvoViaPayParamsBean elvoViaPayParamsBean) {
        executePayTast(elvoViaPayParamsBean);
    }

    /**
     * Listener callback registered through setOnPays. When the task came from pay or onCallback,
     * payPlugin is non-null here, because both check it before starting the task.
     */
    @Override
    public void onPay(ElvoViaPayParamsBean payBean) {
        payPlugin.pay(payBean);
    }
}
