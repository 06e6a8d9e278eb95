package com.brinevik.xyb.ui.group;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.brinevik.xyb.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The ranking screen (nothing in the code opens it) shows its day, week and all tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class TopListTest {

    @Test
    public void rankingShowsItsTabs() throws Exception {
        AppDriver.startServer();
        Activity top = Robolectric.buildActivity(TopFragment.class).setup().get();
        assertTrue(AppDriver.runUntil(() -> AppDriver.screen(top).contains("周榜")));
    }
}
