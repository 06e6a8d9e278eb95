/*
 * Holds the current user's shops as a list of nested shop records. Both classes are Serializable,
 * so the whole list can travel in an Intent or a Bundle. The nested record is read-only from
 * outside: its constructor sets the id and name, and there are no setters.
 */
package com.brinevik.xyb.ui.find.electronicbill.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 电子取衣单: 当前用户的店铺列表
 */
public class ShopListInfoEntity implements Serializable {
    /**
     * Null until set; an empty list and a missing list are different cases.
     */
    private List<ShopInfoEntity> list;

    public List<ShopInfoEntity> getList() {
        return list;
    }

    public void setList(List<ShopInfoEntity> list) {
        this.list = list;
    }

    /**
     * 店铺信息
     */
    public static class ShopInfoEntity implements Serializable {
        /**
         * A long here, while the collect-clothes request takes shopId as a String, so callers
         * convert it.
         */
        private long shopId;
        private String shopName;
        private String shopAddress;
        private String shopMobile;
        private String businessTime;
        private String tradeNo;
        private String shopRead;

        /**
         * Only the id and name come from this constructor; address, phone, hours, tradeNo and
         * shopRead stay null for objects built this way.
         */
        public ShopInfoEntity(long shopId, String shopName) {
            this.shopId = shopId;
            this.shopName = shopName;
        }

        public long getShopId() {
            return shopId;
        }

        public String getShopName() {
            return shopName;
        }

        public String getShopAddress() {
            return shopAddress;
        }

        public String getShopMobile() {
            return shopMobile;
        }

        public String getBusinessTime() {
            return businessTime;
        }

        public String getTradeNo() {
            return tradeNo;
        }

        public String getShopRead() {
            return shopRead;
        }
    }
}
