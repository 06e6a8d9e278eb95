/*
 * Holds an operation result as a long value, together with a share URL and a cart count, each with
 * a getter and setter.
 */
package com.brinevik.xyb.ui.find.bean;

public class OkEntity {
    private int cartCount;//购物车数量
    private long result;
    private String shareUrl;

    public int getCartCount() {
        return cartCount;
    }

    public void setCartCount(int cartCount) {
        this.cartCount = cartCount;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public long getResult() {
        return result;
    }

    public void setResult(long result) {
        this.result = result;
    }
}
