/*
 * Holds one product's details as given, with no arithmetic or checks. Any field that is not set
 * stays null or 0.
 */
package com.brinevik.xyb.entity;

/**
 * 视频关联商品
 */
public class VideoGoodsEntity {

    /**
     * goodsId is a String, so ids are compared as text rather than as numbers.
     */
    private String goodsId;
    private String name;
    private String desc;
    private String thumbUrl;
    /**
     * specification is free text stored as given.
     */
    private String specification;
    /**
     * sellPrice is a String, so it is shown as given and must be parsed before any arithmetic.
     */
    private String sellPrice;
    /**
     * saleQuantity is an int that defaults to 0 when not set.
     */
    private int saleQuantity;

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public String getSpecification() {
        return specification;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    public String getSellPrice() {
        return sellPrice;
    }

    public void setSellPrice(String sellPrice) {
        this.sellPrice = sellPrice;
    }

    public int getSaleQuantity() {
        return saleQuantity;
    }

    public void setSaleQuantity(int saleQuantity) {
        this.saleQuantity = saleQuantity;
    }
}
