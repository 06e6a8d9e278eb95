/*
 * Models one post as plain mutable fields with accessors and no logic. Unlike PostDetailEntity, it
 * implements Serializable, and since every field is a primitive or a String, Java serialization
 * writes the whole object without further work. No serialVersionUID is declared, so the default id
 * is computed from the class structure, and adding, removing or retyping a field changes it.
 * Besides the data fields, it holds three booleans, isNow, open and choose, which start false and
 * change only through their setters.
 */
package com.brinevik.xyb.entity;

import java.io.Serializable;

/**
 * 帖子
 */
public class PostEntity implements Serializable {

    private long id;
    /**
     * type and postType are separate ints with no values defined in this class; setting one never
     * changes the other.
     */
    private int type;
    private int postType;
    /**
     * tagId is a primitive long next to the postTagName text; the class does not keep the two in
     * step.
     */
    private long tagId;
    private String title;
    private String content;
    /**
     * pics holds its pictures in one String, and recommendPic is a separate String; neither is
     * parsed here.
     */
    private String pics;
    private String recommendPic;
    private long userId;
    private String userName;
    private String avatar;
    private String signature;
    private int isTeacher;
    private int userLevel;
    private int scoreLevel;
    /**
     * vipLeve is an int, separate from the vipName and vipIcon strings; nothing here derives one
     * from another.
     */
    private int vipLeve;
    private String vipName;
    private String vipIcon;
    private String postTime;
    private String postTagName;
    /**
     * isEssence is an int that reads 0 until set; the class defines no other values for it.
     */
    private int isEssence;
    private int likeNum;
    private int commentNum;
    /**
     * playTimes is an int, whereas videoTimes and num are Strings, so they must be treated as text
     * and parsed with a guard if arithmetic is needed.
     */
    private int playTimes;
    private String videoTimes;
    private String num;
    /**
     * isLike and isFav are longs, not booleans, and default to 0; nothing here updates likeNum
     * when isLike changes, so both must be set together.
     */
    private long isLike;
    private long isFav;
    /**
     * isNow is read through getIsNow, not through an is-prefixed getter, while open and choose use
     * isOpen and isChoose.
     */
    private boolean isNow;
    private boolean open;
    private boolean choose;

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

    public int getPostType() {
        return postType;
    }

    public void setPostType(int postType) {
        this.postType = postType;
    }

    public long getTagId() {
        return tagId;
    }

    public void setTagId(long tagId) {
        this.tagId = tagId;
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

    public String getRecommendPic() {
        return recommendPic;
    }

    public void setRecommendPic(String recommendPic) {
        this.recommendPic = recommendPic;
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

    public int getScoreLevel() {
        return scoreLevel;
    }

    public void setScoreLevel(int scoreLevel) {
        this.scoreLevel = scoreLevel;
    }

    public int getVipLeve() {
        return vipLeve;
    }

    public void setVipLeve(int vipLeve) {
        this.vipLeve = vipLeve;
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

    public int getIsEssence() {
        return isEssence;
    }

    public void setIsEssence(int isEssence) {
        this.isEssence = isEssence;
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

    public int getPlayTimes() {
        return playTimes;
    }

    public void setPlayTimes(int playTimes) {
        this.playTimes = playTimes;
    }

    public String getVideoTimes() {
        return videoTimes;
    }

    public void setVideoTimes(String videoTimes) {
        this.videoTimes = videoTimes;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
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

    public boolean getIsNow() {
        return isNow;
    }

    public void setIsNow(boolean isNow) {
        this.isNow = isNow;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
