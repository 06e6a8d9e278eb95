/*
 * Checks that a nickname changed and saved on the profile is kept both in the app's stored login
 * and on the server, so a profile opened afresh shows it.
 */
package com.brinevik.xyb.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.brinevik.xyb.AppDriver;
import com.brinevik.xyb.SignIn;
import com.brinevik.xyb.R;
import com.brinevik.xyb.ui.common.XYBApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The profile: a nickname changed and saved is kept by the server and shown when the profile opens again. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {

    @Test
    public void changedNicknameIsKeptAndShownAgain() throws Exception {
        SignIn.as("13800000012");
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        // Lets the profile's first load finish before the new name is typed.
        AppDriver.run(1000);
        assertTrue(AppDriver.type(info, "user_name_edit", "洗衣小王"));
        assertTrue(AppDriver.tap(info, "complete_btn"));
        assertTrue(AppDriver.runUntil(info::isFinishing));
        // The stored login already carries the new nickname once the profile has closed.
        assertEquals("洗衣小王", XYBApplication.getInstance().getUserLoginInfo().getNickName());

        UserInfoActivity again = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        EditText name = again.findViewById(R.id.user_name_edit);
        // The reopened profile fills its field from the server after opening, so the name is
        // waited for; contentEquals compares the field's editable text as characters.
        assertTrue(AppDriver.runUntil(() -> "洗衣小王".contentEquals(name.getText())));
    }
}
