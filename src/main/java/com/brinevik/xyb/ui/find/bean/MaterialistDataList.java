/*
 * Paged bean whose rows sit under list rather than rows. list is null and count is 0 until they
 * are set, and nothing ties count to the size of the list.
 */
package com.brinevik.xyb.ui.find.bean;

import com.brinevik.xyb.ui.find.material.bean.MaterialBean;

import java.util.List;

/**
 * 素材列表 (material/list): 总条数和这一页
 */
public class MaterialistDataList {
    private int count;
    private List<MaterialBean> list;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<MaterialBean> getList() {
        return list;
    }

    public void setList(List<MaterialBean> list) {
        this.list = list;
    }
}
