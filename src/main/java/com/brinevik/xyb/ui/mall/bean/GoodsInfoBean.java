/*
 * Holds the full detail of one goods item: text fields, nested beans for brand, info, price,
 * property, comment and mall goods, several lists of media and labels, and a String-keyed map of
 * GoodsPriceBean entries. Several numeric values are kept as strings and turned into numbers only
 * when read. Their getters return 0 for null or empty text and parse anything else, while their
 * setters write the number back with String.valueOf. The other getters return the stored field or
 * reference unchanged.
 */
package com.brinevik.xyb.ui.mall.bean;

import android.text.TextUtils;

import java.util.List;
import java.util.Map;

/**
 * * Description：商品信息
 */
public class GoodsInfoBean {
    private String activeContent;
    private String activeName;
    /**
     * The prices here, activePrice and endSellPrice, stay as text and are never parsed in this
     * class.
     */
    private String activePrice;
    private String attribute;
    private String beginTime;
    private BrandBean brand;
    /**
     * cartCount, isTreat, isVip, labelCount, phoneOrder, score and videoCount are strings read
     * through int getters; pra is a string read as a float.
     */
    private String cartCount;
    private CommentBean comment;
    /**
     * count, by contrast, is exposed as a String and never parsed.
     */
    private String count;
    private String endSellPrice;
    private String endTime;
    /**
     * Maps String keys to GoodsPriceBean entries. getGoodsPrice returns the same map that
     * setGoodsPrice stored, so edits made through either are shared.
     */
    private Map<String, GoodsPriceBean> goodsPrice;
    private String icon;
    private InfoBean info;
    private String isTreat;
    /**
     * 登录的用户收藏这件商品的记录 id, 没收藏时是 0
     */
    private long isFav;
    private String isVip;
    private String labelCount;
    private String labelName;
    private MallGoodsBean mallGoods;
    private String phoneOrder;
    private String pra;
    private PriceBean price;
    private PropertyBean property;
    private String score;
    /**
     * state, unlike the counters above, is a plain int that is stored and returned unchanged.
     */
    private int state;
    private String videoCount;
    private List<IntroList> introList;
    private List<LabelListBean> labelList;
    /**
     * picList and picslist are separate lists with different element types, PicListBean and
     * PicslistBean, and setting one leaves the other untouched.
     */
    private List<PicListBean> picList;
    private List<PicslistBean> picslist;
    private List<VideoBean> videoList;
    private String picsStr;

    public String getPicsStr() {
        return picsStr;
    }

    public void setPicsStr(String picsStr) {
        this.picsStr = picsStr;
    }

    public String getAttribute() {
        return attribute;
    }

