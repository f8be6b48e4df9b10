/*
 * Serializable carrier for one payment request: product, price, quantity and coin count, the
 * buyer's role and server, game order number, callback URL and pass-through text. Thirteen of the
 * sixteen String setters report a null through logIfNull before storing it. The five int setters
 * and the three zz setters store their input with no check. No setter relates one field to
 * another, so consistency between price, buyNum, coinNum and ratio rests with whoever fills the
 * bean.
 */
package com.elvovia.rh.sdk.b;

import com.elvovia.rh.sdk.u.LogUtils;

import java.io.Serializable;

/**
 * 支付信息类
 */
public class ElvoViaPayParamsBean implements Serializable {

    /**
     * Fixed stream version for serialized instances; changing it makes Java reject earlier
     * serialized beans with an InvalidClassException.
     */
    private static final long serialVersionUID = 12;

    /**
     * 商品Id --
     */
    private String productId;
    /**
     * 商品名称--
     */
    private String productName;
    /**
     * 商品描述
     */
    private String productDesc;
    /**
     * 商品价格
     */
    private  int  price;
    /**
     * 购买数量
     */
    private int  buyNum;
    /**
     *购买虚拟货币的数
     */
    private  int  coinNum;
    /**
     *游戏大区id
     */
    private String serverId;
    /**
     * 角色ID
     */
    private String roleId;
    /**
     * 角色名称
     */
    private String roleName;
    /**
     * 角色等级
     */
    private int roleLevel;
    /**
     *透传参数
     */
    private String extension;
    /**
     * 与元宝的比例
     */
    private int ratio;
    /**
     * 服务器名称
     */
    private String serverName;
    /**
     * VIP等级
     */
    private String vip;
    /**
     * 支付回调地址
     */
    private String payNotifyUrl;
    /**
     *游戏订单号
     */
    private String orderID;
    /**
     *附加数据字段
     */
    private String remark;
    /**
     * 支付方式
     */
    private String type;

    /**
     * 支付类型
     */
    private String zzPayType;
    /**
     * zzUID and zzPet carry no description of their own, and their setters below store input as
     * given.
     */
    private String zzUID;
    private String zzPet;

    /**
     * Logs the message when value is null but never throws. Setters that call it still store the null
     * value, so callers must not rely on it to reject input.
     */
    private void logIfNull(String value,String message) {
        if(value == null) {
            try {
                // The Throwable only carries the text: for setProductId(null) its message is
                // "error:productId is null". It is caught at once, so the only effect is that line
                // reaching LogUtils.
                throw new Throwable("error:"+message);
            } catch (Throwable throwable) {
                LogUtils.getInstance().e(throwable.getMessage());
            }

        }
    }



    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        // Only null is reported; an empty or blank productId passes logIfNull silently and is
        // stored as given. The same holds for every logged setter below.
        logIfNull(productId,"productId is null");
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        logIfNull(productName,"productName is null");
        this.productName = productName;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        logIfNull(productDesc,"productDesc is null");
        this.productDesc = productDesc;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        // Any int is stored, zero and negative included, and nothing compares it with buyNum or
        // coinNum.
        this.price = price;
    }

    public int getBuyNum() {
        return buyNum;
    }

    public void setBuyNum(int buyNum) {
        // There is no lower bound, so a count of 0 or below is kept unchanged.
        this.buyNum = buyNum;
    }

    public int getCoinNum() {
        return coinNum;
    }

    public void setCoinNum(int coinNum) {
        this.coinNum = coinNum;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        logIfNull(serverId,"serverId is null");
        this.serverId = serverId;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        logIfNull(roleId,"roleId is null");
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        logIfNull(roleName,"roleName is null");
        this.roleName = roleName;
    }

    public int getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(int roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        logIfNull(extension,"extension is null");
        this.extension = extension;
    }

    public int getRatio() {
        return ratio;
    }

    /**
     * Stored as given, 0 included; this class never uses it in a calculation.
     */
    public void setRatio(int ratio) {
        this.ratio = ratio;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        logIfNull(serverName,"serverName is null");
        this.serverName = serverName;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        logIfNull(vip,"vip is null");
        this.vip = vip;
    }

    public String getPayNotifyUrl() {
        return payNotifyUrl;
    }

    public void setPayNotifyUrl(String payNotifyUrl) {
        // An empty or malformed URL is stored without any log line, because only null is reported.
        logIfNull(payNotifyUrl,"payNotifyUrl is null");
        this.payNotifyUrl = payNotifyUrl;
    }

    public String getOrderID() {
        return orderID;
    }

    public void setOrderID(String orderID) {
        logIfNull(orderID,"orderID is null");
        this.orderID = orderID;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        logIfNull(remark,"remark is null");
        this.remark = remark;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        logIfNull(type,"type is null");
        this.type = type;
    }

    public String getZzPayType() {
        return zzPayType;
    }

    /**
     * zzPayType is a separate field from type, so setting one leaves the other unchanged.
     */
    public void setZzPayType(String zzPayType) {
        this.zzPayType = zzPayType;
    }

    public String getZzUID() {
        return zzUID;
    }

    public void setZzUID(String zzUID) {
        this.zzUID = zzUID;
    }

    public String getZzPet() {
        return zzPet;
    }

    public void setZzPet(String zzPet) {
        this.zzPet = zzPet;
    }
}
