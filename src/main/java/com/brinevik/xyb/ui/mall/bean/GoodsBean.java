/*
 * Holds one goods record as flat fields with plain getters and setters: names and text, several
 * prices, sale counters, integer flags, times kept as text, a nested BrandBean and a list of
 * GoodsTabList tags. Nothing is parsed, validated or derived here. Every getter returns exactly
 * what the matching setter last stored, and unset fields read as null, 0 or 0.0. GoodsBean is the
 * item type of CommendedDataBean's commendList.
 */
package com.brinevik.xyb.ui.mall.bean;

import java.util.ArrayList;

public class GoodsBean {
    private String activeLogo;
    /**
     * Times such as addTime, saleTime and updateTime stay as strings, and no date parsing happens
     * in this class.
     */
    private String addTime;
    private String addUserId;
    /**
     * Both the nested brand and brandId are stored. Neither setter updates the other, so the two
     * can disagree if only one is set.
     */
    private BrandBean brand;
    private int brandId;
    private int browse;
    /**
     * The prices commonPrice, memberPrice, originalPrice and sellPrice are doubles, so arithmetic
     * on them is binary floating point: 0.1 + 0.2 gives 0.30000000000000004, not 0.3.
     */
    private double commonPrice;
    /**
     * An int here, while GoodsPriceBean keeps its delFlag as a String.
     */
    private int delFlag;
    private String desc;
    private int exsitProperty;
    private String fareWeight;
    private String fullName;
    /**
     * The goods id is a String while brandId is an int, so goods ids compare by String equals, not
     * ==.
     */
    private String goodsId;
    private int initSaleQuantity;
    private int isSale;
    /**
     * Unlike isSale and needWeight, which are ints, isVideo is kept as text and is not parsed
     * anywhere in this class.
     */
    private String isVideo;
    private String label;
    private double memberPrice;
    private String name;
    private int needWeight;
    private double originalPrice;
    /**
     * saleQuantity and initSaleQuantity are separate counters, and no getter adds them together.
     */
    private int saleQuantity;
    private String saleTime;
    private double sellPrice;
    private String specification;
    /**
     * Declared as ArrayList rather than List, so setTagList accepts only an ArrayList. getTagList
     * hands back the stored list itself, so changes a caller makes to it show up in this bean.
     */
    private ArrayList<GoodsTabList> tagList;
    private String thumbUrl;
    private String unit;
    private String updateTime;
    private String updateUserId;
    private String use;
    /**
     * Like the other int flags, this reads 0 when never set.
     */
    private int useCoupon;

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

    public ArrayList<GoodsTabList> getTagList() {
        return tagList;
    }

    public void setTagList(ArrayList<GoodsTabList> tagList) {
        this.tagList = tagList;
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

    public double getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(double originalPrice) {
        this.originalPrice = originalPrice;
    }

    public double getCommonPrice() {
        return commonPrice;
    }

    public void setCommonPrice(double commonPrice) {
        this.commonPrice = commonPrice;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getAddUserId() {
        return addUserId;
    }

    public void setAddUserId(String addUserId) {
        this.addUserId = addUserId;
    }

    public int getBrandId() {
        return brandId;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public int getBrowse() {
        return browse;
    }

    public void setBrowse(int browse) {
        this.browse = browse;
    }

    public int getDelFlag() {
        return delFlag;
    }

    public void setDelFlag(int delFlag) {
        this.delFlag = delFlag;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getExsitProperty() {
        return exsitProperty;
    }

    public void setExsitProperty(int exsitProperty) {
        this.exsitProperty = exsitProperty;
    }

    public String getFareWeight() {
        return fareWeight;
    }

    public void setFareWeight(String fareWeight) {
        this.fareWeight = fareWeight;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public int getInitSaleQuantity() {
        return initSaleQuantity;
    }

    public void setInitSaleQuantity(int initSaleQuantity) {
        this.initSaleQuantity = initSaleQuantity;
    }

    public int getIsSale() {
        return isSale;
    }

    public void setIsSale(int isSale) {
        this.isSale = isSale;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getNeedWeight() {
        return needWeight;
    }

    public void setNeedWeight(int needWeight) {
        this.needWeight = needWeight;
    }

    public int getSaleQuantity() {
        return saleQuantity;
    }

    public void setSaleQuantity(int saleQuantity) {
        this.saleQuantity = saleQuantity;
    }

    public String getSaleTime() {
        return saleTime;
    }

    public void setSaleTime(String saleTime) {
        this.saleTime = saleTime;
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

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getUpdateUserId() {
        return updateUserId;
    }

    public void setUpdateUserId(String updateUserId) {
        this.updateUserId = updateUserId;
    }

    public String getUse() {
        return use;
    }

    public void setUse(String use) {
        this.use = use;
    }

    public int getUseCoupon() {
        return useCoupon;
    }

    public void setUseCoupon(int useCoupon) {
        this.useCoupon = useCoupon;
    }
}
