/*
 * Holds a brand or shop's id, name and logo address as Strings. Both MallBean and MallListBean
 * embed it, so a field added here appears in both.
 */
package com.brinevik.xyb.ui.mall.bean;

/**
 * 店铺(品牌)信息
 */
public class BrandBean {

    private String brandId;
    private String name;
    private String logoUrl;

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }
}
