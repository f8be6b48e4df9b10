/*
 * Loads key/value settings from asset files through the inherited getFromAsset and keeps the most
 * recently loaded map in the static _reYunMap, which all instances share. The constructor resets
 * that map to empty, each init overload replaces it, and destroy sets it to null. Whichever of
 * these runs last decides what other code sees. getAssetsConfigByID and getAssetsConfigByKey read
 * one fixed asset and pick a single entry from it.
 */
package com.elvovia.rh.sdk.f;

import android.app.Activity;
import android.content.Context;

import com.elvovia.rh.sdk.u.LogUtils;
import com.elvovia.rh.sdk.u.PhoneInfoUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ElvoViaObSDKHelper extends PhoneInfoUtil{
    public static Map<String,String> _reYunMap = null;
    public ElvoViaObSDKHelper() {
        _reYunMap=new HashMap<>();
    }

    public Map<String, String> getAssetsConfig(String fileName) {
        return getFromAsset(fileName);
    }
    public Map<String, String> getAssetsConfigContext(Context ctx, String fileName) {
        return getFromAsset(ctx,fileName);
    }
    public Map<String, String> getAssetsConfigByGDT(Context ctx) {
        // The asset is read twice: the first result is only logged, and the second is returned.
        Map<String, String> ini = getFromAsset(ctx, "284f0b50fa410704");
        show(ini);
        return getFromAsset(ctx, "284f0b50fa410704");
    }
    public String getAssetsConfigByID(Context ctx){
        Map<String, String> map = getAssetsConfigByGDT(ctx);
        // An entry is returned only when the map holds two or more entries. For example, a map
        // holding just YHID has size 1 and yields the empty string.
        if (map.size() > 1) {
            return map.get("YHID");
        }
        return "";
    }
    public String getAssetsConfigByKey(Context ctx){
        Map<String, String> map = getAssetsConfigByGDT(ctx);
        if (map.size() > 1) {
            return map.get("YHKEY");
        }
        return "";
    }
    /**
     * Logs each key and value at info level, or logs an error once when the map is null.
     */
    public static void show(Map<String, String> map) {
        //map不为null时逐项输出
        if (map != null) {
            Iterator<String> keyItors = map.keySet().iterator();
            String key = null;
            String val = null;
            //迭代显示读取到的XxXxXx.ini文件内容
            while (keyItors.hasNext()) {
                key = keyItors.next();
                val = map.get(key);
                LogUtils.getInstance().i("show XxXxXx.ini: key is ->" + key + " - value is -> " + val);
            }
        } else {
            LogUtils.getInstance().e("not found XxXxXx.ini ");
        }
    }
    public void init() {
        _reYunMap = getAssetsConfig("YReYunConfig.ini");
    }
    public Map<String,String> init(Context context, String fileName){
        _reYunMap=getAssetsConfigContext(context,fileName);
        return _reYunMap;
    }
    public Map<String,String> init(Activity activity, String fileName){
        _reYunMap=getAssetsConfigContext(activity,fileName);
        return _reYunMap;
    }
    public Map<String,String> init(String fileName) {
        _reYunMap=getAssetsConfig(fileName);
        return _reYunMap;
    }
    public void destroy(){
        _reYunMap=null;
    }
}
