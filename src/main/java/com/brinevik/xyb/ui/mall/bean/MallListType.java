/*
 * Describes one mall category by its typeId, name and icon URL, plus realType and relateId.
 * realType defaults to 0 and relateId stays null until set. The class enforces no link between
 * those two fields.
 */
package com.brinevik.xyb.ui.mall.bean;

/**
 * 商城分类
 */
public class MallListType {

    private String typeId;
    private String name;
    private String iconUrl;
    private int realType;
    private String relateId;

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

    public String getRelateId() {
        return relateId;
    }

    public void setRelateId(String relateId) {
        this.relateId = relateId;
    }
}
