/*
 * Holds one row of user data: identity and profile strings, rank fields, score, level and VIP
 * details, and int flags such as isFocus and isTeacher. Every field has a plain getter and setter,
 * and nothing is computed or checked here. Many count-like values, including rank, contributeVal,
 * postLike, totalScore and userFav, are stored as strings, so callers must parse them before
 * comparing or summing.
 */
package com.brinevik.xyb.entity;

public class TopRowsEntity {

    /**
     * addTime and fromTime are plain strings; no date parsing happens in this class.
     */
    private String addTime;
    private String avatar;
    private String contributeVal;
    private String delFlag;
    /**
     * focusId and userId are longs while id is a String, so comparing these identifiers needs a
     * conversion first.
     */
    private long focusId;
    private String fromTime;
    private String id;
    private String intro;
    /**
     * Because rank is text, ordering by it needs numeric parsing; as strings, "10".compareTo("9")
     * is negative, so "10" would sort before "9".
     */
    private String rank;
    private String rankType;
    /**
     * scoreLevel, userLevel and vipLeve are ints and read 0 when never set.
     */
    private int scoreLevel;
    private long userId;
    private String userName;
    private String signature;
    /**
     * isFocus and isTeacher are ints, not booleans, so any test against them compares numbers.
     */
    private int isFocus;
    private String rankChange; //排名变化
    private String postLike;//帖子点赞数量

    private String totalScore;//圆圈总分数
    private String userFav;//问答收藏

    private int userLevel;//用户等级
    private String userDetail;//用户称号
    /**
     * The field and its accessors keep the spelling vipLeve.
     */
    private int vipLeve;//VIP等级
    private String vipIcon;//VIP图标
    private String vipName;//VIP名字

    private int isTeacher;//是否是导师

    public int getIsTeacher() {
        return isTeacher;
    }

    public void setIsTeacher(int isTeacher) {
        this.isTeacher = isTeacher;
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

    public int getVipLeve() {
        return vipLeve;
    }

    public void setVipLeve(int vipLeve) {
        this.vipLeve = vipLeve;
    }

    public String getUserDetail() {
        return userDetail;
    }

    public void setUserDetail(String userDetail) {
        this.userDetail = userDetail;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getContributeVal() {
        return contributeVal;
    }

    public void setContributeVal(String contributeVal) {
        this.contributeVal = contributeVal;
    }

    public String getDelFlag() {
        return delFlag;
    }

    public void setDelFlag(String delFlag) {
        this.delFlag = delFlag;
    }

    public long getFocusId() {
        return focusId;
    }

    public void setFocusId(long focusId) {
        this.focusId = focusId;
    }

    public String getFromTime() {
        return fromTime;
    }

    public void setFromTime(String fromTime) {
        this.fromTime = fromTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getRankType() {
        return rankType;
    }

    public void setRankType(String rankType) {
        this.rankType = rankType;
    }

    public int getScoreLevel() {
        return scoreLevel;
    }

    public void setScoreLevel(int scoreLevel) {
        this.scoreLevel = scoreLevel;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public int getIsFocus() {
        return isFocus;
    }

    public void setIsFocus(int isFocus) {
        this.isFocus = isFocus;
    }

    public String getPostLike() {
        return postLike;
    }

    public void setPostLike(String postLike) {
        this.postLike = postLike;
    }

    public String getRankChange() {
        return rankChange;
    }

    public void setRankChange(String rankChange) {
        this.rankChange = rankChange;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(String totalScore) {
        this.totalScore = totalScore;
    }

    public String getUserFav() {
        return userFav;
    }

    public void setUserFav(String userFav) {
        this.userFav = userFav;
    }
}
