/*
 * Plain holder for one daily-deal goods item, holding an id, a name, a thumbnail and two prices
 * behind getters and setters.
 */
package com.brinevik.xyb.entity;

/**
 * 天天特惠的一件商品: 商品 id, 名字, 图, 特惠价和原价
 */
public class DaySpecialEntity {

    /**
     * The goods id is a string here, unlike the long ids in most other entities.
     */
    private String goodsId;
    private String fullName;
    private String thumbUrl;
    /**
     * Prices are doubles, so arithmetic on them can show binary rounding; for example, 0.1 + 0.2
     * gives 0.30000000000000004.
     */
    private double sellPrice;
    private double originalPrice;

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public double getSellPrice() {
        return sellPrice;
    }

    public void setSellPrice(double sellPrice) {
        this.sellPrice = sellPrice;
    }

    public double getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(double originalPrice) {
        this.originalPrice = originalPrice;
    }
}
