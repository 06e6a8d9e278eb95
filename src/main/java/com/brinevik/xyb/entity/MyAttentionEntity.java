/*
 * Wraps only the rows of followed topics, with no total count; rows stays null until set.
 */
package com.brinevik.xyb.entity;

import java.util.List;

/**
 * 关注话题列表 (xyb/xat/list)
 */
public class MyAttentionEntity {

    private List<MyAttentionItemEntity> rows;

    public List<MyAttentionItemEntity> getRows() {
        return rows;
    }

    public void setRows(List<MyAttentionItemEntity> rows) {
        this.rows = rows;
    }
}
