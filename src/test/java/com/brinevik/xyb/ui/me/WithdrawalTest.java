/*
 * Drives the spokesman's withdrawal through the app's screens against the test server reached
 * through AppDriver. wayPage signs in, stores a bonus of 50 for that user and opens the pay-way
 * page from the spokesman page. amountPage builds on it by posting a WeChat identity on the
 * EventBus, which moves the flow on to the amount page. The tests then check what the server
 * keeps, the balance left, the details list and the toasts that refuse bad amounts. Each test
 * signs in with its own mobile number.
 */
package com.brinevik.xyb.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.brinevik.xyb.AppDriver;
import com.brinevik.xyb.SignIn;
import com.brinevik.xyb.R;
import com.brinevik.xyb.entity.WxIdEntity;
import com.brinevik.xyb.ui.common.XYBApplication;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The spokesman's withdrawal: asked for, kept unpaid and listed; an amount above the balance or none is refused. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawalTest {

    /** Signs in with a bonus of 50 and goes from the spokesman page to the pay-way page. */
    private static Activity wayPage(String mobile) throws Exception {
        // The bonus record below is keyed by the user id read after this call, so signing in must
        // come first.
        SignIn.as(mobile);
        // The backend credits a spokesman's bonus from the invited users' purchases; the app never sends it.
        JsonObject bonus = new JsonObject();
        bonus.addProperty("userId", XYBApplication.getInstance().getUserId_2());
        bonus.addProperty("bonus", "50");
        AppDriver.server().addRecord("spokesman/bonus", bonus);

        SpokesmanActivity spokesman = Robolectric.buildActivity(SpokesmanActivity.class).setup().get();
        // The bonus is shown with two decimals and a yuan sign. Waiting for it also makes sure the
        // balance has loaded before the withdraw button is tapped.
        assertTrue(AppDriver.runUntil(() -> AppDriver.screen(spokesman).contains("￥50.00")));
        assertTrue(AppDriver.tap(spokesman, "img_withdraw"));
        Activity way = AppDriver.follow(spokesman);
        assertTrue(way instanceof WithdrawalActivity);
        return way;
    }

    /** The amount page, WeChat chosen. */
    private static Activity amountPage(String mobile) throws Exception {
        Activity way = wayPage(mobile);
        // WeChat's answer to the sign-in request, as WXEntryActivity hands it on (there is no WeChat app here).
        WxIdEntity wx = new WxIdEntity();
        // The open id is built from the mobile number, so each test's user gets a different one.
        wx.setOpenId("wx-" + mobile);
        EventBus.getDefault().post(wx);
        Activity amount = AppDriver.follow(way);
        assertTrue(amount instanceof WithdrawalMoneyActivity);
        return amount;
    }

    @Test
    public void withdrawalIsKeptUnpaidAndListed() throws Exception {
        Activity amount = amountPage("13800000036");
        assertTrue(AppDriver.type(amount, "edit_money", "20"));
        assertTrue(AppDriver.tap(amount, "withdrawal"));
        Activity code = AppDriver.follow(amount);
        assertTrue(AppDriver.tap(code, "send"));
        // The wait lets the code request finish before the code is typed in.
        AppDriver.run(500);
        assertTrue(AppDriver.type(code, "edit", "1234"));
        assertTrue(AppDriver.tap(code, "sure"));
        // Confirming goes through a request, so the test waits until an activity start has been
        // recorded before following it.
        assertTrue(AppDriver.runUntil(() -> shadowOf(code).peekNextStartedActivity() != null));
        Activity spokesman = AppDriver.follow(code);
        assertTrue(spokesman instanceof SpokesmanActivity);

        List<JsonObject> kept = AppDriver.server().kept("xiyitong/extract");
        // The server keeps the amount as typed, as a string, and payStatus 0: the withdrawal is
        // recorded but not yet paid.
        assertEquals("20", kept.get(0).get("money").getAsString());
        assertEquals(0, kept.get(0).get("payStatus").getAsInt());
        // The balance of 50 minus the 20 withdrawn gives 30, shown as ￥30.00.
        assertTrue(AppDriver.runUntil(() -> AppDriver.screen(spokesman).contains("￥30.00")));
        assertTrue(AppDriver.tap(spokesman, "withdrawal_details"));
        Activity list = AppDriver.follow(spokesman);
        assertTrue(AppDriver.runUntil(() -> AppDriver.screen(list).contains("+￥20")));
    }

    @Test
    public void amountAboveTheBalanceOrNoneIsRefused() throws Exception {
        Activity amount = amountPage("13800000037");
        // 80 is above the 50 balance. The type result is not asserted, because the field does not
        // keep the text: it is emptied and the toast names the limit with two decimals.
        AppDriver.type(amount, "edit_money", "80");
        assertEquals("", ((TextView) amount.findViewById(R.id.edit_money)).getText().toString());
        assertEquals("不能超过可提现金额50.00元", ShadowToast.getTextOfLatestToast());
        // With the field now empty, the tap is refused with the minimum-amount toast.
        assertTrue(AppDriver.tap(amount, "withdrawal"));
        assertEquals("提现金额不能低于10元", ShadowToast.getTextOfLatestToast());
        // The screen AppDriver.follow returns is still the amount page, so no code page was
        // opened.
        assertTrue(AppDriver.follow(amount) instanceof WithdrawalMoneyActivity);
    }

    @Test
    public void bankCardAddedIsTheDefaultAndAnEmptyAmountIsRefused() throws Exception {
        // This test takes the bank branch of the pay-way page instead of WeChat.
        Activity way = wayPage("13800000038");
        assertTrue(AppDriver.tap(way, "bank"));
        Activity bank = AppDriver.follow(way);
        assertTrue(bank instanceof WithdrawActivity);
        assertTrue(AppDriver.runUntil(() -> AppDriver.screen(bank).contains("可提现元宝")));
        assertTrue(AppDriver.type(bank, "edit_person_name", "李四"));
        assertTrue(AppDriver.type(bank, "edit_card_no", "6222020200112233"));
        assertTrue(AppDriver.type(bank, "edit_bank_name", "工商银行"));
        assertTrue(AppDriver.tap(bank, "add_card_btn"));
        // The added card appears as its number, two spaces and the holder's name.
        assertTrue(AppDriver.runUntil(() -> AppDriver.screen(bank).contains("6222020200112233  李四")));
        // The amount field was never filled, so the tap is refused with the enter-an-amount toast.
        assertTrue(AppDriver.tap(bank, "withdraw_btn"));
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
    }
}
