package com.elvovia.rh.sdk.b;

/**
 * Holds three strings, each with a getter and a setter.
 */
public class IMMQYAInfoBean {


    private String appId;
    private String appKey;
    private String channelId;

    /**
     * The arguments are stored in order: the first into appId, the second into appKey, the third
     * into channelId.
     */
    public IMMQYAInfoBean(String appId, String appKey, String channelId) {
        this.appId = appId;
        this.appKey = appKey;
        this.channelId = channelId;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

}
