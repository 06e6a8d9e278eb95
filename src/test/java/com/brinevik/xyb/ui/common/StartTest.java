/*
 * Runs the splash flow twice in one test and agrees in the privacy dialog both times. The first
 * start lands on GuidePageActivity, the second on MainActivity. The order matters: the second
 * start counts on the first one having passed the guide.
 */
package com.brinevik.xyb.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.brinevik.xyb.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start job: splash, privacy dialog, then the guide on a first start (which stores the start
 * as done) or the main screen on a later one.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private Activity startAndAgree() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue("privacy dialog", AppDriver.runUntil(() -> AppDriver.dialog() != null));
        assertTrue(AppDriver.tap(splash, "tv_privacy_yes"));
        // The next screen is started only some time after the consent, so the test polls for a
        // started intent before it follows it.
        assertTrue(AppDriver.runUntil(() -> shadowOf(splash).peekNextStartedActivity() != null));
        return AppDriver.follow(splash);
    }

    @Test
    public void firstStartShowsGuideThenLaterStartGoesToMain() throws Exception {
        Activity guide = startAndAgree();
        assertEquals(GuidePageActivity.class, guide.getClass());
        assertTrue(AppDriver.tap(guide, "guide_enter"));
        assertEquals(MainActivity.class, AppDriver.follow(guide).getClass());

        assertEquals(MainActivity.class, startAndAgree().getClass());
    }
}