    public void setAttribute(String attribute) {
        this.attribute = attribute;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public int getState() {
        return state;
    }

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public Map<String, GoodsPriceBean> getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(Map<String, GoodsPriceBean> goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public String getEndSellPrice() {
        return endSellPrice;
    }

    public void setEndSellPrice(String endSellPrice) {
        this.endSellPrice = endSellPrice;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getBeginTime() {
        return beginTime;
    }

    /**
     * TextUtils.isEmpty is true for null and for "", so a missing value reads as 0. "7" parses to
     * 7, while text such as "7.0", " 7" or a value beyond int range throws NumberFormatException.
     */
    public int getPhoneOrder() {
        if (TextUtils.isEmpty(phoneOrder)) {
            return 0;
        }
        return Integer.parseInt(phoneOrder);
    }

    /**
     * Stores the decimal text, so setPhoneOrder(7) keeps "7" and getPhoneOrder then returns 7.
     */
    public void setPhoneOrder(int phoneOrder) {
        this.phoneOrder = String.valueOf(phoneOrder);
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getActivePrice() {
        return activePrice;
    }

    public void setActivePrice(String activePrice) {
        this.activePrice = activePrice;
    }

    public String getActiveContent() {
        return activeContent;
    }

    public void setActiveContent(String activeContent) {
        this.activeContent = activeContent;
    }

    public String getActiveName() {
        return activeName;
    }

    public void setActiveName(String activeName) {
        this.activeName = activeName;
    }

    /**
     * Follows the same rule as getPhoneOrder: null or "" gives 0, "3" gives 3, and non-integer
     * text throws.
     */
    public int getCartCount() {
        if (TextUtils.isEmpty(cartCount)) {
            return 0;
        }
        return Integer.parseInt(cartCount);
    }

    public void setCartCount(int cartCount) {
        this.cartCount = String.valueOf(cartCount);
    }

    public List<IntroList> getIntroList() {
        return introList;
    }

    public void setIntroList(List<IntroList> introList) {
        this.introList = introList;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public long getIsFav() {
        return isFav;
    }

    /**
     * Returns an int built from the stored text, so "1" becomes 1 and an unset value becomes 0.
     */
    public int getIsVip() {
        if (TextUtils.isEmpty(isVip)) {
            return 0;
        }
        return Integer.parseInt(isVip);
    }

    public void setIsVip(int isVip) {
        this.isVip = String.valueOf(isVip);
    }

    /**
     * Parses isTreat the same way, and any text that Integer.parseInt rejects throws instead of
     * defaulting to 0.
     */
    public int getIsTreat() {
        if (TextUtils.isEmpty(isTreat)) {
            return 0;
        }
        return Integer.parseInt(isTreat);
    }

    public void setIsTreat(int isTreat) {
        this.isTreat = String.valueOf(isTreat);
    }

    /**
     * An empty or null videoCount yields 0, so callers cannot tell "no value" from "0".
     */
    public int getVideoCount() {
        if (TextUtils.isEmpty(videoCount)) {
            return 0;
        }
        return Integer.parseInt(videoCount);
    }

    public void setVideoCount(int videoCount) {
        this.videoCount = String.valueOf(videoCount);
    }

    /**
     * The score is parsed as a whole number, so "4.5" would throw, unlike pra, which is parsed as
     * a float.
     */
    public int getScore() {
        if (TextUtils.isEmpty(score)) {
            return 0;
        }
        return Integer.parseInt(score);
    }

    public void setScore(int score) {
        this.score = String.valueOf(score);
    }

    public PriceBean getPrice() {
        return price;
    }

    public void setPrice(PriceBean price) {
        this.price = price;
    }

    public PropertyBean getProperty() {
        return property;
    }

    public void setProperty(PropertyBean property) {
        this.property = property;
    }

    /**
     * Parses labelCount, and the result is not compared with labelList.size().
     */
    public int getLabelCount() {
        if (TextUtils.isEmpty(labelCount)) {
            return 0;
        }
        return Integer.parseInt(labelCount);
    }

    public void setLabelCount(int labelCount) {
        this.labelCount = String.valueOf(labelCount);
    }

    public CommentBean getComment() {
        return comment;
    }

    public void setComment(CommentBean comment) {
        this.comment = comment;
    }

    public MallGoodsBean getMallGoods() {
        return mallGoods;
    }

    public void setMallGoods(MallGoodsBean mallGoods) {
        this.mallGoods = mallGoods;
    }

    public BrandBean getBrand() {
        return brand;
    }

    public void setBrand(BrandBean brand) {
        this.brand = brand;
    }

    /**
     * Float.parseFloat accepts decimals, so "4.5" gives 4.5f. Null or "" gives 0f, and other
     * non-numeric text throws NumberFormatException.
     */
    public float getPra() {
        if (TextUtils.isEmpty(pra)) {
            return 0f;
        }
        return Float.parseFloat(pra);
    }

    /**
     * String.valueOf(4.5f) stores "4.5", which getPra parses back to 4.5f.
     */
    public void setPra(float pra) {
        this.pra = String.valueOf(pra);
    }

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public List<PicslistBean> getPicslist() {
        return picslist;
    }

    public void setPicslist(List<PicslistBean> picslist) {
        this.picslist = picslist;
    }

    public List<LabelListBean> getLabelList() {
        return labelList;
    }

    public void setLabelList(List<LabelListBean> labelList) {
        this.labelList = labelList;
    }

    public List<PicListBean> getPicList() {
        return picList;
    }

    public void setPicList(List<PicListBean> picList) {
        this.picList = picList;
    }

    public List<VideoBean> getVideoList() {
        return videoList;
    }

    public void setVideoList(List<VideoBean> videoList) {
        this.videoList = videoList;
    }
}
