/*
 * Carries one game role's state as a mutable bean, with a getter and setter per field and no
 * checks, so unset fields keep Java defaults: null for the strings and 0 for the numbers. The game
 * fills it and passes it to FusionSDK.submitGameRoleInfo and FusionSDK.pay, which hand it
 * unchanged to the adapter.
 */
package com.oblelio.fusionsdk.entity;

/**
 * Game role data for reports and payment.
 */
public class GameRoleInfo {

    /**
     * Kept as text, so no number format is applied to the balance here.
     */
    private String coinNum; // 余额
    private long createRoleTime; // 角色创建时间
    private String familyName; // 帮派
    private long levelupTime; // 等级变化时间
    private String roleCategory; // 职业
    /**
     * A string, while serverID is an int. Adapters that need text must convert the server id, and
     * an unset serverID reads as 0.
     */
    private String roleID;
    private int roleLevel;
    private String roleName;
    private int serverID;
    private String serverName;
    private int vipLevel;
    /**
     * A plain int with no range checked here; its meaning is left to the adapter that reads it.
     */
    private int dataType; // 上报类型

    public String getCoinNum() {
        return coinNum;
    }

    public void setCoinNum(String coinNum) {
        this.coinNum = coinNum;
    }

    public long getCreateRoleTime() {
        return createRoleTime;
    }

    public void setCreateRoleTime(long createRoleTime) {
        this.createRoleTime = createRoleTime;
    }

    public String getFamilyName() {
        return familyName;
    }

    public void setFamilyName(String familyName) {
        this.familyName = familyName;
    }

    public long getLevelupTime() {
        return levelupTime;
    }

    public void setLevelupTime(long levelupTime) {
        this.levelupTime = levelupTime;
    }

    public String getRoleCategory() {
        return roleCategory;
    }

    public void setRoleCategory(String roleCategory) {
        this.roleCategory = roleCategory;
    }

    public String getRoleID() {
        return roleID;
    }

    public void setRoleID(String roleID) {
        this.roleID = roleID;
    }

    public int getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(int roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public int getServerID() {
        return serverID;
    }

    public void setServerID(int serverID) {
        this.serverID = serverID;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }
}
