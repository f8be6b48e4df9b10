/*
 * Reads the ANDROID_ID from Settings.Secure on every call, with no caching, through one shared
 * instance.
 */
package com.oblelio.fusionsdk.util.deviceutil;

import android.content.Context;
import android.provider.Settings;

/**
 * Device id: the ANDROID_ID, "" when there is none.
 */
public class DeviceIdUtil {

    private static final DeviceIdUtil instance = new DeviceIdUtil();

    public static DeviceIdUtil getInstance() {
        return instance;
    }

    public String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Callers can concatenate or compare the result without a null check.
        return id == null ? "" : id;
    }
}
