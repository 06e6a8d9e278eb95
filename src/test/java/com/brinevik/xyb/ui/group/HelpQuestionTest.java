/*
 * Robolectric tests of help posts. Each starts the server through AppDriver, adds a tag and signs
 * in a new SMS user. Posts are made through HelpPostingActivity's own widgets, but results are
 * read back by calling HelpPresenter and PostDetailPresenter with proxy views that catch only the
 * success callback. The checks therefore rest on what the server returns. Detail screens are built
 * anew for each check, so what they show must come from the server and not from an earlier
 * activity.
 */
package com.brinevik.xyb.ui.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;

import com.brinevik.xyb.AppDriver;
import com.brinevik.xyb.R;
import com.brinevik.xyb.SignIn;
import com.brinevik.xyb.entity.PostCommentEntity;
import com.brinevik.xyb.entity.PostDetailEntity;
import com.brinevik.xyb.entity.PostDetailResultEntity;
import com.brinevik.xyb.entity.PostEntity;
import com.brinevik.xyb.entity.PostListEntity;
import com.brinevik.xyb.ui.common.MainActivity;
import com.brinevik.xyb.ui.common.XYBApplication;
import com.brinevik.xyb.ui.group.contract.HelpContract;
import com.brinevik.xyb.ui.group.contract.PostingContract;
import com.brinevik.xyb.ui.group.contract.PostDetailContract;
import com.brinevik.xyb.ui.group.presenter.HelpPresenter;
import com.brinevik.xyb.ui.group.presenter.PostDetailPresenter;
import com.brinevik.xyb.ui.group.presenter.PostingPresenter;
import com.brinevik.xyb.ui.me.DraftActivity;
import com.google.gson.JsonObject;

