/*
 * Places an agent cure order straight on the server after the app holds a token, then opens the
 * my-orders list on its own and waits for that order's row. The row text is built from the order
 * id the server returned, so the list check and the detail check both depend on the same PayBean.
 * Tapping the order number must open the detail screen with that id as a long extra.
 */
package com.brinevik.xyb.ui.find.agentcure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.brinevik.xyb.AppDriver;
import com.brinevik.xyb.ui.common.XYBApplication;
import com.brinevik.xyb.ui.find.bean.PayBean;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * My agent cure orders list an order sent to a shop, unpaid and not yet received, and a row opens
 * that order's detail. The test starts the list itself; in the app the checkstand's 查看订单 opens
 * it after a payment.
 */
@RunWith(RobolectricTestRunner.class)
public class MyAgmentCureTest {

    @Test
    public void myOrderIsListedAndOpensItsDetail() throws Exception {
        AppDriver.startServer();
        // The token arrives asynchronously after the server starts, so the order is not sent until
        // the application holds one.
        assertTrue(AppDriver.runUntil(() -> XYBApplication.getInstance().getTokenEntity() != null));
        // an order, sent on the pay screen's request path (treat/order/add) as SendPayDataPresenter sends it
        JsonObject order = new JsonObject();
        order.addProperty("addressId", 1);
        order.addProperty("clothes", "[{\"brand\":\"博柏利\",\"type\":\"羊绒大衣\"}]");
        order.addProperty("clothesNum", "1");
        order.addProperty("payWay", 1);
        order.addProperty("pics", "http://127.0.0.1/coat.png");
        order.addProperty("price", "120");
        order.addProperty("shopId", 3);
        order.addProperty("totalPrice", "120");
        // The server's answer is parsed as a PayBean; only its order id is used below, both as row
        // text and as the expected extra.
        PayBean placed = AppDriver.send("treat/order/add", order, PayBean.class);
        assertNotNull(placed);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyAgmentCureActivity.class).putExtra("title", "我的救治");
        Activity list = Robolectric.buildActivity(MyAgmentCureActivity.class, intent).setup().get();
        // The list fills after its own request, so the row is polled for rather than checked once.
        String row = "订单编号:" + placed.getOrderId();
        assertTrue(AppDriver.runUntil(() -> AppDriver.screen(list).contains(row)));
        // A fresh order is expected to show both an unpaid pay status and a not-received cure
        // status; these are read once, after the row is already present.
        assertTrue(AppDriver.screen(list).contains("订单状态:待付款"));
        assertTrue(AppDriver.screen(list).contains("救治状态:未收到"));

        assertTrue(AppDriver.tap(list, "txt_orderNum"));
        Activity detail = AppDriver.follow(list);
        assertEquals(WebDetailAgmentCureActivity.class, detail.getClass());
        // PayBean holds the id as a string while the detail reads a long extra with default 0, so
        // the string is parsed before comparing.
        assertEquals(Long.parseLong(placed.getOrderId()), detail.getIntent().getLongExtra("agmentcure_id", 0));
        assertTrue(AppDriver.screen(detail).contains("订单详情"));
    }
}
