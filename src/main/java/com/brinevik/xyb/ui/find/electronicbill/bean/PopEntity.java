/*
 * Holds the three int fields of that event with plain getters and setters. An unset field reads 0,
 * which is none of the listed type codes.
 */
package com.brinevik.xyb.ui.find.electronicbill.bean;

/**
 * 电子取衣单: 详情页改动后发给列表的事件 (type 1 录入系统, 2 取衣, 3 发送; position 列表位置; isall 是否全部取衣)
 */
public class PopEntity {
    private int type;
    private int position;
    private int isall;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getIsall() {
        return isall;
    }

    public void setIsall(int isall) {
        this.isall = isall;
    }
}
