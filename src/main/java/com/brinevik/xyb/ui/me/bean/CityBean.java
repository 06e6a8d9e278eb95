/*
 * Plain holder pairing a city's display name with its string id; it has only getters and setters
 * and no checks.
 */
package com.brinevik.xyb.ui.me.bean;

/**
 * 城市
 */
public class CityBean {

    private String city;
    private String cityId;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }
}
