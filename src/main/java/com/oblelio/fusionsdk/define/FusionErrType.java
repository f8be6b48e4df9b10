/*
 * Holds the two error type codes and maps a code to its Chinese description. For example, 2 gives
 * "SDK错误" and 7 gives "未知错误".
 */
package com.oblelio.fusionsdk.define;

/**
 * Error types reported through FsListener.
 */
public class FusionErrType {
    public static final int ERR_CONFIG = 1; // 配置错误
    public static final int ERR_SDK = 2; // 渠道SDK错误

    public static String getErrorDesc(int errType) {
        switch (errType) {
            case ERR_CONFIG:
                return "配置错误";
            case ERR_SDK:
                return "SDK错误";
            default:
                return "未知错误";
        }
    }
}
