/*
 * Pairs a list of messages with a count that is stored on its own and never derived from
 * rows.size(), so the two can differ, such as count 40 with 10 rows.
 */
package com.brinevik.xyb.entity;

import java.util.List;

/**
 * 问答提醒列表和总数
 */
public class QuestionMessageListEntity {

    private List<QuestionMessageEntity> rows;
    private int count;

    public List<QuestionMessageEntity> getRows() {
        return rows;
    }

    public void setRows(List<QuestionMessageEntity> rows) {
        this.rows = rows;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
