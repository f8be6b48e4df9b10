/*
 * Carries the outcome of a login: user and framework IDs and names, token, extension, suid and an
 * untyped extra, plus the success flag, anti-addiction status and bound-card flag. Both full
 * constructors set suc to true, while the no-argument constructor leaves it false, so an empty
 * bean reads as a failed login. Setters can change any field afterwards, including suc.
 */
package com.elvovia.rh.sdk.b;

/**
 * 用户登陆信息
 */
public class ElvoViaLoginBean {


    private int userID;
    private String fuseUserID;
    private String token;
    private String extension;
    private String username;
    private String fuseUsername;
    private String suid;

    /**
     * Only the eight-argument constructor and setOthers assign this, so it stays null after the
     * seven-argument constructor.
     */
    private Object others;
    /**
     * 登陆是否成功
     */
    private boolean suc = false;
    /**
     * 防沉迷状态码
     */
    private int statusIDC;
    /**
     * 当前用户是否有绑定过银行卡 1绑定过
     */
    private int isBindCard;

    /**
     * Leaves every String and others null, the ints 0 and suc false, for beans filled later
     * through setters.
     */
    public ElvoViaLoginBean() {
    }

    /**
     * 登陆成功时候的构造函数
     * @param userID 用户id
     * @param fuseUserID 框架id
     * @param username 用户名
     * @param fuseUsername 框架用户名
     * @param token token
     * @param extension extension
     * @param suid suid
     */
    public ElvoViaLoginBean(int userID, String fuseUserID, String username, String fuseUsername, String token, String extension, String suid) {
        // Parameters come as username and fuseUsername before token, which differs from the field
        // order, so positional callers must follow the signature. statusIDC and isBindCard stay 0
        // here.
        this.userID = userID;
        this.fuseUserID = fuseUserID;
        this.username = username;
        this.fuseUsername = fuseUsername;
        this.token = token;
        this.extension = extension;
        this.suc = true;
        this.suid = suid;
    }


    /**
     * 登陆成功时候的构造函数
     * @param userID 用户id
     * @param fuseUserID 框架id
     * @param username 用户名
     * @param fuseUsername 框架用户名
     * @param token token
     * @param extension extension
     * @param suid suid
     * @param others others
     */
    public ElvoViaLoginBean(int userID, String fuseUserID, String username, String fuseUsername, String token, String extension, String suid,Object others) {
        // Repeats the seven-argument assignments instead of delegating to that constructor, so a
        // field added to one must be added to the other by hand.
        this.userID = userID;
        this.fuseUserID = fuseUserID;
        this.username = username;
        this.fuseUsername = fuseUsername;
        this.token = token;
        this.extension = extension;
        this.suc = true;
        this.suid = suid;
        this.others = others;
    }

    public int getStatusIDC() {
        return statusIDC;
    }

    public void setStatusIDC(int statusIDC) {
        this.statusIDC = statusIDC;
    }

    public int getIsBindCard() {
        return isBindCard;
    }

    public void setIsBindCard(int isBindCard) {
        this.isBindCard = isBindCard;
    }

    public int getUserID() {
        return userID;
    }

    public void setUserID(int userID) {
        this.userID = userID;
    }

    public String getFuseUserID() {
        return fuseUserID;
    }

    public void setFuseUserID(String fuseUserID) {
        this.fuseUserID = fuseUserID;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public boolean isSuc() {
        return suc;
    }

    /**
     * setSuc can mark a bean from a success constructor as failed, or the reverse. isSuc reports
     * only this flag and does not look at the token or IDs.
     */
    public void setSuc(boolean suc) {
        this.suc = suc;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getFuseUsername() {
        return fuseUsername;
    }

    public void setFuseUsername(String fuseUsername) {
        this.fuseUsername = fuseUsername;
    }


    public Object getOthers() {
        return others;
    }

    public void setOthers(Object others) {
        this.others = others;
    }

    public String getSuid() {
        return suid;
    }

    public void setSuid(String suid) {
        this.suid = suid;
    }
}
