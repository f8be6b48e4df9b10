/*
 * Forwards share requests to a share plugin that the plugin factory supplies. There is one method
 * per content kind: text, image by path or bitmap, web or local music, web or local video, and web
 * page. init must run first. The content-specific methods do nothing when the plugin is missing,
 * apart from the test string recorded by the guard.
 */
package com.elvovia.rh.sdk.p;

import android.graphics.Bitmap;

import com.elvovia.rh.sdk.b.SCShareParamsBean;
import com.elvovia.rh.sdk.ct.ElvoViaConstants;
import com.elvovia.rh.sdk.i.IElvoViaElvoViaCHShare;
import com.elvovia.rh.sdk.u.LogUtils;
import com.elvovia.rh.sdk.v.ElvoViaPluginFactory;

public class ElvoViaVShare {
    /**
     * Lazily created without locking. No constructor is declared, so other instances can still be
     * made with new, and each has its own plugin field.
     */
    private static ElvoViaVShare instance;
    private IElvoViaElvoViaCHShare sharePlugin;

    public static ElvoViaVShare getInstance(){
        if (instance == null){
            instance = new ElvoViaVShare();
        }
        return instance;
    }

    /**
     * Running init again replaces the plugin with whatever the factory returns now, possibly null.
     */
    public void init(){
        sharePlugin = (IElvoViaElvoViaCHShare) ElvoViaPluginFactory.getInstance().initPlugin(ElvoViaConstants.PLUGIN_TYPE_SHARE);
    }

    public boolean isSupport(String methodName){
        return isPluginInited() && sharePlugin.isSupportMethod(methodName);
    }

    /**
     * The debug lines run even when no plugin handled the share, so their presence does not prove
     * a share happened.
     */
    public void share(SCShareParamsBean sCShareParamsBean) {
        if(isPluginInited()){
            sharePlugin.share(sCShareParamsBean);
        }
        LogUtils.getInstance().d("-----------user share()-----------");
        LogUtils.getInstance().setTestString(3, "-----------CHSYSShare share()-----------");
    }

    //文本
    public void onShareWXText(String text, int code){
        // Unlike share, these methods write their debug line only after the plugin has received
        // the call.
        if(isPluginInited()) {
            sharePlugin.onShareWXText(text, code);
            LogUtils.getInstance().d("---------文字类型分享-------");
        }
    }
    //图片 文件路径
    public void onShareWXImage(String filePath, int code){
        // filePath and code are handed over unchanged; checking the path is left to the plugin.
        if(isPluginInited()) {
            sharePlugin.onShareWXImage(filePath, code);
            LogUtils.getInstance().d("---------图片类型分享-------");
        }
    }
    //bitmap
    public void onShareWXImage(Bitmap bmp, int code){
        // Bitmap overload of the image share; the plugin receives the caller's bitmap object.
        if(isPluginInited()) {
            sharePlugin.onShareWXImage(bmp, code);
            LogUtils.getInstance().d("---------图片类型分享-------");
        }
    }
    //音乐 网页的音乐
    public void onShareWXMusic(String musicUrl,Bitmap bmp, String title, String discription,int code) {
        // Web music share: the URL, thumbnail bitmap, title and description are passed through in
        // that order.
        if(isPluginInited()){
            sharePlugin.onShareWXMusic(musicUrl,bmp, title,discription, code);
            LogUtils.getInstance().d("---------音乐类型分享 网页的音乐-------");
        }
    }
    //音乐 本地的
    public void onShareWXMusicData(String musicDataUrl, Bitmap bmp, String title,String discription, int code){
        // Local music share: same argument order as the web variant, but with a local data URL.
        if(isPluginInited()) {
            sharePlugin.onShareWXMusicData(musicDataUrl, bmp, title, discription,code);
            LogUtils.getInstance().d("---------音乐类型分享 本地的音乐-------");
        }
    }
    //视频 网页的视频
    public void onShareWXVideo(String videoUrl, Bitmap bmp, String title,String discription, int code){
        if(isPluginInited()) {
            sharePlugin.onShareWXVideo(videoUrl,bmp, title, discription,code);
            LogUtils.getInstance().d("---------视频类型分享 网页的视频-------");
        }
    }
    //视频 本地的视频
    public void onShareWXVideoFile(String videoFilePath, Bitmap bmp, String title,String discription, int code){
        // Local video share: takes a file path where the web variant takes a URL.
        if(isPluginInited()) {
            sharePlugin.onShareWXVideoFile(videoFilePath, bmp, title, discription,code);
            LogUtils.getInstance().d("---------视频类型分享 本地的视频-------");
        }
    }
    //网页
    public void onShareWXWeb(String imageUrl, Bitmap bitmap, String title, String contents, int code){
        // Web page share: imageUrl, bitmap, title and contents are forwarded as given.
        if(isPluginInited()) {
            sharePlugin.onShareWXWeb(imageUrl, bitmap, title, contents, code);
            LogUtils.getInstance().d("---------网页类型分享-------");
        }
    }

    /**
     * Guard shared by every public call. It records a test string each time it finds no plugin, so
     * repeated calls before init each leave an entry.
     */
    private boolean isPluginInited() {
        if(sharePlugin == null){
            LogUtils.getInstance().setTestString(4, "The share plugin is not inited or inited failed.");
            return false;
        }
        return true;
    }
}
