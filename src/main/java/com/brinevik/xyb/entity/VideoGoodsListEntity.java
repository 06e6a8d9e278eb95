/*
 * Pairs a total count with a page of VideoGoodsEntity rows. The count is independent of
 * rows.size(), and rows is null until set.
 */
package com.brinevik.xyb.entity;

import java.util.List;

/**
 * 帖子关联的商品列表 (mall/goods/post/list).
 */
public class VideoGoodsListEntity {

    private int count;
    private List<VideoGoodsEntity> rows;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<VideoGoodsEntity> getRows() {
        return rows;
    }

    public void setRows(List<VideoGoodsEntity> rows) {
        this.rows = rows;
    }
}
