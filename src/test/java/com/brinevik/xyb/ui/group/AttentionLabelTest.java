/*
 * Checks that a followed label survives a reload. A tag is put on the server and the user signs in
 * on the SMS login screen. The label screen then follows the tag through its clean and confirm
 * taps, and a second, newly built label screen must still show the tag with its followed text.
 */
package com.brinevik.xyb.ui.group;

import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.brinevik.xyb.AppDriver;
import com.brinevik.xyb.R;
import com.brinevik.xyb.ui.common.XYBApplication;
import com.brinevik.xyb.ui.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A followed label (the tag is put in through the stand-in's addTag: the backend's operator sets
 * the tags up) stays followed when the page is opened again.
 */
@RunWith(RobolectricTestRunner.class)
public class AttentionLabelTest {

    @Test
    public void followedLabelIsKept() throws Exception {
        AppDriver.startServer();
        AppDriver.server().addTag("熨烫");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.account_edit)).setText("13800000008");
        // The code can only be asked for once the app holds its token; the assert fails the test
        // if the token never arrives.
        assertTrue(AppDriver.runUntil(() -> XYBApplication.getInstance().getTokenEntity() != null));
        assertTrue(AppDriver.tap(login, "get_verify_code_text"));
        ((EditText) login.findViewById(R.id.password_edit)).setText("1234");
        assertTrue(AppDriver.tap(login, "login_btn"));
        assertTrue(AppDriver.runUntil(login::isFinishing));

        MyAttentionlabelActivity labels = Robolectric.buildActivity(MyAttentionlabelActivity.class).setup().get();
        assertTrue(AppDriver.runUntil(() -> AppDriver.screen(labels).contains("熨烫")));
        assertTrue(AppDriver.tap(labels, "clean_btn"));
        assertTrue(AppDriver.tap(labels, "confirm"));
        assertTrue(AppDriver.runUntil(() -> AppDriver.screen(labels).contains("已关注")));
        // A separate instance starts with none of the first one's views, so the followed text here
        // has to come from what the server kept.
        MyAttentionlabelActivity again = Robolectric.buildActivity(MyAttentionlabelActivity.class).setup().get();
        assertTrue(AppDriver.runUntil(() -> AppDriver.screen(again).contains("熨烫") && AppDriver.screen(again).contains("已关注")));
    }
}
