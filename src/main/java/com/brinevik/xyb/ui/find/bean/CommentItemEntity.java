/*
 * Plain record for one comment, holding the author, the text, a time string and an optional
 * replied-to user; it has no logic.
 */
package com.brinevik.xyb.ui.find.bean;

/**
 * 洗衣圈评论
 */
public class CommentItemEntity {

    /**
     * All ids here are longs that read 0 until they are set.
     */
    private long id;
    private long circleId;
    private long userId;
    private String userName;
    private String avatar;
    private String content;
    /**
     * The time is held as a String, and the class does no date parsing or formatting.
     */
    private String addTimeStr;
    /**
     * When no reply target is set, replyUserId reads 0 and replyUserName reads null, so a check
     * for a reply has to test against those defaults.
     */
    private long replyUserId;
    private String replyUserName;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getCircleId() {
        return circleId;
    }

    public void setCircleId(long circleId) {
        this.circleId = circleId;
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAddTimeStr() {
        return addTimeStr;
    }

    public void setAddTimeStr(String addTimeStr) {
        this.addTimeStr = addTimeStr;
    }

    public long getReplyUserId() {
        return replyUserId;
    }

    public void setReplyUserId(long replyUserId) {
        this.replyUserId = replyUserId;
    }

    public String getReplyUserName() {
        return replyUserName;
    }

    public void setReplyUserName(String replyUserName) {
        this.replyUserName = replyUserName;
    }
}
