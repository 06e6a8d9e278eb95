/*
 * Carries the payment parameters as eight String fields with plain accessors and no checks.
 * orderString stands alone for one payment route, and the other seven fields go together for the
 * other. Nothing here records which route an instance holds, so a reader has to test which fields
 * came back non-null.
 */
package com.brinevik.xyb.entity;

/**
 * 下单接口(xyb/xybOrder/add)返回的支付参数: 支付宝的订单串, 或微信支付的各项参数
 */
public class PayParamEntity {
    private String orderString;
    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    /**
     * timestamp is kept as a String, not a number, so it is stored exactly as set, with no parsing
     * or range check.
     */
    private String timestamp;
    private String packageValue;
    /**
     * sign is stored as given; nothing here computes it or checks it against the other fields.
     */
    private String sign;

    public String getOrderString() {
        return orderString;
    }

    public void setOrderString(String orderString) {
        this.orderString = orderString;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public void setPackageValue(String packageValue) {
        this.packageValue = packageValue;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
