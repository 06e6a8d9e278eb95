/*
 * Checks that the one-to-one list opened from SvipActivity shows only the online teachers stored
 * on the test server. teacher stores one record per call. The test then scrolls the member page's
 * function list to the third function and clicks it to reach OneToOneActivity.
 */
package com.brinevik.xyb.ui.svip;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.brinevik.xyb.AppDriver;
import com.brinevik.xyb.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * SVIP: from the member page, the one-to-one answers list shows the teachers the stand-in lists
 * (those online). The teachers are what the backend's operator sets up, put in by the test.
 */
@RunWith(RobolectricTestRunner.class)
public class SvipTest {

    /**
     * Every record gets the same teacherId 9001. Only the name and the online flag differ between
     * calls.
     */
    private static void teacher(String name, int isOnline) {
        JsonObject t = new JsonObject();
        t.addProperty("teacherId", "9001");
        t.addProperty("name", name);
        t.addProperty("adept", "去渍");
        t.addProperty("meetCount", "12");
        t.addProperty("satisfyDegree", "0.98");
        t.addProperty("isOnline", isOnline);
        AppDriver.server().addRecord("vip/seek", t);
    }

    @Test
    public void oneToOneListShowsTheTeachersTheServerLists() throws Exception {
        teacher("王老师", 1);
        teacher("李老师", 0);
        Activity svip = Robolectric.buildActivity(SvipActivity.class).setup().get();
        RecyclerView functions = svip.findViewById(R.id.swipe_target);
        // Row 0 is the header; row 3 is the third function.
        functions.scrollToPosition(3);
        // Scrolling and running lets the row be laid out and bound.
        // findViewHolderForAdapterPosition returns null for a row that is not bound.
        AppDriver.run(300);
        assertTrue(functions.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.re_function).performClick());
        Activity one = AppDriver.follow(svip);
        assertTrue(one instanceof OneToOneActivity);
        assertTrue(AppDriver.runUntil(() -> AppDriver.screen(one).contains("王老师")));
        // The satisfyDegree 0.98 is shown as a percentage, 98%.
        assertTrue(AppDriver.screen(one).contains("好评率98%"));
        // The second teacher has isOnline 0 and must not be listed.
        assertTrue(!AppDriver.screen(one).contains("李老师"));
    }
}
