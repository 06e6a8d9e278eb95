/*
 * The current membership level: level, end score, name and icon, all held as strings.
 */
package com.brinevik.xyb.ui.me.bean;

/**
 * 当前会员等级
 */
public class XybMallVipBean {

    private String level;
    /**
     * endScore is text, so comparing it with VipUserBean's growth (for example "500" against
     * "320") needs both parsed first.
     */
    private String endScore;
    private String name;
    private String icon;

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getEndScore() {
        return endScore;
    }

    public void setEndScore(String endScore) {
        this.endScore = endScore;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
