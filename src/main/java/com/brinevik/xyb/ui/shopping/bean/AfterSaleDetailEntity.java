/*
 * One ordered item under after-sale. It holds ids, piece count, picture url, name, price and
 * brand; the merchant's return contact and address as flat strings; and the buyer's address as a
 * nested AddressEntity. It has only getters and setters; nothing is validated or formatted.
 */
package com.brinevik.xyb.ui.shopping.bean;

import com.brinevik.xyb.ui.find.bean.AddressEntity;

/**
 * 申请售后的那件商品 (mall/orderGoods/info): 商品、件数和价格, 商家的退货地址, 买家的收货地址 userAddress
 */
public class AfterSaleDetailEntity {

    private String orderId;
    /**
     * goodsId and brandId are longs while orderGoodsId is a string. These are the same types
     * InputLogisticsInfoActivity reads for goodsid, brandId and id_order_goods.
     */
    private long goodsId;
    private long brandId;
    private String orderGoodsId;
    /**
     * Piece count, kept apart from the per-item price.
     */
    private int num;
    private String url;
    private String goodsname;
    /**
     * Price kept as text and shown as received, so a line total such as 2 × "9.90" needs parsing
     * first.
     */
    private String sellPrice;
    private String brandname;
    /**
     * mobile through address are the merchant's return details at top level; the buyer's data
     * lives only in userAddress.
     */
    private String mobile;
    private String province;
    private String city;
    private String area;
    private String address;
    /**
     * Null until set, so readers of the buyer's address must check it first.
     */
    private AddressEntity userAddress;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public long getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public long getBrandId() {
        return brandId;
    }

    public void setBrandId(long brandId) {
        this.brandId = brandId;
    }

    public String getOrderGoodsId() {
        return orderGoodsId;
    }

    public void setOrderGoodsId(String orderGoodsId) {
        this.orderGoodsId = orderGoodsId;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getGoodsname() {
        return goodsname;
    }

    public void setGoodsname(String goodsname) {
        this.goodsname = goodsname;
    }

    public String getSellPrice() {
        return sellPrice;
    }

    public void setSellPrice(String sellPrice) {
        this.sellPrice = sellPrice;
    }

    public String getBrandname() {
        return brandname;
    }

    public void setBrandname(String brandname) {
        this.brandname = brandname;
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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public AddressEntity getUserAddress() {
        return userAddress;
    }

    public void setUserAddress(AddressEntity userAddress) {
        this.userAddress = userAddress;
    }
}
