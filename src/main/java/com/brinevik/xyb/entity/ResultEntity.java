/*
 * General-purpose holder whose fields cover unrelated uses: a numeric result, order and payment
 * details, several text fields, a list of users, and refresh values such as a tab number and a
 * position. Each field is independent and nothing here fills one from another. Any single use sets
 * only the fields it needs, and the rest stay at 0, null or an empty default.
 */
package com.brinevik.xyb.entity;

import java.util.List;

/**
 * 通用返回结果, 也用作刷新事件
 */
public class ResultEntity {

    /**
     * result is a long, wider than the int fields below, and defaults to 0 like them.
     */
    private long result;
    private String addTime;
    private String body;
    private int payWay;
    private String orderId;
    private String content;
    private String desc;
    private int type;
    /**
     * rows holds UserEntity objects by reference; neither the setter nor the getter copies the
     * list.
     */
    private List<UserEntity> rows;
    /**
     * refrsh is spelled this way in the field and in both accessors. If instances are filled from
     * JSON by field or property name, renaming it would break that mapping.
     */
    private String refrsh;
    /**
     * tabNum and position are plain ints that default to 0, so a value of 0 cannot be told apart
     * from one that was never set.
     */
    private int tabNum;
    private int position;

    public long getResult() {
        return result;
    }

    public void setResult(long result) {
        this.result = result;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public int getPayWay() {
        return payWay;
    }

    public void setPayWay(int payWay) {
        this.payWay = payWay;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<UserEntity> getRows() {
        return rows;
    }

    public void setRows(List<UserEntity> rows) {
        this.rows = rows;
    }

    public String getRefrsh() {
        return refrsh;
    }

    public void setRefrsh(String refrsh) {
        this.refrsh = refrsh;
    }

    public int getTabNum() {
        return tabNum;
    }

    public void setTabNum(int tabNum) {
        this.tabNum = tabNum;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
