/*
 * Routes SDK download requests to a download plugin that the plugin factory supplies. init must
 * run first; until then, or if the factory returned null, isSupport answers false and download
 * only writes its log lines.
 */
package com.elvovia.rh.sdk.p;

import com.elvovia.rh.sdk.ct.ElvoViaConstants;
import com.elvovia.rh.sdk.i.IElvoViaDownload;
import com.elvovia.rh.sdk.u.LogUtils;
import com.elvovia.rh.sdk.v.ElvoViaPluginFactory;

public class ElvoViaVDownload {
    private static ElvoViaVDownload instance;
    private IElvoViaDownload downloadPlugin;

    private ElvoViaVDownload(){};

    public static ElvoViaVDownload getInstance(){
        if (instance == null){
            instance = new ElvoViaVDownload();
        }
        return instance;
    }

    /**
     * Casts whatever the factory returns for the download type. A null result leaves this class in
     * its not-inited state, and calling init again replaces the plugin.
     */
    public void init(){
        downloadPlugin = (IElvoViaDownload) ElvoViaPluginFactory.getInstance().initPlugin(ElvoViaConstants.PLUGIN_TYPE_DOWNLOAD);
    }

    public boolean isSupport(String methodName){
        return  isPluginInited() && downloadPlugin.isSupportMethod(methodName);
    }

    /**
     * The debug and test-string lines are written whether or not the plugin actually ran the
     * download.
     */
    public void download(String url, boolean showConfirm, boolean isDownload4ce) {
        if(isPluginInited()){
            downloadPlugin.download(url, showConfirm, isDownload4ce);
        }
        LogUtils.getInstance().d("-----------user download()-----------");
        LogUtils.getInstance().setTestString(3, "-----------SYSDownload download()-----------");
    }

    /**
     * Besides answering, records a test string every time the plugin is missing, so each isSupport
     * or download call made before init leaves a trace.
     */
    private boolean isPluginInited() {
        if(downloadPlugin == null){
            LogUtils.getInstance().setTestString(4, "The download plugin is not inited or inited failed.");
            return false;
        }
        return true;
    }
}
