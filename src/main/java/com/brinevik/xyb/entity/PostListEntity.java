/*
 * Plain data holder with no logic: every field is set and read only through its own getter and
 * setter, numbers start at 0 and lists at null until set. The setters keep the list passed in by
 * reference and the getters hand back that same list, so changes made by a caller after setting
 * show through here.
 */
package com.brinevik.xyb.entity;

import java.util.List;

/**
 * 帖子列表 (xyb/xybPost/lists): one page of posts, the total count and the tags (栏目) of the list.
 */
public class PostListEntity {

    private int count;
    /**
     * rows and list hold the same element type but are independent fields; nothing in this class
     * copies one into the other or keeps them in step.
     */
    private List<PostEntity> rows;
    private List<PostTagEntity> tags;
    private List<PostEntity> list;
    /** 关注的人新回复的帖子, 列在最前面 */
    private List<PostEntity> newRows;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<PostEntity> getRows() {
        return rows;
    }

    public void setRows(List<PostEntity> rows) {
        this.rows = rows;
    }

    public List<PostTagEntity> getTags() {
        return tags;
    }

    public void setTags(List<PostTagEntity> tags) {
        this.tags = tags;
    }

    public List<PostEntity> getList() {
        return list;
    }

    public void setList(List<PostEntity> list) {
        this.list = list;
    }

    public List<PostEntity> getNewRows() {
        return newRows;
    }

    public void setNewRows(List<PostEntity> newRows) {
        this.newRows = newRows;
    }
}
