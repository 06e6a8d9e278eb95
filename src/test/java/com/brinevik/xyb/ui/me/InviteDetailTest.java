/*
 * Checks that a user who names this user's number as inviter is listed on the invitation screen
 * reached from the spokesman page. The invitee is stored straight on the server, then the
 * spokesman screen is opened and its invite link followed to InviteDetailActivity, which must show
 * the invitee's number and nickname.
 */
package com.brinevik.xyb.ui.me;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.brinevik.xyb.AppDriver;
import com.brinevik.xyb.SignIn;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The spokesman's invitation list shows the users the stand-in holds as invited by this user. */
@RunWith(RobolectricTestRunner.class)
public class InviteDetailTest {

    @Test
    public void showsTheInvitedUsers() throws Exception {
        SignIn.as("13800000033");
        // A user who signed up naming this user's number as inviter (the app's register screen never sends one).
        JsonObject invitee = new JsonObject();
        invitee.addProperty("mobile", "13800000034");
        invitee.addProperty("nickName", "小张");
        // This matches the number signed in above, which is what links the invitee to this user.
        invitee.addProperty("inviteMobile", "13800000033");
        AppDriver.server().addRecord("user", invitee);

        SpokesmanActivity spokesman = Robolectric.buildActivity(SpokesmanActivity.class).setup().get();
        // Either the user's number or a zero balance on screen shows the spokesman page has loaded
        // before its link is tapped.
        assertTrue(AppDriver.runUntil(() -> AppDriver.screen(spokesman).contains("13800000033") || AppDriver.screen(spokesman).contains("￥0.00")));
        assertTrue(AppDriver.tap(spokesman, "txt_invite"));
        Activity list = AppDriver.follow(spokesman);
        assertTrue(list instanceof InviteDetailActivity);
        assertTrue(AppDriver.runUntil(() -> AppDriver.screen(list).contains("13800000034")));
        assertTrue(AppDriver.screen(list).contains("小张"));
    }
}
