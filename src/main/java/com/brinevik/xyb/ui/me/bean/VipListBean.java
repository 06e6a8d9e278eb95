/*
 * One membership level: name, description, picture and member, all strings stored exactly as set.
 */
package com.brinevik.xyb.ui.me.bean;

/**
 * 会员等级
 */
public class VipListBean {

    private String name;
    private String desc;
    private String pic;
    /**
     * member is a string, so any numeric use needs parsing by the caller.
     */
    private String member;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getMember() {
        return member;
    }

    public void setMember(String member) {
        this.member = member;
    }
}
