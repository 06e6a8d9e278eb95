/*
 * Header data for a clothes-collection slip. Every field is a plain string, including time and
 * phone, so formatting and validation are left to whoever fills it.
 */
package com.brinevik.xyb.ui.find.bean;

/**
 * 收衣单的头部: 收衣时间、店名 (content)、顾客姓名、电话、地址
 */
public class TopInfoEntity {
    /**
     * The time arrives as already-formatted text, and nothing here parses or orders it.
     */
    private String time;
    private String content;
    private String name;
    private String phone;
    private String address;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
