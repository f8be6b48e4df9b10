package com.elvovia.rh.sdk.i;

import android.graphics.Bitmap;

import com.elvovia.rh.sdk.b.SCShareParamsBean;

/**
 * 分享插件 (类型 4)
 */
public interface IElvoViaElvoViaCHShare {

    boolean isSupportMethod(String methodName);

    void share(SCShareParamsBean params);

    void onShareWXText(String text, int code);

    void onShareWXImage(String filePath, int code);

    void onShareWXImage(Bitmap bmp, int code);

    void onShareWXMusic(String musicUrl, Bitmap bmp, String title, String discription, int code);

    void onShareWXMusicData(String musicDataUrl, Bitmap bmp, String title, String discription, int code);

    void onShareWXVideo(String videoUrl, Bitmap bmp, String title, String discription, int code);

    void onShareWXVideoFile(String videoFilePath, Bitmap bmp, String title, String discription, int code);

    void onShareWXWeb(String imageUrl, Bitmap bitmap, String title, String contents, int code);
}
