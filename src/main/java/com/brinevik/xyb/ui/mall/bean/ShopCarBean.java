/*
 * Describes one shopping cart entry: cart and product ids, the chosen property names and ids as
 * text, quantity, picture, postage and URL. It also holds a check flag, a wrapper around one more
 * String, and a nested goods object. No total is computed here. A line amount would come from num
 * and xybMallGoods.getSellPrice(), for example 3 and 12.5 give 37.5. check defaults to false, so a
 * new entry starts unselected.
 */
package com.brinevik.xyb.ui.mall.bean;

/**
 * 购物车商品
 */
public class ShopCarBean {

    private String cartId;
    private String goodsId;
    /**
     * A single String rather than a list, and nothing here keeps it in step with goodsPropertyIds
     * or with the choices in PropertyBean.
     */
    private String goodsProperties;
    private String goodsPropertyIds;
    /**
     * An int defaulting to 0, and setNum accepts any value, including zero or a negative number.
     */
    private int num;
    private String pic;
    /**
     * An int defaulting to 0 when the value is missing.
     */
    private int postage;
    private String url;
    /**
     * Selection state held on the bean, like HelpListBean.open, so replacing the entries with
     * newly built objects clears every selection.
     */
    private boolean check;
    private ListBean list;
    private XybMallGoodsBean xybMallGoods;

    public String getCartId() {
        return cartId;
    }

    public void setCartId(String cartId) {
        this.cartId = cartId;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsProperties() {
        return goodsProperties;
    }

    public void setGoodsProperties(String goodsProperties) {
        this.goodsProperties = goodsProperties;
    }

    public String getGoodsPropertyIds() {
        return goodsPropertyIds;
    }

    public void setGoodsPropertyIds(String goodsPropertyIds) {
        this.goodsPropertyIds = goodsPropertyIds;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public int getPostage() {
        return postage;
    }

    public void setPostage(int postage) {
        this.postage = postage;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    public XybMallGoodsBean getXybMallGoods() {
        return xybMallGoods;
    }

    public void setXybMallGoods(XybMallGoodsBean xybMallGoods) {
        this.xybMallGoods = xybMallGoods;
    }

    /**
     * Its only field is also named list, so reading the text takes getList().getList(), and the
     * outer getList returns null until set.
     */
    public static class ListBean {
        private String list;

        public String getList() {
            return list;
        }

        public void setList(String list) {
            this.list = list;
        }
    }

    /**
     * A separate type from InvalidBean.XybMallGoodsBean with more fields; sellPrice is a double
     * here, while MallGoodsBean keeps it as a String.
     */
    public static class XybMallGoodsBean {
        private String name;
        private String fullName;
        private String labelName;
        private String specification;
        /**
         * A double, so prices add with binary rounding, for example 19.9 times 3 gives
         * 59.699999999999996 before formatting.
         */
        private double sellPrice;
        private int fareLevel;
        private int useCoupon;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getFullName() {
            return fullName;
        }

        public void setFullName(String fullName) {
            this.fullName = fullName;
        }

        public String getLabelName() {
            return labelName;
        }

        public void setLabelName(String labelName) {
            this.labelName = labelName;
        }

        public String getSpecification() {
            return specification;
        }

        public void setSpecification(String specification) {
            this.specification = specification;
        }

        public double getSellPrice() {
            return sellPrice;
        }

        public void setSellPrice(double sellPrice) {
            this.sellPrice = sellPrice;
        }

        public int getFareLevel() {
            return fareLevel;
        }

        public void setFareLevel(int fareLevel) {
            this.fareLevel = fareLevel;
        }

        public int getUseCoupon() {
            return useCoupon;
        }

        public void setUseCoupon(int useCoupon) {
            this.useCoupon = useCoupon;
        }
    }
}
