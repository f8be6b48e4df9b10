/*
 * Lazily created singleton that reports the current window's pixel size from an Activity's default
 * display. Each getInstance call replaces the stored Activity, so metrics come from the Activity
 * passed most recently.
 */
package com.elvovia.rh.sdk.u;

import android.app.Activity;
import android.util.DisplayMetrics;

public class PhoneWindowManagerUtils {


    /**
     * Static and overwritten on every getInstance call. getWindow dereferences it, so getInstance
     * must have run first.
     */
    private static Activity context;
    private static PhoneWindowManagerUtils phoneWindowManagerUtils;
    private DisplayMetrics dm;

    private PhoneWindowManagerUtils(Activity context) {

        PhoneWindowManagerUtils.context = context;

    }

    public static PhoneWindowManagerUtils getInstance(Activity context) {

        PhoneWindowManagerUtils.context = context;
        if (phoneWindowManagerUtils == null) {
            phoneWindowManagerUtils = new PhoneWindowManagerUtils(context);
        }
        return phoneWindowManagerUtils;
    }

    public DisplayMetrics getWindow() {
        if (dm == null) {
            dm = new DisplayMetrics();
        }
        // Metrics are re-read into one reused object on every call, so a DisplayMetrics returned
        // earlier changes when getWindow is called again.
        context.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm;

    }

    public int getWindowWidth() {
        return getWindow().widthPixels;

    }

    public int getWindowHeight() {
        return getWindow().heightPixels;

    }

}
