package com.elvovia.rh.sdk.b;

/**
 * 支付结果 (onPayResult 的参数类型)
 */
public class ElvoViaChPayBean {
}
