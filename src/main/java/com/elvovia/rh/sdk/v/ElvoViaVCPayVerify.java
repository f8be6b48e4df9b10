/*
 * Asks the server whether the last stored order has been paid and reports the answer to every
 * registered pay-state listener. It reads the saved pay parameters and posts the order, app and
 * channel IDs with a sign. The order counts as paid only when state is 1 and data.paid is 1. Each
 * listener then gets exactly one callback: the exception if any step threw, the stored parameters
 * on success, or the raw reply otherwise.
 */
package com.elvovia.rh.sdk.v;

import com.elvovia.rh.sdk.aa.ElvoViaVSDK;
import com.elvovia.rh.sdk.b.ElvoViaPayParamsBean;
import com.elvovia.rh.sdk.ct.ElvoViaUrlConstants;
import com.elvovia.rh.sdk.h.SCTrustHttp;
import com.elvovia.rh.sdk.i.IElvoViaPayStateByGone;
import com.elvovia.rh.sdk.u.LogUtils;
import com.elvovia.rh.sdk.u.SCSharedPreferencess;
import com.elvovia.rh.sdk.u.UtilTools;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 查询支付状态，结果通知每个 IElvoViaPayStateByGone
 */
public class ElvoViaVCPayVerify {

    /** 网络请求，不能在主线程调用 */
    public static void getPayState() {
        // With no listener list, the server is not queried at all.
        List<IElvoViaPayStateByGone> list = ElvoViaVSDK.getInstance().getGoPayList();
        if (list == null) {
            return;
        }
        ElvoViaPayParamsBean payParams = null;
        String result = null;
        boolean paid = false;
        Exception error = null;
        try {
            // ElvoViaPayOrderTask 保存的支付参数
            payParams = (ElvoViaPayParamsBean) SCSharedPreferencess.getSharedPreferencesByObject(
                    ElvoViaVSDK.getInstance().getActivity(), "jerKo97");
            Map<String, String> params = new HashMap<String, String>();
            // If no saved object is found, payParams is null, this line throws, and every listener
            // gets the error callback.
            params.put("orderID", "" + payParams.getOrderID());
            params.put("appID", "" + ElvoViaVSDK.getInstance().getAppID());
            params.put("channelID", "" + ElvoViaVSDK.getInstance().getCurrChannel());
            params.put("sign", UtilTools.getParamsSign(params));
            result = SCTrustHttp.httpPost(ElvoViaUrlConstants.PAY_STATE, params);
            LogUtils.getInstance().d("pay state:" + result);
            JSONObject json = new JSONObject(result);
            JSONObject data = json.optJSONObject("data");
            // For example, {"state":1,"data":{"paid":0}} counts as not paid, and each listener
            // receives that raw reply through the failure callback.
            paid = json.optInt("state") == 1 && data != null && data.optInt("paid") == 1;
        } catch (Exception e) {
            LogUtils.getInstance().e("pay state error:" + e.getMessage());
            error = e;
        }
        // This loop runs after the request on the calling thread, whatever the outcome.
        for (IElvoViaPayStateByGone lis : list) {
            if (error != null) {
                lis.getPayResultByErrCatch(error);
            } else if (paid) {
                lis.getPayResultBySuc(payParams);
            } else {
                lis.getPayResultByFailed(result);
            }
        }
    }
}
