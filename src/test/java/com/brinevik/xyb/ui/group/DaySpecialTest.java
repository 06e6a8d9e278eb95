/*
 * Seeds one seckill record on the server and opens the day special screen with a begin time. The
 * goods name and the time text must appear, and tapping the row must start the goods screen with
 * the record's goodsId.
 */
package com.brinevik.xyb.ui.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.brinevik.xyb.AppDriver;
import com.brinevik.xyb.ui.mall.NewMallInfoActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The day special lists the seckill goods the server gives (put in through the stand-in's
 * addRecord: the app never sends them) and a row opens the goods.
 */
@RunWith(RobolectricTestRunner.class)
public class DaySpecialTest {

    @Test
    public void listsWhatTheServerGives() throws Exception {
        AppDriver.startServer();
        JsonObject goods = new JsonObject();
        goods.addProperty("goodsId", "901");
        goods.addProperty("fullName", "特惠洗衣液");
        goods.addProperty("sellPrice", 9.9);
        goods.addProperty("originalPrice", 19.9);
        AppDriver.server().addRecord("mall/seckill", goods);

        Activity special = Robolectric.buildActivity(DaySpecialActivity.class,
                new Intent().putExtra("beginTime", "2026-01-01 00:00:00")).setup().get();
        assertTrue(AppDriver.runUntil(() -> AppDriver.screen(special).contains("特惠洗衣液")));
        // This time text depends on the beginTime extra given at launch.
        assertTrue(AppDriver.screen(special).contains("今天00:00"));
        assertTrue(AppDriver.tap(special, "lay_day_special"));
        // getNextStartedActivity hands back the intent the tap started, so the check reads its
        // target and extras without running that screen.
        Intent opened = shadowOf(special).getNextStartedActivity();
        assertEquals(NewMallInfoActivity.class.getName(), opened.getComponent().getClassName());
        // The id must be the record's own goodsId, carried unchanged through the list row.
        assertEquals("901", opened.getStringExtra("goodsId"));
    }
}
