/*
 * Checks cancelling an unpaid order from MyOrderActivity. The cancel screen first refuses to
 * submit without a reason. Then a reason is picked from a dialog, found by its button text through
 * tapText, and the submit finishes the cancel screen. The list underneath then shows the order as
 * closed.
 */
package com.brinevik.xyb.ui.shopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brinevik.xyb.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Cancelling an unpaid order from the list: without a reason it is refused with the app's message;
 * with a reason picked, the order is closed and the list shows it so.
 */
@RunWith(RobolectricTestRunner.class)
public class CancelOrderTest {

    @Test
    public void cancelNeedsAReasonAndClosesTheOrder() throws Exception {
        // An order for goods 9, quantity 1. It stays unpaid, so the tab for order_status 1 lists
        // it by its order number.
        String id = Orders.place(9, 1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyOrderActivity.class).putExtra("order_status", 1);
        Activity list = Robolectric.buildActivity(MyOrderActivity.class, intent).setup().get();
        assertTrue(AppDriver.runUntil(() -> AppDriver.screen(list).contains("订单编号：" + id)));

        assertTrue(AppDriver.tap(list, "txt_cancel_order"));
        Activity cancel = AppDriver.follow(list);
        assertTrue(AppDriver.tap(cancel, "right_text"));
        // No reason has been picked yet, so the submit only shows the toast and the cancel screen
        // stays open.
        assertEquals("请选择取消订单的原因", ShadowToast.getTextOfLatestToast());

        // This opens the reason picker dialog that tapText searches next.
        assertTrue(AppDriver.tap(cancel, "re_cancel"));
        assertTrue(tapText(AppDriver.dialog().getWindow().getDecorView(), "确定"));//the picker's first reason
        assertTrue(AppDriver.tap(cancel, "right_text"));
        // Cancelling goes through a request, so the test waits for the screen to finish.
        assertTrue(AppDriver.runUntil(cancel::isFinishing));
        // Once the cancel screen is gone, the list under it is the activity that follows.
        assertEquals(list, AppDriver.follow(cancel));
        assertTrue(AppDriver.runUntil(() -> AppDriver.screen(list).contains("已关闭")));
    }

    /**
     * Walks the view tree depth first and clicks the first TextView whose text equals the given
     * string. contentEquals compares against any CharSequence, so styled text also matches. It
     * returns false when nothing matches or the matched view's click runs no listener.
     */
    private static boolean tapText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v.performClick();
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (tapText(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
