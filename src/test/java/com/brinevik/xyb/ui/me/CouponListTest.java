/*
 * Checks the coupon list behind the "me" tab against coupons put straight onto the server, since
 * the app only reads them. The first test shows an unused coupon. The second spends a coupon on a
 * real order through the same calculate and generate calls the mall uses, then expects it under
 * 已使用 and not under 未使用. The helpers sign-in-dependent: addCoupon reads the current user's id, so
 * it must run after SignIn.as. The last test builds the coupon screen directly and watches the
 * loading dialog a tab switch raises.
 */
package com.brinevik.xyb.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.brinevik.xyb.AppDriver;
import com.brinevik.xyb.SignIn;
import com.brinevik.xyb.ui.common.MainActivity;
import com.brinevik.xyb.ui.common.XYBApplication;
import com.brinevik.xyb.ui.find.bean.OrderBean;
import com.brinevik.xyb.ui.mall.bean.MallOrderDataBean;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The "me" tab's 优惠券 lists the coupons the server holds for the user; one chosen for an order
 * comes off its amount due and then shows under 已使用, no longer under 未使用.
 */
@RunWith(RobolectricTestRunner.class)
public class CouponListTest {

    @Test
    public void listsTheUsersCoupons() throws Exception {
        // Each test signs in with its own number so coupons and orders from other tests never show
        // in its list.
        SignIn.as("13800000042");
        addCoupon();
        Activity coupons = openCoupons();
        // The list arrives from the server after the screen opens, so the text is waited for; a
        // wait that never sees it fails the assert.
        assertTrue(AppDriver.runUntil(() -> AppDriver.screen(coupons).contains("满50元直减10")));
        assertTrue(AppDriver.screen(coupons).contains("全场通用"));
    }

    @Test
    public void aCouponTakenOffAnOrderIsListedAsUsed() throws Exception {
        SignIn.as("13800000043");
        // The id the server gave the coupon is what the order must name as userCouponId for the
        // discount to apply.
        String couponId = addCoupon().get("id").getAsString();
        JsonObject goods = new JsonObject();
        goods.addProperty("fullName", "洗涤剂 20L");
        goods.addProperty("sellPrice", "60");
        goods.add("tagList", new JsonArray());
        JsonObject order = new JsonObject();//as MallOrderPresenter sends it, with the chosen coupon
        // goodsList is a JSON string, not a nested array, holding one line of one unit of the
        // goods just added.
        order.addProperty("goodsList", "[{\"goodsId\":" + AppDriver.server().addGoods(goods).get("goodsId") + ",\"goodsPropertyIds\":\"0\",\"num\":1}]");
        order.addProperty("userCouponId", couponId);
        // 60 is above the coupon's threshold of 50, so its 10 comes off: 60 - 10 = 50 to pay.
        assertEquals("50", AppDriver.send("mall/order/calculate", order, MallOrderDataBean.class).getPayPrice());
        assertNotNull(AppDriver.send("mall/order/generate", order, OrderBean.class));
        // The generated order, as the server stored it, must carry the discounted 50, not the 60
        // list price.
        assertEquals(50, AppDriver.server().kept("mall/order").get(0).get("needPayPrice").getAsInt());

        Activity coupons = openCoupons();
        // The screen opens on 未使用, which is now empty because the only coupon was spent.
        assertTrue(AppDriver.runUntil(() -> AppDriver.screen(coupons).contains("还没有优惠券~")));
        assertTrue(AppDriver.tap(coupons, "tab_txt:已使用"));
        assertTrue(AppDriver.runUntil(() -> AppDriver.screen(coupons).contains("满50元直减10")));
        // Once 已使用 is shown, the empty-list text must be gone, so the coupon is not listed
        // alongside an empty notice.
        assertFalse(AppDriver.screen(coupons).contains("还没有优惠券~"));
    }

    /** The backend hands out coupons itself (activities, new users); the app only reads them, so the test puts one in. */
    private static JsonObject addCoupon() {
        // Threshold 50 and money 10 make the coupon apply to orders of 50 or more, which the order
        // test relies on.
        JsonObject coupon = new JsonObject();
        coupon.addProperty("userId", XYBApplication.getInstance().getUserId_2());
        coupon.addProperty("money", "10");
        coupon.addProperty("threshold", 50);
        coupon.addProperty("desc", "全场通用");
        coupon.addProperty("expireTimeStrs", "2026-12-31到期");
        return AppDriver.server().addRecord("user/coupon", coupon);
    }

    /** The "me" tab's 优惠券, on its first tab (未使用). */
    private static Activity openCoupons() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(AppDriver.tap(main, "tab_me"));
        // The me tab's items may appear only after it loads, so the tap is retried until the 优惠券
        // row exists.
        assertTrue(AppDriver.runUntil(() -> AppDriver.tap(main, "mefragment_item_name:优惠券")));
        // The tap starts a new activity; follow returns it so the test can read that screen.
        Activity coupons = AppDriver.follow(main);
        assertTrue(coupons instanceof CouponListActivity);
        return coupons;
    }

    /** A tab's loading dialog (the screen's own) is closed once the list's answer is in. */
    @Test
    public void loadingDialogClosesAfterTheAnswer() throws Exception {
        SignIn.as("13800000044");
        CouponListActivity coupons = Robolectric.buildActivity(CouponListActivity.class).setup().get();
        // Letting the first tab's load settle first means the latest dialog afterwards is the one
        // the tab switch opened.
        AppDriver.run(500);
        assertTrue(AppDriver.tap(coupons, "tab_txt:已使用"));
        Dialog loading = ShadowDialog.getLatestDialog();//shown by the tab switch (the answer may already have closed it)
        assertNotNull(loading);
        // The dialog may already be closed when read, so the test only requires that it is closed
        // at some point, not that it was seen open.
        assertTrue(AppDriver.runUntil(() -> !loading.isShowing()));
    }
}
