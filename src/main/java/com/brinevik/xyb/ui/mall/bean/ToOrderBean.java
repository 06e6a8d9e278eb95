/*
 * Describes one goods line of an order: the goods id, the chosen property ids as a single string,
 * and a count. num is a primitive int, so it reads 0 rather than null when never set.
 */
package com.brinevik.xyb.ui.mall.bean;

/**
 * 下单商品
 */
public class ToOrderBean {

    private String goodsId;
    private String goodsPropertyIds;
    private int num;

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsPropertyIds() {
        return goodsPropertyIds;
    }

    public void setGoodsPropertyIds(String goodsPropertyIds) {
        this.goodsPropertyIds = goodsPropertyIds;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
