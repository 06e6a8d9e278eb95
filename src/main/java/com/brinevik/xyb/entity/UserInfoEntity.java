/*
 * Holds a profile as flat fields with no logic: text fields, a gender code, a location given both
 * as three ids and three names, two text values and a list of skill tags. Every field is set on
 * its own, so the id and the name for the same place are not kept in step here; a caller that
 * changes one must change the other. Numbers default to 0 and objects to null.
 */
package com.brinevik.xyb.entity;

import java.util.List;

/**
 * 用户资料: 昵称、头像、签名、简介、性别、地区、工作年限、生日和技能标签
 */
public class UserInfoEntity {

    private String nickName;
    private String avatar;
    private String signature;
    private String intro;
    /**
     * gender is an int code; this class does not limit its values.
     */
    private int gender;
    /**
     * provinceId, cityId and areaId are longs that default to 0, so 0 reads the same as unset. The
     * matching name fields below are separate.
     */
    private long provinceId;
    private long cityId;
    private long areaId;
    private String provinceName;
    private String cityName;
    private String areaName;
    /**
     * workPeriod and birthday are Strings rather than numbers or dates, so they are stored as
     * given with no parsing or validation.
     */
    private String workPeriod;
    private String birthday;
    /**
     * skillTags holds SkillTagEntity objects by reference. Each tag's checked flag can be changed
     * through this list, and the setter does not copy it.
     */
    private List<SkillTagEntity> skillTags;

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

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public long getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(long provinceId) {
        this.provinceId = provinceId;
    }

    public long getCityId() {
        return cityId;
    }

    public void setCityId(long cityId) {
        this.cityId = cityId;
    }

    public long getAreaId() {
        return areaId;
    }

    public void setAreaId(long areaId) {
        this.areaId = areaId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getWorkPeriod() {
        return workPeriod;
    }

    public void setWorkPeriod(String workPeriod) {
        this.workPeriod = workPeriod;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public List<SkillTagEntity> getSkillTags() {
        return skillTags;
    }

    public void setSkillTags(List<SkillTagEntity> skillTags) {
        this.skillTags = skillTags;
    }
}
