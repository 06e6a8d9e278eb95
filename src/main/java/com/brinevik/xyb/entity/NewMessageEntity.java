/*
 * Holds one message as plain fields: title, content, a preformatted time string, a read flag, and
 * the postId and postType of a post. Numbers default to 0, the flag to false and the strings to
 * null until set.
 */
package com.brinevik.xyb.entity;

/**
 * 消息
 */
public class NewMessageEntity {

    private String title;
    private String content;
    private String addTimeStr;
    private boolean isRead;
    private long postId;
    private int postType;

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

    public String getAddTimeStr() {
        return addTimeStr;
    }

    public void setAddTimeStr(String addTimeStr) {
        this.addTimeStr = addTimeStr;
    }

    /**
     * The getter is named isIsRead after the boolean field isRead, and setIsRead is its setter.
     */
    public boolean isIsRead() {
        return isRead;
    }

    public void setIsRead(boolean isRead) {
        this.isRead = isRead;
    }

    public long getPostId() {
        return postId;
    }

    public void setPostId(long postId) {
        this.postId = postId;
    }

    public int getPostType() {
        return postType;
    }

    public void setPostType(int postType) {
        this.postType = postType;
    }
}
