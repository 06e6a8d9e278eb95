/*
 * Wraps a list of VideoListBean. list starts as an empty ArrayList, but setList can store null, so
 * the empty default holds only until the setter is called.
 */
package com.brinevik.xyb.ui.mall.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果里的视频帖子一段 (xiyitong/query 的 videoPostList); 空的一段 (服务器没给这段时) 的 list 是空表
 */
public class VideoPostListBean {

    private List<VideoListBean> list = new ArrayList<>();

    public List<VideoListBean> getList() {
        return list;
    }

    public void setList(List<VideoListBean> list) {
        this.list = list;
    }
}
