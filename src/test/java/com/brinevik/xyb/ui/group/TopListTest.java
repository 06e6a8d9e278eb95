package com.brinevik.xyb.ui.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.brinevik.xyb.AppDriver;
import com.brinevik.xyb.ui.common.SplashActivity;
import com.brinevik.xyb.ui.mall.bean.HttpDialogBean;
import com.brinevik.xyb.util.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A home icon that points at the ranking (jump type "12") opens it with its day, week and all tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class TopListTest {

    @Test
    public void rankingIconOpensTheTopLists() throws Exception {
        AppDriver.startServer();
        Activity from = Robolectric.buildActivity(SplashActivity.class).setup().get();
        HttpDialogBean icon = new HttpDialogBean();
        icon.setJumpType("12");
        AppUtils.toAdv(from, icon);
        Activity top = AppDriver.follow(from);
        assertEquals(TopFragment.class, top.getClass());
        assertTrue(AppDriver.runUntil(() -> AppDriver.screen(top).contains("周榜")));
    }
}
