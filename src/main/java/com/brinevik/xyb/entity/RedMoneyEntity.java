/*
 * Four independent fields, set and read through accessors with no validation. The date stays a
 * String and is never parsed here.
 */
package com.brinevik.xyb.entity;

/**
 * 红包信息
 */
public class RedMoneyEntity {

    /**
     * check is an int flag whose values are not interpreted in this class; it defaults to 0 when
     * not set.
     */
    private int check;
    private String date;
    private String content;
    private String desc;

    public int getCheck() {
        return check;
    }

    public void setCheck(int check) {
        this.check = check;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
