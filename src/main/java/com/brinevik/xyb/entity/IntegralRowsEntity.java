/*
 * Plain holder for one points record whose reason, time and score are all strings, so a score such
 * as +10 keeps its sign exactly as given.
 */
package com.brinevik.xyb.entity;

/**
 * 积分明细的一条: 原因、时间、积分
 */
public class IntegralRowsEntity {

    private String reson;
    private String addShowTime;
    private String score;

    public String getReson() {
        return reson;
    }

    public void setReson(String reson) {
        this.reson = reson;
    }

    public String getAddShowTime() {
        return addShowTime;
    }

    public void setAddShowTime(String addShowTime) {
        this.addShowTime = addShowTime;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }
}
