/*
 * Ranks a user by contribution and opens the ranking from a home icon. The user signs in with a
 * nickname, posts a share, and likes it through a direct request. AppUtils.toAdv with jump type
 * "12" must then start the ranking, where the nickname and the counts show.
 */
package com.brinevik.xyb.ui.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.brinevik.xyb.AppDriver;
import com.brinevik.xyb.SignIn;
import com.brinevik.xyb.ui.common.SplashActivity;
import com.brinevik.xyb.ui.mall.bean.HttpDialogBean;
import com.brinevik.xyb.util.AppUtils;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A home icon that points at the ranking (jump type "12") opens it; a user who posted today and whose
 * post was liked is ranked there by his contribution (a post and a like).
 */
@RunWith(RobolectricTestRunner.class)
public class TopListTest {

    @Test
    public void rankingIconOpensTheTopLists() throws Exception {
        // The second argument is the nickname that the ranking screen must later show.
        SignIn.as("13800000041", "排行王");
        SharePostingActivity posting = Robolectric.buildActivity(SharePostingActivity.class).setup().get();
        assertTrue(AppDriver.type(posting, "title_edit", "去渍心得"));
        assertTrue(AppDriver.type(posting, "content_text", "先冷水"));
        assertTrue(AppDriver.tap(posting, "right_text"));
        assertTrue(AppDriver.runUntil(posting::isFinishing));
        JsonObject like = new JsonObject();
        // The like is sent straight to the server for the first kept post, which is the share just
        // made.
        like.add("postId", AppDriver.server().kept("xyb/xybPost").get(0).get("id"));
        AppDriver.send("xyb/xybPostLike/add", like, Object.class);

        Activity from = Robolectric.buildActivity(SplashActivity.class).setup().get();
        HttpDialogBean icon = new HttpDialogBean();
        icon.setJumpType("12");
        AppUtils.toAdv(from, icon);
        Activity top = AppDriver.follow(from);
        assertEquals(TopFragment.class, top.getClass());
        assertTrue(AppDriver.runUntil(() -> AppDriver.screen(top).contains("排行王")));
        // 2 is one post plus one like; the screen text pairs each value with its view id after a
        // #.
        assertTrue(AppDriver.screen(top).contains("2 #total_contribute_txt_num"));
        assertTrue(AppDriver.screen(top).contains("1 #zan_txt"));
    }
}
