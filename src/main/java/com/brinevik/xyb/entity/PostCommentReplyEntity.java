/*
 * Stores one reply as plain fields with accessors and no logic; ids read 0 and strings read null
 * until set.
 */
package com.brinevik.xyb.entity;

/**
 * 帖子评论下的一条回复: 回复人 (userId/userName), 被回复人 (replyUserId/replyUserName, 回复评论本身时为空), 内容及时间.
 */
public class PostCommentReplyEntity {

    private long id;
    private long userId;
    private String userName;
    /**
     * replyUserId is a primitive long, so where the target is empty it can only read 0, while
     * replyUserName can be null or empty; code that tells a reply to a person from a reply to the
     * comment should check both consistently.
     */
    private long replyUserId;
    private String replyUserName;
    private String content;
    /**
     * addTimeStr is held as text, not as a date, so nothing here parses or orders it.
     */
    private String addTimeStr;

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
}
