package com.elvovia.rh.sdk.u.bboaid;

/**
 * 设备 OAID，由 Oaid25DBHelper 的回调填入
 */
public class Phone2InfoUtils {
    public static String mOAID = "";
}
