/*
 * Holds the data for an invite-detail popup list: a title, four invite counters, a row count and a
 * page of InviteListBean entries. Every field is a plain get/set pair with no checks, so nothing
 * keeps the counters consistent with each other or with the list.
 */
package com.brinevik.xyb.ui.me.bean;

import java.util.List;

/**
 * 邀请详情弹窗列表
 */
public class InviteDetailListBean {

    /**
     * name : 我邀请的用户
     * registerInvite : 0
     * noSpendInvite : 0
     * spendInvite : 0
     * totalInvite : 0
     * count : 0
     * list : []
     */

    private String name;
    /**
     * The four invite counters are Strings, so comparing or summing them needs parsing first; any
     * counter that was never set reads null.
     */
    private String registerInvite;
    private String noSpendInvite;
    private String spendInvite;
    private String totalInvite;
    /**
     * Unlike the counters, this is an int and defaults to 0 when never set.
     */
    private int count;
    private List<InviteListBean> list;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTotalInvite() {
        return totalInvite;
    }

    public void setTotalInvite(String totalInvite) {
        this.totalInvite = totalInvite;
    }

    public String getSpendInvite() {
        return spendInvite;
    }

    public void setSpendInvite(String spendInvite) {
        this.spendInvite = spendInvite;
    }

    public String getNoSpendInvite() {
        return noSpendInvite;
    }

    public void setNoSpendInvite(String noSpendInvite) {
        this.noSpendInvite = noSpendInvite;
    }

    public String getRegisterInvite() {
        return registerInvite;
    }

    public void setRegisterInvite(String registerInvite) {
        this.registerInvite = registerInvite;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<InviteListBean> getList() {
        return list;
    }

    public void setList(List<InviteListBean> list) {
        this.list = list;
    }
}
