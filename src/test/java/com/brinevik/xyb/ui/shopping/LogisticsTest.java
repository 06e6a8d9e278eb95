/*
 * Checks that a shipped order's logistics screen, opened from its row in the to-receive tab of
 * MyOrderActivity, shows the courier, the tracking number and every track entry stored on the test
 * server for that order.
 */
package com.brinevik.xyb.ui.shopping;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.brinevik.xyb.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A shipped order's logistics, opened from its row in the "to receive" tab, shows the carrier and
 * the track the server gives. Shipping is the test's own call to the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class LogisticsTest {

    @Test
    public void logisticsShowsTheServersTrack() throws Exception {
        String id = Orders.place(12, 1);
        // State 3 is the shipped state that puts the order in the tab for order_status 3.
        AppDriver.server().setOrderState(id, 3);
        // The two entries share the courier and number and differ only in their status text.
        AppDriver.server().addTrack(id, "顺丰速运", "SF1234567", "已揽收");
        AppDriver.server().addTrack(id, "顺丰速运", "SF1234567", "派送中");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyOrderActivity.class).putExtra("order_status", 3);
        Activity list = Robolectric.buildActivity(MyOrderActivity.class, intent).setup().get();
        assertTrue(AppDriver.runUntil(() -> AppDriver.screen(list).contains("订单编号：" + id)));

        assertTrue(AppDriver.tap(list, "txt_look"));
        Activity logistics = AppDriver.follow(list);
        assertTrue(logistics instanceof LogisticsActivity);
        // The test waits for the second entry to appear and then reads the screen once to check
        // the rest.
        assertTrue(AppDriver.runUntil(() -> AppDriver.screen(logistics).contains("派送中")));
        String screen = AppDriver.screen(logistics);
        assertTrue(screen.contains("顺丰速运") && screen.contains("SF1234567") && screen.contains("已揽收"));
    }
}
