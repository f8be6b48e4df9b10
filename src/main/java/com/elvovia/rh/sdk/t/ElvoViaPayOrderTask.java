/*
 * Fetches a payment order on a background thread, then starts payment from the result on the main
 * thread. doInBackground first asks for an order number. A bind status opens a bind page and
 * stops; otherwise a second request picks one of two order endpoints from ElvoViaVCSysVerify.flag
 * and the returned check value. onPostExecute hides the dialog shown by onPreExecute and shows any
 * server message, or else hands over to onGotOrder. onGotOrder either opens a payment page or
 * fills the parameters and calls the IElvoViaOnPay given to setOnPays.
 */
package com.elvovia.rh.sdk.t;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.elvovia.rh.sdk.aa.ElvoViaVSDK;
import com.elvovia.rh.sdk.b.ElvoViaPayParamsBean;
import com.elvovia.rh.sdk.b.ElvoViaSOrderBean;
import com.elvovia.rh.sdk.i.IElvoViaOnPay;
import com.elvovia.rh.sdk.p.ElvoViaVCPay_Papa;
import com.elvovia.rh.sdk.u.LogUtils;
import com.elvovia.rh.sdk.u.SCSharedPreferencess;
import com.elvovia.rh.sdk.u.ElvoViaToolsUtils;
import com.elvovia.rh.sdk.v.ElvoViaVCPayOrderVerify;
import com.elvovia.rh.sdk.v.ElvoViaVCSysVerify;
import com.elvovia.rh.sdk.vw.BaseFunction;
import com.elvovia.rh.sdk.vw.ElvoViaVWebViewActivity;

/**
 * PayOrderTask 获取支付订单
 */

public class ElvoViaPayOrderTask extends AsyncTask<ElvoViaPayParamsBean, String, ElvoViaSOrderBean> {
    /**
     * Shows the progress dialog before the request and hides it after.
     */
    private BaseFunction baseFunction;
    private IElvoViaOnPay onPays;
    private String orderPID = "NO";
    /**
     * Set in doInBackground so onPostExecute can pass the same parameters on to onGotOrder.
     */
    private ElvoViaPayParamsBean payParams;
    /**
     * Order flag value that enables the check-value test in doInBackground.
     */
    private final String FLAGYY = "r1";
    /**
     * Static, so it is shared by every task and keeps counting across the retry task. It starts at
     * 1, grows by one on each onGotOrder call, and is reset to 1 only when an order reaches
     * onPays.
     */
    private static int orderAttempts = 1;

    public ElvoViaPayOrderTask() {
        this.baseFunction = new BaseFunction();
    }

