/*
 * The user's membership state as two strings, growth and expiry date, so comparing or counting
 * down needs parsing first.
 */
package com.brinevik.xyb.ui.me.bean;

/**
 * 用户会员信息
 */
public class VipUserBean {

    private String growth;
    private String expireDate;

    public String getGrowth() {
        return growth;
    }

    public void setGrowth(String growth) {
        this.growth = growth;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }
}
