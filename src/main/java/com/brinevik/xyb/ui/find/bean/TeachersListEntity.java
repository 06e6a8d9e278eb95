/*
 * Wraps one batch of lecturers under rows; rows is null until it is set, so check it before
 * iterating.
 */
package com.brinevik.xyb.ui.find.bean;

import java.util.List;

/**
 * 讲师列表
 */
public class TeachersListEntity {
    private List<TeachersEntity> rows;

    public List<TeachersEntity> getRows() {
        return rows;
    }

    public void setRows(List<TeachersEntity> rows) {
        this.rows = rows;
    }
}
