package com.elvovia.rh.sdk.v;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.elvovia.rh.sdk.aa.ElvoViaVSDK;
import com.elvovia.rh.sdk.u.LogUtils;
import com.elvovia.rh.sdk.u.PhoneInfoUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 插件工厂：读取插件列表和开发者参数，按类型创建插件
 */
public class ElvoViaPluginFactory {

    private static final String PLUGIN_CONFIG = "PLUGIN_SCSYS_CONFIGS.ini";
    private static final String DEVELOPER_CONFIG = "DEVELOPER_SCSYS_CONFIGS.ini";

    private static ElvoViaPluginFactory instance;

    /** 插件类型 -> 类名 */
    private final Map<Integer, String> supportedPlugins = new HashMap<Integer, String>();

    private ElvoViaPluginFactory() {
    }

    public static synchronized ElvoViaPluginFactory getInstance() {
        if (instance == null) {
            instance = new ElvoViaPluginFactory();
        }
        return instance;
    }

    /** 读取插件列表，如 1=com.xx.User */
    public void loadPluginInfo(Context context) {
        supportedPlugins.clear();
        Map<String, String> plugins = new PhoneInfoUtil().getFromAsset(context, PLUGIN_CONFIG);
        for (Map.Entry<String, String> e : plugins.entrySet()) {
            try {
                supportedPlugins.put(Integer.parseInt(e.getKey().trim()), e.getValue().trim());
            } catch (NumberFormatException ex) {
                LogUtils.getInstance().e("plugin type error:" + e.getKey());
            }
        }
        LogUtils.getInstance().d("plugins:" + supportedPlugins);
    }

    /** 读取开发者参数 */
    public ElvoViaVCParams getCHSYSParams(Context context) {
        return new ElvoViaVCParams(new PhoneInfoUtil().getFromAsset(context, DEVELOPER_CONFIG));
    }

    /** application 的 meta-data */
    public Bundle getMetaData(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData;
        } catch (Exception e) {
            LogUtils.getInstance().e("getMetaData error:" + e.getMessage());
        }
        return null;
    }

    /** 按类型创建插件，没有配置或失败时返回 null */
    public Object initPlugin(int type) {
        String name = supportedPlugins.get(type);
        if (name == null) {
            LogUtils.getInstance().e("plugin not configured, type:" + type);
            return null;
        }
        try {
            Class<?> clazz = Class.forName(name);
            return clazz.getDeclaredConstructor(Activity.class).newInstance(ElvoViaVSDK.getInstance().getActivity());
        } catch (Exception e) {
            LogUtils.getInstance().e("initPlugin error, type:" + type + " " + e);
            return null;
        }
    }
}
