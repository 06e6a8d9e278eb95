/*
 * One flat holder serves every kind of favorite, from help posts, articles and videos to jobs,
 * second-hand items, transfers and rescue shops. Most fields apply only to some kinds and stay at
 * their defaults (null, 0, 0.0 or false) for the rest. Nothing here ties a field to a kind, and
 * the class never checks type against which fields are filled. Every member is a plain field with
 * a getter and setter, so the object does no work beyond holding values.
 */
package com.brinevik.xyb.entity;

/**
 * 收藏的一项: 帖子 (求助、文章、视频)、招聘、闲置、转让或救治门店
 */
public class NewCollectEntity {

    /**
     * id is a string while relateId, favId and shopId are longs, so comparing id with any of them
     * needs a conversion first.
     */
    private String id;
    /**
     * relateId, favId and shopId are stored independently, and none is derived from another.
     */
    private long relateId;
    private long favId;
    /**
     * isFav is kept as a string, not a boolean or int, so a check must compare text; nothing here
     * normalises it.
     */
    private String isFav;
    private long shopId;
    /**
     * type is a plain int with no constants or checks in this class, and any value is stored as
     * given.
     */
    private int type;
    private String title;
    private String content;
    /**
     * pics is a single string, not a list; splitting it into several images is left to the reader
     * of this object.
     */
    private String pics;
    /**
     * recommendPic and cover are separate image fields beside pics, and this class does not pick
     * one over another.
     */
    private String recommendPic;
    private String cover;
    /**
     * userName and nickName are two distinct name fields, both kept as given.
     */
    private String userName;
    private String nickName;
    private String avatar;
    private String signature;
    /**
     * These level and role markers are all ints stored as given. No range is checked, and each
     * reads 0 when never set.
     */
    private int isTeacher;
    private int userLevel;
    private int scoreLevel;
    private int vipLeve;
    private String vipName;
    private String vipIcon;
    /**
     * postTime, videoTimes and hereTimeStr are display strings, and none of them is parsed here.
     */
    private String postTime;
    private String postTagName;
    /**
     * Counters are ints that read 0 when never set, so an absent count cannot be told from a real
     * zero.
     */
    private int likeNum;
    private int commentNum;
    private int playTimes;
    private String videoTimes;
    /**
     * The location is three separate strings with no joined form stored.
     */
    private String province;
    private String city;
    private String area;
    /**
     * price is a double, so sums of prices can show binary rounding, such as 0.1 + 0.2 giving
     * 0.30000000000000004.
     */
    private double price;
    private String hereTimeStr;
    /**
     * The job fields, salary included, are all strings, so salary cannot be summed or compared
     * without parsing.
     */
    private String jobName;
    private String jobYear;
    private String salary;
    private String welfare;
    /**
     * isAuth is an int flag alongside the shop fields, and no meaning is assigned to its values
     * here.
     */
    private int isAuth;
    private String shopName;
    private int dealNum;
    /**
     * score is a string while dealNum is an int, and nothing converts between them.
     */
    private String score;
    /**
     * choose is the only boolean field here and defaults to false when never set.
     */
    private boolean choose;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getRelateId() {
        return relateId;
    }

    public void setRelateId(long relateId) {
        this.relateId = relateId;
    }

    public long getFavId() {
        return favId;
    }

    public void setFavId(long favId) {
        this.favId = favId;
    }

    public String getIsFav() {
        return isFav;
    }

    public void setIsFav(String isFav) {
        this.isFav = isFav;
    }

    public long getShopId() {
        return shopId;
    }

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPics() {
        return pics;
    }

    public void setPics(String pics) {
        this.pics = pics;
    }

    public String getRecommendPic() {
        return recommendPic;
    }

    public void setRecommendPic(String recommendPic) {
        this.recommendPic = recommendPic;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public int getIsTeacher() {
        return isTeacher;
    }

    public void setIsTeacher(int isTeacher) {
        this.isTeacher = isTeacher;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    public int getScoreLevel() {
        return scoreLevel;
    }

    public void setScoreLevel(int scoreLevel) {
        this.scoreLevel = scoreLevel;
    }

    public int getVipLeve() {
        return vipLeve;
    }

    public void setVipLeve(int vipLeve) {
        this.vipLeve = vipLeve;
    }

    public String getVipName() {
        return vipName;
    }

    public void setVipName(String vipName) {
        this.vipName = vipName;
    }

    public String getVipIcon() {
        return vipIcon;
    }

    public void setVipIcon(String vipIcon) {
        this.vipIcon = vipIcon;
    }

    public String getPostTime() {
        return postTime;
    }

    public void setPostTime(String postTime) {
        this.postTime = postTime;
    }

    public String getPostTagName() {
        return postTagName;
    }

    public void setPostTagName(String postTagName) {
        this.postTagName = postTagName;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public int getPlayTimes() {
        return playTimes;
    }

    public void setPlayTimes(int playTimes) {
        this.playTimes = playTimes;
    }

    public String getVideoTimes() {
        return videoTimes;
    }

    public void setVideoTimes(String videoTimes) {
        this.videoTimes = videoTimes;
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

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getHereTimeStr() {
        return hereTimeStr;
    }

    public void setHereTimeStr(String hereTimeStr) {
        this.hereTimeStr = hereTimeStr;
    }

    public String getJobName() {
        return jobName;
    }

    public void setJobName(String jobName) {
        this.jobName = jobName;
    }

    public String getJobYear() {
        return jobYear;
    }

    public void setJobYear(String jobYear) {
        this.jobYear = jobYear;
    }

    public String getSalary() {
        return salary;
    }

    public void setSalary(String salary) {
        this.salary = salary;
    }

    public String getWelfare() {
        return welfare;
    }

    public void setWelfare(String welfare) {
        this.welfare = welfare;
    }

    public int getIsAuth() {
        return isAuth;
    }

    public void setIsAuth(int isAuth) {
        this.isAuth = isAuth;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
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

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
