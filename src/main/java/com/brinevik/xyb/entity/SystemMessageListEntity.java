/*
 * Pairs one page of notices with a total count. The count is stored on its own rather than taken
 * from rows.size(), so a page of 20 rows can sit beside a count of 135.
 */
package com.brinevik.xyb.entity;

import java.util.List;

/**
 * 系统通知列表的一页和总数
 */
public class SystemMessageListEntity {

    private List<SystemMessageEntity> rows;
    private int count;

    public List<SystemMessageEntity> getRows() {
        return rows;
    }

    public void setRows(List<SystemMessageEntity> rows) {
        this.rows = rows;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
