/*
 * Carries the data for one mall order as a single mutable object: cart entries, a delivery address
 * and a separate address id, price, fare, discount and bonus figures, coupon and preferential
 * data, a remark and a list of per-goods entries. Every field has a plain getter and setter with
 * no validation or calculation, and only isAli starts with a value other than the Java default.
 * Nothing here keeps the fields consistent with each other, so whoever fills the bean sets related
 * values together. The two nested classes give the per-goods list its shape: each
 * OrderGoodsDtoList holds one GoodsList reference carrying a label name.
 */
package com.brinevik.xyb.ui.mall.bean;

import com.brinevik.xyb.ui.find.bean.PreferentialEntity;

import java.util.ArrayList;
import java.util.List;

public class MallOrderDataBean {

    /**
     * Stored and returned by reference, so changes made to the list obtained from getList show up
     * in this bean; it stays null until setList is called.
     */
    private List<ShopCarBean> list;
    private AddressBean address;
    /**
     * Amounts here are text, while useCouponPrice is a double and discount a float, so any sum
     * across them needs the caller to parse the strings first.
     */
    private String totalPrice;
    private String farePrice;
    /**
     * Independent of address: setAddressId does not touch the address object, and setAddress does
     * not update this id, so both must be set to agree.
     */
    private long addressId;
    private int goodsNum;
    private int exsitError;
    private int totalScore;
    private CouponData coupon;
    private PreferentialEntity preferentialEntity;
    private String remark;
    /**
     * Starts true, so a bean that never had setAli called reports true from isAli; only
     * setAli(false) turns it off.
     */
    private boolean isAli = true;
    private double useCouponPrice;//用掉的优惠券金额
    private int useBonus;
    private float discount;
    private String growth;
    private boolean vip;
    private long fareCouponId;
    /**
     * Because the field carries the is prefix, the accessors expose it as the property invoice
     * through isInvoice and setInvoice.
     */
    private boolean isInvoice;
    private String useFarePrice;
    private String useDiscountPrice;
    private String useBonusPrice;
    private String bonus;
    private String payPrice;
    /**
     * Typed as ArrayList, so setOrderGoodsDtoList accepts only an ArrayList or a subclass, not any
     * List.
     */
    private ArrayList<OrderGoodsDtoList> orderGoodsDtoList;

    public ArrayList<OrderGoodsDtoList> getOrderGoodsDtoList() {
        return orderGoodsDtoList;
    }

    public void setOrderGoodsDtoList(ArrayList<OrderGoodsDtoList> orderGoodsDtoList) {
        this.orderGoodsDtoList = orderGoodsDtoList;
    }

    public String getUseBonusPrice() {
        return useBonusPrice;
    }

    public void setUseBonusPrice(String useBonusPrice) {
        this.useBonusPrice = useBonusPrice;
    }

    public String getUseDiscountPrice() {
        return useDiscountPrice;
    }

    public void setUseDiscountPrice(String useDiscountPrice) {
        this.useDiscountPrice = useDiscountPrice;
    }

    public String getUseFarePrice() {
        return useFarePrice;
    }

    public void setUseFarePrice(String useFarePrice) {
        this.useFarePrice = useFarePrice;
    }

    public boolean isInvoice() {
        return isInvoice;
    }

    public void setInvoice(boolean invoice) {
        isInvoice = invoice;
    }

    public long getFareCouponId() {
        return fareCouponId;
    }

    public void setFareCouponId(long fareCouponId) {
        this.fareCouponId = fareCouponId;
    }

    public boolean isVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public String getGrowth() {
        return growth;
    }

    public void setGrowth(String growth) {
        this.growth = growth;
    }

    public float getDiscount() {
        return discount;
    }

    public void setDiscount(float discount) {
        this.discount = discount;
    }

    public int getUseBonus() {
        return useBonus;
    }

    public void setUseBonus(int useBonus) {
        this.useBonus = useBonus;
    }

    public String getBonus() {
        return bonus;
    }

    public void setBonus(String bonus) {
        this.bonus = bonus;
    }

    public String getPayPrice() {
        return payPrice;
    }

    public void setPayPrice(String payPrice) {
        this.payPrice = payPrice;
    }

    public CouponData getCoupon() {
        return coupon;
    }

    public void setCoupon(CouponData coupon) {
        this.coupon = coupon;
    }

    public double getUseCouponPrice() {
        return useCouponPrice;
    }

    public void setUseCouponPrice(double useCouponPrice) {
        this.useCouponPrice = useCouponPrice;
    }

    public boolean isAli() {
        return isAli;
    }

    public void setAli(boolean ali) {
        isAli = ali;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public PreferentialEntity getPreferentialEntity() {
        return preferentialEntity;
    }

    public void setPreferentialEntity(PreferentialEntity preferentialEntity) {
        this.preferentialEntity = preferentialEntity;
    }

    public List<ShopCarBean> getList() {
        return list;
    }

    public void setList(List<ShopCarBean> list) {
        this.list = list;
    }

    public AddressBean getAddress() {
        return address;
    }

    public void setAddress(AddressBean address) {
        this.address = address;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getFarePrice() {
        return farePrice;
    }

    public void setFarePrice(String farePrice) {
        this.farePrice = farePrice;
    }

    public int getExsitError() {
        return exsitError;
    }

    public void setExsitError(int exsitError) {
        this.exsitError = exsitError;
    }

    public int getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
    }

    public int getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }

    public long getAddressId() {
        return addressId;
    }

    public void setAddressId(long addressId) {
        this.addressId = addressId;
    }

    /**
     * Non-static inner class, so it needs an enclosing bean to exist: it is built as order.new
     * OrderGoodsDtoList() and keeps a reference to that outer MallOrderDataBean.
     */
    public class OrderGoodsDtoList{
        private GoodsList goods;

        public GoodsList getGoods() {
            return goods;
        }

        public void setGoods(GoodsList goods) {
            this.goods = goods;
        }
    }
    /**
     * Also non-static, so creating one requires an enclosing MallOrderDataBean instance, just like
     * OrderGoodsDtoList.
     */
    public class GoodsList{
        private String labelName;

        public String getLabelName() {
            return labelName;
        }

        public void setLabelName(String labelName) {
            this.labelName = labelName;
        }
    }
}
