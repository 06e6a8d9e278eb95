/*
 * Wraps a single rows list of JobEntity, which is null until setRows is called.
 */
package com.brinevik.xyb.ui.find.bean;

import java.util.List;

/**
 * List of job posts (招聘岗位) or idle-item types (闲置类型); both lists come in this shape.
 */
public class JobListModel {

    private List<JobEntity> rows;

    public List<JobEntity> getRows() {
        return rows;
    }

    public void setRows(List<JobEntity> rows) {
        this.rows = rows;
    }
}
