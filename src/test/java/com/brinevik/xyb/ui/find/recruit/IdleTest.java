/*
 * Robolectric tests of the idle-goods screens, driven through AppDriver. The first checks that an
 * empty post is refused, that a post shows in IdleActivity's list, and that a comment made from
 * its detail shows there. The second posts an item with a video link, edits it from MyIdleActivity
 * and checks what the server kept. Sign-in uses LoginActivity's own widgets, while posting calls
 * SendIdlePresenter directly and waits for its success callback. Both helpers are static, so other
 * tests can reuse them.
 */
package com.brinevik.xyb.ui.find.recruit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.brinevik.xyb.AppDriver;
import com.brinevik.xyb.R;
import com.brinevik.xyb.entity.OptionModel;
import com.brinevik.xyb.ui.common.XYBApplication;
import com.brinevik.xyb.ui.find.bean.AddOkEntity;
import com.brinevik.xyb.ui.find.bean.JobListModel;
import com.brinevik.xyb.ui.find.recruit.contract.SendIdleContract;
import com.brinevik.xyb.ui.find.recruit.presenter.SendIdlePresenter;
import com.brinevik.xyb.ui.group.CommentActivity;
import com.brinevik.xyb.ui.login.LoginActivity;
import com.brinevik.xyb.ui.me.MyIdleActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Idle goods: posting is refused without the city; an item posted shows in the idle list, and a
 * comment written from its detail shows there.
 */
@RunWith(RobolectricTestRunner.class)
public class IdleTest {

