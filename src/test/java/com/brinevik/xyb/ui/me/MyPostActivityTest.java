/*
 * Checks that my posts lists only the signed-in user's help posts while the home tab shows
 * everyone's. helpPost is shared with other tests: it posts through the app's own posting
 * presenter, waits for success, then asks the posts list for this user's posts and returns the
 * first row's id. It posts as whoever is signed in, so callers switch users with SignIn.as before
 * calling it.
 */
package com.brinevik.xyb.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.brinevik.xyb.AppDriver;
import com.brinevik.xyb.ui.common.MainActivity;
import com.brinevik.xyb.SignIn;
import com.brinevik.xyb.R;
import com.brinevik.xyb.entity.LabelListEntity;
import com.brinevik.xyb.entity.PostEntity;
import com.brinevik.xyb.entity.PostListEntity;
import com.brinevik.xyb.entity.RewardListEntity;
import com.brinevik.xyb.ui.group.contract.PostingContract;
import com.brinevik.xyb.ui.group.presenter.PostingPresenter;
import com.brinevik.xyb.ui.common.XYBApplication;
import com.brinevik.xyb.ui.me.contract.PostContract;
import com.brinevik.xyb.ui.me.presenter.PostPresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** My posts: the help posts this user made are listed, another user's are not (the home tab shows both). */
@RunWith(RobolectricTestRunner.class)
public class MyPostActivityTest {

    @Test
    public void listsOnlyThisUsersPosts() throws Exception {
        SignIn.as("13800000125");
        helpPost("我的求助");
        SignIn.as("13800000124");
        helpPost("别人的求助");
        SignIn.as("13800000125");

        MyPostActivity posts = Robolectric.buildActivity(MyPostActivity.class).setup().get();
        // The list view or its adapter may be absent until the screen loads, so list returns null
        // rather than letting the wait fail on a missing adapter.
        assertTrue(AppDriver.runUntil(() -> list(posts) != null && list(posts).getCount() > 0));
        // A further run lets any later rows arrive, so the count of 1 below is not read too early.
        AppDriver.run(500);
        assertEquals(1, list(posts).getCount());
        // The only row must be this user's post, not the other user's.
        assertEquals("我的求助", ((PostEntity) list(posts).getAdapter().getItem(0)).getContent());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Both posts exist, since the home tab still lists the other user's.
        assertTrue(AppDriver.runUntil(() -> AppDriver.screen(main).contains("别人的求助")));//the home tab shows everyone's
    }

    private static ListView list(MyPostActivity posts) {
        ListView list = posts.findViewById(R.id.swipe_target);
        return list == null || list.getAdapter() == null ? null : list;
    }

    /**
     * Posts a help question through the app's posting presenter; returns the new post's id, which
     * the posts list gives.
     */
    static long helpPost(String content) throws Exception {
        // Arrays hold the results because the anonymous views can only change values held in an
        // effectively final local.
        boolean[] done = {false};
        new PostingPresenter(new PostingContract.View() {
            public void onLabelListSuccess(LabelListEntity entity) { }
            public void onLabelListFailure(String message) { }
            public void onUploadImageResult(boolean isSuccess) { }
            public void onSaveDraftSuccess() { }
            // Only a successful submit sets the flag; a failure leaves it false and the wait below
            // fails.
            public void onSubmitSuccess() { done[0] = true; }
            public void onSubmitFailure(String message) { }
            public void onRewardListSuccess(RewardListEntity entity) { }
            public void showLoadingDialog() { }
            public void dismissLoadingDialog() { }
        }).helpSubmitPostRequest(content, "", 1, "");
        // The presenter's answer comes back asynchronously, so the test waits on the flag.
        assertTrue(AppDriver.runUntil(() -> done[0]));
        long[] id = {0};
        new PostPresenter(new PostContract.View() {
            // The id is taken from the first row of this user's posts, which callers rely on being
            // the post just made.
            public void onSuccess(PostListEntity result) { id[0] = result.getRows().get(0).getId(); }
            public void onFailure(String message) { }
            public void showLoadingDialog() { }
            public void dismissLoadingDialog() { }
        }).postListRequest(1, -1, 1, XYBApplication.getInstance().getUserId_2());
        // An id of 0 means no answer yet; the wait ends once a real id is set.
        assertTrue(AppDriver.runUntil(() -> id[0] != 0));
        return id[0];
    }
}
