/*
 * Mutable order built through setters and checked with isValid. An order carries the game's own
 * order id together with either a product code and a positive count, or a positive amount.
 */
package com.xiaomi.gamecenter.sdk.entry;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 一笔订单：游戏订单号、商品码与数量，或金额（分）。
 */
public class MiBuyInfo implements Serializable {
    private String cpOrderId;
    private String productCode;
    private int count;
    private int feeValue;
    private String cpUserInfo;
    /** 首选的支付方式：0 为默认渠道，1 为另一渠道 */
    private int payType;

    public String getCpOrderId() {
        return cpOrderId;
    }

    public void setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getFeeValue() {
        return feeValue;
    }

    public void setFeeValue(int feeValue) {
        this.feeValue = feeValue;
    }

    public String getCpUserInfo() {
        return cpUserInfo;
    }

    public void setCpUserInfo(String cpUserInfo) {
        this.cpUserInfo = cpUserInfo;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    /** 有订单号，且有商品与数量或有金额 */
    public boolean isValid() {
        // A null or empty order id fails at once, whatever the other fields hold.
        if (TextUtils.isEmpty(cpOrderId)) {
            return false;
        }
        // Example: productCode "p1" with count 2 and feeValue 0 passes. Empty productCode with
        // feeValue 100 passes on the amount alone. "p1" with count 0 and feeValue 0 fails.
        return (!TextUtils.isEmpty(productCode) && count > 0) || feeValue > 0;
    }
}
