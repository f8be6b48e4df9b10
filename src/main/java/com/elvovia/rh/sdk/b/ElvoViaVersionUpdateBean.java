/*
 * Describes the result of a version check: whether an update exists and is forced, the download
 * address, the update log, SDK and game versions, and a state code. The full constructor takes
 * state first, ahead of isUpdate. The no-argument constructor leaves state at 0, the other ints at
 * 0 and the Strings null.
 */
package com.elvovia.rh.sdk.b;

/**
 * bean version
 */
public class ElvoViaVersionUpdateBean {

    /**
     * 是否存在更新
     */
    private int isUpdate;

    /**
     * 下载的地址
     */
    private String downloadUrl;

    /**
     * 是否强制更新
     */
    private int isForce;

    /**
     * 更新日志
     */
    private String updateLog;


    /**
     * 状态
     */
    private int  state;


    private String sdkVersion;


    private String gameVersion;


    /**
     * The two leading ints, state then isUpdate, are easy to swap, and neither is range-checked.
     */
    public ElvoViaVersionUpdateBean(int state,int isUpdate, String downloadUrl, int isForce, String updateLog,String sdkVersion,String gameVersion) {
        this.isUpdate = isUpdate;
        this.downloadUrl = downloadUrl;
        this.isForce = isForce;
        this.updateLog = updateLog;
        this.sdkVersion = sdkVersion;
        this.gameVersion = gameVersion;
        this.state = state;
    }


    /**
     * Assigning 0 only restates the int default; isUpdate and isForce are 0 as well.
     */
    public ElvoViaVersionUpdateBean() {
        state = 0;
    }

    public int getIsUpdate() {
        return isUpdate;
    }

    public void setIsUpdate(int isUpdate) {
        this.isUpdate = isUpdate;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public int getIsForce() {
        return isForce;
    }

    public void setIsForce(int isForce) {
        this.isForce = isForce;
    }

    public String getUpdateLog() {
        return updateLog;
    }

    public void setUpdateLog(String updateLog) {
        this.updateLog = updateLog;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public String getGameVersion() {
        return gameVersion;
    }

    public void setGameVersion(String gameVersion) {
        this.gameVersion = gameVersion;
    }

    private String descript;

    public String getDescript() {
        return "请返回给我方技术实现二次处理";
    }

    public void setDescript(String descript) {
        this.descript = descript;
    }




}
