/*
 * Holds the basic information of one product. That covers its own id and its brand's id, short and
 * full names, thumbnail, sale and member prices, specification, a fare level, a coupon value, and
 * a point title and content. Prices are Strings here, unlike the doubles in MallBean. fareLevel
 * and useCoupon are ints defaulting to 0.
 */
package com.brinevik.xyb.ui.mall.bean;

/**
 * 商品基本信息
 */
public class MallGoodsBean {

    private String goodsId;
    private String brandId;
    private String name;
    private String fullName;
    private String thumbUrl;
    /**
     * Kept as a String, so a value such as "12.50" keeps its exact text; it must be parsed before
     * prices are compared or added.
     */
    private String sellPrice;
    private String memberPrice;
    private String specification;
    private int fareLevel;
    /**
     * ShopCarBean.XybMallGoodsBean has int fields with the same names as this one and fareLevel.
     */
    private int useCoupon;
    private String pointTitle;
    private String pointContent;

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public String getSellPrice() {
        return sellPrice;
    }

    public void setSellPrice(String sellPrice) {
        this.sellPrice = sellPrice;
    }

    /**
     * A second getter for the same sellPrice field, with a lower-case p, so both getters always
     * return the same value; a getter-based mapper may expose it as two properties, sellPrice and
     * sellprice.
     */
    public String getSellprice() {
        return sellPrice;
    }

    public String getMemberPrice() {
        return memberPrice;
    }

    public void setMemberPrice(String memberPrice) {
        this.memberPrice = memberPrice;
    }

    public String getSpecification() {
        return specification;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    public int getFareLevel() {
        return fareLevel;
    }

    public void setFareLevel(int fareLevel) {
        this.fareLevel = fareLevel;
    }

    public int getUseCoupon() {
        return useCoupon;
    }

    public void setUseCoupon(int useCoupon) {
        this.useCoupon = useCoupon;
    }

    public String getPointTitle() {
        return pointTitle;
    }

    public void setPointTitle(String pointTitle) {
        this.pointTitle = pointTitle;
    }

    public String getPointContent() {
        return pointContent;
    }

    public void setPointContent(String pointContent) {
        this.pointContent = pointContent;
    }
}
