/*
 * Holds a product's properties as a list of groups, each with a parent name and its child options.
 */
package com.brinevik.xyb.ui.mall.bean;

import java.util.List;

/**
 * 商品规格
 */
public class PropertyBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        private String parentName;
        private List<ChildListBean> childList;
        /**
         * Starts at -1, a value no list position can take, so a fresh group has no position
         * chosen; valid values run from 0 to childList.size() - 1, and setIndex does not check
         * that range.
         */
        private int index = -1;

        public String getParentName() {
            return parentName;
        }

        public void setParentName(String parentName) {
            this.parentName = parentName;
        }

        public List<ChildListBean> getChildList() {
            return childList;
        }

        public void setChildList(List<ChildListBean> childList) {
            this.childList = childList;
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }
    }
}
