/*
 * Plain data holder for one home-page special-offer block: a content text, end time and current
 * date strings, and the offered goods. It stores the strings as given and does no countdown
 * arithmetic, so any parsing of endTime and newDate happens in the reader.
 */
package com.brinevik.xyb.ui.mall.bean;

import java.util.List;

/**
 * 首页特价商品(倒计时+商品)
 */
public class SpecialBean {
    private String content;
    private String endTime;
    private String newDate;
    private List<GoodsBean> goods;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getNewDate() {
        return newDate;
    }

    public void setNewDate(String newDate) {
        this.newDate = newDate;
    }

    public List<GoodsBean> getGoods() {
        return goods;
    }

    public void setGoods(List<GoodsBean> goods) {
        this.goods = goods;
    }
}
