/*
 * Describes one member feature: an id, a title, a description and an image value, with no logic.
 */
package com.brinevik.xyb.ui.svip.bean;

/**
 * 会员功能项
 */
public class FunctionBean {

    private int id;
    private String title;
    private String desc;
    /**
     * img is a boxed Integer, so unlike id it can be null when the no-argument constructor is used
     * and no setter is called.
     */
    private Integer img;

    public FunctionBean() {
    }

    public FunctionBean(int id, String title, String desc, Integer img) {
        this.id = id;
        this.title = title;
        this.desc = desc;
        this.img = img;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public Integer getImg() {
        return img;
    }

    public void setImg(Integer img) {
        this.img = img;
    }
}
