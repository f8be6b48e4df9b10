package com.elvovia.rh.sdk.u;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * 加密工具
 */
public class EncryptUtils {

    /**
     * md5 of the UTF-8 bytes, as lower-case hex ("" if MD5 is unavailable).
     */
    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            LogUtils.getInstance().e("md5 error: " + e.getMessage());
            return "";
        }
    }
}
