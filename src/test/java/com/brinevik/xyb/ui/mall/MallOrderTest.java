/*
 * Builds the order screen's intent from two goods put on the server, as JSON of two lists: the
 * cart lines shown on screen and the lines sent with the order. A first screen with no address
 * must show the total and growth, refuse payment with a dialog and keep no order. After an address
 * is added, a second screen must show it. Paying must then make the server keep exactly one more
 * order, unpaid, whose goodsList equals the sent JSON.
 */
package com.brinevik.xyb.ui.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.brinevik.xyb.AppDriver;
import com.brinevik.xyb.R;
import com.brinevik.xyb.SignIn;
import com.brinevik.xyb.entity.ResultEntity;
import com.brinevik.xyb.ui.mall.bean.ShopCarBean;
import com.brinevik.xyb.ui.mall.bean.ToOrderBean;
import com.brinevik.xyb.util.GsonUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Placing an order for two goods: without an address the app refuses it with its "fill in the
 * address" dialog and nothing is kept; with an address the server keeps the order, unpaid (the
 * payment's stand-in never pays).
 */
@RunWith(RobolectricTestRunner.class)
public class MallOrderTest {

    @Test
    public void orderNeedsAnAddressAndIsKeptUnpaid() throws Exception {
        login();
        List<ShopCarBean> lines = new ArrayList<>();
        List<ToOrderBean> order = new ArrayList<>();
        // Each of the two goods costs 120 with growth 5 and is ordered twice; the totals below
        // depend on this.
        for (String name : new String[]{"洗涤剂 20L", "柔顺剂 5L"}) {
            JsonObject goods = new JsonObject();
            goods.addProperty("fullName", name);
            goods.addProperty("sellPrice", "120");
            goods.addProperty("growth", 5);
            goods.add("tagList", new JsonArray());
            //the app never puts goods on sale: put in through the stand-in
            String goodsId = AppDriver.server().addGoods(goods).get("goodsId").getAsString();
            // ShopCarBean and ToOrderBean carry the same id, property ids and count; one list
            // feeds goods_list_bean, the other goods_list.
            ShopCarBean line = new ShopCarBean();//the selected cart lines, as the cart hands them on
            line.setGoodsId(goodsId);
            line.setGoodsPropertyIds("0");
            line.setNum(2);
            lines.add(line);
            ToOrderBean toOrder = new ToOrderBean();
            toOrder.setGoodsId(goodsId);
            toOrder.setGoodsPropertyIds("0");
            toOrder.setNum(2);
            order.add(toOrder);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MallOrderActivity.class)
                .putExtra("goods_list_bean", GsonUtils.gosnUtils().getGson().toJson(lines))
                .putExtra("goods_list", GsonUtils.gosnUtils().getGson().toJson(order));
        // The kept order count is taken first, so the checks are about the change, not the
        // absolute number.
        int kept = AppDriver.server().kept("mall/order").size();

        MallOrderActivity noAddress = Robolectric.buildActivity(MallOrderActivity.class, intent).setup().get();
        // Two goods, two of each, at 120: 2 × 2 × 120 = 480.
        assertTrue(AppDriver.runUntil(() -> AppDriver.screen(noAddress).contains("¥480")));
        assertTrue(AppDriver.screen(noAddress).contains("本单可获得20成长值"));//2 goods x 2 x 5
        assertTrue(AppDriver.tap(noAddress, "mall_order_play"));
        assertTrue(AppDriver.runUntil(() -> AppDriver.dialog() != null));
        assertNotNull(AppDriver.dialog().findViewById(R.id.img_know));
        // The count is unchanged, so the refused payment left no order on the server.
        assertEquals(kept, AppDriver.server().kept("mall/order").size());
        AppDriver.tap(noAddress, "img_know");

        addDefaultAddress();
        // A new screen loads the address; the street text shows it came through.
        MallOrderActivity withAddress = Robolectric.buildActivity(MallOrderActivity.class, intent).setup().get();
        assertTrue(AppDriver.runUntil(() -> AppDriver.screen(withAddress).contains("洗衣街1号")));
        assertTrue(AppDriver.tap(withAddress, "mall_order_play"));
        assertTrue(AppDriver.runUntil(() -> AppDriver.server().kept("mall/order").size() == kept + 1));
        // Index 0 is taken as the order just placed.
        JsonObject placed = AppDriver.server().kept("mall/order").get(0);
        assertEquals(0, placed.get("payStatus").getAsInt());
        // goodsList is kept as the same Gson JSON that was passed in goods_list, so the intent's
        // lines reach the server unchanged.
        assertEquals(GsonUtils.gosnUtils().getGson().toJson(order), placed.get("goodsList").getAsString());
        assertTrue(AppDriver.runUntil(withAddress::isFinishing));
    }

    /** A default address, sent on the address screen's request path (user/address/add). */
    private static void addDefaultAddress() throws Exception {
        JsonObject address = new JsonObject();
        address.addProperty("name", "王师傅");
        address.addProperty("mobile", "13800000009");
        address.addProperty("province", "浙江省");
        address.addProperty("city", "杭州市");
        address.addProperty("area", "西湖区");
        address.addProperty("street", "洗衣街1号");
        address.addProperty("isDefault", 1);
        // ResultEntity only has to parse; a null answer fails the add.
        assertNotNull(AppDriver.send("user/address/add", address, ResultEntity.class));
    }

    /** Signs in through the SMS login, as LoginTest does. */
    private static void login() throws Exception {
        SignIn.as("13800000009");
    }
}
