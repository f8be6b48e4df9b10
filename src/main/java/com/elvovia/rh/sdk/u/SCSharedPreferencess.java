package com.elvovia.rh.sdk.u;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * SDK 的本地存储，全部放在一个 SharedPreferences 文件里
 */
public class SCSharedPreferencess {

    private static final String FILE_NAME = "elvovia_sdk";

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String getSharedPreferences(Context context, String key, String defValue) {
        return getSp(context).getString(key, defValue);
    }

    public static void saveSharedPreferences(Context context, String key, String value) {
        getSp(context).edit().putString(key, value).apply();
    }

    /**
     * 保存一个 Serializable 对象，存为 Base64 文本；序列化失败只记日志
     */
    public static void saveSharedPreferencesByObject(Context context, String key, Object obj) {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            oos.writeObject(obj);
            oos.close();
            saveSharedPreferences(context, key, Base64.encodeToString(bos.toByteArray(), Base64.NO_WRAP));
        } catch (Exception e) {
            LogUtils.getInstance().e("saveSharedPreferencesByObject error: " + e.getMessage());
        }
    }

    /**
     * 读取 saveSharedPreferencesByObject 存的对象；没有或读取失败时返回 null
     */
    public static Object getSharedPreferencesByObject(Context context, String key) {
        String text = getSharedPreferences(context, key, "");
        if (text.isEmpty()) {
            return null;
        }
        try {
            ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.NO_WRAP)));
            Object obj = ois.readObject();
            ois.close();
            return obj;
        } catch (Exception e) {
            LogUtils.getInstance().e("getSharedPreferencesByObject error: " + e.getMessage());
            return null;
        }
    }
}
