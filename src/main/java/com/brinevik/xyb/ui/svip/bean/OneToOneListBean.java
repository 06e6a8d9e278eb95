/*
 * Holds the list of one-to-one teachers and the caller's member flag as received. OneToOneList is
 * one teacher entry, and neither class has any logic.
 */
package com.brinevik.xyb.ui.svip.bean;

import java.util.List;

/**
 * 一对一的老师列表 (vip/seek/list) 和用户是不是会员 (isVip 1 是)
 */
public class OneToOneListBean {

    private List<OneToOneList> list;
    /**
     * isVip is an int flag rather than a boolean, so test it against 1 as the class comment gives;
     * an absent value reads as 0.
     */
    private int isVip;

    public List<OneToOneList> getList() {
        return list;
    }

    public void setList(List<OneToOneList> list) {
        this.list = list;
    }

    public int getIsVip() {
        return isVip;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public static class OneToOneList {

        /**
         * teacherId is a String, unlike the numeric ids elsewhere, so pass it on without
         * conversion.
         */
        private String teacherId;
        private String name;
        private String avatar;
        private String adept;
        /**
         * meetCount and satisfyDegree are strings, shown as given; parse them before any numeric
         * comparison.
         */
        private String meetCount;
        private String satisfyDegree;
        /**
         * isOnline is an int flag that stays 0 when absent.
         */
        private int isOnline;

        public String getTeacherId() {
            return teacherId;
        }

        public void setTeacherId(String teacherId) {
            this.teacherId = teacherId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getAdept() {
            return adept;
        }

        public void setAdept(String adept) {
            this.adept = adept;
        }

        public String getMeetCount() {
            return meetCount;
        }

        public void setMeetCount(String meetCount) {
            this.meetCount = meetCount;
        }

        public String getSatisfyDegree() {
            return satisfyDegree;
        }

        public void setSatisfyDegree(String satisfyDegree) {
            this.satisfyDegree = satisfyDegree;
        }

        public int getIsOnline() {
            return isOnline;
        }

        public void setIsOnline(int isOnline) {
            this.isOnline = isOnline;
        }
    }

}
