/*
 * Places an order through the same mall/order/generate request the app sends and returns the new
 * order's id. The order stays unpaid until a test changes its state on the server.
 */
package com.brinevik.xyb.ui.shopping;

import com.brinevik.xyb.AppDriver;
import com.brinevik.xyb.ui.common.XYBApplication;
import com.brinevik.xyb.ui.find.bean.OrderBean;
import com.google.gson.JsonObject;

/** Places an order through the app's own request (mall/order/generate, as MallOrderPresenter sends it); it stays unpaid. */
final class Orders {
    private Orders() {
    }

    static String place(long goodsId, int num) throws InterruptedException {
        // The wait for the token entity comes first so the request is sent as the signed-in user.
        // Its result is not checked, so the request is sent even if the wait runs out.
        AppDriver.runUntil(() -> XYBApplication.getInstance().getTokenEntity() != null);
        JsonObject obj = new JsonObject();
        obj.addProperty("addressId", 1);
        obj.addProperty("payChannel", 1);
        obj.addProperty("payWay", 1);
        // goodsList is sent as a JSON string, not an array. For goods 9 and quantity 1 it is
        // [{"goodsId":9,"goodsPropertyIds":"0","num":1}].
        obj.addProperty("goodsList", "[{\"goodsId\":" + goodsId + ",\"goodsPropertyIds\":\"0\",\"num\":" + num + "}]");
        OrderBean bean = AppDriver.send("mall/order/generate", obj, OrderBean.class);
        // A null reply gives a null id, which callers pass on unchecked.
        return bean == null ? null : bean.getOrderId();
    }
}
