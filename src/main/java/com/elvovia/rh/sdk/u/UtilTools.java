package com.elvovia.rh.sdk.u;

import com.elvovia.rh.sdk.aa.ElvoViaVSDK;

import java.util.Map;
import java.util.TreeMap;

public class UtilTools {

    /**
     * 签名：参数按 key 排序拼成 k=v&k=v，末尾加 appkey，取 md5 小写
     */
    public static String getParamsSign(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            if (sb.length() > 0) {
                sb.append("&");
            }
            sb.append(entry.getKey()).append("=").append(entry.getValue());
        }
        sb.append(ElvoViaVSDK.getInstance().getAppKey());
        return EncryptUtils.md5(sb.toString()).toLowerCase();
    }
}
