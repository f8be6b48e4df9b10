/*
 * Holds one shared payment helper. Its working method starts the SDK's web view activity from the
 * SDK's current activity, passing it a URL and a type code.
 */
package com.elvovia.rh.sdk.p;

import android.content.Intent;

import com.elvovia.rh.sdk.aa.ElvoViaVSDK;
import com.elvovia.rh.sdk.b.ElvoViaPayParamsBean;
import com.elvovia.rh.sdk.vw.ElvoViaVWebViewActivity;

public class ElvoViaVCPay_Papa {
    private static ElvoViaVCPay_Papa instance = null;

    private ElvoViaVCPay_Papa() {}
    /**
     * Per-thread marker: after a thread has gone through createInstance it holds a non-null value,
     * so later getInstance calls on that thread skip the class lock.
     */
    private static final ThreadLocal perThreadInstance = new ThreadLocal();
    /**
     * 说明：返回支付对象
     *
     * @return 支付对象
     */
    public static ElvoViaVCPay_Papa getInstance() {
        if (perThreadInstance.get() == null) {
            createInstance();
        }
        return instance;
    }
    private static final void createInstance() {
        synchronized (ElvoViaVCPay_Papa.class) {
            if (instance == null) {
                instance = new ElvoViaVCPay_Papa();
            }
        }
        // The ThreadLocal is stored into itself purely as a non-null flag; getInstance only checks
        // it against null and never uses the value.
        perThreadInstance.set(perThreadInstance);
    }

    public void payByMSDKForMyself(ElvoViaPayParamsBean elvoViaSDKPayParams, String orderId) {
    }

    public void payByMSDKForMyself(String url, int code) {
        Intent i = new Intent(ElvoViaVSDK.getInstance().getActivity(), ElvoViaVWebViewActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The key names "urlMSDK" and "type" are the contract with ElvoViaVWebViewActivity, which
        // receives these extras.
        i.putExtra("urlMSDK", url);
        i.putExtra("type",code);
        ElvoViaVSDK.getInstance().getActivity().startActivity(i);
    }

    public void payByMSDKForOthers() {
    }
}
