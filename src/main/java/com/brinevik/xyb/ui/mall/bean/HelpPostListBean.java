/*
 * Wraps the help-post section of a search result. The list starts empty, so getList is non-null
 * unless setList(null) is called.
 */
package com.brinevik.xyb.ui.mall.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果里的求助帖子一段 (xiyitong/query 的 helpPostList); 空的一段 (服务器没给这段时) 的 list 是空表
 */
public class HelpPostListBean {

    private List<HelpListBean> list = new ArrayList<>();

    public List<HelpListBean> getList() {
        return list;
    }

    public void setList(List<HelpListBean> list) {
        this.list = list;
    }
}
