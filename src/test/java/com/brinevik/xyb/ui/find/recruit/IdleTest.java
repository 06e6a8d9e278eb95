/*
 * Provides the SMS login and an idle post helper that other tests in this package reuse, and tests
 * the idle flow. An empty submit is refused for the missing city; the post itself goes through the
 * presenter. A new list must then show the item, its first row opens the detail, and a comment
 * sent from there returns to the detail and shows in it.
 */
package com.brinevik.xyb.ui.find.recruit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;

import com.brinevik.xyb.AppDriver;
import com.brinevik.xyb.R;
import com.brinevik.xyb.ui.common.XYBApplication;
import com.brinevik.xyb.ui.find.bean.AddOkEntity;
import com.brinevik.xyb.ui.find.bean.JobListModel;
import com.brinevik.xyb.ui.find.recruit.contract.SendIdleContract;
import com.brinevik.xyb.ui.find.recruit.presenter.SendIdlePresenter;
import com.brinevik.xyb.ui.group.CommentActivity;
import com.brinevik.xyb.ui.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Idle goods: posting is refused without the city; an item posted shows in the idle list, and a
 * comment written from its detail shows there.
 */
@RunWith(RobolectricTestRunner.class)
public class IdleTest {

    /** Signs in through the SMS login, as LoginTest does. */
    static void login() throws Exception {
        // Login needs the token first, so the account is set and the token awaited before the code
        // is requested.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.account_edit)).setText("13800000000");
        assertTrue(AppDriver.runUntil(() -> XYBApplication.getInstance().getTokenEntity() != null));
        // The code request's tap result is not asserted; the password field then gets the code.
        AppDriver.tap(login, "get_verify_code_text");
        ((EditText) login.findViewById(R.id.password_edit)).setText("1234");
        assertTrue(AppDriver.tap(login, "login_btn"));
        // The login screen finishing is taken as signed in.
        assertTrue(AppDriver.runUntil(login::isFinishing));
    }

    /** Posts idle goods with this title as the signed-in user, through SendIdleActivity's presenter. */
    public static void post(String title) throws Exception {
        // A one-slot holder for the added entity set from the callback; onFailure does nothing, so
        // a failed post only shows as the wait below timing out.
        final AddOkEntity[] added = new AddOkEntity[1];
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
        }).send("13800000000", "杭州市", "西湖区", "九成新", 1, "3000", "", "1200", "浙江省", title, "", false, 0);
        // The wait ends only on success, since only sendSuccess sets the slot.
        assertTrue(AppDriver.runUntil(() -> added[0] != null));
    }

    @Test
    public void postedItemShowsInTheListAndTakesAComment() throws Exception {
        login();
        IdleActivity list = Robolectric.buildActivity(IdleActivity.class).setup().get();
        assertTrue(AppDriver.tap(list, "post_img"));
        Activity send = AppDriver.follow(list);
        assertTrue(send instanceof SendIdleActivity);
        assertTrue(AppDriver.tap(send, "send_idle_submit"));
        // The toast is read right after the tap, so this check runs synchronously on submit.
        assertEquals("请填写城市信息", ShadowToast.getTextOfLatestToast());

        // The photo comes from another app's picker, so the post goes through the screen's presenter.
        post("二手烘干机");

        // The send screen is closed and a new list built, so the list loads with the post in it.
        AppDriver.back(send);
        list = Robolectric.buildActivity(IdleActivity.class).setup().get();
        ListView rows = list.findViewById(R.id.swipe_target);
        assertTrue(AppDriver.runUntil(() -> rows.getAdapter().getCount() >= 1));//other tests may have posted theirs
        // The rows are let settle before reading the screen text.
        AppDriver.run(500);
        assertTrue(AppDriver.screen(list).contains("二手烘干机"));

        // The first row is clicked; the detail check below expects it to be this post.
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        Activity detail = AppDriver.follow(list);
        assertTrue(detail instanceof RelateDetailActivity);
        assertTrue(AppDriver.runUntil(() -> AppDriver.screen(detail).contains("二手烘干机")));

        assertTrue(AppDriver.tap(detail, "relate_comment"));
        Activity comment = AppDriver.follow(detail);
        assertTrue(comment instanceof CommentActivity);
        assertTrue(AppDriver.type(comment, "content_edit", "还在吗"));
        assertTrue(AppDriver.tap(comment, "send_text"));
        // The wait's result is not asserted; the follow check after it proves the comment screen
        // returned to the detail.
        AppDriver.runUntil(comment::isFinishing);
        assertTrue(AppDriver.follow(comment) == detail);
        // The detail reloads its comments, so the text is polled for.
        assertTrue(AppDriver.runUntil(() -> AppDriver.screen(detail).contains("还在吗")));
    }
}
