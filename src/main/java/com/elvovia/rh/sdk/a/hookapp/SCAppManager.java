package com.elvovia.rh.sdk.a.hookapp;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;

import com.elvovia.rh.sdk.u.LogUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the Applications added through SCAppConfig and hands the host Application's lifecycle to
 * each of them.
 */
public class SCAppManager {

    private static Application host;
    private static final List<Application> apps = new ArrayList<>();

    public static void init(Application application) {
        host = application;
    }

    public static void add(Application application) {
        if (application != null && !apps.contains(application)) {
            apps.add(application);
        }
    }

    /**
     * 把宿主的 base context 挂到每个 Application 上；ContextWrapper.attachBaseContext 是
     * protected，所以用反射。已挂过的跳过。
     */
    public static void attachBaseContext() {
        if (host == null) {
            LogUtils.getInstance().e("SCAppManager: host application is null");
            return;
        }
        Context base = host.getBaseContext();
        for (Application app : apps) {
            if (app.getBaseContext() != null) {
                continue;
            }
            try {
                Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
                attach.setAccessible(true);
                attach.invoke(app, base);
            } catch (Exception e) {
                LogUtils.getInstance().e("SCAppManager attachBaseContext error: " + e);
            }
        }
    }

    public static void onCreate() {
        for (Application app : apps) {
            app.onCreate();
        }
    }

    public static void onConfigurationChanged(Configuration newConfig) {
        for (Application app : apps) {
            app.onConfigurationChanged(newConfig);
        }
    }

    public static void onTerminate() {
        for (Application app : apps) {
            app.onTerminate();
        }
    }

    public static void onLowMemory() {
        for (Application app : apps) {
            app.onLowMemory();
        }
    }

    public static void onTrimMemory(int level) {
        for (Application app : apps) {
            app.onTrimMemory(level);
        }
    }
}
