package com.elvovia.rh.sdk.u;

import java.nio.charset.StandardCharsets;

public class ElvoViaToolsUtils {

    /**
     * Lower-case hex of the UTF-8 bytes, e.g. "0x" -> "3078".
     */
    public static String encodeHex(String text) {
        StringBuilder sb = new StringBuilder();
        for (byte b : text.getBytes(StandardCharsets.UTF_8)) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
