/*
 * Holds one batch of forum messages plus a total count. count is set separately, so it need not
 * equal rows.size() when paging.
 */
package com.brinevik.xyb.entity;

import java.util.List;

/**
 * 论坛消息列表和总数
 */
public class ForumMessageListEntity {

    private List<ForumMessageEntity> rows;
    private int count;

    public List<ForumMessageEntity> getRows() {
        return rows;
    }

    public void setRows(List<ForumMessageEntity> rows) {
        this.rows = rows;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
