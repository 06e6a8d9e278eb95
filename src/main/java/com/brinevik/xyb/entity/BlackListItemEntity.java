/*
 * Plain holder for one blacklisted user shown in a list: entry id, user id, name, avatar,
 * signature and a clean flag.
 */
package com.brinevik.xyb.entity;

/**
 * 黑名单里的一个用户; clean 是已解除
 */
public class BlackListItemEntity {

    /**
     * This is the id of the entry itself. It is separate from userId below, and the two are not
     * interchangeable.
     */
    private long id;
    private long userId;
    private String userName;
    private String avatar;
    private String signature;
    /**
     * Defaults to false when never set, because boolean fields start out false.
     */
    private boolean clean;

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

    public boolean isClean() {
        return clean;
    }

    public void setClean(boolean clean) {
        this.clean = clean;
    }
}
