/*
 * Process-wide holder for three app settings (app id, channel, app key) copied from a string map,
 * plus a flag that records whether that copy has run.
 */
package com.elvovia.rh.sdk.p;

import java.util.Map;

public class ElvoViaVDataplugin {

    private static  ElvoViaVDataplugin instance;

    /** CHSYS 参数*/
    public String elvovia_sys_appid;
    public String elvovia_sys_channel;
    public String elvovia_sys_appkey;
    public boolean isIdefaults = false;

    /**
     * Creates the single instance lazily and checks again under the class lock, so two threads
     * racing here still end up with one object.
     */
    public static ElvoViaVDataplugin getInstance(){
        if(instance == null){
            synchronized (ElvoViaVDataplugin.class){
                if(instance == null){
                    instance = new  ElvoViaVDataplugin();
                }
            }
        }
        return instance;
    }

    /**
     * Only keys present in the map overwrite a field, so a missing key keeps the earlier value
     * (null on the first call). The flag is set even when nothing matched, e.g. for an empty map.
     * params itself must be non-null.
     */
    public void initData(Map<String, String> params){
        if(params.containsKey("scsys_appid_data")){
            elvovia_sys_appid = params.get("scsys_appid_data");
        }
        if(params.containsKey("scsys_channel_data")){
            elvovia_sys_channel = params.get("scsys_channel_data");
        }
        if(params.containsKey("scsys_appkey_data")){
            elvovia_sys_appkey = params.get("scsys_appkey_data");
        }

        isIdefaults = true;
    }

    public boolean isIdefaultd(){
        return isIdefaults;
    }
}
