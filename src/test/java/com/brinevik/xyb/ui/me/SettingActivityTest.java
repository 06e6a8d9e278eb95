/*
 * Checks that signing out from settings clears the stored user id and session key and starts the
 * login screen.
 */
package com.brinevik.xyb.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.brinevik.xyb.AppDriver;
import com.brinevik.xyb.SignIn;
import com.brinevik.xyb.ui.common.XYBApplication;
import com.brinevik.xyb.ui.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Settings: signing out clears the stored login and opens the login screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Test
    public void signOutClearsTheLogin() throws Exception {
        SignIn.as("13800000123");
        // There is a stored login to clear before settings opens.
        assertNotNull(XYBApplication.getInstance().getUserLoginInfo());

        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Lets the settings screen finish loading before its button is tapped.
        AppDriver.run(500);
        assertTrue(AppDriver.tap(setting, "logout_btn"));
        // A user id of 0 and an empty session key mean no one is signed in.
        assertEquals(0, XYBApplication.getInstance().getUserId_2());
        assertTrue(XYBApplication.getInstance().getSessionKey().isEmpty());
        // The next started activity is read from the shadow rather than shown, and must be the
        // login screen.
        Intent next = shadowOf(setting).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
