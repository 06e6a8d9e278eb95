/*
 * Plain holder with no logic: the user's id, name and avatar, the messageType and text, a reply
 * target's name, a preformatted time, and the circle entry's id, text and pics. Primitives read 0
 * and strings read null until their setters run.
 */
package com.brinevik.xyb.entity;

/**
 * 新洗友消息: a comment, reply or like on one of the user's circle entries.
 */
public class NewWashFriendsEntity {

    /**
     * userId is a primitive long, so an unset value reads 0 rather than null.
     */
    private long userId;
    private String userName;
    private String avatar;
    /**
     * 0 评论已删除, 1 点赞, other values a comment or reply.
     */
    private int messageType;
    /**
     * Nothing in this class ties content or replyUserName to a particular messageType; any such
     * pairing is left to the code that fills and reads the bean.
     */
    private String content;
    private String replyUserName;
    /**
     * addTimeStr is kept as text, not a date, so nothing here parses or orders it.
     */
    private String addTimeStr;
    /**
     * circleId is a primitive long, so an unset entry reads 0 rather than null.
     */
    private long circleId;
    private String circleContent;
    /**
     * pics is one String, not a list; any splitting into separate pictures happens outside this
     * class.
     */
    private String pics;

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

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getReplyUserName() {
        return replyUserName;
    }

    public void setReplyUserName(String replyUserName) {
        this.replyUserName = replyUserName;
    }

    public String getAddTimeStr() {
        return addTimeStr;
    }

    public void setAddTimeStr(String addTimeStr) {
        this.addTimeStr = addTimeStr;
    }

    public long getCircleId() {
        return circleId;
    }

    public void setCircleId(long circleId) {
        this.circleId = circleId;
    }

    public String getCircleContent() {
        return circleContent;
    }

    public void setCircleContent(String circleContent) {
        this.circleContent = circleContent;
    }

    public String getPics() {
        return pics;
    }

    public void setPics(String pics) {
        this.pics = pics;
    }
}
