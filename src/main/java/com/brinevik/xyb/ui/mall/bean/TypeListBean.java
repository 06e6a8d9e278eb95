/*
 * Holds one category entry for the mall home page: id, name, icon URL string and realType. Nothing
 * is validated here.
 */
package com.brinevik.xyb.ui.mall.bean;

/**
 * 商城首页分类入口
 */
public class TypeListBean {
    private String typeId;
    private String name;
    private String iconUrl;
    /**
     * A primitive int, so it reads 0 when the data never sets it, and 0 cannot be told apart from
     * a missing value.
     */
    private int realType;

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

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public int getRealType() {
        return realType;
    }

    public void setRealType(int realType) {
        this.realType = realType;
    }
}
