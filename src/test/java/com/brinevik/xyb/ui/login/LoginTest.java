/*
 * Walks the SMS login screen. Once the app holds its token, asking for a code must show the
 * code-sent toast. A login without a code must be refused with a toast while the screen stays
 * open. A login with a code must close the screen and leave a non-empty session key.
 */
package com.brinevik.xyb.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.brinevik.xyb.AppDriver;
import com.brinevik.xyb.R;
import com.brinevik.xyb.ui.common.XYBApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The SMS login: a code is asked for, the code is required, and a login keeps the user and closes
 * the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void smsLoginKeepsTheUserAndCloses() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.account_edit)).setText("13800000000");

        // The code request waits for the app's token, so the test does not tap before it exists.
        assertTrue(AppDriver.runUntil(() -> XYBApplication.getInstance().getTokenEntity() != null));
        assertTrue(AppDriver.tap(login, "get_verify_code_text"));
        assertTrue(AppDriver.runUntil(() -> "验证码已发送请注意查收".equals(ShadowToast.getTextOfLatestToast())));

        assertTrue(AppDriver.tap(login, "login_btn"));
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());

        ((EditText) login.findViewById(R.id.password_edit)).setText("1234");
        assertTrue(AppDriver.tap(login, "login_btn"));
        assertTrue(AppDriver.runUntil(login::isFinishing));
        assertFalse(XYBApplication.getInstance().getSessionKey().isEmpty());
    }
}
