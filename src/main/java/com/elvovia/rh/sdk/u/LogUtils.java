/*
 * Singleton logger that forwards messages to android.util.Log under a fixed tag while DEBUG_MODES
 * is on. The i, d, e, v and w methods read that static switch on every call, so changing it at run
 * time takes effect on the next message. setTestString is a separate path gated by isOpenNBFlag.
 * It writes under a test tag and can prefix the message with the caller's class, method and line
 * taken from the stack.
 */
package com.elvovia.rh.sdk.u;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;

/**
 * Class description：日志类
 */

public class LogUtils {

    /**
     * Public and static so any code can switch logging on; while it is false, every level method
     * returns without writing.
     */
    public static boolean DEBUG_MODES = false;// 日志开关
    private static LogUtils instance = null;

    private final boolean debugFlag = false;
    /**
     * Computed when the class loads. If external storage is not mounted, the directory part is
     * empty and the path starts at the separator.
     */
    private static final String DEBUG_FILE_CONFIG_PATH = getStorageDirectory() + File.separator + "banana.ab";
    public static String customTagPrefix = "Code";
    private final String TAG = "vendorsdk";
    private final String TAGTEST = "vendorsdk_test";
    private final String TAGMSG = " vendorsdk ";


    public static LogUtils getInstance() {

        if (instance == null) {
            instance = new LogUtils();
        }
        return instance;
    }

    /**
     * Level 5 is verbose, 4 a boxed error block, 3 debug, 2 warning and 1 info; any other level
     * writes nothing. Levels 3 and 1 leave out the caller tag even though it is computed.
     */
    public void setTestString(int LogLevel, String msg) {
        if (isOpenNBFlag()) {

            StackTraceElement caller = getCallerStackTraceElement();
            String tag = generateTag(caller);
            switch (LogLevel) {
                case 5:
                    Log.v(TAGTEST, tag + TAGMSG + "\n " + msg);
                    break;
                case 4:
                    Log.e(TAGTEST, " ");
                    Log.e(TAGTEST, "---------------------------------------");
                    Log.e(TAGTEST, "- ");
                    Log.e(TAGTEST, "- " + tag + TAGMSG + "\n " + msg);
                    Log.e(TAGTEST, "- ");
                    Log.e(TAGTEST, "---------------------------------------");
                    break;
                case 3:
                    Log.d(TAGTEST, TAGMSG + msg);
                    break;
                case 2:
                    Log.w(TAGTEST, tag + TAGMSG + "\n " + msg);
                    break;
                case 1:
                    Log.i(TAGTEST, TAGMSG + msg);
                    break;

                default:

                    break;
            }

        }
    }


    public boolean isOpenLog() {
        return DEBUG_MODES;
    }

    private boolean isOpenNBFlag() {
        return false;
    }

    public void i(String msg) {
        if (isOpenLog()) {
            Log.i(TAG, TAGMSG + msg);
        }
    }

    public void d(String msg) {
        if (isOpenLog()) {
            Log.d(TAG, TAGMSG + msg);
        }
    }

    public void e(String msg) {
        if (isOpenLog()) {
            Log.e(TAG, TAGMSG + msg);
        }
    }

    public void v(String msg) {
        if (isOpenLog()) {
            Log.v(TAG, TAGMSG + msg);
        }
    }

    public void w(String msg) {
        if (isOpenLog()) {
            Log.w(TAG, TAGMSG + msg);
        }
    }

    private static StackTraceElement getCallerStackTraceElement() {
        // Index 4 assumes the Android frame layout of the VM stack call, Thread.getStackTrace,
        // this helper and setTestString. For the result to be the logging caller, this helper must
        // be called directly from setTestString.
        return Thread.currentThread().getStackTrace()[4];
    }

    private static String generateTag(StackTraceElement caller) {
        String tag = "%s.%s(Line:%d)"; // 占位符

        String callerClazzName = caller.getClassName(); // 获取调用者的完整类名
        // 截获后面的类名部分
        callerClazzName = callerClazzName.substring(callerClazzName
                .lastIndexOf(".") + 1);

        tag = String.format(tag, callerClazzName, caller.getMethodName(),
                caller.getLineNumber()); // 占位符替换
        tag = TextUtils.isEmpty(customTagPrefix) ? tag : customTagPrefix + ":"
                + tag;
        return tag;
    }

    private static boolean isFileExist(String path) {
        File file = new File(path);
        return file.exists() && (file.isFile() || file.isDirectory());
    }

    private static String getStorageDirectory() {
        String rlt = "";
        try {
            // Storage that is not mounted, or any exception, leaves the result as the empty string
            // it started with.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                rlt = Environment.getExternalStorageDirectory().getAbsolutePath();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return rlt;
    }
}
