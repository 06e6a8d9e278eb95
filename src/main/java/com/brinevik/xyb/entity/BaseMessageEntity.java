/*
 * Plain holder for one notice row in a message list, with id, title, content, time, user id and a
 * related target, each with a getter and setter.
 */
package com.brinevik.xyb.entity;

/**
 * 一条通知在列表里的样子 (系统通知和论坛消息都换成它)
 */
public class BaseMessageEntity {

    private long id;
    private String title;
    private String content;
    /**
     * The time is kept as display text, and nothing here parses it or orders by it.
     */
    private String time;
    private long userId;
    /**
     * relateId is a string while id and userId are longs. It has the same type as
     * ForumMessageEntity's relateId, and relateType matches as an int, so both copy across
     * directly.
     */
    private String relateId;
    private int relateType;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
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

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getRelateId() {
        return relateId;
    }

    public void setRelateId(String relateId) {
        this.relateId = relateId;
    }

    public int getRelateType() {
        return relateType;
    }

    public void setRelateType(int relateType) {
        this.relateType = relateType;
    }
}
