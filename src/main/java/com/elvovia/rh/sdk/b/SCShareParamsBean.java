package com.elvovia.rh.sdk.b;

/**
 * 分享参数 (share 的参数类型)
 */
public class SCShareParamsBean {
}
