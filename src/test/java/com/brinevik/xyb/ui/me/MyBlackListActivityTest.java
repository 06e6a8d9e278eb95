/*
 * Checks the black list: one user is blocked from his own user page by a second user, shown as the
 * only row of the second user's black list, then unblocked from that list, after which a newly
 * opened list is empty.
 */
package com.brinevik.xyb.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.brinevik.xyb.AppDriver;
import com.brinevik.xyb.SignIn;
import com.brinevik.xyb.R;
import com.brinevik.xyb.entity.BlackListItemEntity;
import com.brinevik.xyb.ui.common.XYBApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The black list: a user blocked from his page shows in it, and lifting the block takes him off it. */
@RunWith(RobolectricTestRunner.class)
public class MyBlackListActivityTest {

    @Test
    public void blockedUserShowsAndComesOff() throws Exception {
        SignIn.as("13800000121");
        // The first user's id is read while he is signed in, since later only the second user is.
        long other = XYBApplication.getInstance().getUserId_2();
        SignIn.as("13800000122");

        Intent page = new Intent(RuntimeEnvironment.getApplication(), UserCenterActivity.class).putExtra("user_id", other);
        UserCenterActivity center = Robolectric.buildActivity(UserCenterActivity.class, page).setup().get();
        AppDriver.run(1000);
        // The block is made from the blocked user's page, as the second user.
        assertTrue(AppDriver.tap(center, "black_list_btn"));
        AppDriver.run(1000);

        MyBlackListActivity list = Robolectric.buildActivity(MyBlackListActivity.class).setup().get();
        ListView rows = list.findViewById(R.id.swipe_target);
        // The list fills after a server answer; exactly one row means only this block is listed.
        assertTrue(AppDriver.runUntil(() -> rows.getAdapter().getCount() == 1));
        // The row's user must be the blocked one, not the viewer.
        assertEquals(other, ((BlackListItemEntity) rows.getAdapter().getItem(0)).getUserId());
        // A short run lets the row's views be laid out before its button is tapped.
        AppDriver.run(300);
        assertTrue(AppDriver.tap(list, "clean_btn"));
        // The toast confirms the server lifted the block.
        assertTrue(AppDriver.runUntil(() -> "解除成功".equals(ShadowToast.getTextOfLatestToast())));

        MyBlackListActivity again = Robolectric.buildActivity(MyBlackListActivity.class).setup().get();
        ListView after = again.findViewById(R.id.swipe_target);
        AppDriver.run(1000);
        // A fresh list, after its load has had time to finish, has no rows, so the unblock was
        // kept on the server.
        assertEquals(0, after.getAdapter().getCount());
    }
}
