/*
 * Holds one coupon for the order submission screen: two ids, couponId and userCouponId, and the
 * amount. money is a String, so any arithmetic on it needs parsing first.
 */
package com.brinevik.xyb.ui.mall.bean;

/**
 * 提交订单页的优惠券
 */
public class CouponData {

    private String couponId;
    private String userCouponId;
    private String money;

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getUserCouponId() {
        return userCouponId;
    }

    public void setUserCouponId(String userCouponId) {
        this.userCouponId = userCouponId;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
