/*
 * Holds a member-centre page: score fields, the current VIP name and user, a mall VIP object, an
 * avatar and lists of VipListBean. It has no logic. Setters store the references they are given
 * and getters return them unchanged.
 */
package com.brinevik.xyb.ui.me.bean;

import java.util.List;

/**
 * 会员中心
 */
public class MemberCentreBean {

    /**
     * score : 0.00
     * userScore : 34999
     * mallVips : []
     * member : []
     */

    private String score;
    private String vipName;
    /**
     * Nested objects stay null until they are set, so callers should check them before reading
     * their fields.
     */
    private VipUserBean vipUser;
    private XybMallVipBean xybMallVip;
    private String avatar;
    private String userScore;//积分
    /**
     * vipList and mallVips share the element type VipListBean, so an adapter written for one list
     * also fits the other.
     */
    private List<VipListBean> vipList;
    private List<VipListBean> mallVips;
    /**
     * A list of lists: each inner list is a group of VipListBean entries. Either level may be
     * empty, or null if never set.
     */
    private List<List<VipListBean>> member;

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getVipName() {
        return vipName;
    }

    public void setVipName(String vipName) {
        this.vipName = vipName;
    }

    public VipUserBean getVipUser() {
        return vipUser;
    }

    public void setVipUser(VipUserBean vipUser) {
        this.vipUser = vipUser;
    }

    public XybMallVipBean getXybMallVip() {
        return xybMallVip;
    }

    public void setXybMallVip(XybMallVipBean xybMallVip) {
        this.xybMallVip = xybMallVip;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUserScore() {
        return userScore;
    }

    public void setUserScore(String userScore) {
        this.userScore = userScore;
    }

    public List<VipListBean> getVipList() {
        return vipList;
    }

    public void setVipList(List<VipListBean> vipList) {
        this.vipList = vipList;
    }

    public List<VipListBean> getMallVips() {
        return mallVips;
    }

    public void setMallVips(List<VipListBean> mallVips) {
        this.mallVips = mallVips;
    }

    public List<List<VipListBean>> getMember() {
        return member;
    }

    public void setMember(List<List<VipListBean>> member) {
        this.member = member;
    }

}
