/*
 * Holds one forum message as plain fields with getters and setters and no logic: a title, the
 * content, a time already formatted as text, the sending user's numeric id, and a related item
 * named by a string id plus an int type.
 */
package com.brinevik.xyb.entity;

/**
 * 论坛消息
 */
public class ForumMessageEntity {

    private String title;
    private String content;
    private String addTimeStr;
    private long userId;
    /**
     * The related item is named by this string id read together with relateType; neither value is
     * checked here.
     */
    private String relateId;
    private int relateType;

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
