/*
 * Checks that two users keep separate records. The first user posts a help question, adds goods to
 * his cart and posts an idle item; the second sees an empty cart, posts his own idle item and
 * answers the first user's question. Each user's page then counts his own help posts, lists only
 * his idle goods and shows his answers with the post they answer. Goods are added before anyone
 * signs in, so the server is started here explicitly.
 */
package com.brinevik.xyb.ui.me;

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
import com.brinevik.xyb.entity.ResultEntity;
import com.brinevik.xyb.ui.common.MainActivity;
import com.brinevik.xyb.ui.common.XYBApplication;
import com.brinevik.xyb.ui.find.recruit.IdleTest;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Two users: each has his own cart and 我的闲置; a user's page counts his records, lists his idle goods
 * alone under 他的闲置 and his comments under 他的回答.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class OwnRecordsTest {

    @Test
    public void eachUserSeesHisOwnRecords() throws Exception {
        JsonObject goods = new JsonObject();
        goods.addProperty("fullName", "柔顺剂 2kg");
        goods.addProperty("sellPrice", "12");
        goods.add("tagList", new JsonArray());
        AppDriver.startServer();
        String goodsId = AppDriver.server().addGoods(goods).get("goodsId").getAsString();
        SignIn.as("13800000161", "老王");
        // The first user's id is kept for opening his page later, after the sign-in has moved on.
        long a = XYBApplication.getInstance().getUserId_2();
        long postId = MyPostActivityTest.helpPost("老王的求助");
        JsonObject line = new JsonObject();
        line.addProperty("goodsId", goodsId);
        line.addProperty("num", 2);
        // Adds two units of the goods to the signed-in user's cart.
        assertNotNull(AppDriver.send("mall/cart/add", line, ResultEntity.class));//as ShopDialog's sure does
        IdleTest.post("旧蒸汽熨烫台");
        MainActivity hisCart = cart();
        // The goods name is matched together with the item_goods_name view it appears in, so a
        // name shown elsewhere cannot pass.
        assertTrue(AppDriver.runUntil(() -> AppDriver.screen(hisCart).contains("柔顺剂 2kg #item_goods_name")));

        SignIn.as("13800000162", "小李");
        long b = XYBApplication.getInstance().getUserId_2();
        MainActivity myCart = cart();
        // The second user's cart is empty, proving the first user's cart is not shared.
        assertTrue(AppDriver.runUntil(() -> AppDriver.screen(myCart).contains("购物车还是空的")));
        assertFalse(AppDriver.screen(myCart).contains("#item_goods_name"));
        IdleTest.post("九成新烘干机");
        String myIdle = idle(b, "我的闲置");
        assertTrue(myIdle.contains("九成新烘干机"));
        // The second user's idle list holds his item and not the first user's.
        assertFalse(myIdle.contains("旧蒸汽熨烫台"));
        JsonObject answer = new JsonObject();
        answer.addProperty("postId", postId);
        answer.addProperty("content", "用氧净泡");
        // The answer is posted as the second user on the first user's question.
        assertNotNull(AppDriver.send("xyb/xybPostComment/add", answer, ResultEntity.class));

        Activity page = userPage(a);
        // The first user made exactly one help post, so his page counts 1.
        assertEquals("1", ((TextView) page.findViewById(R.id.txt_request)).getText().toString());
        assertTrue(AppDriver.tap(page, "lay_idel"));
        Activity his = AppDriver.follow(page);
        assertTrue(AppDriver.runUntil(() -> AppDriver.screen(his).contains("旧蒸汽熨烫台")));
        // 他的闲置 lists the first user's idle goods alone.
        assertFalse(AppDriver.screen(his).contains("九成新烘干机"));

        Activity mine = userPage(b);
        assertTrue(AppDriver.tap(mine, "lay_Answer"));
        Activity answers = AppDriver.follow(mine);
        assertTrue(AppDriver.runUntil(() -> AppDriver.screen(answers).contains("用氧净泡")));
        // The answer is listed with the title of the post it answers.
        assertTrue(AppDriver.screen(answers).contains("老王的求助"));
    }

    private static MainActivity cart() {
        // Tab index 2 opens the main screen on its cart tab.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("tab_index", 2);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private static String idle(long userId, String title) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyIdleActivity.class).putExtra("user_id", userId).putExtra("title", title);
        MyIdleActivity list = Robolectric.buildActivity(MyIdleActivity.class, intent).setup().get();
        // The wait's result is not checked; callers judge whatever the screen shows when it ends.
        AppDriver.runUntil(() -> AppDriver.screen(list).contains("#equi_title"));
        return AppDriver.screen(list);
    }

    private static Activity userPage(long userId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserCenterActivity.class).putExtra("user_id", userId);
        UserCenterActivity page = Robolectric.buildActivity(UserCenterActivity.class, intent).setup().get();
        // The page is ready once the request count has been filled in.
        assertTrue(AppDriver.runUntil(() -> ((TextView) page.findViewById(R.id.txt_request)).length() > 0));
        return page;
    }
}
