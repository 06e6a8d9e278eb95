/*
 * Holds the values given to its constructor unchanged; it has no setters, so a tab's label and
 * page are fixed once it is made.
 */
package com.brinevik.xyb.ui.common.viewpager;

import androidx.fragment.app.Fragment;

/**
 * IndicatorFragmentActivity 的一个标签: 编号、标签上的字和它的页面
 */
public class TabInfo {

    private int id;
    private String name;
    private Fragment fragment;

    public TabInfo(int id, String name, Fragment fragment) {
        this.id = id;
        this.name = name;
        this.fragment = fragment;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Fragment getFragment() {
        return fragment;
    }
}
