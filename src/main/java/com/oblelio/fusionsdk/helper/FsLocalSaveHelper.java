/*
 * Stores the extras of the latest login in a private preferences file named fs_login_exts, using
 * the activity FusionSDK.init saved as the context. BaseAdapter writes them after each login and
 * FusionSDK reads them for the card-verify getters. Before init, writes are skipped and reads see
 * an empty map.
 */
package com.oblelio.fusionsdk.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.oblelio.fusionsdk.FusionSDK;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the login extras in the app's preferences, with FusionSDK's activity as context.
 */
public class FsLocalSaveHelper {

    private static final FsLocalSaveHelper instance = new FsLocalSaveHelper();

    public static FsLocalSaveHelper getInstance() {
        return instance;
    }

    private SharedPreferences getPrefs() {
        Context context = FusionSDK.getInstance().getActivity();
        return context == null ? null : context.getSharedPreferences("fs_login_exts", Context.MODE_PRIVATE);
    }

    /** 保存登录扩展参数, replacing the previous ones */
    public void setFsLoginExts(Map<String, String> exts) {
        SharedPreferences sp = getPrefs();
        if (sp == null) {
            return;
        }
        // clear comes first so keys missing from the new login do not survive from the last one;
        // apply writes in the background.
        SharedPreferences.Editor editor = sp.edit().clear();
        for (Map.Entry<String, String> entry : exts.entrySet()) {
            editor.putString(entry.getKey(), entry.getValue());
        }
        editor.apply();
    }

    /** 登录扩展参数, empty before init */
    public Map<String, Object> getFsLoginExts() {
        SharedPreferences sp = getPrefs();
        return sp == null ? new HashMap<String, Object>() : new HashMap<String, Object>(sp.getAll());
    }
}
