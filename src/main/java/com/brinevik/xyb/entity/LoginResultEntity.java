/*
 * Holds what a login returns: user id, session key, profile basics, level and VIP marker, an open
 * id, a platform type, and two flags saying whether the phone must be bound or the profile edited.
 * It is Serializable, so it can be put into an Intent extra or Bundle; adding or changing fields
 * changes the serialized form.
 */
package com.brinevik.xyb.entity;

import java.io.Serializable;

/**
 * 登录结果
 */
public class LoginResultEntity implements Serializable {

    private long userId;
    private String sessionKey;
    private String nickName;
    private String avatar;
    private int userLevel;
    /**
     * isVip is an int while the two need flags below are booleans, and this class gives no meaning
     * to the values of isVip.
     */
    private int isVip;
    /**
     * openId and platFormType are strings stored as given and stay null when never set.
     */
    private String openId;
    private String platFormType;
    /**
     * Both flags default to false when never set.
     */
    private boolean needBandMobile;
    private boolean needEditProfile;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    public int getIsVip() {
        return isVip;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getPlatFormType() {
        return platFormType;
    }

    public void setPlatFormType(String platFormType) {
        this.platFormType = platFormType;
    }

    public boolean isNeedBandMobile() {
        return needBandMobile;
    }

    public void setNeedBandMobile(boolean needBandMobile) {
        this.needBandMobile = needBandMobile;
    }

    public boolean isNeedEditProfile() {
        return needEditProfile;
    }

    public void setNeedEditProfile(boolean needEditProfile) {
        this.needEditProfile = needEditProfile;
    }
}
