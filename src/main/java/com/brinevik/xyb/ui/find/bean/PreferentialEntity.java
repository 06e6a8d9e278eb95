/*
 * Describes one coupon as plain getter/setter state: the fields from the reply plus the local
 * expand flag. No method checks a value, and money, status and the time fields stay raw strings,
 * so any arithmetic, comparison or date handling happens in the caller.
 */
package com.brinevik.xyb.ui.find.bean;

/**
 * 优惠券
 */
public class PreferentialEntity {

    /**
     * couponId is a long while userCouponId is a string, and nothing in this class links one to
     * the other.
     */
    private long couponId;
    private String userCouponId;
    private String code;
    private String money;
    /**
     * threshold is an int but money is a string, so comparing the two means the caller must parse
     * money first.
     */
    private int threshold;
    private String desc;
    private String expireTimeStrs;
    private String addTime;
    private String status;
    /**
     * Starts false and changes only through setExpand.
     */
    private boolean expand;

    public long getCouponId() {
        return couponId;
    }

    public void setCouponId(long couponId) {
        this.couponId = couponId;
    }

    public String getUserCouponId() {
        return userCouponId;
    }

    public void setUserCouponId(String userCouponId) {
        this.userCouponId = userCouponId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public int getThreshold() {
        return threshold;
    }

    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getExpireTimeStrs() {
        return expireTimeStrs;
    }

    public void setExpireTimeStrs(String expireTimeStrs) {
        this.expireTimeStrs = expireTimeStrs;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }
}
