/*
 * Plain holder pairing a province name with its string id, alongside CityBean and MeAreaEntity for
 * the lower levels; it has no logic.
 */
package com.brinevik.xyb.ui.me.bean;

/**
 * 省份
 */
public class ProvinceBean {

    private String province;
    private String provinceId;

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }
}
