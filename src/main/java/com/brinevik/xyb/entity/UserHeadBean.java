/*
 * Unlike most beans here it has no no-argument constructor, so it is built in one call with all
 * five values, while the setters still allow later changes.
 */
package com.brinevik.xyb.entity;

/**
 * 用户名及头衔
 */
public class UserHeadBean {

    private String name;
    private boolean teacher;
    /**
     * level is a plain int with no range check, so any value passed in is kept.
     */
    private int level;
    /**
     * notVip is a negated flag held exactly as given. vipImage is stored separately and is not
     * checked against it.
     */
    private boolean notVip;
    private String vipImage;

    public UserHeadBean(String name, boolean teacher, int level, boolean notVip, String vipImage) {
        this.name = name;
        this.teacher = teacher;
        this.level = level;
        this.notVip = notVip;
        this.vipImage = vipImage;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isTeacher() {
        return teacher;
    }

    public void setTeacher(boolean teacher) {
        this.teacher = teacher;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public boolean isNotVip() {
        return notVip;
    }

    public void setNotVip(boolean notVip) {
        this.notVip = notVip;
    }

    public String getVipImage() {
        return vipImage;
    }

    public void setVipImage(String vipImage) {
        this.vipImage = vipImage;
    }
}
