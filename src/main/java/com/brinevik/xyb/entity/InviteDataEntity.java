/*
 * Plain holder for one invited user: the invite user id as a string, a phone number and an int
 * state.
 */
package com.brinevik.xyb.entity;

/**
 * 我邀请的一位用户: 手机号和状态 (0 未登录, 1 已邀请成功, 2 已提醒)
 */
public class InviteDataEntity {

    private String inviteUserId;
    private String mobile;
    /**
     * Ints other than the three listed pass through untouched, because nothing here validates
     * state.
     */
    private int state;

    public String getInviteUserId() {
        return inviteUserId;
    }

    public void setInviteUserId(String inviteUserId) {
        this.inviteUserId = inviteUserId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
