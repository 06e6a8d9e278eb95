/*
 * Holds one post in the laundry circle feed: the author's profile, the post body, like and comment
 * data, and two local flags. It is plain getter/setter state. Counts and flags are only what the
 * server or the UI last wrote, and nothing here keeps them consistent with each other.
 */
package com.brinevik.xyb.ui.find.bean;

import java.util.List;

/**
 * 洗衣圈动态
 */
public class WashFriendsCircleEntity {

    private long id;
    private long userId;
    private String userName;
    private String avatar;
    private String signature;
    /**
     * isTeacher and userLevel are int codes that this class gives no meaning; callers decide how
     * to show them.
     */
    private int isTeacher;
    private int userLevel;
    private String vipName;
    private String vipIcon;
    private String content;
    /**
     * pics is a single string, not a list, so splitting it into separate images is left to the
     * caller.
     */
    private String pics;
    private String addTimeStr;
    /**
     * Nothing here keeps likeNum equal to the size of likeRows. When a like is toggled locally,
     * the caller has to update isLike, likeNum and likeRows together.
     */
    private int likeNum;
    /**
     * isLike and isFollow are longs rather than booleans, and callers compare them against the
     * server's codes.
     */
    private long isLike;
    private long isFollow;
    private List<LikeItemEntity> likeRows;
    private List<CommentItemEntity> commentRows;
    /**
     * open and check start false and change only through their setters; no content field feeds
     * them.
     */
    private boolean open;
    private boolean check;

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

    public String getAddTimeStr() {
        return addTimeStr;
    }

    public void setAddTimeStr(String addTimeStr) {
        this.addTimeStr = addTimeStr;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public long getIsLike() {
        return isLike;
    }

    public void setIsLike(long isLike) {
        this.isLike = isLike;
    }

    public long getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(long isFollow) {
        this.isFollow = isFollow;
    }

    public List<LikeItemEntity> getLikeRows() {
        return likeRows;
    }

    public void setLikeRows(List<LikeItemEntity> likeRows) {
        this.likeRows = likeRows;
    }

    public List<CommentItemEntity> getCommentRows() {
        return commentRows;
    }

    public void setCommentRows(List<CommentItemEntity> commentRows) {
        this.commentRows = commentRows;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
