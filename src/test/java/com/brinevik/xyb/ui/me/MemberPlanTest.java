/*
 * Checks the membership path: plan and price levels are put on the server, a payment through the
 * app's pay screen that reports failure leaves the order unpaid and grants nothing, and marking
 * that same order paid on the server makes the member centre show the plan. A second test checks
 * that a custom amount typed and then cleared on the ingots page counts as no choice at all.
 * memberCentre rebuilds the main screen each time, so every call reads the server afresh.
 */
package com.brinevik.xyb.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.brinevik.xyb.AppDriver;
import com.brinevik.xyb.R;
import com.brinevik.xyb.SignIn;
import com.brinevik.xyb.ui.common.MainActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * A payment through the app's pay screen ends unpaid and grants nothing; once paid, the member centre shows the membership.
 * An amount typed on the ingots page and cleared again is no amount to pay.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberPlanTest {

    /** The member centre as the "me" tab's svip_btn opens it. */
    private static Activity memberCentre() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(AppDriver.tap(main, "tab_me"));
        assertTrue(AppDriver.tap(main, "svip_btn"));
        Activity centre = AppDriver.follow(main);
        assertTrue(centre instanceof MemberCentreActivity);
        // The centre fills in from the server after opening; the wait lets its text settle before
        // callers read it.
        AppDriver.run(1500);
        return centre;
    }

    @Test
    public void unpaidGrantsNothingPaidShowsTheMembership() throws Exception {
        SignIn.as("13800000041");
        // The backend's operator sets up the member levels and the price levels; the app only reads them.
        JsonObject plan = new JsonObject();
        plan.addProperty("name", "黄金会员");
        plan.addProperty("level", "2");
        plan.addProperty("endScore", "1000");
        // The plan's id is kept so the order can later be paid against this plan.
        String planId = AppDriver.server().addRecord("user/mall/vip", plan).get("id").getAsString();
        JsonObject price = new JsonObject();
        price.addProperty("money", "30");
        // A price of 30 is what makes the ingots page offer 充值30元.
        AppDriver.server().addRecord("xyb/xybPrice", price);

        // 成长值: appears only for a member, so its absence means no membership yet.
        assertFalse(AppDriver.screen(memberCentre()).contains("成长值:"));

        // The app's one pay screen (PayActivity) is opened from the ingots page; Alipay's stand-in answers unpaid.
        IngotsActivity ingots = Robolectric.buildActivity(IngotsActivity.class).setup().get();
        assertTrue(AppDriver.runUntil(() -> AppDriver.screen(ingots).contains("充值30元")));
        // The button's id and its text together pick the 30 yuan option among the recharge
        // choices.
        assertTrue(AppDriver.tap(ingots, "recharge_text:充值30元"));
        assertTrue(AppDriver.tap(ingots, "recharge_btn"));
        Activity pay = AppDriver.follow(ingots);
        assertTrue(pay instanceof PayActivity);
        assertTrue(AppDriver.tap(pay, "confirm_btn"));
        // The failed payment is reported by a toast, which the test waits for.
        assertTrue(AppDriver.runUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast())));
        List<JsonObject> orders = AppDriver.server().kept("xyb/xybOrder");
        // The order was still created; payStatus 0 is its unpaid state.
        assertEquals(0, orders.get(0).get("payStatus").getAsInt());
        assertFalse(AppDriver.screen(memberCentre()).contains("成长值:"));

        // Marking the kept order paid for this plan is the server-side step that grants the
        // membership.
        AppDriver.server().payOrder(orders.get(0).get("id").getAsString(), planId);
        String centre = AppDriver.screen(memberCentre());
        // A new member starts with a growth value of 0.
        assertTrue(centre.contains("黄金会员") && centre.contains("成长值:0"));
    }

    @Test
    public void aCustomAmountTypedAndClearedIsNotPaid() throws Exception {
        SignIn.as("13800000042");
        IngotsActivity ingots = Robolectric.buildActivity(IngotsActivity.class).setup().get();
        // The amount field exists only after the page loads its price list.
        assertTrue(AppDriver.runUntil(() -> ingots.findViewById(R.id.other_edit) != null));
        assertTrue(AppDriver.type(ingots, "other_edit", "5"));
        assertTrue(AppDriver.type(ingots, "other_edit", ""));
        assertTrue(AppDriver.tap(ingots, "recharge_btn"));
        // Clearing the typed 5 leaves no amount, so recharge is refused with a toast.
        assertEquals("请选择一个充值金额", ShadowToast.getTextOfLatestToast());
        // No pay screen was started, so nothing could be paid.
        assertNull(shadowOf(ingots).getNextStartedActivity());
    }
}
