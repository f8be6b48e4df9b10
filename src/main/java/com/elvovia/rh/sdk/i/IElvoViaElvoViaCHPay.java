package com.elvovia.rh.sdk.i;

import com.elvovia.rh.sdk.b.ElvoViaPayParamsBean;

/**
 * 支付插件 (类型 2)
 */
public interface IElvoViaElvoViaCHPay {

    boolean isSupportMethod(String methodName);

    void pay(ElvoViaPayParamsBean payParams);
}
