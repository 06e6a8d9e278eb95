/*
 * Plain holder for one conversation list row, with a type, avatar, user name, content, time text
 * and unread count, each behind a getter and setter.
 */
package com.brinevik.xyb.entity;

/**
 * 会话列表项
 */
public class ConversationEntity {

    private int type;
    private String avatar;
    private String userName;
    private String content;
    /**
     * The time is kept as text and is not parsed or compared here.
     */
    private String addTime;
    /**
     * The unread count is an int and reads 0 when never set.
     */
    private int unMessage;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public int getUnMessage() {
        return unMessage;
    }

    public void setUnMessage(int unMessage) {
        this.unMessage = unMessage;
    }
}
