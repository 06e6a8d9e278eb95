/*
 * Has the same two-field shape as OrderBean, filled from the reply to a treatment order. Both
 * fields are stored and returned unchanged, with no validation.
 */
package com.brinevik.xyb.ui.find.bean;

/**
 * 救治下单的答复: 订单号和支付参数 (微信为 JSON, 支付宝为订单串)
 */
public class PayBean {
    private String orderId;
    private String body;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }
}
