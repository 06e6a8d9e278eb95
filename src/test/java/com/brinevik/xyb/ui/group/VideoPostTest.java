/*
 * Posts a share from the share posting screen after its empty-title refusal. It then checks that
 * the video list shows the title and that tapping the row starts VideoDetailActivity, which must
 * show the post's content.
 */
package com.brinevik.xyb.ui.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.brinevik.xyb.AppDriver;
import com.brinevik.xyb.SignIn;
import com.brinevik.xyb.ui.common.XYBApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * A shared post: one without a title is refused; a posted one shows in the video list (the
 * stand-in does not tell video posts from others), and its row opens the video detail.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoPostTest {

    @Test
    public void videoListOpensThePostsDetail() throws Exception {
        AppDriver.startServer();
        signIn();

        SharePostingActivity posting = Robolectric.buildActivity(SharePostingActivity.class).setup().get();
        assertTrue(AppDriver.tap(posting, "right_text"));
        // The title check comes first: with both fields empty the toast asks for the title. It is
        // read right after the tap, so the refusal is synchronous.
        assertEquals("请输入帖子标题", ShadowToast.getTextOfLatestToast());
        assertTrue(AppDriver.type(posting, "title_edit", "新款烘干机演示"));
        assertTrue(AppDriver.type(posting, "content_text", "三十分钟烘干一筐"));
        assertTrue(AppDriver.tap(posting, "right_text"));
        assertTrue(AppDriver.runUntil(posting::isFinishing));

        VideoActivity videos = Robolectric.buildActivity(VideoActivity.class, new Intent().putExtra("province", "")).setup().get();
        assertTrue(AppDriver.runUntil(() -> AppDriver.screen(videos).contains("新款烘干机演示")));
        assertTrue(AppDriver.tap(videos, "lay_bg"));
        // follow gives the activity the row's tap started; its class is checked before its text.
        Activity detail = AppDriver.follow(videos);
        assertEquals(VideoDetailActivity.class, detail.getClass());
        assertTrue(AppDriver.runUntil(() -> AppDriver.screen(detail).contains("三十分钟烘干一筐")));
    }

    /**
     * Signs in by SMS; the session key must be set, or the test stops here.
     */
    private static void signIn() throws Exception {
        SignIn.as("13800000007");
        assertNotNull(XYBApplication.getInstance().getSessionKey());
    }
}
