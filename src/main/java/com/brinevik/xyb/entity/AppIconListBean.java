/*
 * Plain holder for one home grid icon, with a getter and setter for each field. No method checks
 * or converts any value.
 */
package com.brinevik.xyb.entity;

/**
 * 首页九宫格图标: 名字, 图标, 文字颜色, 是否显示 (0 不显示), 角标 (messageType 1 红点, 2 文字 message), 点击的跳转类型和地址
 */
public class AppIconListBean {

    private String name;
    private String icon;
    /**
     * The colour is kept as the raw string and is never parsed in this class.
     */
    private String color;
    /**
     * Any int is stored as given, and a value that was never set reads 0.
     */
    private int isShow;
    private int messageType;
    /**
     * The badge text is stored whatever messageType holds, and it is kept even when the type is
     * not 2.
     */
    private String message;
    /**
     * jumpType and jumpTo are both raw strings. Nothing here checks that jumpTo fits jumpType.
     */
    private String jumpType;
    private String jumpTo;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public int getIsShow() {
        return isShow;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getJumpType() {
        return jumpType;
    }

    public void setJumpType(String jumpType) {
        this.jumpType = jumpType;
    }

    public String getJumpTo() {
        return jumpTo;
    }

    public void setJumpTo(String jumpTo) {
        this.jumpTo = jumpTo;
    }
}
