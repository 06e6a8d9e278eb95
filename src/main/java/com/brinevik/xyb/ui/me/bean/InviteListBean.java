/*
 * One invited person's row: name, mobile, time and total money, all strings held as set with no
 * formatting.
 */
package com.brinevik.xyb.ui.me.bean;

/**
 * 邀请明细的一行: 被邀请人、手机号、时间和带来的金额
 */
public class InviteListBean {

    private String userName;
    private String mobile;
    private String add_time;
    /**
     * The money stays text, so "8.00" is shown exactly as received; a caller adding rows up must
     * parse each one first.
     */
    private String totalMoney;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }
}
