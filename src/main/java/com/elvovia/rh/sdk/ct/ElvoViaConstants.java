/*
 * Shared SDK constants: configuration key strings, a version string, plugin type codes, WeChat
 * share scene codes and landscape/portrait flags. It also holds five public, non-final channel
 * flags that any code can set at runtime and that isThirdJuHeChannel reads.
 */
package com.elvovia.rh.sdk.ct;

public class ElvoViaConstants {
    public static final String CHSYS_APPID = "scsys_appid_data";
    public static final String CHSYS_APPKEY = "scsys_appkey_data";
    public static final String CHSYS_CHANNEL = "scsys_channel_data";
    public static final String SDK_VERSION = "4.0";
    public static final int PLUGIN_TYPE_USER = 1;
    public static final int PLUGIN_TYPE_PAY = 2;
    public static final int PLUGIN_TYPE_PUSH = 3;
    public static final int PLUGIN_TYPE_SHARE = 4;
    public static final int PLUGIN_TYPE_ANALYTICS = 5;
    public static final int PLUGIN_TYPE_DOWNLOAD = 6;
    public static final int PLUGIN_TYPE_VERSION = 2191;
    public static final class WxScene {
        public final static int WXSceneSession = 0;
        public final static int WXSceneTimeline = 1;
        public final static int WXSceneFavorite = 2;
    }
    /**
     * 横屏 / 竖屏
     */
    public static final int TTADS_HORIZONTAL = 0x2;
    public static final int TTADS_VERTICAL = 0x1;

    /**
     * Returns true when at least one of the five flags below is true. Each flag starts false, so
     * this returns false until some code assigns one.
     */
    public static boolean isThirdJuHeChannel(){
        return (is_zhijian_Channel_Quick ||
                is_zhijian_Channel_YJ ||
                is_zhijian_Channel_KE ||
                is_zhijian_Channel_MG ||
                is_zhijian_Channel_DL);
    }

    public static boolean is_zhijian_Channel_Quick = false;
    public static boolean is_zhijian_Channel_YJ = false;
    public static boolean is_zhijian_Channel_KE = false;
    public static boolean is_zhijian_Channel_MG = false;
    public static boolean is_zhijian_Channel_DL = false;
    /**
     * This shared string is not final, so any code can change it; it starts empty until something
     * assigns it.
     */
    public static String getThirdCodeInLogined = "";
}
