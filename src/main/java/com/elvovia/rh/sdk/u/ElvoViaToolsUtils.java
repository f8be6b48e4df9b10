package com.elvovia.rh.sdk.u;

import java.nio.charset.StandardCharsets;

public class ElvoViaToolsUtils {

    /**
     * Lower-case hex of the UTF-8 bytes, e.g. "ab" -> "6162".
     */
    public static String encodeHex(String text) {
        StringBuilder sb = new StringBuilder();
        for (byte b : text.getBytes(StandardCharsets.UTF_8)) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
