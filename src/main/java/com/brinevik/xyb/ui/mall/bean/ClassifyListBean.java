/*
 * Holds a classification result as a count plus a list of ClassifyMallBean groups, stored and
 * returned by reference.
 */
package com.brinevik.xyb.ui.mall.bean;

import java.util.List;

/* Description：分类与商品
*/
public class ClassifyListBean {

    /**
     * Not derived from list; it is set on its own.
     */
    private int count;
    private List<ClassifyMallBean> list;

    public int getCount() {
        return count;
    }

    public List<ClassifyMallBean> getList() {
        return list;
    }

    public void setList(List<ClassifyMallBean> list) {
        this.list = list;
    }

    public void setCount(int count) {
        this.count = count;
    }

}
