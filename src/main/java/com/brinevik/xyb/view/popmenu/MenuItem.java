/*
 * Holds one dropdown menu entry as an immutable pair of tag id and display title, read through
 * getters.
 */
package com.brinevik.xyb.view.popmenu;

/**
 * 下拉菜单的一项: id (求助贴的标签 id, -1 为全部) 和显示的文字
 */
public class MenuItem {

    private long id;
    private String title;

    public MenuItem(long id, String title) {
        this.id = id;
        this.title = title;
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
