/*
 * Checks that a help post collected from its own detail page then shows in the collections screen
 * opened with the 我的收藏 title.
 */
package com.brinevik.xyb.ui.me;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.brinevik.xyb.AppDriver;
import com.brinevik.xyb.SignIn;
import com.brinevik.xyb.ui.group.PostDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** My collections: a post collected from its detail page shows in them. */
@RunWith(RobolectricTestRunner.class)
public class NewCollectActivityTest {

    @Test
    public void collectedPostShows() throws Exception {
        SignIn.as("13800000126");
        // The same user writes the post and collects it; helpPost returns the id the detail screen
        // needs.
        long postId = MyPostActivityTest.helpPost("洗衣机不脱水怎么办");

        Intent detail = new Intent(RuntimeEnvironment.getApplication(), PostDetailActivity.class).putExtra("post_id", postId);
        Activity post = Robolectric.buildActivity(PostDetailActivity.class, detail).setup().get();
        // The detail loads the post before its collect control is tapped.
        AppDriver.run(1500);
        assertTrue(AppDriver.tap(post, "collect_text"));
        // Gives the collect request time to reach the server before the list is read.
        AppDriver.run(1000);

        // The title extra picks the 我的收藏 view of NewCollectActivity.
        Intent mine = new Intent(RuntimeEnvironment.getApplication(), NewCollectActivity.class).putExtra("title", "我的收藏");
        Activity collect = Robolectric.buildActivity(NewCollectActivity.class, mine).setup().get();
        assertTrue(AppDriver.runUntil(() -> AppDriver.screen(collect).contains("洗衣机不脱水怎么办")));
    }
}
