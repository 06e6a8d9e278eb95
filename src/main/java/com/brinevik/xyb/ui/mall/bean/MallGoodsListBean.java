/*
 * Wraps the product section of a search result in one list that starts empty, so getList is
 * non-null unless setList(null) is called.
 */
package com.brinevik.xyb.ui.mall.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果里的商品一段 (xiyitong/query 的 mallGoodsList); 空的一段 (服务器没给这段时) 的 list 是空表
 */
public class MallGoodsListBean {

    private List<SeaechMallListBean> list = new ArrayList<>();

    public List<SeaechMallListBean> getList() {
        return list;
    }

    public void setList(List<SeaechMallListBean> list) {
        this.list = list;
    }
}
