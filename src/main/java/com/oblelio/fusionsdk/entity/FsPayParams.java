/*
 * Mutable serializable bean with a getter and setter for every instance field. It carries a pay
 * request's call type, yuan amount, goods, bill and CP order numbers, CP callback data and sandbox
 * flag. It does no validation and derives nothing, so callers read back exactly what they set.
 * Unlike FsOrderInfo, every value can be changed after construction.
 */
package com.oblelio.fusionsdk.entity;

import java.io.Serializable;

public class FsPayParams implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Defaults when unset: payCallType 1, goodsCount 1, isSandbox 0, payType 0 and
     * exchangeGoldRate 10. Every string starts null, including cpExt, unlike FsOrderInfo, whose
     * extension strings start empty.
     */
    private int payCallType = 1; // 支付方式
    private double payMoney; // 支付金额，单位元
    private String goodsName; // 商品名称
    private String goodsDesc; // 商品描述
    private String goodsId; // 商品ID
    private int goodsCount = 1; // 商品数量
    private String fsBillNo; // 订单号
    private int isSandbox = 0; // 是否为沙盒环境
    private String cpOrderId; // CP订单号
    private String cpExt; // CP订单扩展参数
    private String cpNotifyUrl; // CP服务器支付回调地址
    private String jsPayArgs; // JS 调用支付传入的参数
    private String cp3rdPaySdk; // CP指定第三方SDK支付
    private int payType = 0; // 支付类型

    /**
     * exchangeGoldRate is declared below these accessors, but its initializer of 10 still runs
     * when the object is constructed.
     */
    public int getExchangeGoldRate() {
        return exchangeGoldRate;
    }

    public void setExchangeGoldRate(int exchangeGoldRate) {
        this.exchangeGoldRate = exchangeGoldRate;
    }

    private int exchangeGoldRate=10;

    public String getJsPayArgs() {
        return jsPayArgs;
    }

    public void setJsPayArgs(String jsPayArgs) {
        this.jsPayArgs = jsPayArgs;
    }

    public int getPayCallType() {
        return payCallType;
    }

    public void setPayCallType(int payCallType) {
        this.payCallType = payCallType;
    }

    public String getCp3rdPaySdk() {
        return cp3rdPaySdk;
    }

    public void setCp3rdPaySdk(String cp3rdPaySdk) {
        this.cp3rdPaySdk = cp3rdPaySdk;
    }

    public String getCpExt() {
        return cpExt;
    }

    public void setCpExt(String cpExt) {
        this.cpExt = cpExt;
    }

    public String getCpOrderId() {
        return cpOrderId;
    }

    public void setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
    }

    public String getCpNotifyUrl() {
        return cpNotifyUrl;
    }

    public void setCpNotifyUrl(String cpNotifyUrl) {
        this.cpNotifyUrl = cpNotifyUrl;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public String getGoodsDesc() {
        return goodsDesc;
    }

    public void setGoodsDesc(String goodsDesc) {
        this.goodsDesc = goodsDesc;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public double getPayMoney() {
        return payMoney;
    }

    /**
     * No range check: zero or negative amounts are stored as given.
     */
    public void setPayMoney(double payMoney) {
        this.payMoney = payMoney;
    }

    public String getFsBillNo() {
        return fsBillNo;
    }

    public void setFsBillNo(String fsBillNo) {
        this.fsBillNo = fsBillNo;
    }

    public int getIsSandbox() {
        return isSandbox;
    }

    public void setIsSandbox(int isSandbox) {
        this.isSandbox = isSandbox;
    }

    public int getGoodsCount() {
        return goodsCount;
    }

    public void setGoodsCount(int goodsCount) {
        this.goodsCount = goodsCount;
    }
}
