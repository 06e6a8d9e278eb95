/*
 * Pairs a tag total with the tag rows. The two are set apart, so count need not equal rows.size(),
 * and rows stays null until set.
 */
package com.brinevik.xyb.entity;

import java.util.List;

/**
 * Answer of the tag list request (xyb/xybTag/lists): the number of tags and the tags. The auth
 * screens take it only as a type; the help posting screen reads its rows.
 */
public class LabelListEntity {

    private int count;
    private List<LabelEntity> rows;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<LabelEntity> getRows() {
        return rows;
    }

    public void setRows(List<LabelEntity> rows) {
        this.rows = rows;
    }
}
