/*
 * Logic-free record in which every value is stored exactly as set. Nothing is parsed, summed or
 * cross-checked here, so whoever reads the object must handle the numbers held as strings and the
 * JSON in clothes.
 */
package com.brinevik.xyb.ui.find.bean;

/**
 * 门店看到的救治订单详情: 寄件人和地址、衣物 (clothes 是衣物列表的 JSON)、金额、救治状态、快递
 */
public class OrderAgmentCureEntity {
    /**
     * Both ids are longs, so an unset id reads 0.
     */
    private long orderId;
    private long shopId;
    private String shopName;
    /**
     * userName and name are separate fields, and nothing here makes them agree.
     */
    private long userId;
    private String userName;
    private String name;
    private String mobile;
    private String address;
    /**
     * This is JSON text, not a list. Reading the items means parsing it, and a malformed string
     * only fails at that point.
     */
    private String clothes;
    /**
     * The count is a string, so it is never checked against the number of items in clothes.
     */
    private String clothesNum;
    /**
     * Price, total and coupon amount are all strings, and the class never checks that they add up.
     * For example, a price of "30" and a coupon of "5" do not make totalPrice "25" on their own.
     */
    private String price;
    private String totalPrice;
    private String couponMoney;
    /**
     * The pictures come as one string that this class neither splits nor checks.
     */
    private String pics;
    /**
     * Raw int codes with the same names as in AgmentCureEntity; this class gives their values no
     * meaning, and both read 0 when unset.
     */
    private int orderState;
    private int treatState;
    /**
     * The courier name and tracking number are plain strings that read null until set.
     */
    private String courierName;
    private String courierOrderId;
    /**
     * The three times are strings with no date handling here; an unset one reads null.
     */
    private String addTime;
    private String receiveTime;
    private String backTime;

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public long getShopId() {
        return shopId;
    }

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getClothes() {
        return clothes;
    }

    public void setClothes(String clothes) {
        this.clothes = clothes;
    }

    public String getClothesNum() {
        return clothesNum;
    }

    public void setClothesNum(String clothesNum) {
        this.clothesNum = clothesNum;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getCouponMoney() {
        return couponMoney;
    }

    public void setCouponMoney(String couponMoney) {
        this.couponMoney = couponMoney;
    }

    public String getPics() {
        return pics;
    }

    public void setPics(String pics) {
        this.pics = pics;
    }

    public int getOrderState() {
        return orderState;
    }

    public void setOrderState(int orderState) {
        this.orderState = orderState;
    }

    public int getTreatState() {
        return treatState;
    }

    public void setTreatState(int treatState) {
        this.treatState = treatState;
    }

    public String getCourierName() {
        return courierName;
    }

    public void setCourierName(String courierName) {
        this.courierName = courierName;
    }

    public String getCourierOrderId() {
        return courierOrderId;
    }

    public void setCourierOrderId(String courierOrderId) {
        this.courierOrderId = courierOrderId;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getReceiveTime() {
        return receiveTime;
    }

    public void setReceiveTime(String receiveTime) {
        this.receiveTime = receiveTime;
    }

    public String getBackTime() {
        return backTime;
    }

    public void setBackTime(String backTime) {
        this.backTime = backTime;
    }
}
