/*
 * Carries one listing from the find section as a flat Serializable set of fields, so a whole
 * listing can be put into an Intent as a Serializable extra and read back on another screen. One
 * class covers several kinds of post: sale fields (price, old price, freight), shop fields (rent,
 * sizes, floor, state, type) and job fields (job name, years, salary, welfare), with type and
 * state as plain ints. The accessors copy values in and out with no checks, so a field that was
 * never set stays null or zero.
 */
package com.brinevik.xyb.ui.find.bean;

import java.io.Serializable;

/**
 * 设备转让/闲置/招聘信息
 */
public class EquipmentTransferEntity implements Serializable {

    private long id;
    /**
     * The kind of listing and its state are bare ints; this class keeps no set of allowed values
     * and accepts any number.
     */
    private int type;
    private int state;
    private String title;
    /**
     * All pictures sit in this one String rather than in a list, so splitting it into separate
     * images is left to the code that reads it.
     */
    private String pics;
    /**
     * The current price is a double, while oldPrice and freight below are Strings, so comparing or
     * adding them needs parsing first; a listing whose price was never set reads 0.0.
     */
    private double price;
    private String oldPrice;
    private String freight;
    /**
     * The category is kept both as an id string and as its display name; setting one does not
     * update the other.
     */
    private String typeId;
    private String typeName;
    private String desc;
    /**
     * The location is split across province, city, county, area and a free-text address, and each
     * is set on its own; nothing here joins them or checks that they agree.
     */
    private String province;
    private String city;
    private String county;
    private String area;
    private String address;
    private String mobile;
    /**
     * Shop fields: rent and the wide, deep and height sizes are text, so units and number format
     * are whatever the setter was given.
     */
    private String rent;
    private String wide;
    private String deep;
    private String height;
    private String floor;
    private String shopState;
    private String shopType;
    /**
     * A time already formatted as text, so it is shown as it is and is not sorted or compared as a
     * date here.
     */
    private String hereTimeStr;
    private String shareUrl;
    /**
     * The poster's avatar and nick name travel with the listing, so the listing alone carries what
     * is needed to show who posted it.
     */
    private String avatar;
    private String nickName;
    /**
     * Job fields: name, years, salary and welfare are all text, and RecruitEntity keeps the same
     * four as Strings, so their values can be copied across unchanged.
     */
    private String jobName;
    private String jobYear;
    private String salary;
    private String welfare;
    /**
     * 招聘的学历要求、公司性质和规模: 没有页面读, 转成 RecruitEntity 时带给修改招聘
     */
    private String schoolLevel;
    private String nature;
    private String size;
    /**
     * isAuth is an int, not a boolean; any value is stored as given.
     */
    private int isAuth;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPics() {
        return pics;
    }

    public void setPics(String pics) {
        this.pics = pics;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getOldPrice() {
        return oldPrice;
    }

    public void setOldPrice(String oldPrice) {
        this.oldPrice = oldPrice;
    }

    public String getFreight() {
        return freight;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getRent() {
        return rent;
    }

    public void setRent(String rent) {
        this.rent = rent;
    }

    public String getWide() {
        return wide;
    }

    public void setWide(String wide) {
        this.wide = wide;
    }

    public String getDeep() {
        return deep;
    }

    public void setDeep(String deep) {
        this.deep = deep;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public String getShopState() {
        return shopState;
    }

    public void setShopState(String shopState) {
        this.shopState = shopState;
    }

    public String getShopType() {
        return shopType;
    }

    public void setShopType(String shopType) {
        this.shopType = shopType;
    }

    public String getHereTimeStr() {
        return hereTimeStr;
    }

    public void setHereTimeStr(String hereTimeStr) {
        this.hereTimeStr = hereTimeStr;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getJobName() {
        return jobName;
    }

    public void setJobName(String jobName) {
        this.jobName = jobName;
    }

    public String getJobYear() {
        return jobYear;
    }

    public void setJobYear(String jobYear) {
        this.jobYear = jobYear;
    }

    public String getSalary() {
        return salary;
    }

    public void setSalary(String salary) {
        this.salary = salary;
    }

    public String getWelfare() {
        return welfare;
    }

    public void setWelfare(String welfare) {
        this.welfare = welfare;
    }

    public int getIsAuth() {
        return isAuth;
    }

    public void setIsAuth(int isAuth) {
        this.isAuth = isAuth;
    }
}
