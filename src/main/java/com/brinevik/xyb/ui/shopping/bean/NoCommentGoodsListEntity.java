/*
 * Wraps the list of goods waiting for a comment; the list stays null when the response omits it.
 */
package com.brinevik.xyb.ui.shopping.bean;

import java.util.List;

/**
 * 待评价商品列表(mall/child/nocomment)
 */
public class NoCommentGoodsListEntity {
    private List<NoCommentGoodsEntity> list;

    public List<NoCommentGoodsEntity> getList() {
        return list;
    }

    public void setList(List<NoCommentGoodsEntity> list) {
        this.list = list;
    }
}
