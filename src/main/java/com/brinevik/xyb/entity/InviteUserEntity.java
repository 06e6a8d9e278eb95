/*
 * Plain holder for one user who can be invited to answer a post: user id, name, avatar, signature
 * and a checked marker.
 */
package com.brinevik.xyb.entity;

/**
 * 帖子详情里可邀请回答的用户; checked 为 1 表示已邀请.
 */
public class InviteUserEntity {

    private long userId;
    private String userName;
    private String avatar;
    private String signature;
    /**
     * Kept as an int, not a boolean, and it reads 0 when never set.
     */
    private int checked;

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

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public int getChecked() {
        return checked;
    }

    public void setChecked(int checked) {
        this.checked = checked;
    }
}
