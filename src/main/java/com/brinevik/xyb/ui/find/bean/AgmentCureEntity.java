/*
 * One flat shape is reused for shops, orders and their details, so each instance has only the
 * fields of its use filled. The rest keep Java defaults, 0 for numbers and null for strings. The
 * class has no logic, so the code that reads the fields must tell a shop row from an order row.
 */
package com.brinevik.xyb.ui.find.bean;

/**
 * 代工救治: 门店列表的一项 (门店), 我的救治订单的一项, 门店或订单的详情
 */
public class AgmentCureEntity {
    /**
     * Reads 0 when the instance was filled without a shop id.
     */
    private long shopId;
    private String shopName;
    private String cover;
    private String province;
    private String city;
    private String title;
    private int dealNum;
    /**
     * The score is text, not a number, so sorting or averaging it needs a parse.
     */
    private String score;
    private int commentNum;
    /**
     * Kept as a long, while the other flags here are ints.
     */
    private long isFav;
    /**
     * Reads 0 whenever it was not set, so an unset id looks the same as an id of 0.
     */
    private long orderId;
    private String userName;
    private String pic;
    private String addTime;
    /**
     * The order and cure states and the comment and receive flags are raw ints. This class gives
     * their values no meaning, and they all read 0 when unset.
     */
    private int orderState;
    /**
     * The clothes count is kept as a string, unlike dealNum and commentNum, which are ints.
     */
    private String clothesNum;
    private int isComment;
    private int treatState;
    private int isReceive;

    public long getShopId() {
        return shopId;
    }

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getDealNum() {
        return dealNum;
    }

    public void setDealNum(int dealNum) {
        this.dealNum = dealNum;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public long getIsFav() {
        return isFav;
    }

    public void setIsFav(long isFav) {
        this.isFav = isFav;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public int getOrderState() {
        return orderState;
    }

    public void setOrderState(int orderState) {
        this.orderState = orderState;
    }

    public String getClothesNum() {
        return clothesNum;
    }

    public void setClothesNum(String clothesNum) {
        this.clothesNum = clothesNum;
    }

    public int getIsComment() {
        return isComment;
    }

    public void setIsComment(int isComment) {
        this.isComment = isComment;
    }

    public int getTreatState() {
        return treatState;
    }

    public void setTreatState(int treatState) {
        this.treatState = treatState;
    }

    public int getIsReceive() {
        return isReceive;
    }

    public void setIsReceive(int isReceive) {
        this.isReceive = isReceive;
    }
}
