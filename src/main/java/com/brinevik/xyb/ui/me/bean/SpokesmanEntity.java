/*
 * Holds a promotion-partner profile: the user's name, avatar and mobile, an authInfo string, and a
 * nested SpokesmanData block with earnings, a ratio, user counts and turnover figures. Every field
 * is a String with a plain getter and setter and no checks, so any numeric use needs parsing and
 * unset fields read null. SpokesmanData is an inner class of this type, so each of its objects is
 * tied to an enclosing SpokesmanEntity.
 */
package com.brinevik.xyb.ui.me.bean;

public class SpokesmanEntity {

    /**
     * spokesman : {"realUserNum":0,"allMoney":0,"extractMoney":"0.00","waitMoney":0,"weekMoney":0,"monthMoney":0,"ratio":0,"name":"代言推广","dayMoney":0,"surplusUserNum":10,"upExplain":"仅限二级代言人"}
     * authInfo : null
     */

    private SpokesmanData spokesman;
    /**
     * The sample above shows authInfo as null, so code reading it should allow for null.
     */
    private String authInfo;

    private String userName ;
        //头像地址
    private String avatar;
    private String mobile;



    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public SpokesmanData getSpokesman() {
        return spokesman;
    }

    public void setSpokesman(SpokesmanData spokesman) {
        this.spokesman = spokesman;
    }

    public String getAuthInfo() {
        return authInfo;
    }

    public void setAuthInfo(String authInfo) {
        this.authInfo = authInfo;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * Declared without static, so a SpokesmanData instance can only be created through an existing
     * outer object, as outer.new SpokesmanData(). It keeps a hidden reference to that outer object
     * for as long as it lives.
     */
    public class SpokesmanData{
        /**
         * realUserNum : 0
         * allMoney : 0
         * extractMoney : 0.00
         * waitMoney : 0
         * weekMoney : 0
         * monthMoney : 0
         * ratio : 0
         * name : 代言推广
         * dayMoney : 0
         * surplusUserNum : 10
         * upExplain : 仅限二级代言人
         */

        private String realUserNum;
        /**
         * The sample mixes forms, such as allMoney 0 and extractMoney 0.00, yet every money field
         * here is a String, so each form is kept exactly as the given text.
         */
        private String allMoney;
        private String extractMoney;
        private String waitMoney;
        private String weekMoney;
        private String monthMoney;
        /**
         * ratio is also a String; turning it into a number, and deciding its scale, is left to the
         * code that reads it.
         */
        private String ratio;
        private String name;
        private String dayMoney;
        /**
         * surplusUserNum and realUserNum are counts held as Strings, like the sample's 10 and 0,
         * so comparing them needs parsing first.
         */
        private String surplusUserNum;
        private String upExplain;
        //实际消费
        private String realTurnover;
        //剩余消费额
        private String surplusTurnover;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getRatio() {
            return ratio;
        }

        public void setRatio(String ratio) {
            this.ratio = ratio;
        }

        public String getRealUserNum() {
            return realUserNum;
        }

        public void setRealUserNum(String realUserNum) {
            this.realUserNum = realUserNum;
        }

        public String getSurplusUserNum() {
            return surplusUserNum;
        }

        public void setSurplusUserNum(String surplusUserNum) {
            this.surplusUserNum = surplusUserNum;
        }

        /**
         * realTurnover and surplusTurnover have no entry in the sample above, so their getters
         * return null whenever the data never set them.
         */
        public String getRealTurnover() {
            return realTurnover;
        }

        public void setRealTurnover(String realTurnover) {
            this.realTurnover = realTurnover;
        }

        public String getSurplusTurnover() {
            return surplusTurnover;
        }

        public void setSurplusTurnover(String surplusTurnover) {
            this.surplusTurnover = surplusTurnover;
        }

        public String getUpExplain() {
            return upExplain;
        }

        public void setUpExplain(String upExplain) {
            this.upExplain = upExplain;
        }

        public String getExtractMoney() {
            return extractMoney;
        }

        public void setExtractMoney(String extractMoney) {
            this.extractMoney = extractMoney;
        }

        public String getWaitMoney() {
            return waitMoney;
        }

        public void setWaitMoney(String waitMoney) {
            this.waitMoney = waitMoney;
        }

        public String getMonthMoney() {
            return monthMoney;
        }

        public void setMonthMoney(String monthMoney) {
            this.monthMoney = monthMoney;
        }

        public String getWeekMoney() {
            return weekMoney;
        }

        public void setWeekMoney(String weekMoney) {
            this.weekMoney = weekMoney;
        }

        public String getDayMoney() {
            return dayMoney;
        }

        public void setDayMoney(String dayMoney) {
            this.dayMoney = dayMoney;
        }

        public String getAllMoney() {
            return allMoney;
        }

        public void setAllMoney(String allMoney) {
            this.allMoney = allMoney;
        }
    }

}
