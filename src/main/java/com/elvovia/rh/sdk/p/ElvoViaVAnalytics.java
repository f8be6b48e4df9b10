package com.elvovia.rh.sdk.p;

import com.elvovia.rh.sdk.ct.ElvoViaConstants;
import com.elvovia.rh.sdk.v.ElvoViaPluginFactory;

/**
 * Keeps the analytics plugin created by the plugin factory with id 5.
 */
public class ElvoViaVAnalytics {
    private static ElvoViaVAnalytics instance;
    private Object analyticsPlugin;

    public static ElvoViaVAnalytics getInstance(){
        if (instance == null){
            instance = new ElvoViaVAnalytics();
        }
        return instance;
    }

    public void init(){
        // Stays null if no analytics plugin is listed.
        analyticsPlugin = ElvoViaPluginFactory.getInstance().initPlugin(ElvoViaConstants.PLUGIN_TYPE_ANALYTICS);
    }
}
