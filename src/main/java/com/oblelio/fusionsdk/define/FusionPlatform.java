/*
 * Holds platform and SDK identifier strings and checks whether a platform is QQ or WeChat.
 */
package com.oblelio.fusionsdk.define;

public class FusionPlatform {
    public static String Platform_KKUU = "kkuu";
    public static String Platform_QQ = "qq";
    public static String Platform_WX = "weixin";

    public static String SDK_KKUU = Platform_KKUU;
    public static String SDK_YSDK = "ysdk";
    public static String SDK_MSDK = "msdk";

    /**
     * A null or unknown platform returns false, because equals is called on the constants.
     */
    public static boolean isTencentPlatform(String platform){
        return Platform_QQ.equals(platform) || Platform_WX.equals(platform);
    }
}
