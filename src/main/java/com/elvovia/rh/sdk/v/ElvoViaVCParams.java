/*
 * Holds developer parameters as a string map and converts values to int or boolean on read.
 */
package com.elvovia.rh.sdk.v;

import java.util.HashMap;
import java.util.Map;

/**
 * 开发者参数（字符串键值）
 */
public class ElvoViaVCParams {

    private final Map<String, String> configs = new HashMap<String, String>();

    public ElvoViaVCParams() {
    }

    public ElvoViaVCParams(Map<String, String> configs) {
        if (configs != null) {
            // Entries are copied, so later changes to the passed map do not affect this object. A
            // null map leaves it empty.
            this.configs.putAll(configs);
        }
    }

    public boolean contains(String key) {
        return configs.containsKey(key);
    }

    public void put(String key, String value) {
        configs.put(key, value);
    }

    /** 没有时返回 null */
    public String getString(String key) {
        return configs.get(key);
    }

    /** 没有时返回 0 */
    public int getInt(String key) {
        String v = configs.get(key);
        // The value is trimmed before parsing, so " 12 " gives 12. A non-numeric value such as
        // "abc" throws NumberFormatException.
        return v == null ? 0 : Integer.parseInt(v.trim());
    }

    public boolean getBoolean(String key) {
        // Only "true", in any letter case, gives true. A missing key gives false.
        return Boolean.parseBoolean(configs.get(key));
    }
}
