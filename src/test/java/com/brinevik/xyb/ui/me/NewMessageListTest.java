/*
 * Checks that a reply stored on the server shows in the new-message list and that tapping it opens
 * PostDetailActivity for the reply's post.
 */
package com.brinevik.xyb.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.brinevik.xyb.AppDriver;
import com.brinevik.xyb.R;
import com.brinevik.xyb.ui.group.PostDetailActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The new-message list shows the replies the server lists, and a reply opens its post.
 */
@RunWith(RobolectricTestRunner.class)
public class NewMessageListTest {

    @Test
    public void aReplyShowsAndOpensItsPost() throws Exception {
        // Replies come from other users; the app here sends none: put one in through the stand-in.
        JsonObject reply = new JsonObject();
        reply.addProperty("title", "回复了你的评论");
        reply.addProperty("content", "羊毛衫要用中性洗涤剂");
        // 42 is an arbitrary post id; the test only checks it passes unchanged into the started
        // screen.
        reply.addProperty("postId", 42);
        reply.addProperty("postType", 0);
        AppDriver.server().addRecord("xyb/xybPostComment", reply);

        NewMessageListAcitivity list = Robolectric.buildActivity(NewMessageListAcitivity.class).setup().get();
        assertTrue(AppDriver.runUntil(() -> AppDriver.screen(list).contains("羊毛衫要用中性洗涤剂")));

        ListView rows = list.findViewById(R.id.swipe_target);
        // Clicks the first row as the list's item listener would receive it.
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        // Robolectric records the started intent instead of opening the screen, so its target and
        // extras can be read.
        Intent started = shadowOf(list).getNextStartedActivity();
        assertEquals(PostDetailActivity.class.getName(), started.getComponent().getClassName());
        // The post id must arrive as a long extra; the default 0 would show it missing.
        assertEquals(42L, started.getLongExtra("post_id", 0));
    }
}
