/*
 * Holds one home-page carousel slide: the image plus a jump type and target for a tap, the same
 * three fields as the start of AdvBean but without its title, content and sharing fields.
 */
package com.brinevik.xyb.ui.mall.bean;

/**
 * 商城首页轮播图
 */
public class BannerListBean {
    private String pic;
    private int jumpType;
    private String jumpTo;

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public int getJumpType() {
        return jumpType;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    public String getJumpTo() {
        return jumpTo;
    }

    public void setJumpTo(String jumpTo) {
        this.jumpTo = jumpTo;
    }
}
