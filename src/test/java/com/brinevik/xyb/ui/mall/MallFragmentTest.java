/*
 * Puts one goods with a recommend section on the server and opens MainActivity on tab index 1; the
 * screen must show the goods name and then its section name.
 */
package com.brinevik.xyb.ui.mall;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.brinevik.xyb.AppDriver;
import com.brinevik.xyb.ui.common.MainActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The mall tab (MainActivity tab 1) shows the goods the stand-in holds, in their section.
 */
@RunWith(RobolectricTestRunner.class)
public class MallFragmentTest {

    @Test
    public void mallTabShowsTheGoods() throws Exception {
        JsonObject goods = new JsonObject();
        goods.addProperty("fullName", "工业洗衣机 15kg");
        goods.addProperty("sellPrice", 8800);
        // recommendId and recommendName place the goods in a section, whose name is checked beside
        // the goods.
        goods.addProperty("recommendId", "1");
        goods.addProperty("recommendName", "热销设备");
        goods.add("tagList", new JsonArray());
        AppDriver.server().addGoods(goods);//the app never puts goods on sale: put in through the stand-in

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("tab_index", 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // The goods come from a request, so the name is waited for; the section name is checked
        // only afterwards, once the list is filled.
        assertTrue(AppDriver.runUntil(() -> AppDriver.screen(main).contains("工业洗衣机 15kg")));
        assertTrue(AppDriver.screen(main).contains("热销设备"));
    }
}
