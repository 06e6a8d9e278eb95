package com.brinevik.xyb.ui.me;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.brinevik.xyb.AppDriver;
import com.brinevik.xyb.SignIn;
import com.brinevik.xyb.ui.common.MainActivity;
import com.brinevik.xyb.ui.common.XYBApplication;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The "me" tab's 优惠券 lists the coupons the server holds for the user. */
@RunWith(RobolectricTestRunner.class)
public class CouponListTest {

    @Test
    public void listsTheUsersCoupons() throws Exception {
        SignIn.as("13800000042");
        // The backend hands out coupons itself (activities, new users); the app only reads them, so the test puts one in.
        JsonObject coupon = new JsonObject();
        coupon.addProperty("userId", XYBApplication.getInstance().getUserId_2());
        coupon.addProperty("money", "10");
        coupon.addProperty("threshold", 50);
        coupon.addProperty("desc", "全场通用");
        coupon.addProperty("expireTimeStrs", "2026-12-31到期");
        AppDriver.server().addRecord("user/coupon", coupon);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(AppDriver.tap(main, "tab_me"));
        assertTrue(AppDriver.runUntil(() -> AppDriver.tap(main, "mefragment_item_name:优惠券")));
        Activity coupons = AppDriver.follow(main);
        assertTrue(coupons instanceof CouponListActivity);
        assertTrue(AppDriver.runUntil(() -> AppDriver.screen(coupons).contains("满50元直减10")));
        assertTrue(AppDriver.screen(coupons).contains("全场通用"));
    }

    /** A tab's loading dialog (the screen's own) is closed once the list's answer is in. */
    @Test
    public void loadingDialogClosesAfterTheAnswer() throws Exception {
        SignIn.as("13800000043");
        CouponListActivity coupons = Robolectric.buildActivity(CouponListActivity.class).setup().get();
        AppDriver.run(500);
        assertTrue(AppDriver.tap(coupons, "tab_txt:已使用"));
        assertTrue(AppDriver.dialog() != null);
        assertTrue(AppDriver.runUntil(() -> AppDriver.dialog() == null));
    }
}
