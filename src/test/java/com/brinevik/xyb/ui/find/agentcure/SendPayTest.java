/*
 * Drives the whole send-clothes flow from a shop page through the pay screen. It signs in and adds
 * an address first so the address picker has a row, fills the clothes, fee, address and photo,
 * then pays twice. It counts the server's kept orders before each pay so the checks measure only
 * the orders these taps add. The newest kept order is read as element 0, which both the Alipay and
 * the WeChat checks rely on. After each attempt the order must stay unpaid and the pay screen must
 * not finish.
 */
package com.brinevik.xyb.ui.find.agentcure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.brinevik.xyb.AppDriver;
import com.brinevik.xyb.SignIn;
import com.brinevik.xyb.entity.ResultEntity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Sending clothes to a shop from its page: clothes, fee, address and a photo typed in, paid with
 * Alipay, whose stand-in never pays: the order is kept unpaid and the pay screen says so and stays;
 * paid again with WeChat, the pay data the server answers goes to WeChat's SDK and the order stays unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class SendPayTest {

    @Test
    public void sendingClothesEndsUnpaid() throws Exception {
        AppDriver.startServer();
        // Sign-in comes before the address, since the address is sent as the signed-in user.
        signIn();
        addAddress();
        // The shop page reads a type and an id extra; the values are passed as they stand.
        Intent shop = new Intent(RuntimeEnvironment.getApplication(), WebDetailAgmentCureActivity.class)
                .putExtra("type", 1).putExtra("agmentcure_id", 3L);
        Activity page = Robolectric.buildActivity(WebDetailAgmentCureActivity.class, shop).setup().get();
        assertTrue(AppDriver.tap(page, "txt_send_clothes"));
        Activity pay = AppDriver.follow(page);
        assertEquals(SendPayDataActivity.class, pay.getClass());

        assertTrue(AppDriver.tap(pay, "send_pay_relative_info"));
        Activity clothes = AppDriver.follow(pay);
        AppDriver.type(clothes, "item_add_clothing_info_brand", "博柏利");
        AppDriver.type(clothes, "item_add_clothing_info_type", "羊绒大衣");
        // Confirming the clothes screen must return to the same pay activity, which the follow
        // check proves.
        assertTrue(AppDriver.tap(clothes, "right_text"));
        assertEquals(pay, AppDriver.follow(clothes));
        AppDriver.type(pay, "send_pay_text_money", "120");
        assertTrue(AppDriver.tap(pay, "send_pay_relative_my_address_lin"));
        Activity addresses = AppDriver.follow(pay);
        // Addresses load from the server, so the added street is polled for before a row is
        // tapped.
        assertTrue(AppDriver.runUntil(() -> AppDriver.screen(addresses).contains("洗衣街1号")));
        assertTrue(AppDriver.tap(addresses, "item_shipping_text_name"));
        assertEquals(pay, AppDriver.follow(addresses));
        // the photo picker is another app: it hands back the chosen photo as ImageSelectorActivity does
        File photo = File.createTempFile("coat", ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        ((SendPayDataActivity) pay).onActivityResult(100, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Collections.singletonList(photo.getPath()))));
        // The tap's result is not asserted; Alipay is simply selected before paying.
        AppDriver.tap(pay, "send_pay_radio_ali");

        // The kept count is taken before paying, so the check after it only counts this tap's
        // order.
        int kept = AppDriver.server().kept("treat/order").size();
        assertTrue(AppDriver.tap(pay, "send_pay_text_pay"));
        assertTrue(AppDriver.runUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(kept + 1, AppDriver.server().kept("treat/order").size());
        // Element 0 is taken as the order just kept; the WeChat check later reads element 0 the
        // same way.
        JsonObject order = AppDriver.server().kept("treat/order").get(0);
        // payStatus 0 with payWay 1 means the Alipay order was kept unpaid.
        assertEquals(0, order.get("payStatus").getAsInt());
        assertEquals(1, order.get("payWay").getAsInt());
        assertTrue(order.get("clothes").getAsString().contains("羊绒大衣"));
        assertFalse(pay.isFinishing());

        AppDriver.tap(pay, "send_pay_radio_wechat");
        assertTrue(AppDriver.tap(pay, "send_pay_text_pay"));
        // A second pay tap keeps a second order, so the count must reach kept + 2, not stay at
        // kept + 1.
        assertTrue(AppDriver.runUntil(() -> AppDriver.server().kept("treat/order").size() == kept + 2));
        // The looper runs on after the order is kept so the rest of the WeChat step finishes
        // before the checks.
        AppDriver.run(1000);
        assertEquals(2, AppDriver.server().kept("treat/order").get(0).get("payWay").getAsInt());
        assertEquals(0, AppDriver.server().kept("treat/order").get(0).get("payStatus").getAsInt());
        assertFalse(pay.isFinishing());
    }

    private static void signIn() throws Exception {
        // Every sign-in in this test uses this one number, which is also the address's mobile.
        SignIn.as("13800000011");
    }

    /** An address, sent on the address screen's request path (user/address/add). */
    private static void addAddress() throws Exception {
        // The fields are sent as a JSON body on the address path; the street is the text the
        // picker is polled for later.
        JsonObject address = new JsonObject();
        address.addProperty("name", "王师傅");
        address.addProperty("mobile", "13800000011");
        address.addProperty("province", "浙江省");
        address.addProperty("city", "杭州市");
        address.addProperty("area", "西湖区");
        address.addProperty("street", "洗衣街1号");
        assertNotNull(AppDriver.send("user/address/add", address, ResultEntity.class));
    }
}
