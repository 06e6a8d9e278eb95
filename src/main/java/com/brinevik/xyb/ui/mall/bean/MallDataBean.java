/*
 * Holds mall page data: a SpecialBean, an AdvBean and five lists (labels, commend items, goods
 * types, banners, types), each paired with its own int count, plus a paging value for the
 * goods-type list. The fields are plain, and the getters return what the setters stored, lists by
 * reference.
 */
package com.brinevik.xyb.ui.mall.bean;

import java.util.List;

/**
 * Description：商城首页信息
 */
public class MallDataBean {
    /**
     * A paging value kept with goodsTypeList; no method here increments it or reloads the list.
     */
    private int goodsTypePageNo;
    private SpecialBean special;
    private AdvBean adv;
    /**
     * Each count field (commendCount, bannerCount, labelCount, typeCount, goodsTypeCount) is set
     * separately from its list, so a count of 5 beside an empty list is possible.
     */
    private int commendCount;
    private int bannerCount;
    private int labelCount;
    /**
     * typeCount with typeList and goodsTypeCount with goodsTypeList are two distinct pairs with
     * different element types, TypeListBean and GoodsTypeListBean.
     */
    private int typeCount;
    private int goodsTypeCount;
    /**
     * Uses the same LabelListBean element type as GoodsInfoBean's labelList.
     */
    private List<LabelListBean> labelList;
    /**
     * Holds CommendListBean items, whereas CommendedDataBean's commendList holds GoodsBean, so the
     * two lists have different types and are not interchangeable.
     */
    private List<CommendListBean> commendList;
    private List<GoodsTypeListBean> goodsTypeList;
    private List<BannerListBean> bannerList;
    private List<TypeListBean> typeList;

    public int getGoodsTypePageNo() {
        return goodsTypePageNo;
    }

    public void setGoodsTypePageNo(int goodsTypePageNo) {
        this.goodsTypePageNo = goodsTypePageNo;
    }

    public SpecialBean getSpecial() {
        return special;
    }

    public void setSpecial(SpecialBean special) {
        this.special = special;
    }

    public AdvBean getAdv() {
        return adv;
    }

    public void setAdv(AdvBean adv) {
        this.adv = adv;
    }

    public int getCommendCount() {
        return commendCount;
    }

    public void setCommendCount(int commendCount) {
        this.commendCount = commendCount;
    }

    public int getBannerCount() {
        return bannerCount;
    }

    public void setBannerCount(int bannerCount) {
        this.bannerCount = bannerCount;
    }

    public int getLabelCount() {
        return labelCount;
    }

    public void setLabelCount(int labelCount) {
        this.labelCount = labelCount;
    }

    public int getTypeCount() {
        return typeCount;
    }

    public void setTypeCount(int typeCount) {
        this.typeCount = typeCount;
    }

    public int getGoodsTypeCount() {
        return goodsTypeCount;
    }

    public void setGoodsTypeCount(int goodsTypeCount) {
        this.goodsTypeCount = goodsTypeCount;
    }

    public List<LabelListBean> getLabelList() {
        return labelList;
    }

    public void setLabelList(List<LabelListBean> labelList) {
        this.labelList = labelList;
    }

    public List<CommendListBean> getCommendList() {
        return commendList;
    }

    public void setCommendList(List<CommendListBean> commendList) {
        this.commendList = commendList;
    }

    public List<GoodsTypeListBean> getGoodsTypeList() {
        return goodsTypeList;
    }

    public void setGoodsTypeList(List<GoodsTypeListBean> goodsTypeList) {
        this.goodsTypeList = goodsTypeList;
    }

    public List<BannerListBean> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<BannerListBean> bannerList) {
        this.bannerList = bannerList;
    }

    public List<TypeListBean> getTypeList() {
        return typeList;
    }

    public void setTypeList(List<TypeListBean> typeList) {
        this.typeList = typeList;
    }


}
