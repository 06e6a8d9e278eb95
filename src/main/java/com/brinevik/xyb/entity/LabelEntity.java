/*
 * Plain holder for one post tag: id, name and a choose flag.
 */
package com.brinevik.xyb.entity;

/**
 * 帖子标签 (xyb/xybTag/lists 的一行); choose 为列表里是否选中 (本地状态)
 */
public class LabelEntity {

    private long id;
    private String tagName;
    /**
     * Defaults to false, so freshly loaded tags start out unselected.
     */
    private boolean choose;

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

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