    @Override
    protected ElvoViaSOrderBean doInBackground(ElvoViaPayParamsBean... params) {
        // Returns null when the first request gives nothing or the order needs binding. An
        // exception keeps the last assigned value, so a failure inside the second request returns
        // the first request's result.
        ElvoViaSOrderBean  mCHSysOrderBean = null;
        LogUtils.getInstance().i("在查询");
        try {
            payParams = params[0];
            // The first request only asks for an order number; its result decides whether binding
            // is needed and supplies the flag and check value used below.
            mCHSysOrderBean=ElvoViaVCPayOrderVerify.getOrder(payParams, "https://sdk.sdkvendor.example/pay/getOrderNo.html", "pay/getOrderNo.html");
            if (mCHSysOrderBean == null) {
                return mCHSysOrderBean;
            }
            // A status of 1 opens the bind URL with TYPE_BIND and returns null, so onPostExecute
            // takes its null branch and no payment starts.
            if(mCHSysOrderBean.getIDStatus()==1){
                String url = mCHSysOrderBean.getBindUrl();
                ElvoViaVCPay_Papa.getInstance().payByMSDKForMyself(url,ElvoViaVWebViewActivity.TYPE_BIND);
                return null;
            }
            // With flag "0", the getOrderUrl endpoint is used only when the order flag equals
            // FLAGYY and the hex-encoded check value matches the fixed string. Every other "0"
            // case uses the one-argument getOrder, and any other flag always uses getOrderUrl.
            if (ElvoViaVCSysVerify.flag == "0") {
                LogUtils.getInstance().e("--key--->:" + ElvoViaVCSysVerify.flag);
                if (TextUtils.equals(mCHSysOrderBean.getFlag(), FLAGYY)) {
                    String is = ElvoViaToolsUtils.encodeHex(mCHSysOrderBean.getCheckY());
                    LogUtils.getInstance().e("--key---" + is);
                    if (TextUtils.equals(is, "307866663135")) {
                        LogUtils.getInstance().e("--key---ok");
                        mCHSysOrderBean = ElvoViaVCPayOrderVerify.getOrder(payParams, "https://sdk.sdkvendor.example/pay/getOrderUrl.html", "pay/getOrderUrl.html");
                    } else {
                        LogUtils.getInstance().e("--key---no");
                        mCHSysOrderBean = ElvoViaVCPayOrderVerify.getOrder(payParams);
                    }
                } else {
                    LogUtils.getInstance().e("--key---no--no");
                    mCHSysOrderBean = ElvoViaVCPayOrderVerify.getOrder(payParams);
                }
            } else{
                LogUtils.getInstance().e("--key---yes--");
                mCHSysOrderBean = ElvoViaVCPayOrderVerify.getOrder(payParams, "https://sdk.sdkvendor.example/pay/getOrderUrl.html", "pay/getOrderUrl.html");
			}
            LogUtils.getInstance().i("在查询完成");
        } catch (Exception e) {
            LogUtils.getInstance().e("-----" + e.getMessage());
        }
        return mCHSysOrderBean;
    }

    @Override
    protected void onPreExecute() {
        // Runs on the main thread before doInBackground and uses the SDK's current activity.
        this.baseFunction.showProgressDialog(ElvoViaVSDK.getInstance().getActivity(),"正在获取订单号，请稍后...");

    }

    protected void onPreDisExecute(){
        this.baseFunction.hideProgressDialog();
    }

    @Override
    protected void onPostExecute(final ElvoViaSOrderBean result) {//处理返回的订单
        LogUtils.getInstance().i("查询结束");
        // The dialog is hidden twice, through the activity overload and through onPreDisExecute.
        this.baseFunction.hideProgressDialog(ElvoViaVSDK.getInstance().getActivity());
        ElvoViaPayOrderTask.this.onPreDisExecute();
        LogUtils.getInstance().i("查询结束"+(result != null ? result.getProudctId() : null));

        if (result != null) {
            // A non-empty server message is shown as a long toast and ends the flow; onGotOrder
            // runs only when that message is empty.
            if (!TextUtils.isEmpty(result.getUn18Msg())) {
                Toast.makeText(ElvoViaVSDK.getInstance().getActivity(),""+result.getUn18Msg(),Toast.LENGTH_LONG).show();
            } else{
                onGotOrder(payParams,result);
            }
        } else {
            // A null result only records test log strings; no callback or retry follows.
            LogUtils.getInstance().setTestString(1, "参数错误");
            LogUtils.getInstance().setTestString(1, "----支付参数配置错误----");
        }
    }

