/*
 * Drives the circle from posting to commenting. A post with no content must be refused with a
 * toast, and a posted one must appear in a newly built circle screen. A comment sent from the
 * screen that a row's comment button opens must then show in that same circle screen once the
 * comment screen closes.
 */
package com.brinevik.xyb.ui.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.brinevik.xyb.AppDriver;
import com.brinevik.xyb.SignIn;
import com.brinevik.xyb.ui.common.XYBApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The contacts circle: an empty post is refused, a posted one shows in the circle list, and a
 * comment written from the list shows under it.
 */
@RunWith(RobolectricTestRunner.class)
public class CirclePostTest {

    @Test
    public void circlePostShowsInTheListWithItsComment() throws Exception {
        AppDriver.startServer();
        signIn();

        SendCilclePostingActivity posting = Robolectric.buildActivity(SendCilclePostingActivity.class).setup().get();
        assertTrue(AppDriver.tap(posting, "right_text"));
        // The toast is read right after the tap, so the empty-content refusal has to happen
        // synchronously.
        assertEquals("请输入帖子内容", ShadowToast.getTextOfLatestToast());
        assertTrue(AppDriver.type(posting, "content_edit", "今天新到一台烘干机"));
        assertTrue(AppDriver.tap(posting, "right_text"));
        assertTrue(AppDriver.runUntil(posting::isFinishing));

        WashFriendsCircleActivity circle = Robolectric.buildActivity(WashFriendsCircleActivity.class).setup().get();
        assertTrue(AppDriver.runUntil(() -> AppDriver.screen(circle).contains("今天新到一台烘干机")));

        assertTrue(AppDriver.tap(circle, "friend_circle_comment"));
        Activity comment = AppDriver.follow(circle);
        assertTrue(AppDriver.type(comment, "content_edit", "什么牌子的"));
        assertTrue(AppDriver.tap(comment, "send_text"));
        assertTrue(AppDriver.runUntil(comment::isFinishing));
        // Calling follow on the finished comment screen must lead back to the very same circle
        // instance, whose list is then checked for the comment.
        assertEquals(circle, AppDriver.follow(comment));
        assertTrue(AppDriver.runUntil(() -> AppDriver.screen(circle).contains("什么牌子的")));
    }

    private static void signIn() throws Exception {
        SignIn.as("13800000007");
        assertNotNull(XYBApplication.getInstance().getSessionKey());
    }
}
