/*
 * Serializable record of one goods line in an order, linked to its order and brand group by String
 * ids and to the product and price entry by long ids. Prices, scores and totals stay Strings
 * exactly as received, and num is the only numeric quantity. Members are plain accessors with no
 * validation, and the fields are declared in three separate places in the class body.
 */
package com.brinevik.xyb.ui.shopping.bean;

import java.io.Serializable;

public class OrderGoodsList implements Serializable {

    /**
     * A String, the same type that ApplyAfterSaleContract's GetData and GoodsCommentListContract's
     * getListData take for ordergoodsId.
     */
    private String orderGoodsId;
    private String orderBrandId;
    /**
     * A String here, while ApplyAfterSaleContract's PostData takes a long orderId, so that call
     * needs a conversion such as Long.parseLong("1024") giving 1024, which throws
     * NumberFormatException on non-digit text.
     */
    private String orderId;
    /**
     * A long, matching PostData's priceId parameter directly.
     */
    private long priceId;
    private String thumbUrl;
    private String score;
    private String specification;

    public String getOrderGoodsId() {
        return orderGoodsId;
    }

    public void setOrderGoodsId(String orderGoodsId) {
        this.orderGoodsId = orderGoodsId;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    /**
     * Declared apart from the other fields; any text can be set, as no list of units is checked.
     */
    private String unit;

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public long getPriceId() {
        return priceId;
    }

    public void setPriceId(long priceId) {
        this.priceId = priceId;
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

    public String getGoodsProperties() {
        return goodsProperties;
    }

    public void setGoodsProperties(String goodsProperties) {
        this.goodsProperties = goodsProperties;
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

    /**
     * A long, but PostData takes goodsId as a String, so that call needs String.valueOf(goodsId).
     */
    private long goodsId;
    private String goodsName;
    private String goodsProperties;
    private String goodsPropertyIds;
    private int num;
    /**
     * String prices keep the received text: "19.90" stays "19.90", whereas a double would print
     * 19.9. Arithmetic needs parsing, e.g. new BigDecimal("19.90").multiply(BigDecimal.valueOf(3))
     * gives 59.70.
     */
    private String originalPrice;
    private String sellPrice;
    private String specialPrice;
    private String memberPrice;
    private String totalPrice;
    private String totalScore;
    private String use;

    public String getOrderBrandId() {
        return orderBrandId;
    }

    public void setOrderBrandId(String orderBrandId) {
        this.orderBrandId = orderBrandId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getSpecification() {
        return specification;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }


    public String getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(String totalScore) {
        this.totalScore = totalScore;
    }

    public String getUse() {
        return use;
    }

    public void setUse(String use) {
        this.use = use;
    }


    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getSellPrice() {
        return sellPrice;
    }

    public void setSellPrice(String sellPrice) {
        this.sellPrice = sellPrice;
    }

    public String getSpecialPrice() {
        return specialPrice;
    }

    public void setSpecialPrice(String specialPrice) {
        this.specialPrice = specialPrice;
    }

    public String getMemberPrice() {
        return memberPrice;
    }

    public void setMemberPrice(String memberPrice) {
        this.memberPrice = memberPrice;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }
}
