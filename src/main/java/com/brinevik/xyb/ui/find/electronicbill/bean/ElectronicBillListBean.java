/*
 * Wrapper whose list field holds the bills of one response.
 */
package com.brinevik.xyb.ui.find.electronicbill.bean;

import java.util.List;

/**
 * 电子取衣单列表
 */
public class ElectronicBillListBean {
    /**
     * Null until set, so check it before iterating.
     */
    private List<ElectronicBillBean> list;

    public List<ElectronicBillBean> getList() {
        return list;
    }

    public void setList(List<ElectronicBillBean> list) {
        this.list = list;
    }
}
