/*
 * Holds the address-and-coupon check result: one address object plus coupon and address counts,
 * read and written through plain getters and setters.
 */
package com.brinevik.xyb.ui.find.bean;

public class CheckInfoEntity {
    private UserAddressBean userAddress;
    /**
     * Like addressCount, stays 0 unless it is set.
     */
    private int couponCount;
    private int addressCount;

    public UserAddressBean getUserAddress() {
        return userAddress;
    }

    public void setUserAddress(UserAddressBean userAddress) {
        this.userAddress = userAddress;
    }

    public int getCouponCount() {
        return couponCount;
    }

    public void setCouponCount(int couponCount) {
        this.couponCount = couponCount;
    }

    public int getAddressCount() {
        return addressCount;
    }

    public void setAddressCount(int addressCount) {
        this.addressCount = addressCount;
    }
}
