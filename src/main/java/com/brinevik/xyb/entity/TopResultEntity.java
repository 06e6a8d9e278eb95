/*
 * Pairs a total count with one page of TopRowsEntity rows. The count is independent of
 * rows.size(), and the list is kept by reference.
 */
package com.brinevik.xyb.entity;

import java.util.List;

/**
 * 排行榜的一页 (日榜、周榜、总榜): 总数和这一页的人
 */
public class TopResultEntity {

    private int count;
    private List<TopRowsEntity> rows;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<TopRowsEntity> getRows() {
        return rows;
    }

    public void setRows(List<TopRowsEntity> rows) {
        this.rows = rows;
    }
}
