/*
 * Pairs a result string with an int score. The score defaults to 0, so a missing value reads the
 * same as zero.
 */
package com.brinevik.xyb.entity;

/**
 * 签到结果: 提示语和得到的积分
 */
public class SginResult {

    private String result;
    private int score;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }
}
