/*
 * Pairs a count with a page of WashFriendsCircleEntity rows imported from the ui.find.bean
 * package. The count is its own field, not rows.size(), and rows is kept by reference.
 */
package com.brinevik.xyb.entity;

import com.brinevik.xyb.ui.find.bean.WashFriendsCircleEntity;
import java.util.List;

/**
 * 洗衣朋友圈列表 (xyb/xybCircle/lists): 总数 count 及本页的动态 rows.
 */
public class WashFriendsCircleListEntity {

    private int count;
    private List<WashFriendsCircleEntity> rows;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<WashFriendsCircleEntity> getRows() {
        return rows;
    }

    public void setRows(List<WashFriendsCircleEntity> rows) {
        this.rows = rows;
    }
}
