/*
 * Stores two teacher records, opens TeachersAcicity and waits for the text of the teacher added
 * last, then moves the pager one page on and waits for the other. The text is polled, since the
 * pages fill only after the request is answered.
 */
package com.brinevik.xyb.ui.find;

import static org.junit.Assert.assertTrue;

import androidx.viewpager.widget.ViewPager;

import com.brinevik.xyb.AppDriver;
import com.brinevik.xyb.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The teachers page pages through the teachers the server lists.
 */
@RunWith(RobolectricTestRunner.class)
public class TeachersTest {

    @Test
    public void pagesThroughTheTeachers() throws Exception {
        // The app lists the teachers but has no screen that adds one: put in through the stand-in.
        for (String name : new String[]{"王老师", "李老师"}) {
            JsonObject teacher = new JsonObject();
            teacher.addProperty("name", name);
            teacher.addProperty("title", "洗涤技术讲师");
            teacher.addProperty("content", name + "的课程介绍");
            // The avatar address is built from the xyb.server property, so the image is fetched
            // from the same server.
            teacher.addProperty("avatar", System.getProperty("xyb.server") + "/teacher.png");
            AppDriver.server().addRecord("xyb/xybTeacher", teacher);
        }
        TeachersAcicity page = Robolectric.buildActivity(TeachersAcicity.class).setup().get();
        assertTrue(AppDriver.runUntil(() -> AppDriver.screen(page).contains("李老师的课程介绍")));

        ViewPager pager = page.findViewById(R.id.id_viewpager);
        // The page opens on 李老师's entry, the one added last; one step on shows 王老师's.
        pager.setCurrentItem(pager.getCurrentItem() + 1);
        assertTrue(AppDriver.runUntil(() -> AppDriver.screen(page).contains("王老师的课程介绍")));
    }
}
