package com.elvovia.rh.sdk.i;

/**
 * 下载插件 (类型 6)
 */
public interface IElvoViaDownload {

    boolean isSupportMethod(String methodName);

    void download(String url, boolean showConfirm, boolean isDownload4ce);
}
