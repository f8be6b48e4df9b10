package com.elvovia.rh.sdk.f;

/**
 * 广告回调 (参数类型)
 */
public interface ADNativeCall {
}
