/*
 * Checks that following from a post's detail follows the post's writer rather than the viewer. The
 * writer signs in and posts, then a second user opens the post, follows, and goes to the writer's
 * page, which must list the post. Back on the main screen the second user's own 我的求助贴 must be
 * empty, and 我的关注 must name the writer. The fixed screen qualifier sets the screen size every
 * layout here is measured at.
 */
package com.brinevik.xyb.ui.me;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.brinevik.xyb.AppDriver;
import com.brinevik.xyb.SignIn;
import com.brinevik.xyb.ui.common.MainActivity;
import com.brinevik.xyb.ui.group.PostDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A follow from a post's detail follows its writer, not the one who taps: the writer is listed under
 * 我关注的 and his page lists his post; 我的求助贴 holds only one's own posts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class FollowTest {

    @Test
    public void followingAPostsWriter() throws Exception {
        // The nickname given here is what 我关注的 must later show.
        SignIn.as("13800000131", "老王");
        long postId = MyPostActivityTest.helpPost("老王的求助");
        // From here on every request is made as the second user, who has posted nothing.
        SignIn.as("13800000132");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostDetailActivity.class).putExtra("post_id", postId);
        PostDetailActivity detail = Robolectric.buildActivity(PostDetailActivity.class, intent).setup().get();
        assertTrue(AppDriver.runUntil(() -> AppDriver.screen(detail).contains("老王的求助")));
        // The detail opens a first-time guide as a separate screen; tapping its image clears it so
        // the follow button can be reached.
        assertTrue(AppDriver.tap(AppDriver.follow(detail), "dialog_img"));//the detail's first-time guide
        assertTrue(AppDriver.tap(detail, "attention_btn"));
        // 已关注 replaces the button's text only after the server accepts the follow, so it is waited
        // for.
        assertTrue(AppDriver.runUntil(() -> AppDriver.screen(detail).contains("已关注")));
        assertTrue(AppDriver.tap(detail, "avatar_img"));
        Activity page = AppDriver.follow(detail);
        assertTrue(page instanceof UserCenterActivity);
        // help_layout switches the writer's page to his help posts, which must include the one
        // made above.
        assertTrue(AppDriver.tap(page, "help_layout"));
        assertTrue(AppDriver.runUntil(() -> AppDriver.screen(page).contains("老王的求助")));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Gives the main screen's first loads time to finish before its tabs are tapped.
        AppDriver.run(1000);
        assertTrue(AppDriver.tap(main, ":我的求助贴"));
        // The second user's own posts are empty, proving the writer's post was not counted as his.
        assertTrue(AppDriver.runUntil(() -> AppDriver.screen(main).contains("您还没有发过求助贴")));
        assertFalse(AppDriver.screen(main).contains("老王的求助"));
        assertTrue(AppDriver.tap(main, "tab_me"));
        assertTrue(AppDriver.runUntil(() -> AppDriver.tap(main, "mefragment_item_name:我的关注")));
        Activity following = AppDriver.follow(main);
        assertTrue(AppDriver.runUntil(() -> AppDriver.screen(following).contains("老王")));
    }
}
