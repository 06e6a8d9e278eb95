/*
 * Checks commenting on a received order from the to-review tab of MyOrderActivity. The order is
 * placed and marked received on the test server, and then the comment screen is filled with four
 * stars and a text and submitted. GoodsAllCommentPresenter is then called directly with a view
 * that only records the loaded list, to read the comment back for the same goods.
 */
package com.brinevik.xyb.ui.shopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.RatingBar;

import com.brinevik.xyb.AppDriver;
import com.brinevik.xyb.R;
import com.brinevik.xyb.ui.shopping.bean.CommentGoodsListEntity;
import com.brinevik.xyb.ui.shopping.contract.GoodsAllCommentContract;
import com.brinevik.xyb.ui.shopping.presenter.GoodsAllCommentPresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Commenting on a received order's goods from the "to review" tab: the stars and text are kept,
 * and the goods' comment list gives them back. The order is marked received by the test's own
 * call to the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentGoodsTest {

    @Test
    public void commentWithStarsIsKeptAndListed() throws Exception {
        String id = Orders.place(11, 1);
        // State 4 marks the order received, which puts it in the tab for order_status 4.
        AppDriver.server().setOrderState(id, 4);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyOrderActivity.class).putExtra("order_status", 4);
        Activity list = Robolectric.buildActivity(MyOrderActivity.class, intent).setup().get();
        assertTrue(AppDriver.runUntil(() -> AppDriver.screen(list).contains("我去评价")));

        assertTrue(AppDriver.tap(list, "txt_sureGoods"));
        Activity comment = AppDriver.follow(list);
        assertTrue(comment instanceof CommentgoodsActivity);
        ((RatingBar) comment.findViewById(R.id.ratingbar)).setRating(4);
        assertTrue(AppDriver.type(comment, "content_edit", "洗得很干净"));
        assertTrue(AppDriver.tap(comment, "txt_submit"));
        assertTrue(AppDriver.runUntil(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast())));

        // A one-element array holds the result, because the anonymous view can only capture
        // effectively final locals.
        CommentGoodsListEntity[] got = new CommentGoodsListEntity[1];
        new GoodsAllCommentPresenter(new GoodsAllCommentContract.View() {
            @Override
            public void showLoadingDialog() {
            }

            @Override
            public void dismissLoadingDialog() {
            }

            // Failures are ignored, so a failed request shows up as the wait below running out and
            // the assertion failing.
            @Override
            public void onFailure(String message) {
            }

            @Override
            public void getListSuccess(CommentGoodsListEntity data) {
                got[0] = data;
            }
        }).getListData(1, 11, 0);
        assertTrue(AppDriver.runUntil(() -> got[0] != null));
        assertEquals("洗得很干净", got[0].getList().get(0).getContent());
        // The delta of 0 makes the star comparison exact.
        assertEquals(4, got[0].getList().get(0).getStars(), 0);
    }
}
