/*
 * Carries two separate lists of VipListBean, vipList and list, through plain getters and setters.
 * Both stay null until set, so readers must check them before iterating.
 */
package com.brinevik.xyb.ui.mall.bean;

import com.brinevik.xyb.ui.me.bean.VipListBean;
import java.util.List;

/**
 * 我的会员: 已获得的特权和未获得的特权
 */
public class TestBean {

    private List<VipListBean> vipList;
    private List<VipListBean> list;

    public List<VipListBean> getVipList() {
        return vipList;
    }

    public void setVipList(List<VipListBean> vipList) {
        this.vipList = vipList;
    }

    public List<VipListBean> getList() {
        return list;
    }

    public void setList(List<VipListBean> list) {
        this.list = list;
    }
}
