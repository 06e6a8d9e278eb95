/*
 * Checks that MyOrderActivity lists each order only under the tab for its state. An unpaid order
 * and a paid one are placed, the unpaid tab and then the third tab are checked, and the paid
 * order's row is tapped to open OrderDetailActivity, which shows the order's state.
 */
package com.brinevik.xyb.ui.shopping;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brinevik.xyb.AppDriver;
import com.brinevik.xyb.R;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * My orders: each state tab lists the stand-in's orders in that state, and a row opens the
 * order's detail. One order is marked paid by the test's own call to the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MyOrderTest {

    @Test
    public void ordersShowUnderTheirStateTab() throws Exception {
        // Goods 7 is ordered once and goods 8 twice. Only the second order is then set to state 2,
        // paid.
        String unpaid = Orders.place(7, 1), paid = Orders.place(8, 2);
        AppDriver.server().setOrderState(paid, 2);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyOrderActivity.class).putExtra("order_status", 1);
        Activity list = Robolectric.buildActivity(MyOrderActivity.class, intent).setup().get();
        assertTrue(AppDriver.runUntil(() -> AppDriver.screen(list).contains("订单编号：" + unpaid)));
        assertFalse(AppDriver.screen(list).contains("订单编号：" + paid));

        ((TabLayout) list.findViewById(R.id.tablayout)).getTabAt(2).view.performClick();
        assertTrue(AppDriver.runUntil(() -> AppDriver.screen(list).contains("订单编号：" + paid)));
        assertFalse(AppDriver.screen(list).contains("订单编号：" + unpaid));

        // findViewById returns the first order number on the screen, the paid order's. The loop
        // climbs until it reaches the direct child of the RecyclerView, which is the row's item
        // view that is clicked.
        View row = list.findViewById(R.id.txt_orderNum);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        assertTrue(row.performClick());
        Activity detail = AppDriver.follow(list);
        assertTrue(detail instanceof OrderDetailActivity);
        assertTrue(AppDriver.runUntil(() -> AppDriver.screen(detail).contains("待发货")));
    }
}
