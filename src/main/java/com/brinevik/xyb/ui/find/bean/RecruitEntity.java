/*
 * Holds one recruit post as a Serializable bean, so it can be handed to PostRecruitActivity as the
 * "recriut_data" extra and read back there with getSerializableExtra. The id, poster, job name,
 * salary, location and share link have getters and setters; the remaining fields have getters
 * only.
 */
package com.brinevik.xyb.ui.find.bean;

import java.io.Serializable;

/**
 * 招聘信息
 */
public class RecruitEntity implements Serializable {

    /**
     * The edit screen turns this long id into a string and sends it as the post id.
     */
    private long id;
    private long userId;
    private String nickName;
    private String avatar;
    private String jobName;
    private String salary;
    /**
     * Province, city and county are kept apart; the edit screen shows them joined with no
     * separator.
     */
    private String province;
    private String city;
    private String county;
    private String shareUrl;
    /**
     * schoolLevel through welfare have no setters, so a RecruitEntity built with new, like the one
     * PostRecruitActivity posts after publishing, keeps them null, while the edit path reads every
     * one of them.
     */
    private String schoolLevel;
    private String jobYear;
    private String nature;
    private String size;
    private String mobile;
    private String desc;
    /**
     * 福利待遇, 逗号隔开
     */
    private String welfare;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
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

    public String getJobName() {
        return jobName;
    }

    public void setJobName(String jobName) {
        this.jobName = jobName;
    }

    public String getSalary() {
        return salary;
    }

    public void setSalary(String salary) {
        this.salary = salary;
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

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getSchoolLevel() {
        return schoolLevel;
    }

    public String getJobYear() {
        return jobYear;
    }

    public String getNature() {
        return nature;
    }

    public String getSize() {
        return size;
    }

    public String getMobile() {
        return mobile;
    }

    public String getDesc() {
        return desc;
    }

    public String getWelfare() {
        return welfare;
    }
}
