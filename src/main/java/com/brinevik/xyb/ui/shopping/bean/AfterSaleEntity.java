/*
 * Holds one after-sale list row as plain fields with getters and setters and no logic. The state
 * code and ids are kept exactly as received, so any mapping to text or actions happens in the code
 * that reads the row.
 */
package com.brinevik.xyb.ui.shopping.bean;

/**
 * 售后列表的一行 (mall/orderGoods/list): 买过的一件商品, 它的订单和售后状态 state (0 过了售后期, 1 可申请, 2 申请中, 3 已拒绝, 4 换货中, 5 退货中, 6 已完成) 和客服
 */
public class AfterSaleEntity {

    private String orderId;
    private String orderTime;
    /**
     * orderGoodsId is a String while goodsId and brandId are longs. These types match the
     * orderGoodsId, goodsId and brandId parameters of
     * InputLogisticsInfoContract.Presenter.postLogistics, so a row can feed that call without
     * conversion.
     */
    private String orderGoodsId;
    private long goodsId;
    private long brandId;
    private String goodsName;
    private String goodsProperties;
    private String thumbUrl;
    /**
     * num is the quantity bought; when never set it stays 0.
     */
    private int num;
    /**
     * An unset state defaults to 0. That is the same value as the past-the-period code in the
     * class comment, so a missing value cannot be told apart from that code.
     */
    private int state;
    private String customerId;
    private String customerName;
    private String customerUrl;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getOrderGoodsId() {
        return orderGoodsId;
    }

    public void setOrderGoodsId(String orderGoodsId) {
        this.orderGoodsId = orderGoodsId;
    }

    public long getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public long getBrandId() {
        return brandId;
    }

    public void setBrandId(long brandId) {
        this.brandId = brandId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsProperties() {
        return goodsProperties;
    }

    public void setGoodsProperties(String goodsProperties) {
        this.goodsProperties = goodsProperties;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerUrl() {
        return customerUrl;
    }

    public void setCustomerUrl(String customerUrl) {
        this.customerUrl = customerUrl;
    }
}
