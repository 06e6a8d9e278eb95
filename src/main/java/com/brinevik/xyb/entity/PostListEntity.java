package com.brinevik.xyb.entity;

import java.util.List;

/**
 * 帖子列表 (xyb/xybPost/lists): one page of posts, the total count and the tags (栏目) of the list.
 */
public class PostListEntity {

    private int count;
    private List<PostEntity> rows;
    private List<PostTagEntity> tags;
    private List<PostEntity> list;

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
}
