/*
 * Covers both after-sale paths for a received order. received stores goods on the test server,
 * places an order of two through Orders.place, marks it received and returns the id used for the
 * bought goods. The first test applies for a return with a reason and a picked photo, then checks
 * the list state and the kept record. The second test moves the return straight to the accepted
 * state with setAfterSaleState, then submits the courier and tracking number and checks that the
 * server keeps them.
 */
package com.brinevik.xyb.ui.shopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.brinevik.xyb.AppDriver;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * After-sale of received goods: a return asked for with a reason and a photo is kept and the list
 * shows it as asked; once the merchant has accepted it (the test's own call to the stand-in), the
 * logistics typed in for the return are kept.
 */
@RunWith(RobolectricTestRunner.class)
public class AfterSaleTest {

    /** A received order of goods put into the stand-in; returns the bought goods' orderGoodsId. */
    private static String received(String goodsName) throws Exception {
        JsonObject goods = new JsonObject();
        goods.addProperty("goodsName", goodsName);
        goods.addProperty("sellPrice", "9.90");
        goods.add("tagList", new JsonArray());
        // addGoods returns the stored goods with its assigned goodsId. Two pieces are ordered,
        // which is the backQuantity the return later carries.
        String id = Orders.place(AppDriver.server().addGoods(goods).get("goodsId").getAsLong(), 2);
        // State 4 is the received state the after-sale list works on.
        AppDriver.server().setOrderState(id, 4);
        // The order id followed by "-1-1" is the id setAfterSaleState is given in the second test.
        return id + "-1-1";
    }

    /**
     * The list is started with a plain intent carrying no extras.
     */
    private static Activity list() {
        return Robolectric.buildActivity(AfterSaleActivity.class, new Intent(RuntimeEnvironment.getApplication(), AfterSaleActivity.class)).setup().get();
    }

    @Test
    public void returnWithReasonAndPhotoIsKeptAndListed() throws Exception {
        received("羽绒服清洗剂");
        Activity list = list();
        assertTrue(AppDriver.runUntil(() -> AppDriver.screen(list).contains("申请售后")));
        assertTrue(AppDriver.tap(list, "txt_afterSale"));
        Activity apply = AppDriver.follow(list);
        assertTrue(apply instanceof ApplyAfterSaleActivity);
        assertTrue(AppDriver.runUntil(() -> AppDriver.screen(apply).contains("羽绒服清洗剂")));

        assertTrue(AppDriver.type(apply, "content_edit", "瓶子漏了"));
        // The photo comes back from the gallery picker as its answer, as Android hands it over.
        File photo = File.createTempFile("leak", ".png");
        // The temporary file gets three bytes so that it is not empty.
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        // The gallery answer arrives with request code 100 and the picked paths as a string list
        // under select_result.
        shadowOf(apply).callOnActivityResult(100, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Collections.singletonList(photo.getPath()))));
        assertTrue(AppDriver.tap(apply, "txt_submit"));
        assertTrue(AppDriver.runUntil(() -> AppDriver.screen(apply).contains("退货已申请成功")));
        assertTrue(AppDriver.tap(apply, "complete_txt"));
        // Completing finishes the apply screen. The screen under it is the same list instance,
        // which then shows the return as in progress.
        assertTrue(AppDriver.follow(apply) == list);
        assertTrue(AppDriver.runUntil(() -> AppDriver.screen(list).contains("申请退换货中")));

        JsonObject kept = AppDriver.server().kept("mall/back").get(0);
        assertEquals("瓶子漏了", kept.get("desc").getAsString());
        // 2 is the quantity ordered in received.
        assertEquals(2, kept.get("backQuantity").getAsInt());
        assertFalse(kept.get("pics").getAsString().isEmpty());
    }

    @Test
    public void logisticsOfAnAcceptedReturnAreKept() throws Exception {
        // Setting after-sale state 5 on the bought goods puts the return into the accepted state,
        // so the list offers the tracking-number button.
        AppDriver.server().setAfterSaleState(received("柔顺剂"), 5);
        Activity list = list();
        assertTrue(AppDriver.runUntil(() -> AppDriver.screen(list).contains("填写单号")));
        assertTrue(AppDriver.tap(list, "txt_afterSale"));
        Activity input = AppDriver.follow(list);
        assertTrue(input instanceof InputLogisticsInfoActivity);
        assertTrue(AppDriver.type(input, "ed_company", "顺丰速运"));
        assertTrue(AppDriver.type(input, "ed_number", "SF1234567890"));
        assertTrue(AppDriver.tap(input, "txt_submit"));
        // The toast comes after a request, so the test polls for it instead of reading it once.
        assertTrue(AppDriver.runUntil(() -> "物流信息已提交".equals(ShadowToast.getTextOfLatestToast())));

        JsonObject kept = AppDriver.server().kept("mall/back").get(0);
        assertEquals("顺丰速运", kept.get("expressName").getAsString());
        assertEquals("SF1234567890", kept.get("expressNo").getAsString());
    }
}
