/*
 * Plain holder for one topic row in the follow list, with two separate ids and an int follow
 * marker.
 */
package com.brinevik.xyb.entity;

/**
 * 关注话题列表的一行: 标签 id 和名字, attent 1 为已关注, attentId 为关注记录的 id (取消关注用)
 */
public class MyAttentionItemEntity {

    private long id;
    private String tagName;
    /**
     * An int flag, not a boolean. Only 1 marks a topic as followed, so the default 0 reads as not
     * followed.
     */
    private int attent;
    private long attentId;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public int getAttent() {
        return attent;
    }

    public void setAttent(int attent) {
        this.attent = attent;
    }

    public long getAttentId() {
        return attentId;
    }

    public void setAttentId(long attentId) {
        this.attentId = attentId;
    }
}