    /**
     * Logs the attempt number and increments the shared counter, then does the rest on the main
     * thread. A non-null getOthers is parsed into params, saved under "jerKo97" and opened as a
     * payment page. Otherwise the order number and extension are copied into params, saved, the
     * counter is reset, and onPays is called.
     */
    private void onGotOrder(final ElvoViaPayParamsBean params, final ElvoViaSOrderBean order) {
        LogUtils.getInstance().i("===========开始获取订单===========");
        LogUtils.getInstance().setTestString(1,"-----------开始获取订单----------------第-"+orderAttempts+"-次");
        orderAttempts++;
        try {
            ElvoViaVSDK.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {//根据订单信息启动支付
                    // After the increment, a first failure sees 2 and starts one new task; the
                    // next failure sees 3 and shows a toast instead.
                    if (order == null) {
                        final String tmp = System.currentTimeMillis() + "";
                        new ElvoViaSOrderBean(tmp, "", "0");
                        LogUtils.getInstance().setTestString(4, "获取订单号失败，随机生成测试订单号-------" + tmp);
                        LogUtils.getInstance().e("获取订单号失败，随机生成测试订单号-------" + tmp);
                        if (orderAttempts < 3) {
                            new ElvoViaPayOrderTask().execute(params);
                        } else {
                            Toast.makeText(ElvoViaVSDK.getInstance().getActivity(),"无法调用支付界面，请联系技术人员",Toast.LENGTH_SHORT).show();
                        }
                    } else if (order != null) {
                        // Parsed as '&'-joined key=value pairs. For example, "ext=A1&price=600"
                        // sets order ID "A1" and price 600, and unknown keys are ignored.
                        if (order.getOthers() != null) {
                            try {
                                try {
                                    String[] pairs = order.getOthers().split("&");
                                    for (int i = 0; i < pairs.length; i++) {
                                        System.out.println(pairs[i]);
                                        // A pair without '=' gives a single element, and keyValue[1]
                                        // then throws. That exception is caught below and stops
                                        // the rest of the parsing.
                                        String[] keyValue = pairs[i].split("=");
                                        // The inner loop repeats the same assignment once per
                                        // split part, since only keyValue[0] and keyValue[1] are used.
                                        for (int rt = 0; rt < keyValue.length; rt++) {
                                            String info = keyValue[0];
                                            if (info.equals("ext")) {
                                                params.setOrderID(keyValue[1]);
                                            } else if (info.equals("userId")) {
                                                params.setZzUID(keyValue[1]);
                                            } else if (info.equals("subject")) {
                                                params.setRemark(keyValue[1]);
                                            } else if (info.equals("price")) {
                                                // A non-numeric price is only logged; the earlier
                                                // price stays and parsing goes on.
                                                try {
                                                    params.setPrice(Integer.valueOf(keyValue[1]));
                                                } catch (NumberFormatException e1) {
                                                    LogUtils.getInstance().e("zhijian pay exception jsonformat NumberoFormat.!!!");
                                                }
                                            } else if (info.equals("serverId")) {
                                                params.setServerId(keyValue[1]);
                                            } else if (info.equals("zhrh")) {
                                                params.setZzPayType(keyValue[1]);
                                            }
                                        }
                                    }
                                    // Saved only when every pair parsed without an exception.
                                    SCSharedPreferencess.saveSharedPreferencesByObject(ElvoViaVSDK.getInstance().getActivity(), "jerKo97", params);
                                } catch (Exception e1) {
                                    LogUtils.getInstance().e("warn -> pay exception error to state:" + e1.getMessage());
                                }
                            } finally{}
                            // The payment page opens with the raw string even when parsing or
                            // saving failed.
                            ElvoViaVCPay_Papa.getInstance().payByMSDKForMyself(order.getOthers(), ElvoViaVWebViewActivity.TYPE_PAY);
                        } else {
                            // Without getOthers, the order number and extension from the server go
                            // straight into params.
                            params.setOrderID(order.getOrder());
                            params.setExtension(order.getExtension());
                            try {
                                SCSharedPreferencess.saveSharedPreferencesByObject(ElvoViaVSDK.getInstance().getActivity(), "jerKo97", params);
                            } catch (Exception e) {
                                LogUtils.getInstance().e("warn -> pay error to state:" + e.getMessage());
                            }
                            LogUtils.getInstance().setTestString(3, "z获取订单号成功-------》" + order.getOrder()+"\n"+order.getExtension());
                            LogUtils.getInstance().i("===========z获取订单号结束===========");
                            LogUtils.getInstance().setTestString(1, "z获取订单号结束");
                            // Reset so that the next purchase logs from attempt 1 again.
                            ElvoViaPayOrderTask.orderAttempts=1;
                            // onPays has no null check, so setOnPays must have been called before
                            // execute.
                            ElvoViaPayOrderTask.this.onPays.onPay(params);
                        }
                    }
                }
            });
        } catch (Exception e) {
            LogUtils.getInstance().e("-----" + e.getMessage());
        }
    }

    public void setOnPays(IElvoViaOnPay onPays) {
        this.onPays = onPays;
    }
}
