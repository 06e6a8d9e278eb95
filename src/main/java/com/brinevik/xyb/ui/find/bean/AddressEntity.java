/*
 * Plain mutable address record with no checks. Province, city and area are each kept twice, as a
 * display name and as a string id, and nothing here keeps a name and its id in step.
 */
package com.brinevik.xyb.ui.find.bean;

/**
 * 收货地址
 */
public class AddressEntity {

    /**
     * A long that reads 0 until it is set.
     */
    private long addressId;
    private String name;
    private String mobile;
    private String province;
    /**
     * These ids are strings even though addressId is a long, so comparing them needs a conversion.
     */
    private String provinceId;
    private String city;
    private String cityId;
    private String area;
    private String areaId;
    private String street;
    /**
     * The default flag is an int and reads 0 when it is never set.
     */
    private int isDefault;
    /**
     * Unlike isDefault, this flag is a String that reads null when never set, so it cannot be
     * tested with a numeric comparison.
     */
    private String isEdit;

    public long getAddressId() {
        return addressId;
    }

    public void setAddressId(long addressId) {
        this.addressId = addressId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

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

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public String getIsEdit() {
        return isEdit;
    }

    public void setIsEdit(String isEdit) {
        this.isEdit = isEdit;
    }
}
