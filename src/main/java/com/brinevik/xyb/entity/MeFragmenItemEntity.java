/*
 * Plain holder for one menu item on the personal page. It has no empty constructor, so the int
 * drawable and the name must both be given when the item is built.
 */
package com.brinevik.xyb.entity;

/**
 * 我的页面的一个菜单项: 图标和名称
 */
public class MeFragmenItemEntity {

    private int drawable;
    private String name;

    public MeFragmenItemEntity(int drawable, String name) {
        this.drawable = drawable;
        this.name = name;
    }

    public int getDrawable() {
        return drawable;
    }

    public void setDrawable(int drawable) {
        this.drawable = drawable;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
