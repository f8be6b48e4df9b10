/*
 * Serializable value describing one order, from which cent amounts, a formatted price and a
 * display name are derived out of the yuan amount. Money, goods, bill number and notify URL have
 * no setters and are filled only by the six-argument constructor. The no-argument constructor
 * leaves them null or zero.
 */
package com.oblelio.fusionsdk.entity;

import com.oblelio.fusionsdk.util.MoneyUtil;

import java.io.Serializable;

public class FsOrderInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private double payMoney; // 支付金额，单位元
    private String goodsName; // 商品名称
    private String goodsDesc; // 商品描述
    private String goodsId; // 商品ID
    private int goodsCount = 1; // 商品数量
    private String fsBillNo; // 订单号
    private String fsNotifyUrl; // 平台后台充值回调url
    /**
     * Extension strings start empty rather than null.
     */
    private String cpExt=""; // CP自定义数据
    private String sdkExt=""; // SDK自定义数据
    private int isSandbox = 0;

    /**
     * Multiplier used only by getGoodsFullName; defaults to 10.
     */
    private int exchangeGoldRate=10;
    public int getExchangeGoldRate() {
        return exchangeGoldRate;
    }

    public void setExchangeGoldRate(int exchangeGoldRate) {
        this.exchangeGoldRate = exchangeGoldRate;
    }

    public FsOrderInfo() {
    }

    /**
     * goodsCount, isSandbox, exchangeGoldRate and both extension strings keep their field
     * defaults.
     */
    public FsOrderInfo(double payMoney, String goodsName, String goodsDesc, String goodsId, String fsBillNo,
            String fsNotifyUrl) {
        super();
        this.payMoney = payMoney;
        this.goodsName = goodsName;
        this.goodsDesc = goodsDesc;
        this.goodsId = goodsId;
        this.fsBillNo = fsBillNo;
        this.fsNotifyUrl = fsNotifyUrl;
    }

    public String getCpExt() {
        return cpExt;
    }

    public int getGoodsCount() {
        return goodsCount;
    }

    public String getFsBillNo() {
        return fsBillNo;
    }

    public String getGoodsDesc() {
        return goodsDesc;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public int getIsSandbox() {
        return isSandbox;
    }

    public double getPayMoney() {
        return payMoney;
    }

    /**
     * Converts yuan to cents by multiplying by 100 and casting, which truncates toward zero: 6.0
     * yields 600.
     */
    public long getPayMoneyLong() {
        return (long) (payMoney * 100);
    }

    public String getPayMoneyString() {

        return MoneyUtil.format(this.payMoney);

    }

    public String getSdkExt() {
        return sdkExt;
    }

    public void setCpExt(String cpExt) {
        this.cpExt = cpExt;
    }

    public void setGoodsCount(int goodsCount) {
        this.goodsCount = goodsCount;
    }

    public void setIsSandbox(int isSandbox) {
        this.isSandbox = isSandbox;
    }

    public void setSdkExt(String sdkExt) {
        this.sdkExt = sdkExt;
    }

    public String getFsNotifyUrl() {
        return fsNotifyUrl;
    }
       /**
        * Prefixes the name with payMoney times the rate, truncated to int: 6.0 yuan at rate 10
        * with name Gold gives 60Gold.
        */
       public String getGoodsFullName() {
        return ((int)(payMoney*exchangeGoldRate)) + goodsName;
    }

}
