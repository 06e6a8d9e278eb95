/*
 * Holds the full detail of one post as plain mutable fields with accessors and no logic. It covers
 * post content, the author's profile, counters, the isLike, isFav, isFollow and isUserFav markers,
 * picture-text and share links, and two user lists. Every object field starts null and every
 * number starts 0 until a setter runs, and the getters return the stored lists themselves.
 */
package com.brinevik.xyb.entity;

import java.util.List;

/**
 * 帖子详情
 */
public class PostDetailEntity {

    /**
     * id and userId are primitive longs, so absent values read 0, never null.
     */
    private long id;
    /**
     * type is an int with no values defined in this class; unlike PostEntity, which carries both
     * type and postType, this class has only type.
     */
    private int type;
    private String title;
    private String content;
    /**
     * pics is one String rather than a list; splitting it into separate images happens outside
     * this class.
     */
    private String pics;
    private long userId;
    private String userName;
    private String avatar;
    private String signature;
    private int isTeacher;
    private int userLevel;
    private String vipName;
    private String vipIcon;
    /**
     * postTime is preformatted text; no date type is kept here, so nothing in this class parses
     * it.
     */
    private String postTime;
    private String postTagName;
    /**
     * likeNum, commentNum and shareTimes are plain counters; nothing here adjusts them when isLike
     * or the lists below change, so code that toggles a like must update likeNum itself.
     */
    private int likeNum;
    private int commentNum;
    private int shareTimes;
    /**
     * rewardNum is a String here, unlike the int rewardNum on PostCommentEntity, so numeric use
     * needs parsing and a guard against null or non-numeric text.
     */
    private String rewardNum;
    /**
     * These four markers are longs, not booleans, and this class defines no values for them beyond
     * the default 0.
     */
    private long isLike;
    private long isFav;
    private long isFollow;
    private long isUserFav;
    /**
     * picTxtFlag is an int kept apart from picTxtUrl; nothing here requires the URL to be set when
     * the flag is.
     */
    private int picTxtFlag;
    private String picTxtUrl;
    private String shareUrl;
    /**
     * Both lists start null, not empty, so callers must check them before iterating.
     */
    private List<UserEntity> postLikeUserList;
    private List<InviteUserEntity> inviteUser;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPics() {
        return pics;
    }

    public void setPics(String pics) {
        this.pics = pics;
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

    public int getIsTeacher() {
        return isTeacher;
    }

    public void setIsTeacher(int isTeacher) {
        this.isTeacher = isTeacher;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    public String getVipName() {
        return vipName;
    }

    public void setVipName(String vipName) {
        this.vipName = vipName;
    }

    public String getVipIcon() {
        return vipIcon;
    }

    public void setVipIcon(String vipIcon) {
        this.vipIcon = vipIcon;
    }

    public String getPostTime() {
        return postTime;
    }

    public void setPostTime(String postTime) {
        this.postTime = postTime;
    }

    public String getPostTagName() {
        return postTagName;
    }

    public void setPostTagName(String postTagName) {
        this.postTagName = postTagName;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public int getShareTimes() {
        return shareTimes;
    }

    public void setShareTimes(int shareTimes) {
        this.shareTimes = shareTimes;
    }

    public String getRewardNum() {
        return rewardNum;
    }

    public void setRewardNum(String rewardNum) {
        this.rewardNum = rewardNum;
    }

    public long getIsLike() {
        return isLike;
    }

    public void setIsLike(long isLike) {
        this.isLike = isLike;
    }

    public long getIsFav() {
        return isFav;
    }

    public void setIsFav(long isFav) {
        this.isFav = isFav;
    }

    public long getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(long isFollow) {
        this.isFollow = isFollow;
    }

    public long getIsUserFav() {
        return isUserFav;
    }

    public void setIsUserFav(long isUserFav) {
        this.isUserFav = isUserFav;
    }

    public int getPicTxtFlag() {
        return picTxtFlag;
    }

    public void setPicTxtFlag(int picTxtFlag) {
        this.picTxtFlag = picTxtFlag;
    }

    public String getPicTxtUrl() {
        return picTxtUrl;
    }

    public void setPicTxtUrl(String picTxtUrl) {
        this.picTxtUrl = picTxtUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public List<UserEntity> getPostLikeUserList() {
        return postLikeUserList;
    }

    public void setPostLikeUserList(List<UserEntity> postLikeUserList) {
        this.postLikeUserList = postLikeUserList;
    }

    public List<InviteUserEntity> getInviteUser() {
        return inviteUser;
    }

    public void setInviteUser(List<InviteUserEntity> inviteUser) {
        this.inviteUser = inviteUser;
    }
}
