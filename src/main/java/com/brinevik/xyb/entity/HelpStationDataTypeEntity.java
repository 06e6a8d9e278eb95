/*
 * Event payload with a tag id and label text. The id is a long, so the value -1 for all tags fits
 * without any special handling.
 */
package com.brinevik.xyb.entity;

/**
 * 首页求助贴分类切换 (EventBus 事件): 标签 id (-1 为全部) 和显示的文字
 */
public class HelpStationDataTypeEntity {

    private long tagId;
    private String text;

    public long getTagId() {
        return tagId;
    }

    public void setTagId(long tagId) {
        this.tagId = tagId;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
