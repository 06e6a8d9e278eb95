/*
 * Holds one saved address as plain state. The location is split into province, city, area and
 * street, so the caller must join them to get a full address line.
 */
package com.brinevik.xyb.ui.find.bean;

/**
 * 用户的收货地址
 */
public class UserAddressBean {
    /**
     * addressId is a long and stays 0 until it is set, so this class cannot tell a real 0 from a
     * missing id.
     */
    private long addressId;
    private String name;
    /**
     * The mobile number is kept as text and not checked for format.
     */
    private String mobile;
    private String province;
    private String city;
    private String area;
    private String street;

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

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }
}