    /** Signs in through the SMS login, as LoginTest does. */
    static void login() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.account_edit)).setText("13800000000");
        // Waits for XYBApplication to hold a token entity before asking for a code; if none
        // appears, the test fails here rather than at the login tap.
        assertTrue(AppDriver.runUntil(() -> XYBApplication.getInstance().getTokenEntity() != null));
        // The result of this tap is not asserted; only the login tap below is.
        AppDriver.tap(login, "get_verify_code_text");
        ((EditText) login.findViewById(R.id.password_edit)).setText("1234");
        assertTrue(AppDriver.tap(login, "login_btn"));
        // Login counts as done once LoginActivity finishes itself.
        assertTrue(AppDriver.runUntil(login::isFinishing));
    }

    /** Posts idle goods with this title as the signed-in user, through SendIdleActivity's presenter. */
    public static void post(String title) throws Exception {
        // The list test's defaults: freight 1, no pictures, no type id.
        post(title, 1, "", "");
    }

    private static void post(String title, int freight, String pics, String typeId) throws Exception {
        // A one-element array lets the anonymous view hand the result out, because a plain local
        // cannot be assigned from inside it.
        final AddOkEntity[] added = new AddOkEntity[1];
        // Only sendSuccess records anything. A failure goes to the empty onFailure, so the wait
        // below times out and its assertion fails instead.
        new SendIdlePresenter(new SendIdleContract.View() {
            @Override
            public void getTypeSuccess(JobListModel entity) {
            }

            @Override
            public void sendSuccess(AddOkEntity entity, String msg) {
                added[0] = entity;
            }

            @Override
            public void onFailure(String message) {
            }

            @Override
            public void showLoadingDialog() {
            }

            @Override
            public void dismissLoadingDialog() {
            }
        }).send("13800000000", "杭州市", "西湖区", "九成新", freight, "3000", pics, "1200", "浙江省", title, typeId, false, 0);
        assertTrue(AppDriver.runUntil(() -> added[0] != null));
    }

    @Test
    public void postedItemShowsInTheListAndTakesAComment() throws Exception {
        login();
        IdleActivity list = Robolectric.buildActivity(IdleActivity.class).setup().get();
        // The empty form must be refused with the city message before anything is posted.
        assertTrue(AppDriver.tap(list, "post_img"));
        Activity send = AppDriver.follow(list);
        assertTrue(send instanceof SendIdleActivity);
        assertTrue(AppDriver.tap(send, "send_idle_submit"));
        assertEquals("请填写城市信息", ShadowToast.getTextOfLatestToast());

        // The photo comes from another app's picker, so the post goes through the screen's presenter.
        post("二手烘干机");

        // Leaves the form and builds a new list, so its first load already includes the post.
        AppDriver.back(send);
        list = Robolectric.buildActivity(IdleActivity.class).setup().get();
        ListView rows = list.findViewById(R.id.swipe_target);
        assertTrue(AppDriver.runUntil(() -> rows.getAdapter().getCount() >= 1));//other tests may have posted theirs
        // A short extra run so the rows are drawn before the screen text is read.
        AppDriver.run(500);
        assertTrue(AppDriver.screen(list).contains("二手烘干机"));

        // Row 0 is opened; the detail check below passes only if that row is the post just made.
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        Activity detail = AppDriver.follow(list);
        assertTrue(detail instanceof RelateDetailActivity);
        assertTrue(AppDriver.runUntil(() -> AppDriver.screen(detail).contains("二手烘干机")));

        assertTrue(AppDriver.tap(detail, "relate_comment"));
        Activity comment = AppDriver.follow(detail);
        assertTrue(comment instanceof CommentActivity);
        assertTrue(AppDriver.type(comment, "content_edit", "还在吗"));
        assertTrue(AppDriver.tap(comment, "send_text"));
        // Not asserted; the follow check below proves the comment screen handed back to the same
        // detail instance.
        AppDriver.runUntil(comment::isFinishing);
        assertTrue(AppDriver.follow(comment) == detail);
        assertTrue(AppDriver.runUntil(() -> AppDriver.screen(detail).contains("还在吗")));
    }

    @Test
    public void editingAVideoPostKeepsFreeShippingAndTakesTheNewType() throws Exception {
        // Two types let the edit switch from the first to the second; their server ids are kept
        // for the final checks.
        String[] typeIds = new String[2];
        for (int i = 0; i < 2; i++) {
            JsonObject type = new JsonObject();
            type.addProperty("typeName", i == 0 ? "洗衣机" : "烫台");
            typeIds[i] = AppDriver.server().addRecord("xyb/xybIdleType", type).get("id").getAsString();
        }
        login();
        // Freight 2 and a video link as pics; the final checks expect freight stored as 包邮 after
        // the edit and the pics unchanged.
        post("烘干机视频", 2, "https://video.example/dryer.mp4", typeIds[0]);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyIdleActivity.class)
                .putExtra("user_id", XYBApplication.getInstance().getUserId_2()).putExtra("title", "我的闲置");
        MyIdleActivity mine = Robolectric.buildActivity(MyIdleActivity.class, intent).setup().get();
        assertTrue(AppDriver.runUntil(() -> AppDriver.screen(mine).contains("烘干机视频")));
        assertTrue(AppDriver.tap(mine, "btn_edit"));
        // btn_edit opens a dialog, and its txt_update item starts the edit form.
        assertTrue(AppDriver.dialog().findViewById(R.id.txt_update).performClick());
        Activity edit = AppDriver.follow(mine);
        assertTrue(edit instanceof SendIdleActivity);
        // Gives the form time to load the post's current values.
        AppDriver.run(1000);

        // the price dialog confirmed as it opens (包邮 checked), then the second type chosen
        assertTrue(AppDriver.tap(edit, "send_idle_price"));
        assertTrue(AppDriver.tap(edit, "pop_text_sure"));
        int row = -1;
        assertTrue(AppDriver.tap(edit, "send_idle_type"));
        AppDriver.run(300);
        ListView options = AppDriver.dialog().findViewById(R.id.lv_pop);
        for (int i = 0; i < options.getAdapter().getCount(); i++) {
            // Found by name, not position, so the row does not depend on the order the server
            // lists types; the last match wins.
            if ("烫台".equals(((OptionModel) options.getAdapter().getItem(i)).getName())) row = i;
        }
        options.performItemClick(null, row, row);
        assertTrue(AppDriver.tap(edit, "txt_sure"));
        assertTrue(AppDriver.tap(edit, "send_idle_submit"));
        assertTrue(AppDriver.runUntil(edit::isFinishing));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        JsonObject kept = null;
        // Reads the stored record from the server, so these checks do not depend on how any screen
        // draws it.
        for (JsonObject item : AppDriver.server().kept("xyb/xybIdle")) {
            if ("烘干机视频".equals(item.get("title").getAsString())) kept = item;
        }
        assertEquals("包邮", kept.get("freight").getAsString());
        assertEquals(typeIds[1], kept.get("typeId").getAsString());
        assertEquals("https://video.example/dryer.mp4", kept.get("pics").getAsString());
    }
}
