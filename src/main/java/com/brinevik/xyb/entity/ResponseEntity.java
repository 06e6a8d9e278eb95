/*
 * Wraps a total count and a list of NewCollectEntity rows. The count is its own field rather than
 * rows.size(), and rows is null until set.
 */
package com.brinevik.xyb.entity;

import java.util.List;

/**
 * 救治门店收藏列表的内容
 */
public class ResponseEntity {

    private int count;
    private List<NewCollectEntity> rows;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<NewCollectEntity> getRows() {
        return rows;
    }

    public void setRows(List<NewCollectEntity> rows) {
        this.rows = rows;
    }
}
