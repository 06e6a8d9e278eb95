/*
 * Wraps a list of AddressEntity; getList returns null until setList has been called.
 */
package com.brinevik.xyb.ui.find.bean;

import java.util.List;

/**
 * 收货地址列表
 */
public class AddressListEntity {

    private List<AddressEntity> list;

    public List<AddressEntity> getList() {
        return list;
    }

    public void setList(List<AddressEntity> list) {
        this.list = list;
    }
}
