/*
 * Holds one user's profile data: counts of praise, rewards, fans, follows and likes; focus,
 * favourite and block markers; identity and profile text; VIP details; skill and user tag lists;
 * and a nested OtherNum block of further counters. Every value is a plain field with a getter and
 * setter, and nothing is computed, validated or copied. The two lists and otherNum read null until
 * set, so callers must null-check them before iterating or reading counts.
 */
package com.brinevik.xyb.entity;

import java.util.List;

public class UserCenterEntity {

    private int praiseTaNum;
    private int rewardTaNum;
    private int fansNum;
    private int focusNum;
    /**
     * focusFlag is a boolean, while isFav and isBlack below are longs, so the three markers are
     * tested in different ways.
     */
    private boolean focusFlag;
    /**
     * A long, not a boolean; any check compares a number, and an unset value reads 0.
     */
    private long isFav;
    private long isBlack;


    /**
     * userId is a long; nickName, avatar and intro stay null until set.
     */
    private long userId;
    private String nickName;
    private String avatar;
    private String intro;
    /**
     * Stored as an int, so a check compares numbers rather than testing a boolean.
     */
    private int isTeacher;//是否是导师

    private String signature;  //描述
    /**
     * scoreLevel and userLevel are separate ints; neither is derived from the other or from
     * likeNum.
     */
    private int scoreLevel;
    /**
     * OtherNum is a non-static inner class, so an instance has to be created through a
     * UserCenterEntity, e.g. center.new OtherNum().
     */
    private OtherNum otherNum;

    private int likeNum;//点赞数
    private String vipName;//vip名字
    private String vipIcon;
    /**
     * Keeps the spelling vipLeve in both the field and its accessors.
     */
    private int vipLeve;
    /**
     * getSkillTags and getUserTags return the stored list itself, so changes a caller makes to it
     * show up in this object.
     */
    private List<SkillTagEntity> skillTags;//技能标签
    private List<UserTagEntity> userTags;//用户标签
    private int userLevel;//用户等级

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


    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public OtherNum getOtherNum() {
        return otherNum;
    }

    public void setOtherNum(OtherNum otherNum) {
        this.otherNum = otherNum;
    }

    public int getScoreLevel() {
        return scoreLevel;
    }

    public void setScoreLevel(int scoreLevel) {
        this.scoreLevel = scoreLevel;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }


    public int getPraiseTaNum() {
        return praiseTaNum;
    }

    public void setPraiseTaNum(int praiseTaNum) {
        this.praiseTaNum = praiseTaNum;
    }

    public int getRewardTaNum() {
        return rewardTaNum;
    }

    public void setRewardTaNum(int rewardTaNum) {
        this.rewardTaNum = rewardTaNum;
    }

    public int getFansNum() {
        return fansNum;
    }

    public void setFansNum(int fansNum) {
        this.fansNum = fansNum;
    }

    public int getFocusNum() {
        return focusNum;
    }

    public void setFocusNum(int focusNum) {
        this.focusNum = focusNum;
    }

    public boolean isFocusFlag() {
        return focusFlag;
    }

    public void setFocusFlag(boolean focusFlag) {
        this.focusFlag = focusFlag;
    }

    public long getIsFav() {
        return isFav;
    }

    public void setIsFav(long isFav) {
        this.isFav = isFav;
    }

    public long getIsBlack() {
        return isBlack;
    }

    public void setIsBlack(long isBlack) {
        this.isBlack = isBlack;
    }

    public List<SkillTagEntity> getSkillTags() {
        return skillTags;
    }

    public void setSkillTags(List<SkillTagEntity> skillTags) {
        this.skillTags = skillTags;
    }

    public List<UserTagEntity> getUserTags() {
        return userTags;
    }

    public void setUserTags(List<UserTagEntity> userTags) {
        this.userTags = userTags;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    /**
     * Eight int counters (allScore, answerNum, circleNum, idleNum, recruitNum, postNum, shopNum
     * and favNum), each 0 until set.
     */
    public class OtherNum {
        /**
         * allScore sits beside the per-kind counts but is not computed from them; with answerNum 2
         * and postNum 3, allScore stays whatever was set rather than becoming 5.
         */
        private int allScore;
        private int answerNum;
        private int circleNum;
        private int idleNum;
        private int recruitNum;
        private int postNum;
        private int shopNum;
        private int favNum;

        public int getFavNum() {
            return favNum;
        }

        public void setFavNum(int favNum) {
            this.favNum = favNum;
        }

        public int getIdleNum() {
            return idleNum;
        }

        public void setIdleNum(int idleNum) {
            this.idleNum = idleNum;
        }

        public int getAnswerNum() {
            return answerNum;
        }

        public void setAnswerNum(int answerNum) {
            this.answerNum = answerNum;
        }

        public int getPostNum() {
            return postNum;
        }

        public void setPostNum(int postNum) {
            this.postNum = postNum;
        }

        public int getCircleNum() {
            return circleNum;
        }

        public void setCircleNum(int circleNum) {
            this.circleNum = circleNum;
        }

        public int getShopNum() {
            return shopNum;
        }

        public void setShopNum(int shopNum) {
            this.shopNum = shopNum;
        }

        public int getRecruitNum() {
            return recruitNum;
        }

        public void setRecruitNum(int recruitNum) {
            this.recruitNum = recruitNum;
        }

        public int getAllScore() {
            return allScore;
        }

        public void setAllScore(int allScore) {
            this.allScore = allScore;
        }
    }
}