import java.lang.reflect.Proxy;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * A help question: an empty one is refused with the app's message; a posted one comes back in the
 * home's post list (HelpPresenter's request, as the home tab makes it) and in its detail, where a
 * comment shows with a reply under it; its like and collect toggle and are kept by the server. A
 * saved draft opens in the editor with its label chosen and posts.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpQuestionTest {

    @Test
    public void postedQuestionComesBackInTheListAndItsDetailWithAComment() throws Exception {
        // The tag added next is what fills the label grid that the test waits for below.
        AppDriver.startServer();
        AppDriver.server().addTag("洗涤");
        signIn();

        HelpPostingActivity posting = Robolectric.buildActivity(HelpPostingActivity.class).setup().get();
        GridView labels = posting.findViewById(R.id.label_grid_view);
        // The grid fills asynchronously; tapping before it has entries would leave no label to
        // pick.
        assertTrue(AppDriver.runUntil(() -> labels.getAdapter() != null && labels.getCount() > 0));
        assertTrue(AppDriver.tap(posting, "right_text"));
        // With no content typed, posting is refused with this message.
        assertEquals("请输入帖子内容", ShadowToast.getTextOfLatestToast());

        AppDriver.type(posting, "post_content", "衬衫领口发黄怎么洗");
        labels.performItemClick(null, 0, 0);
        assertTrue(AppDriver.tap(posting, "right_text"));
        assertTrue(AppDriver.runUntil(posting::isFinishing));

        // The first row of homeList is taken as the newest post, and the content check confirms
        // it.
        PostEntity post = homeList().get(0);
        assertEquals("衬衫领口发黄怎么洗", post.getContent());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(AppDriver.runUntil(() -> AppDriver.screen(main).contains("衬衫领口发黄怎么洗")));//the home tab

        // Opened directly by post id rather than from a list row.
        Activity detail = Robolectric.buildActivity(PostDetailActivity.class,
                new Intent().putExtra("post_id", post.getId()).putExtra("isShow", 1)).setup().get();
        assertTrue(AppDriver.runUntil(() -> AppDriver.screen(detail).contains("衬衫领口发黄怎么洗")));

        // Each activity started from the detail is a tip closed with dialog_img; the loop ends
        // when follow returns the detail itself.
        for (Activity tip = AppDriver.follow(detail); tip != detail; tip = AppDriver.follow(tip)) {
            assertTrue(AppDriver.tap(tip, "dialog_img"));//the detail's first-time tip
        }

        assertTrue(AppDriver.tap(detail, "comment_text"));
        Activity comment = AppDriver.follow(detail);
        assertTrue(AppDriver.type(comment, "content_edit", "先用温水泡一下"));
        assertTrue(AppDriver.tap(comment, "send_text"));
        assertTrue(AppDriver.runUntil(comment::isFinishing));
        Activity back = AppDriver.follow(comment);
        ListView comments = back.findViewById(R.id.swipe_target);
        // The new comment sits at position 1. The count must exceed 1 first, so getItem(1) is in
        // range.
        assertTrue(AppDriver.runUntil(() -> comments.getAdapter().getCount() > 1
                && "先用温水泡一下".equals(((PostCommentEntity) comments.getAdapter().getItem(1)).getContent())));
        // The header's reply count confirms that exactly one comment exists.
        assertTrue(AppDriver.screen(back).contains("全部回复（1）"));

        // a reply to the comment (the reply icon in its row), kept by the server under it
        assertTrue(comments.getAdapter().getView(1, null, comments).findViewById(R.id.msg_img).performClick());
        assertTrue(AppDriver.type(back, "content_edit", "加点小苏打"));
        assertTrue(AppDriver.tap(back, "send_btn"));
        // Success is read from the toast, because the reply does not reopen the screen.
        assertTrue(AppDriver.runUntil(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast())));
        // A new detail activity, so the reply shows only if the server kept it under the comment.
        Activity again = Robolectric.buildActivity(PostDetailActivity.class,
                new Intent().putExtra("post_id", post.getId()).putExtra("isShow", 1)).setup().get();
        ListView shown = again.findViewById(R.id.swipe_target);
        // Still two items: the reply is nested inside the comment at position 1, not listed as its
        // own item.
        assertTrue(AppDriver.runUntil(() -> shown.getAdapter() != null && shown.getAdapter().getCount() == 2));
        PostCommentEntity first = (PostCommentEntity) shown.getAdapter().getItem(1);
        assertEquals("先用温水泡一下", first.getContent());
        assertEquals("加点小苏打", first.getCommentReply().get(0).getContent());
        assertEquals("", first.getCommentReply().get(0).getUserName());//a new user, no nickname set: "" (not null)
    }

    @Test
    public void likeAndCollectToggleAndAreKeptByTheServer() throws Exception {
        AppDriver.startServer();
        AppDriver.server().addTag("洗涤");
        signIn();
        HelpPostingActivity posting = Robolectric.buildActivity(HelpPostingActivity.class).setup().get();
        GridView labels = posting.findViewById(R.id.label_grid_view);
        assertTrue(AppDriver.runUntil(() -> labels.getAdapter() != null && labels.getCount() > 0));
        AppDriver.type(posting, "post_content", "烫台漏气怎么修");
        labels.performItemClick(null, 0, 0);
        assertTrue(AppDriver.tap(posting, "right_text"));
        assertTrue(AppDriver.runUntil(posting::isFinishing));
        // Taken from the home list, as in the first test.
        long postId = homeList().get(0).getId();

        // Both flags start at 0 on a new post.
        PostDetailEntity before = detail(postId);
        assertEquals(0, before.getIsLike());
        assertEquals(0, before.getIsFav());
        // One detail screen taps like and then collect, with a run of 1500 after each tap so both
        // requests can finish.
        tapInDetail(postId, "praise_text", "collect_text");
        // A new presenter request, so the marks must have reached the server.
        PostDetailEntity marked = detail(postId);
        assertTrue(marked.getIsLike() != 0);
        assertTrue(marked.getIsFav() != 0);
        // Exactly 1, because this user's like is the only one.
        assertEquals(1, marked.getLikeNum());
        // Tapping both again on a fresh screen clears them, so each tap toggles from the state the
        // server returned.
        tapInDetail(postId, "praise_text", "collect_text");
        PostDetailEntity cleared = detail(postId);
        assertEquals(0, cleared.getIsLike());
        assertEquals(0, cleared.getIsFav());
    }

    @Test
    public void aHelpDraftOpensWithItsLabelAndPosts() throws Exception {
        AppDriver.startServer();
        AppDriver.server().addTag("其它");
        // A second tag whose id the draft stores; the last check expects the post to carry this id
        // and not the first tag's.
        JsonObject tag = new JsonObject();
        tag.addProperty("tagName", "熨烫");
        long tagId = AppDriver.server().addRecord("xyb/xybTag", tag).get("id").getAsLong();
        signIn();
        // Answers false to boolean methods and null to all others, because a null returned where a
        // primitive boolean is expected would throw.
        PostingContract.View none = (PostingContract.View) Proxy.newProxyInstance(HelpQuestionTest.class.getClassLoader(),
                new Class<?>[]{PostingContract.View.class}, (proxy, method, args) -> method.getReturnType() == boolean.class ? false : null);
        // The draft holds only content and a tag id and is then opened from DraftActivity.
        new PostingPresenter(none).saveDraft(1, "", "羊绒衫起球怎么办", "", tagId, RuntimeEnvironment.getApplication());

        DraftActivity drafts = Robolectric.buildActivity(DraftActivity.class).setup().get();
        ListView rows = drafts.findViewById(R.id.list_view);
        rows.performItemClick(null, 0, 0);
        Activity posting = AppDriver.follow(drafts);
        // Tip screens met on the way are closed until the editor appears.
        while (!(posting instanceof HelpPostingActivity)) {
            assertTrue(AppDriver.tap(posting, "dialog_img"));//the editor's first-time tip
            posting = AppDriver.follow(posting);
        }
        Activity editor = posting;
        GridView labels = editor.findViewById(R.id.label_grid_view);
        assertTrue(AppDriver.runUntil(() -> labels.getAdapter() != null && labels.getCount() > 0));
        // No label is tapped here, so the tag id checked below must come from the draft.
        assertTrue(AppDriver.tap(editor, "right_text"));
        assertTrue(AppDriver.runUntil(editor::isFinishing));
        JsonObject kept = null;
        // Matched by content because other posts may exist; the last match wins.
        for (JsonObject item : AppDriver.server().kept("xyb/xybPost")) {
            if ("羊绒衫起球怎么办".equals(item.get("content").getAsString())) kept = item;
        }
        assertEquals(tagId, kept.get("tagId").getAsLong());
    }

    /** The home tab's list request, its answer caught as the home's view gets it. */
    private static List<PostEntity> homeList() throws Exception {
        PostListEntity[] answer = new PostListEntity[1];
        HelpContract.View home = (HelpContract.View) Proxy.newProxyInstance(HelpQuestionTest.class.getClassLoader(),
                new Class<?>[]{HelpContract.View.class}, (proxy, method, args) -> {
                    // Only onSuccess is caught; every other method returns null.
                    if (method.getName().equals("onSuccess")) answer[0] = (PostListEntity) args[0];
                    return null;
                });
        new HelpPresenter(home).postListRequest(1, -1, -1, -1);
        assertTrue(AppDriver.runUntil(() -> answer[0] != null));
        // Returns only the rows of the first answer.
        return answer[0].getRows();
    }

    /** What the detail screen gets from the server for the post (its presenter's request). */
    private static PostDetailEntity detail(long postId) throws Exception {
        PostDetailResultEntity[] answer = new PostDetailResultEntity[1];
        PostDetailContract.View view = (PostDetailContract.View) Proxy.newProxyInstance(HelpQuestionTest.class.getClassLoader(),
                new Class<?>[]{PostDetailContract.View.class}, (proxy, method, args) -> {
                    if (method.getName().equals("onDetailSuccess")) answer[0] = (PostDetailResultEntity) args[0];
                    // Boolean methods answer false, as in the draft test's proxy, so none fails on
                    // a null return.
                    return method.getReturnType() == boolean.class ? false : null;
                });
        new PostDetailPresenter(view).detailRequest(postId);
        assertTrue(AppDriver.runUntil(() -> answer[0] != null));
        // Unwraps the detail entity from the result wrapper.
        return answer[0].getResult();
    }

    /** Opens the post's detail and taps the given views once its detail has come. */
    private static void tapInDetail(long postId, String... ids) throws Exception {
        PostDetailActivity detail = Robolectric.buildActivity(PostDetailActivity.class,
                new Intent().putExtra("post_id", postId).putExtra("isShow", 1)).setup().get();
        // Waits for this fixed content, so the helper fits only the post made in the like test.
        assertTrue(AppDriver.runUntil(() -> AppDriver.screen(detail).contains("烫台漏气怎么修")));
        for (String id : ids) {
            assertTrue(AppDriver.tap(detail, id));
            AppDriver.run(1500);
        }
    }

    /** A new SMS user, who has set no nickname yet. */
    private static void signIn() throws Exception {
        SignIn.as("13800000017");
        // Fails at once if sign-in left no session key.
        assertNotNull(XYBApplication.getInstance().getSessionKey());
    }
}
