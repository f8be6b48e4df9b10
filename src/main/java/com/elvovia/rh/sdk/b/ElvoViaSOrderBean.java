/*
 * Holds an order reply, whose content depends on the constructor used. One form carries order
 * number, extension and product id; another carries order, extension, flag and checkY; a third
 * carries an under-18 message; a fourth carries a single others text. Fields a constructor does
 * not set stay null or 0, so readers must know how the bean was built. Identity status, bind URL
 * and boss are filled only through setters.
 */
package com.elvovia.rh.sdk.b;

import android.util.Log;

/**
 * order info
 */
public class ElvoViaSOrderBean {

    private String order;
    private String extension;
    private String flag;
    private String checkY;
    private String proudctId;
    private String un18Msg;
    private int IDStatus;
    /**
     * bindUrl
     */
    private String bindUrl;
    /**
     * boss info
     */
    private String boss;
    private String others;

    /**
     * Used for a plain order; flag, checkY and un18Msg stay null.
     */
    public ElvoViaSOrderBean(String order, String ext, String proudctId) {
        this.order = order;
        this.extension = ext;
        this.proudctId = proudctId;
    }

    /**
     * Callers must pass flag third and checkY fourth. Both are Strings, so swapping them compiles
     * and silently crosses the values.
     */
    public ElvoViaSOrderBean(String order, String extension, String flag, String checkY) {
        this.order = order;
        this.extension = extension;
        this.checkY = checkY;
        this.flag = flag;
    }

    public ElvoViaSOrderBean() {
    }

    /**
     * Only msg is kept, in un18Msg. The un18 argument is written to the log and not stored, and
     * order stays null.
     */
    public ElvoViaSOrderBean(String msg, String un18) {
        Log.i("test","ORDER ERROR:"+un18);
        un18Msg = msg;
    }
    /**
     * The single String goes to others, not order, so new ElvoViaSOrderBean("x") returns null from
     * getOrder().
     */
    public ElvoViaSOrderBean(String others) {
        this.others = others;
    }

    /**
     * 返回实名认证状态
     * @return IDStatus
     */
    public int getIDStatus() {
        return IDStatus;
    }

    public void setIDStatus(int IDStatus) {
        this.IDStatus = IDStatus;
    }

    public String getBindUrl() {
        return bindUrl;
    }

    public void setBindUrl(String bindUrl) {
        this.bindUrl = bindUrl;
    }

    public String getOrder() {
        return order;
    }

    public String getOthers() {
        return others;
    }

    public void setOthers(String others) {
        this.others = others;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public String getBoss() {
        return boss;
    }

    public void setBoss(String boss) {
        this.boss = boss;
    }

    public String getCheckY() {
        return checkY;
    }

    public void setCheckY(String checkY) {
        this.checkY = checkY;
    }

    public String getProudctId() {
        return proudctId;
    }

    public void setProudctId(String proudctId) {
        this.proudctId = proudctId;
    }

    public String getUn18Msg() {
        return un18Msg;
    }

    public void setUn18Msg(String un18Msg) {
        this.un18Msg = un18Msg;
    }
}
