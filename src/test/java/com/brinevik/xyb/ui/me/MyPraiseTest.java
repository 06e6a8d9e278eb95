/*
 * Eleven likes on comments, each with its own commentId, are stored through AppDriver.send before
 * MyPraiseActivity opens. The test taps the comment tab, finds the MyCommentPraiseFragment among
 * the fragment manager's fragments, and reads its ListView. The first load must give exactly ten
 * rows. Load-more is then started on the SwipeToLoadLayout, and the adapter's data is checked for
 * repeated ids.
 */
package com.brinevik.xyb.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.brinevik.xyb.AppDriver;
import com.brinevik.xyb.R;
import com.brinevik.xyb.SignIn;
import com.brinevik.xyb.entity.PostCommentEntity;
import com.brinevik.xyb.entity.ResultEntity;
import com.brinevik.xyb.ui.common.BaseListAdapter;
import com.brinevik.xyb.view.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.JsonObject;

import androidx.fragment.app.Fragment;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * 我的点赞: the liked comments come a page at a time; a page loaded more adds rows not shown yet.
 */
@RunWith(RobolectricTestRunner.class)
public class MyPraiseTest {

    @Test
    public void likedCommentsLoadMoreWithoutRepeats() throws Exception {
        SignIn.as("13800000151");
        // Eleven is one more than a first page of ten, so at least one row can only arrive by
        // loading more.
        for (int i = 1; i <= 11; i++) {//the likes a comment's 赞 sends (PostDetailPresenter.praiseCommentRequest)
            JsonObject like = new JsonObject();
            like.addProperty("authorId", 1);
            like.addProperty("postId", 1);
            like.addProperty("commentId", i);
            assertNotNull(AppDriver.send("xyb/xybPostLike/add", like, ResultEntity.class));
        }

        MyPraiseActivity screen = Robolectric.buildActivity(MyPraiseActivity.class).setup().get();
        assertTrue(AppDriver.tap(screen, "comment_praise_text"));
        Fragment comments = null;
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MyCommentPraiseFragment) comments = fragment;
        }
        ListView rows = comments.getView().findViewById(R.id.swipe_target);
        assertTrue(AppDriver.runUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0));
        // Running 500 ms after the first rows appear lets any further response arrive before the
        // count is checked to be exactly ten.
        AppDriver.run(500);
        assertEquals(10, rows.getAdapter().getCount());

        ((SwipeToLoadLayout) comments.getView().findViewById(R.id.swipeToLoadLayout)).setLoadingMore(true);
        assertTrue(AppDriver.runUntil(() -> rows.getAdapter().getCount() > 10));
        List<PostCommentEntity> shown = ((BaseListAdapter<PostCommentEntity>) rows.getAdapter()).getData();
        Set<Long> ids = new HashSet<>();
        for (PostCommentEntity row : shown) {
            ids.add(row.getId());
        }
        // The set drops equal ids, so equal sizes mean that no comment id shows twice across the
        // first page and the page loaded more.
        assertEquals(shown.size(), ids.size());
    }
}
