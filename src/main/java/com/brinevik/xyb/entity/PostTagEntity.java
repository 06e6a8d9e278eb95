/*
 * Holds one tag as a numeric id and its display name; id is 0 and tagName is null until set.
 */
package com.brinevik.xyb.entity;

/**
 * 帖子栏目标签
 */
public class PostTagEntity {

    private long id;
    private String tagName;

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
}
