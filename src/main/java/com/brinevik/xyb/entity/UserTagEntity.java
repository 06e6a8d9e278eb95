/*
 * Holds one tag name, null until set, with no id or other state.
 */
package com.brinevik.xyb.entity;

/**
 * 用户标签
 */
public class UserTagEntity {

    private String tagName;

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }
}
