/*
 * Pairs a total count with one page of answers. The count is its own field and not rows.size(),
 * and rows is null until set.
 */
package com.brinevik.xyb.entity;

import java.util.List;

/**
 * 用户的回答列表
 */
public class UserAnswerListEntity {

    private int count;
    private List<UserAnswerEntity> rows;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<UserAnswerEntity> getRows() {
        return rows;
    }

    public void setRows(List<UserAnswerEntity> rows) {
        this.rows = rows;
    }
}
