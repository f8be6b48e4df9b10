package com.oblelio.fusionsdk.entity;

/**
 * Init options passed to FusionSDK.init.
 */
public class FsInitParams {
    public String channel_tag; // 渠道标签
    public boolean isbugly;
    public String bugly_id;
    public boolean isSendActivation; // 是否发送激活
    /**
     * Read by BaseAdapter.afterInitSDK to decide whether to send check_privacy.
     */
    public boolean isCheckPrivacy; // 是否检查隐私协议
    public boolean isCheckPhoneStatePermission;
}
