/*
 * Holds one goods line still waiting for a comment, as plain serializable fields with no logic, so
 * it can ride in an Intent extra to the comment page.
 */
package com.brinevik.xyb.ui.shopping.bean;

import java.io.Serializable;

/**
 * 待评价的一件商品; 放进 Intent 交给评价页, 所以可序列化
 */
public class NoCommentGoodsEntity implements Serializable {
    /**
     * Every field is a String, long or double, and all of these are serializable. A field of any
     * other type added here must also be Serializable, or putting the bean into an Intent fails.
     */
    private String orderId;
    private String orderGoodsId;
    private long goodsId;
    private String goodsName;
    private String thumbUrl;
    private String unit;
    /**
     * num is a String here, unlike the int num in AfterSaleEntity, so compare or sum it only after
     * parsing.
     */
    private String num;
    private double totalPrice;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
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

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }
}
