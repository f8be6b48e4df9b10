/*
 * Requests an order number from the server for a payment. It builds a form from the product, role
 * and server fields of the pay parameters plus the SDK's app, channel and user IDs, signs it,
 * posts it and waits for the reply. The JSON reply is then mapped to an order bean. A reply with
 * state 1 gives a full order, and a rejection carrying a message gives a bean holding only that
 * message and the state. Every other outcome, including any exception, gives null.
 */
package com.elvovia.rh.sdk.v;

import android.text.TextUtils;

import com.elvovia.rh.sdk.aa.ElvoViaVSDK;
import com.elvovia.rh.sdk.b.ElvoViaPayParamsBean;
import com.elvovia.rh.sdk.b.ElvoViaSOrderBean;
import com.elvovia.rh.sdk.ct.ElvoViaUrlConstants;
import com.elvovia.rh.sdk.h.SCTrustHttp;
import com.elvovia.rh.sdk.u.LogUtils;
import com.elvovia.rh.sdk.u.UtilTools;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 向服务器获取订单号
 */
public class ElvoViaVCPayOrderVerify {

    /**
     * Uses the default order endpoint. The path part alone is passed along for logging.
     */
    public static ElvoViaSOrderBean getOrder(ElvoViaPayParamsBean data) {
        return getOrder(data, ElvoViaUrlConstants.URL_CONNECTION + ElvoViaUrlConstants.PAY_ORDERS, ElvoViaUrlConstants.PAY_ORDERS);
    }

    /**
     * @return 订单；服务器拒绝并带 msg 时为只含 un18Msg 的订单；无应答或解析失败时为 null
     */
    public static ElvoViaSOrderBean getOrder(ElvoViaPayParamsBean data, String url, String path) {
        try {
            Map<String, String> params = new HashMap<String, String>();
            // nz turns null text fields into empty strings, so every key is present in the map
            // that gets signed.
            params.put("productId", nz(data.getProductId()));
            params.put("productName", nz(data.getProductName()));
            params.put("productDesc", nz(data.getProductDesc()));
            params.put("price", "" + data.getPrice());
            params.put("buyNum", "" + data.getBuyNum());
            params.put("coinNum", "" + data.getCoinNum());
            params.put("serverId", nz(data.getServerId()));
            params.put("serverName", nz(data.getServerName()));
            params.put("roleId", nz(data.getRoleId()));
            params.put("roleName", nz(data.getRoleName()));
            params.put("roleLevel", "" + data.getRoleLevel());
            params.put("vip", nz(data.getVip()));
            params.put("extension", nz(data.getExtension()));
            params.put("orderID", nz(data.getOrderID()));
            params.put("appID", nz(ElvoViaVSDK.getInstance().getAppID()));
            params.put("channelID", nz(ElvoViaVSDK.getInstance().getCurrChannel()));
            // If the login bean is null, the resulting exception makes the whole call return null.
            params.put("userID", "" + ElvoViaVSDK.getInstance().getLoginBean().getUserID());
            // The sign is added last so that the map passed to the signer holds every other field.
            // Anything put after this line would be missing from it.
            params.put("sign", UtilTools.getParamsSign(params));

            LogUtils.getInstance().d("getOrder " + path);
            String result = SCTrustHttp.httpPost(url, params);
            LogUtils.getInstance().d("getOrder result:" + result);
            // Parse errors thrown by parseOrder are caught below and also give null.
            return parseOrder(result);
        } catch (Exception e) {
            LogUtils.getInstance().e("getOrder error:" + path + " " + e.getMessage());
            return null;
        }
    }

    private static ElvoViaSOrderBean parseOrder(String result) throws Exception {
        if (TextUtils.isEmpty(result)) {
            return null;
        }
        JSONObject json = new JSONObject(result);
        int state = json.optInt("state");
        // For example, {"state":0,"msg":"x"} gives a bean built from "x" and "state=0", while the
        // same reply without msg gives null.
        if (state != 1) {
            if (!TextUtils.isEmpty(json.optString("msg"))) {
                return new ElvoViaSOrderBean(json.optString("msg"), "state=" + state);
            }
            LogUtils.getInstance().e("getOrder failed, state:" + state);
            return null;
        }
        // A state-1 reply without a data object throws here, and getOrder returns null.
        JSONObject data = json.getJSONObject("data");
        ElvoViaSOrderBean order = new ElvoViaSOrderBean(data.optString("order"), data.optString("extension"),
                data.optString("flag"), data.optString("checkY"));
        // Optional fields are set only when present. For others, the value must also be non-empty.
        if (data.has("productId")) {
            order.setProudctId(data.optString("productId"));
        }
        if (!TextUtils.isEmpty(data.optString("others"))) {
            order.setOthers(data.optString("others"));
        }
        if (data.has("IDStatus")) {
            order.setIDStatus(data.optInt("IDStatus"));
        }
        if (data.has("bindUrl")) {
            order.setBindUrl(data.optString("bindUrl"));
        }
        return order;
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }
}
