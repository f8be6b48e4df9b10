// Stand-in for the channel's SDK: the signed-in account User.login answers with.
package com.mlhdxiaomi.entity;

public class UserInfo {
    private String uid;
    private String userName;
    private String token;
    private String channelToken;
    private String platformUsername;

    public String getUID() { return uid; }
    public void setUID(String uid) { this.uid = uid; }
    public String getUserName() { return userName; }
    public void setUserName(String userName) { this.userName = userName; }
    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
    public String getChannelToken() { return channelToken; }
    public void setChannelToken(String channelToken) { this.channelToken = channelToken; }
    public String getPlatformUsername() { return platformUsername; }
    public void setPlatformUsername(String platformUsername) { this.platformUsername = platformUsername; }
}
