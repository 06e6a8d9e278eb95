/*
 * One skill as a numeric id and a display name; skillId defaults to 0 when it is not set.
 */
package com.brinevik.xyb.ui.find.bean;

/**
 * 门店擅长的救治技能
 */
public class SkillEntity {
    private long skillId;
    private String skillName;

    public long getSkillId() {
        return skillId;
    }

    public void setSkillId(long skillId) {
        this.skillId = skillId;
    }

    public String getSkillName() {
        return skillName;
    }

    public void setSkillName(String skillName) {
        this.skillName = skillName;
    }
}
