/*
 * Starts the splash screen only to have a running activity and the app's token. It then calls
 * AppUtils.toAdv with jump type "19" to reach AgentCureActivity. There right_text opens
 * ApplyAgmentCureActivity, the filled form is sent, and the treat/shop record is read back through
 * server().kept. Opening the list again from the same icon shows the new shop.
 */
package com.brinevik.xyb.ui.find.agentcure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.brinevik.xyb.AppDriver;
import com.brinevik.xyb.ui.common.SplashActivity;
import com.brinevik.xyb.ui.common.XYBApplication;
import com.brinevik.xyb.ui.mall.bean.HttpDialogBean;
import com.brinevik.xyb.util.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The home icon of jump type "19" opens the agent cure shops; an application to join typed in there
 * is kept and the shop shows in the list.
 */
@RunWith(RobolectricTestRunner.class)
public class AgentCureTest {

    @Test
    public void applicationIsKeptAndListed() throws Exception {
        // The server is up before the splash screen starts, so its token request is answered.
        AppDriver.startServer();
        Activity from = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(AppDriver.runUntil(() -> XYBApplication.getInstance().getTokenEntity() != null));
        HttpDialogBean icon = new HttpDialogBean();
        icon.setJumpType("19");
        AppUtils.toAdv(from, icon);
        Activity shops = AppDriver.follow(from);
        assertEquals(AgentCureActivity.class, shops.getClass());

        assertTrue(AppDriver.tap(shops, "right_text"));
        Activity apply = AppDriver.follow(shops);
        assertEquals(ApplyAgmentCureActivity.class, apply.getClass());
        AppDriver.type(apply, "apply_edit_company", "杭州净衣坊");
        AppDriver.type(apply, "apply_edit_name", "王师傅");
        AppDriver.type(apply, "apply_edit_address", "西湖区洗衣街1号");
        AppDriver.type(apply, "apply_edit_desc", "专修羊绒和皮衣");
        assertTrue(AppDriver.tap(apply, "apply_text_submit"));
        assertTrue(AppDriver.runUntil(apply::isFinishing));
        // get(0) reads the first record kept under treat/shop; this test adds only this one.
        assertEquals("杭州净衣坊", AppDriver.server().kept("treat/shop").get(0).get("companyName").getAsString());

        // A second toAdv from the list screen opens a new list, which loads again and so includes
        // the new shop.
        AppUtils.toAdv(shops, icon);
        Activity again = AppDriver.follow(shops);
        assertTrue(AppDriver.runUntil(() -> AppDriver.screen(again).contains("杭州净衣坊")));
    }
}
