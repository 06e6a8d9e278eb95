/*
 * Holds the two parameters of a jump request from a web page. Both are Strings, so code that
 * checks range must compare it with text such as "1", not with the number 1.
 */
package com.brinevik.xyb.ui.mall.bean;

/**
 * 网页里 jumpxyt: 跳转的参数: range 1 商品列表, 2 店铺列表, 其它回商城; jumpTo 为分类或店铺 id
 */
public class H5JumpEntity {

    private String range;
    private String jumpTo;

    public String getRange() {
        return range;
    }

    public void setRange(String range) {
        this.range = range;
    }

    public String getJumpTo() {
        return jumpTo;
    }

    public void setJumpTo(String jumpTo) {
        this.jumpTo = jumpTo;
    }
}
