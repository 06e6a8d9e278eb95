package com.brinevik.xyb.ui.find.recruit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.brinevik.xyb.AppDriver;
import com.brinevik.xyb.R;
import com.brinevik.xyb.ui.common.XYBApplication;
import com.brinevik.xyb.ui.me.MyRecruit_Activity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Recruitment: posting is refused without a job; a posted job can be shared from the dialog it
 * brings up; jobs posted show in the list, the job filter narrows it, and a job's detail shows it;
 * a job opened for editing from the poster's own list keeps its choices and saves.
 */
@RunWith(RobolectricTestRunner.class)
public class RecruitTest {

    /** The first shown view of that class (and text, if given) under v. */
    private static View shown(View v, Class<?> cls, String text) {
        if (!v.isShown()) return null;
        if (cls.isInstance(v) && (text == null || text.equals(((TextView) v).getText().toString()))) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = shown(((ViewGroup) v).getChildAt(i), cls, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Picks the row of the dialog's option list, then confirms. */
    private static void choose(Activity post, String field, int row) throws Exception {
        assertTrue(AppDriver.tap(post, field));
        AppDriver.run(300);
        ListView options = AppDriver.dialog().findViewById(R.id.lv_pop);
        options.performItemClick(null, row, row);
        assertTrue(AppDriver.tap(post, "txt_sure"));
    }

    private static void postJob(Activity list, int jobRow) throws Exception {
        assertTrue(AppDriver.tap(list, "post_img"));
        Activity post = AppDriver.follow(list);
        assertTrue(post instanceof PostRecruitActivity);
        AppDriver.run(1000);
        assertTrue(AppDriver.tap(post, "post_recruit_submit"));
        assertEquals("请选择招聘岗位", ShadowToast.getTextOfLatestToast());
        choose(post, "post_recruit_job", jobRow);
        assertTrue(AppDriver.tap(post, "post_recruit_address"));
        AppDriver.run(300);
        assertTrue(shown(AppDriver.dialog().getWindow().getDecorView(), TextView.class, "确定").performClick());
        choose(post, "post_recruit_welfare", 0);
        choose(post, "post_recruit_nature", 0);
        assertTrue(AppDriver.tap(post, "post_recruit_submit"));
        assertTrue(AppDriver.runUntil(post::isFinishing));
        assertTrue(AppDriver.follow(post) == list);
    }

    @Test
    public void postedJobsShowFilterOpenAndEdit() throws Exception {
        // The app lists the job types but has no screen that adds them: put in through the stand-in.
        for (String name : new String[]{"熨烫工", "收衣员"}) {
            JsonObject job = new JsonObject();
            job.addProperty("jobName", name);
            AppDriver.server().addRecord("xyb/xybRecruitJob", job);
        }
        IdleTest.login();
        Recruit_Activity list = Robolectric.buildActivity(Recruit_Activity.class).setup().get();
        AppDriver.run(1000);
        postJob(list, 0);
        // the dialog that a posted job brings up shares it
        assertTrue(AppDriver.dialog().findViewById(R.id.bt_share).performClick());
        postJob(list, 1);
        ListView rows = list.findViewById(R.id.swipe_target);
        list.refreshData();
        assertTrue(AppDriver.runUntil(() -> rows.getAdapter().getCount() == 2));

        // the job menu: second tab, then the first job type (row 0 is 不限)
        ViewGroup tabs = (ViewGroup) list.mDropDownMenu.getChildAt(0);
        assertTrue(tabs.getChildAt(1).performClick());
        ListView jobs = (ListView) shown(list.mDropDownMenu, ListView.class, null);
        jobs.performItemClick(null, 2, 2);
        assertTrue(AppDriver.runUntil(() -> rows.getAdapter().getCount() == 1));
        AppDriver.run(300);
        String screen = AppDriver.screen(list);
        assertTrue(screen, screen.contains("熨烫工"));
        assertFalse(screen, screen.contains("收衣员"));

        rows.performItemClick(null, 0, 0);
        Activity detail = AppDriver.follow(list);
        assertTrue(detail instanceof RelateDetailActivity);
        assertTrue(AppDriver.runUntil(() -> AppDriver.screen(detail).contains("熨烫工")));

        // edited from the poster's own list: it opens with its choices and saves as it is
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyRecruit_Activity.class)
                .putExtra("user_id", XYBApplication.getInstance().getUserId_2());
        Activity mine = Robolectric.buildActivity(MyRecruit_Activity.class, intent).setup().get();
        assertTrue(AppDriver.runUntil(() -> AppDriver.tap(mine, "btn_edit")));
        assertTrue(AppDriver.tap(mine, "txt_update"));
        Activity edit = AppDriver.follow(mine);
        assertEquals("单店", ((TextView) edit.findViewById(R.id.txt_nature)).getText().toString());
        assertEquals("五险一金", ((TextView) edit.findViewById(R.id.txt_welfare_list)).getText().toString());
        assertTrue(AppDriver.tap(edit, "post_recruit_submit"));
        assertTrue(AppDriver.runUntil(edit::isFinishing));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
    }
}
