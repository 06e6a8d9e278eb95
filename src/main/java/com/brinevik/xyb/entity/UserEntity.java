/*
 * Holds one user's identity, display fields and two numeric flags, all filled through setters with
 * no validation.
 */
package com.brinevik.xyb.entity;

/**
 * 用户
 */
public class UserEntity {

    /**
     * id and userId are both longs and independent; nothing here makes them equal, so callers must
     * read the one they mean.
     */
    private long id;
    private long userId;
    private String userName;
    private String avatar;
    private String signature;
    /**
     * isFav is a long rather than a boolean, and checked is an int; this class does not interpret
     * their values, and both default to 0.
     */
    private long isFav;
    private int checked;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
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

    public long getIsFav() {
        return isFav;
    }

    public void setIsFav(long isFav) {
        this.isFav = isFav;
    }

    public int getChecked() {
        return checked;
    }

    public void setChecked(int checked) {
        this.checked = checked;
    }
}
