/*
 * One page of the blacklist. count and rows are set independently, so count need not equal
 * rows.size().
 */
package com.brinevik.xyb.entity;

import java.util.List;

/**
 * 黑名单的一页
 */
public class BlackListEntity {

    private int count;
    private List<BlackListItemEntity> rows;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<BlackListItemEntity> getRows() {
        return rows;
    }

    public void setRows(List<BlackListItemEntity> rows) {
        this.rows = rows;
    }
}
