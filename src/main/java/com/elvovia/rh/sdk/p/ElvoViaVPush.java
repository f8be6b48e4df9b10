package com.elvovia.rh.sdk.p;

import com.elvovia.rh.sdk.ct.ElvoViaConstants;
import com.elvovia.rh.sdk.v.ElvoViaPluginFactory;

/**
 * Keeps the push plugin created by the plugin factory with id 3.
 */
public class ElvoViaVPush {
    private static ElvoViaVPush instance;
    private Object pushPlugin;

    public static ElvoViaVPush getInstance(){
        if (instance == null){
            instance = new ElvoViaVPush();
        }
        return instance;
    }

    public void init(){
        // Stays null if no push plugin is listed.
        pushPlugin = ElvoViaPluginFactory.getInstance().initPlugin(ElvoViaConstants.PLUGIN_TYPE_PUSH);
    }
}
