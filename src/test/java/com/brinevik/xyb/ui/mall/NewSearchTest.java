/*
 * Signs in on the SMS login screen, posts a share with a title and content, and searches for a
 * word of the title. It follows the result row through the detail's first-time guide to
 * PostDetailActivity, which must show the content.
 */
package com.brinevik.xyb.ui.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.brinevik.xyb.AppDriver;
import com.brinevik.xyb.R;
import com.brinevik.xyb.ui.common.XYBApplication;
import com.brinevik.xyb.ui.group.PostDetailActivity;
import com.brinevik.xyb.ui.group.SharePostingActivity;
import com.brinevik.xyb.ui.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The search finds a posted share by a word of its title, and its row opens the post.
 */
@RunWith(RobolectricTestRunner.class)
public class NewSearchTest {

    @Test
    public void searchFindsAPostedShareAndOpensIt() throws Exception {
        AppDriver.startServer();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.account_edit)).setText("13800000007");
        // The code is requested only once the app holds its token.
        assertTrue(AppDriver.runUntil(() -> XYBApplication.getInstance().getTokenEntity() != null));
        assertTrue(AppDriver.tap(login, "get_verify_code_text"));
        ((EditText) login.findViewById(R.id.password_edit)).setText("1234");
        assertTrue(AppDriver.tap(login, "login_btn"));
        assertTrue(AppDriver.runUntil(login::isFinishing));
        // A set session key confirms the login before posting.
        assertNotNull(XYBApplication.getInstance().getSessionKey());

        SharePostingActivity posting = Robolectric.buildActivity(SharePostingActivity.class).setup().get();
        assertTrue(AppDriver.type(posting, "title_edit", "羊绒大衣干洗心得"));
        assertTrue(AppDriver.type(posting, "content_text", "低温慢烘"));
        assertTrue(AppDriver.tap(posting, "right_text"));
        assertTrue(AppDriver.runUntil(posting::isFinishing));

        NewSearchActivity search = Robolectric.buildActivity(NewSearchActivity.class).setup().get();
        // The search word is only part of the title, so a match needs the search to find titles
        // containing it.
        assertTrue(AppDriver.type(search, "new_search_edit", "羊绒"));
        assertTrue(AppDriver.tap(search, "search_text"));
        assertTrue(AppDriver.runUntil(() -> AppDriver.screen(search).contains("羊绒大衣干洗心得")));
        assertTrue(AppDriver.tap(search, "relative1"));
        Activity guide = AppDriver.follow(search);//the post detail opens its first-time guide on top
        // Backing out of the guide returns to the detail beneath it, which follow on the guide
        // then gives.
        AppDriver.back(guide);
        Activity detail = AppDriver.follow(guide);
        assertEquals(PostDetailActivity.class, detail.getClass());
        // The detail loads the post by request, so its content is waited for.
        assertTrue(AppDriver.runUntil(() -> AppDriver.screen(detail).contains("低温慢烘")));
    }
}
