/*
 * Plain holder with no logic. The order id is a long, while the amount and the payment method are
 * strings, so no arithmetic or validation happens here.
 */
package com.brinevik.xyb.ui.find.bean;

/**
 * 收银台显示的支付结果: 订单号、金额、支付方式
 */
public class CheckStandBean {
    private long orderId;
    private String payMoney;
    private String payType;

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public String getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(String payMoney) {
        this.payMoney = payMoney;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }
}
