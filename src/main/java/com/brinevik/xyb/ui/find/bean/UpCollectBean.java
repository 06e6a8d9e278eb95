/*
 * Carries one pending collection from the collection screen to the confirmation screen: the
 * clothing list plus header fields that mirror TopInfoEntity and add shopId. As an EventBus sticky
 * event it stays available until it is removed or replaced, so the receiver can read it after its
 * screen has opened.
 */
package com.brinevik.xyb.ui.find.bean;

import java.util.List;

/**
 * 收衣界面交给确认界面的一单 (EventBus 粘性事件): 衣物和头部信息
 */
public class UpCollectBean {
    /**
     * setData keeps the list reference it is given, so any change to that list after posting also
     * shows up through getData.
     */
    private List<AddClothingInfoEntity> data;
    private String shopId;
    private String content;
    private String name;
    private String phone;
    private String address;
    private String time;

    public List<AddClothingInfoEntity> getData() {
        return data;
    }

    public void setData(List<AddClothingInfoEntity> data) {
        this.data = data;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
