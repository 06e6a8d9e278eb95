/*
 * Holds one page of orders with the total count, the top reminder and an ad bean, with no logic of
 * its own.
 */
package com.brinevik.xyb.ui.shopping.bean;

import com.brinevik.xyb.ui.mall.bean.HttpDialogBean;

import java.util.List;

/**
 * 我的订单列表(mall/order/list): 一页订单、总数、顶部提示和广告图
 */
public class OrderListEntity {
    private List<OrderEntity> list;
    /**
     * count is the total over all pages.
     */
    private int count;
    /**
     * remind and adv stay null when the response omits them. adv is an HttpDialogBean, the same
     * type AppUtils.toAdv takes to open the ad's target.
     */
    private RemindBean remind;
    private HttpDialogBean adv;

    public List<OrderEntity> getList() {
        return list;
    }

    public void setList(List<OrderEntity> list) {
        this.list = list;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public RemindBean getRemind() {
        return remind;
    }

    public void setRemind(RemindBean remind) {
        this.remind = remind;
    }

    public HttpDialogBean getAdv() {
        return adv;
    }

    public void setAdv(HttpDialogBean adv) {
        this.adv = adv;
    }

    /**
     * 订单列表顶部跑马灯的提示
     */
    public static class RemindBean {
        private String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
