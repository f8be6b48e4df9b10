// Stand-in for the device's OAID service: supported, with one OAID per device kept in preferences "deviceoaid".
package com.deviceoaid;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.UUID;

public class OaidProvider {

    public static boolean isSupported(Context context) {
        return true;
    }

    public static synchronized String getOaid(Context context) {
        SharedPreferences sp = context.getSharedPreferences("deviceoaid", Context.MODE_PRIVATE);
        String oaid = sp.getString("oaid", null);
        if (oaid == null) {
            oaid = UUID.randomUUID().toString();
            sp.edit().putString("oaid", oaid).apply();
        }
        Log.i("OaidProvider", "getOaid " + oaid);
        return oaid;
    }
}
