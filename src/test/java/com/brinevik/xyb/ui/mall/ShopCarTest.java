/*
 * Two Robolectric tests drive the mall screens against the server that AppDriver.server() gives.
 * Each test first stores a goods record there and reads its goodsId back, then signs in through
 * login() before it opens the goods detail with that id as the goodsId extra. Each step that
 * depends on loaded data waits with AppDriver.runUntil on a text condition instead of asserting
 * straight after setup(). The cart test goes from the detail's specification dialog to
 * MainActivity's cart tab, checks the row's count and the select-all total, then places the order
 * through AppDriver.send and reopens the tab to see the line gone. The favourite test opens the
 * detail twice, so the second screen checks the favourite mark as the server returns it.
 */
package com.brinevik.xyb.ui.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.brinevik.xyb.AppDriver;
import com.brinevik.xyb.R;
import com.brinevik.xyb.SignIn;
import com.brinevik.xyb.ui.common.MainActivity;
import com.brinevik.xyb.ui.find.bean.OrderBean;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The specification dialog shows the goods' price; a goods added to the cart from its detail
 * (count 2) shows in the cart tab with its count, and selecting all gives its total; once ordered,
 * its line leaves the cart. A favourited goods opens as favourited, and its tap cancels it.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopCarTest {

    @Test
    public void goodsAddedFromTheDetailShowsInTheCart() throws Exception {
        JsonObject goods = new JsonObject();
        goods.addProperty("name", "烘干机");
        goods.addProperty("fullName", "烘干机 25kg");
        // The price is given as a string, and the specification dialog shows it unchanged as
        // ¥1250.5.
        goods.addProperty("sellPrice", "1250.5");
        goods.addProperty("brandId", "1");
        goods.add("tagList", new JsonArray());
        //the app never puts goods on sale: put in through the stand-in
        String goodsId = AppDriver.server().addGoods(goods).get("goodsId").getAsString();
        login();

        Activity detail = AppDriver.follow(Robolectric.buildActivity(NewMallInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewMallInfoActivity.class).putExtra("goodsId", goodsId)).setup().get());
        assertTrue(AppDriver.runUntil(() -> AppDriver.screen(detail).contains("烘干机 25kg")));
        assertTrue(AppDriver.tap(detail, "mall_info_add"));
        assertEquals("¥1250.5", ((TextView) AppDriver.dialog().findViewById(R.id.shopping_money)).getText().toString());
        // Together with sure, this adds the goods at the count of 2 that the cart row shows later.
        assertTrue(AppDriver.tap(detail, "add"));
        assertTrue(AppDriver.tap(detail, "sure"));
        // The test waits for the badge to get text, so the add has been answered before the cart
        // tab is built and the cart it loads already holds the line.
        assertTrue(AppDriver.runUntil(() -> ((TextView) detail.findViewById(R.id.mall_info_car_count)).getText().length() > 0));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("tab_index", 2);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        assertTrue(AppDriver.runUntil(() -> AppDriver.screen(main).contains("烘干机 25kg")));
        assertEquals("2", ((TextView) main.findViewById(R.id.item_goods_number)).getText().toString());
        assertTrue(AppDriver.tap(main, "shopping_car_select_all"));
        // Running 300 ms after select-all lets the total be recomputed before it is read: 1250.5 ×
        // 2 gives ¥2501.
        AppDriver.run(300);
        assertEquals("¥2501", ((TextView) main.findViewById(R.id.shopping_car_go_money)).getText().toString());

        // The kept cart line supplies the goodsPropertyIds chosen in the dialog, so the order
        // names the same goods and specification, with num 2, as the cart's line.
        JsonObject line = AppDriver.server().kept("mall/cart").get(0), order = new JsonObject();
        // goodsList is a JSON array sent as one string; goodsId goes in unquoted, which works
        // because it is the numeric id read back from the stored goods.
        order.addProperty("goodsList", "[{\"goodsId\":" + goodsId + ",\"goodsPropertyIds\":\"" + line.get("goodsPropertyIds").getAsString() + "\",\"num\":2}]");
        assertNotNull(AppDriver.send("mall/order/generate", order, OrderBean.class));//as MallOrderPresenter sends the cart's lines
        // A new MainActivity on the same tab loads the cart again; 结算(0) shows that no line is
        // selected after the order.
        MainActivity after = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        assertTrue(AppDriver.runUntil(() -> AppDriver.screen(after).contains("结算(0)")));
        assertFalse(AppDriver.screen(after).contains("烘干机 25kg #item_goods_name"));
    }

    @Test
    public void favouritedGoodsOpensFavouritedAndTheTapCancels() throws Exception {
        JsonObject goods = new JsonObject();
        goods.addProperty("name", "洗衣液");
        goods.addProperty("sellPrice", "9.9");
        goods.add("tagList", new JsonArray());
        String goodsId = AppDriver.server().addGoods(goods).get("goodsId").getAsString();
        login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewMallInfoActivity.class).putExtra("goodsId", goodsId);
        Activity detail = AppDriver.follow(Robolectric.buildActivity(NewMallInfoActivity.class, intent).setup().get());
        assertTrue(AppDriver.runUntil(() -> AppDriver.screen(detail).contains("洗衣液")));
        assertTrue(AppDriver.tap(detail, "mall_info_collect"));
        assertTrue(AppDriver.runUntil(() -> AppDriver.screen(detail).contains("已收藏")));

        // A second screen built from the same intent keeps no state from the first, so 已收藏 here
        // has to come from the server's answer for the goods.
        Activity again = AppDriver.follow(Robolectric.buildActivity(NewMallInfoActivity.class, intent).setup().get());
        assertTrue(AppDriver.runUntil(() -> AppDriver.screen(again).contains("已收藏")));
        assertTrue(AppDriver.tap(again, "mall_info_collect"));
        // contentEquals compares against whatever CharSequence getText returns, so a styled text
        // still matches; after the cancel the button reads 收藏 again.
        assertTrue(AppDriver.runUntil(() -> "收藏".contentEquals(((TextView) again.findViewById(R.id.mall_info_collect)).getText())));
        // ShadowToast gives only the latest toast's text, so the cancel's toast has to be the last
        // one shown.
        assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
    }

    /** Signs in through the SMS login, as LoginTest does. */
    private static void login() throws Exception {
        SignIn.as("13800000008");
    }
}
