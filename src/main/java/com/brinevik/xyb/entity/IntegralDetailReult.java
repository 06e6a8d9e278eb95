/*
 * One page of points history: a description, total points, a record count and the rows of this
 * page.
 */
package com.brinevik.xyb.entity;

import java.util.List;

/**
 * 积分明细: 说明、总积分、条数和这一页的记录
 */
public class IntegralDetailReult {

    private String desc;
    /**
     * Total points are a string here, while HomePageEntity holds perScores as an int.
     */
    private String perScores;
    /**
     * This is the count of all records, set apart from rows, so it need not match rows.size().
     */
    private int count;
    private List<IntegralRowsEntity> rows;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getPerScores() {
        return perScores;
    }

    public void setPerScores(String perScores) {
        this.perScores = perScores;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<IntegralRowsEntity> getRows() {
        return rows;
    }

    public void setRows(List<IntegralRowsEntity> rows) {
        this.rows = rows;
    }
}
