/*
 * Plain record of four strings with one emptiness check.
 */
package com.brinevik.xyb.ui.find.bean;

import android.text.TextUtils;

/**
 * 寄去救治的一件衣物: 品牌、类型、颜色、描述
 */
public class ClothingInfoEntity {
    private String brand;
    private String type;
    private String color;
    private String info;

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    /**
     * 四项都没填
     */
    public boolean isNull() {
        // True only if all four fields are null or "". An item with just color "red" counts as
        // filled, which is the opposite of AddClothingInfoEntity.isNull, where one empty required
        // field is enough.
        return TextUtils.isEmpty(brand) && TextUtils.isEmpty(type) && TextUtils.isEmpty(color) && TextUtils.isEmpty(info);
    }

}
