/*
 * Plain holder pairing a district name with its string id; it has only getters and setters and no
 * checks.
 */
package com.brinevik.xyb.ui.me.bean;

/**
 * 区县
 */
public class MeAreaEntity {

    private String area;
    private String areaId;

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }
}
