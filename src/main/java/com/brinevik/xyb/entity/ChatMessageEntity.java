/*
 * Plain holder for one private chat message: text, picture, direction, time text and avatar, with
 * getters and setters only.
 */
package com.brinevik.xyb.entity;

/**
 * 私信里的一条消息; direct 为 left 是收到的, 否则是发出的
 */
public class ChatMessageEntity {

    private String content;
    /**
     * pic and content are independent fields, so one message can hold both.
     */
    private String pic;
    private String direct;
    /**
     * The time is stored as preformatted text and is never parsed here.
     */
    private String addTimeStr;
    private String avatar;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getDirect() {
        return direct;
    }

    public void setDirect(String direct) {
        this.direct = direct;
    }

    public String getAddTimeStr() {
        return addTimeStr;
    }

    public void setAddTimeStr(String addTimeStr) {
        this.addTimeStr = addTimeStr;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
