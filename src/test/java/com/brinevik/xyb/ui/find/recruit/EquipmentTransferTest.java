/*
 * Checks that posting a transfer with an empty form is refused by a toast about the title. The
 * real post then goes through the screen's presenter, because the photo comes from another app.
 * The test waits until either callback sets the answer, then opens the user's transfer list by
 * user id and waits for the title.
 */
package com.brinevik.xyb.ui.find.recruit;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.brinevik.xyb.AppDriver;
import com.brinevik.xyb.ui.common.XYBApplication;
import com.brinevik.xyb.ui.find.bean.AddOkEntity;
import com.brinevik.xyb.ui.find.recruit.contract.SendEquipmentTransferContract;
import com.brinevik.xyb.ui.find.recruit.presenter.SendEquipmentTransferPresenter;
import com.brinevik.xyb.ui.me.MyEquipmentTransgerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Equipment (shop) transfer: posting is refused without a title; a transfer posted shows in the
 * transfer list.
 */
@RunWith(RobolectricTestRunner.class)
public class EquipmentTransferTest {

    @Test
    public void postedTransferShowsInTheList() throws Exception {
        // Uses IdleTest's SMS login, so this test shares that sign-in number.
        IdleTest.login();
        SendEquipmentTransferActivity send = Robolectric.buildActivity(SendEquipmentTransferActivity.class).setup().get();
        // The screen is submitted empty; the refusal toast is waited for.
        assertTrue(AppDriver.tap(send, "send_equip_submit"));
        assertTrue(AppDriver.runUntil(() -> "标题不能为空".equals(ShadowToast.getTextOfLatestToast())));

        // The photo comes from another app's picker, so the post goes through the screen's presenter.
        final String[] answer = new String[1];
        new SendEquipmentTransferPresenter(new SendEquipmentTransferContract.View() {
            @Override
            public void sendSuccess(AddOkEntity entity, String msg) {
                answer[0] = msg;
            }

            @Override
            public void onFailure(String message) {
                answer[0] = message;
            }

            @Override
            public void showLoadingDialog() {
            }

            @Override
            public void dismissLoadingDialog() {
            }
        }).send("13800000000", "", "临街干洗店转让", "60", "3000", "浙江省", "杭州市", "西湖区", "文三路1号", "10",
                "", "", "", "", "营业中", "干洗店", "设备齐全", "http://127.0.0.1/1.png", 1);
        assertTrue(AppDriver.runUntil(() -> answer[0] != null));

        // The list is opened for the signed-in user's id, as in the trailing note.
        Intent mine = new Intent(RuntimeEnvironment.getApplication(), MyEquipmentTransgerActivity.class)
                .putExtra("user_id", XYBApplication.getInstance().getUserId_2());//as the me tab's 我的转让 opens it
        MyEquipmentTransgerActivity list = Robolectric.buildActivity(MyEquipmentTransgerActivity.class, mine).setup().get();
        assertTrue(AppDriver.runUntil(() -> AppDriver.screen(list).contains("临街干洗店转让")));
    }
}
