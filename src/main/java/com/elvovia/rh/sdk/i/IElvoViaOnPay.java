package com.elvovia.rh.sdk.i;

import com.elvovia.rh.sdk.b.ElvoViaPayParamsBean;

/**
 * 获取订单后开始支付
 */
public interface IElvoViaOnPay {

    void onPay(ElvoViaPayParamsBean payBean);
}
