/*
 * Pairs an order id with the row index it had, so a confirm dialog can delete the order and then
 * remove that row.
 */
package com.brinevik.xyb.ui.shopping.bean;

/**
 * 删除订单时交给确认框的订单id和它在列表里的位置
 */
public class IdEntity {
    private String orderId;
    private int position;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
