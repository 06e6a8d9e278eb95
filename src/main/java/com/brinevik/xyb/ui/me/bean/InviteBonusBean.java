/*
 * Carries a bonus summary: several money totals kept as Strings, a count and a page of
 * InviteBonusListBean rows. It has no logic. Each setter stores the value or list reference it is
 * given, and each getter returns it, so a list passed to setList is shared rather than copied.
 */
package com.brinevik.xyb.ui.me.bean;

import java.util.List;

/**
 * 我的分红积分
 */
public class InviteBonusBean {

    /**
     * allMoney : 0.0
     * name : 分销比例
     * extractMoney : 0.00
     * waitMoney : 0.0
     * monthMoney : 0.0
     * weekMoney : 0.0
     * dayMoney : 0.0
     * count : 0
     * list : []
     */

    private String name ;
    private String extractMoney;//可提现的
    private String waitMoney;//冻结中的
    private String monthMoney;//本月获得的
    private String weekMoney;//本周获得的
    private String dayMoney;//今日获得的
    private String allMoney;//累计获得的
    /**
     * An int, so it reads 0 when never set, while the String totals read null; nothing here ties
     * it to list.size().
     */
    private int count;
    /**
     * Rows of the bonus listing; this is null if never set, so check it before iterating.
     */
    private List<InviteBonusListBean> list;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<InviteBonusListBean> getList() {
        return list;
    }

    public void setList(List<InviteBonusListBean> list) {
        this.list = list;
    }

}
