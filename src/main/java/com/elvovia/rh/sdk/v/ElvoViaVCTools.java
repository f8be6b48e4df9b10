/*
 * Stateless static helpers. They read application meta-data, find a channel suffix encoded in an
 * APK entry name, test strings for blank content and check connectivity.
 */
package com.elvovia.rh.sdk.v;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.elvovia.rh.sdk.u.LogUtils;

import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ElvoViaVCTools {

    /** meta-data 的值（文本），没有时返回 null */
    public static String getMetaData(Context context, String name) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            // Values go through String.valueOf, so an integer meta-data value 5 comes back as "5".
            if (info.metaData != null && info.metaData.get(name) != null) {
                return String.valueOf(info.metaData.get(name));
            }
        } catch (Exception e) {
            // A missing package or any other failure is logged and treated like an absent key.
            LogUtils.getInstance().e("getMetaData error:" + e.getMessage());
        }
        return null;
    }

    public static boolean isNullOrEmpty(String str) {
        // Whitespace-only text such as "  " counts as empty.
        return str == null || str.trim().length() == 0;
    }

    /**
     * APK 中 META-INF/prefix_n 文件名的后缀 n，没有或读不到时返回 ""
     */
    public static String getLogicChannel(Context context, String prefix) {
        String start = "META-INF/" + prefix + "_";
        ZipFile zip = null;
        try {
            // Opens the installed APK as a zip file to scan its entry names.
            zip = new ZipFile(context.getApplicationInfo().sourceDir);
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                String name = entries.nextElement().getName();
                // The first matching entry wins. For prefix "ch", the entry META-INF/ch_abc gives
                // "abc", and META-INF/ch_ gives an empty string.
                if (name.startsWith(start)) {
                    return name.substring(start.length());
                }
            }
        } catch (Exception e) {
            LogUtils.getInstance().e("getLogicChannel error:" + e.getMessage());
        } finally {
            // The zip is closed on every path, including the return from inside the loop. Close
            // errors are ignored.
            if (zip != null) {
                try {
                    zip.close();
                } catch (Exception e) {
                }
            }
        }
        return "";
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // Connected means an active network exists and reports itself connected, not that any host
        // is reachable.
        return info != null && info.isConnected();
    }
}
