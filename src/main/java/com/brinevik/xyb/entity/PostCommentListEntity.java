/*
 * postType and isBest sit beside rows and count and describe the post as a whole, not any single
 * comment in rows. As ints they read 0 until set, and rows stays null until set.
 */
package com.brinevik.xyb.entity;

import java.util.List;

/**
 * 帖子评论列表 (xyb/xybPostComment/list): 总数 count, 本页评论 rows, 及帖子的类型 postType 与是否已采纳 isBest.
 */
public class PostCommentListEntity {

    private int count;
    private List<PostCommentEntity> rows;
    private int postType;
    private int isBest;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<PostCommentEntity> getRows() {
        return rows;
    }

    public void setRows(List<PostCommentEntity> rows) {
        this.rows = rows;
    }

    public int getPostType() {
        return postType;
    }

    public void setPostType(int postType) {
        this.postType = postType;
    }

    public int getIsBest() {
        return isBest;
    }

    public void setIsBest(int isBest) {
        this.isBest = isBest;
    }
}
