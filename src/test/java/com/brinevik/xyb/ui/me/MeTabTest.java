/*
 * Checks that a nickname saved on the profile screen is the one the main screen's "me" tab shows
 * afterwards.
 */
package com.brinevik.xyb.ui.me;

import static org.junit.Assert.assertTrue;

import com.brinevik.xyb.AppDriver;
import com.brinevik.xyb.SignIn;
import com.brinevik.xyb.ui.common.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The main screen's "me" tab shows the signed-in user's name, as saved in the profile. */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest {

    @Test
    public void meTabShowsTheSavedNickname() throws Exception {
        SignIn.as("13800000031");
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        // Lets the profile's first load finish before a new name is typed over it.
        AppDriver.run(1000);
        assertTrue(AppDriver.type(info, "user_name_edit", "洗衣老李"));
        assertTrue(AppDriver.tap(info, "complete_btn"));
        // The profile closes itself once the save succeeds, so finishing marks the save as done.
        assertTrue(AppDriver.runUntil(info::isFinishing));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(AppDriver.tap(main, "tab_me"));
        // A fresh main screen must read the saved name, not one held from before the change.
        assertTrue(AppDriver.runUntil(() -> AppDriver.screen(main).contains("洗衣老李")));
    }
}
