/*
 * Holds one invalid cart entry: its cart id, a URL, and a nested goods object that carries only
 * the full name.
 */
package com.brinevik.xyb.ui.mall.bean;

/**
 * 购物车里的失效商品
 */
public class InvalidBean {

    private String cartId;
    private String url;
    private XybMallGoodsBean xybMallGoods;

    public String getCartId() {
        return cartId;
    }

    public void setCartId(String cartId) {
        this.cartId = cartId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public XybMallGoodsBean getXybMallGoods() {
        return xybMallGoods;
    }

    public void setXybMallGoods(XybMallGoodsBean xybMallGoods) {
        this.xybMallGoods = xybMallGoods;
    }

    /**
     * Declared here instead of reusing ShopCarBean.XybMallGoodsBean, so this copy holds only
     * fullName and a change to one class does not reach the other.
     */
    public static class XybMallGoodsBean {
        private String fullName;

        public String getFullName() {
            return fullName;
        }

        public void setFullName(String fullName) {
            this.fullName = fullName;
        }
    }
}
