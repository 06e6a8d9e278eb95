/*
 * Pairs a category typeId with its display name; both are plain strings that stay null until set.
 */
package com.brinevik.xyb.ui.mall.bean;

/**
 * 商品一级分类
 */
public class TypeBean {

    private String typeId;
    private String name;

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
