/*
 * Holds one selectable property value, an int id and its display name, as an entry of
 * PropertyBean.ListBean's childList.
 */
package com.brinevik.xyb.ui.mall.bean;

/**
 * 商品规格选项
 */
public class ChildListBean {

    private int propertyId;
    private String propertyName;

    public int getPropertyId() {
        return propertyId;
    }

    public void setPropertyId(int propertyId) {
        this.propertyId = propertyId;
    }

    public String getPropertyName() {
        return propertyName;
    }

    public void setPropertyName(String propertyName) {
        this.propertyName = propertyName;
    }
}
