/*
 * Gathers what the personal page shows: profile text fields, several int counters and flags, a
 * nested OrderInfo for mall orders and two HttpDialogBean ad slots. The class only holds values,
 * and the nested objects stay null until set.
 */
package com.brinevik.xyb.entity;

import com.brinevik.xyb.ui.mall.bean.HttpDialogBean;

/**
 * 我的页面: 用户信息、签到、会员等级、商城订单数和两个广告位
 */
public class HomePageEntity {

    private String nickName;
    private String avatar;
    private String mobile;
    /**
     * isSign and checkPost are int flags rather than booleans, and this class gives no meaning to
     * their values.
     */
    private int isSign;
    private int checkPost;
    /**
     * Scores and growth are ints here, while IntegralDetailReult keeps perScores as a string.
     */
    private int perScores;
    private int vipGrowth;
    private String mallVipName;
    /**
     * Order counts sit in an OrderInfo object that is null until set, so reading its fields needs
     * a null check first.
     */
    private OrderInfo mall;
    /**
     * Two ad slots of HttpDialogBean, the same type HomeAvdBean extends, kept as separate fields
     * rather than as a list.
     */
    private HttpDialogBean oneH5;
    private HttpDialogBean twoH5;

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

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getIsSign() {
        return isSign;
    }

    public void setIsSign(int isSign) {
        this.isSign = isSign;
    }

    public int getCheckPost() {
        return checkPost;
    }

    public void setCheckPost(int checkPost) {
        this.checkPost = checkPost;
    }

    public int getPerScores() {
        return perScores;
    }

    public void setPerScores(int perScores) {
        this.perScores = perScores;
    }

    public int getVipGrowth() {
        return vipGrowth;
    }

    public void setVipGrowth(int vipGrowth) {
        this.vipGrowth = vipGrowth;
    }

    public String getMallVipName() {
        return mallVipName;
    }

    public void setMallVipName(String mallVipName) {
        this.mallVipName = mallVipName;
    }

    public OrderInfo getMall() {
        return mall;
    }

    public void setMall(OrderInfo mall) {
        this.mall = mall;
    }

    public HttpDialogBean getOneH5() {
        return oneH5;
    }

    public void setOneH5(HttpDialogBean oneH5) {
        this.oneH5 = oneH5;
    }

    public HttpDialogBean getTwoH5() {
        return twoH5;
    }

    public void setTwoH5(HttpDialogBean twoH5) {
        this.twoH5 = twoH5;
    }
}
