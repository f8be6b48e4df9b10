package com.elvovia.rh.sdk.u;

import android.util.Log;

import com.elvovia.rh.sdk.BuildConfig;

/**
 * 功能调用日志，BuildConfig.LOG_IS_OPEN_ME 打开时输出
 */
public class TestLog {

    public static void setLogTest(String msg) {
        if (BuildConfig.LOG_IS_OPEN_ME) {
            Log.d("TestLog", msg);
        }
    }
}
