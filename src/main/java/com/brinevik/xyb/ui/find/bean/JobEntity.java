/*
 * Plain record of an int id and two name strings. Whichever name is not set stays null, so display
 * code must pick the one that is filled.
 */
package com.brinevik.xyb.ui.find.bean;

/**
 * One row of JobListModel: a job post (jobName) or an idle-item type (typeName).
 */
public class JobEntity {

    private int id;
    private String jobName;
    private String typeName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getJobName() {
        return jobName;
    }

    public void setJobName(String jobName) {
        this.jobName = jobName;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
