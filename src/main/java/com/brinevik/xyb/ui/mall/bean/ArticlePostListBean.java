/*
 * Wraps the article section of a search result in one list field.
 */
package com.brinevik.xyb.ui.mall.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果里的图文帖子一段 (xiyitong/query 的 articlePostList); 空的一段 (服务器没给这段时) 的 list 是空表
 */
public class ArticlePostListBean {

    /**
     * Starts as an empty list, so getList returns non-null when nothing set it; setList(null)
     * still makes it null.
     */
    private List<ArticleListBean> list = new ArrayList<>();

    public List<ArticleListBean> getList() {
        return list;
    }

    public void setList(List<ArticleListBean> list) {
        this.list = list;
    }
}
