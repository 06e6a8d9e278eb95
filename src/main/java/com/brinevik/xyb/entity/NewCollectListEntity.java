/*
 * Holds a collect list result: an int count that reads 0 until set, next to a row list of
 * NewCollectEntity that stays null until set.
 */
package com.brinevik.xyb.entity;

import java.util.List;

/**
 * 收藏列表 (帖子、招聘、闲置、转让)
 */
public class NewCollectListEntity {

    private int count;
    private List<NewCollectEntity> row;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<NewCollectEntity> getRow() {
        return row;
    }

    public void setRow(List<NewCollectEntity> row) {
        this.row = row;
    }
}
