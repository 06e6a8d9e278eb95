/*
 * Plain mutable holder filled from a server reply: nothing here checks or parses either field, so
 * body stays exactly the raw string that was set.
 */
package com.brinevik.xyb.ui.find.bean;

/**
 * 生成的订单: 订单 id 和支付参数 (支付宝的订单串或微信的 JSON; "success" 为零元购)
 */
public class OrderBean {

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
