/*
 * Describes one product in a mall list: its id and names, thumbnail, description, sale and member
 * prices, units sold, activity logo, video flag, brand and tags. Prices are doubles here, while
 * MallGoodsBean and SeaechMallListBean keep sellPrice as a String. Moving a price between these
 * types therefore needs conversion and formatting. The nested brand and tagList are held by
 * reference and stay null until set.
 */
package com.brinevik.xyb.ui.mall.bean;

import java.util.List;

/**
 * 商城列表里的一件商品
 */
public class MallBean {

    private String goodsId;
    private String fullName;
    private String specification;
    private String thumbUrl;
    private String desc;
    /**
     * A double, so a sum can carry binary rounding error, for example 0.1 + 0.2 gives
     * 0.30000000000000004, and values need formatting to fixed decimals before display.
     */
    private double sellPrice;
    private double memberPrice;
    /**
     * An int defaulting to 0 when the value is missing.
     */
    private int saleQuantity;
    private String activeLogo;
    /**
     * A String, not a boolean, so callers test its text themselves through getIsVideo.
     */
    private String isVideo;
    private BrandBean brand;
    /**
     * Null until set and separate from brand; each entry brings its own tag name and color.
     */
    private List<GoodsTabList> tagList;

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

    public String getSpecification() {
        return specification;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public double getSellPrice() {
        return sellPrice;
    }

    public void setSellPrice(double sellPrice) {
        this.sellPrice = sellPrice;
    }

    public double getMemberPrice() {
        return memberPrice;
    }

    public void setMemberPrice(double memberPrice) {
        this.memberPrice = memberPrice;
    }

    public int getSaleQuantity() {
        return saleQuantity;
    }

    public void setSaleQuantity(int saleQuantity) {
        this.saleQuantity = saleQuantity;
    }

    public String getActiveLogo() {
        return activeLogo;
    }

    public void setActiveLogo(String activeLogo) {
        this.activeLogo = activeLogo;
    }

    public String getIsVideo() {
        return isVideo;
    }

    public void setIsVideo(String isVideo) {
        this.isVideo = isVideo;
    }

    public BrandBean getBrand() {
        return brand;
    }

    public void setBrand(BrandBean brand) {
        this.brand = brand;
    }

    public List<GoodsTabList> getTagList() {
        return tagList;
    }

    public void setTagList(List<GoodsTabList> tagList) {
        this.tagList = tagList;
    }
}
