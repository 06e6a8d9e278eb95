/*
 * Types a new shop's details, saves, and expects the input screen to finish into the bill list. A
 * second input screen opened with the 店铺信息 title must then load the saved details, checked by the
 * address. No server is started in this test.
 */
package com.brinevik.xyb.ui.find.electronicbill;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.brinevik.xyb.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The shop's details typed in are kept: saving a new shop opens the bill list, and the shop info
 * page opened again shows them.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopInfoTest {

    @Test
    public void shopTypedInIsKept() throws Exception {
        InputShopInfoActivity input = Robolectric.buildActivity(InputShopInfoActivity.class).setup().get();
        // The input screen's start-up work is let run before typing.
        AppDriver.run(500);
        assertTrue(AppDriver.type(input, "ed_shopName", "白云洗衣店"));
        assertTrue(AppDriver.type(input, "ed_shopAdress", "幸福路8号"));
        assertTrue(AppDriver.type(input, "ed_shopPhone", "010-12345678"));
        assertTrue(AppDriver.type(input, "ed_shopTime", "8:00-20:00"));
        assertTrue(AppDriver.type(input, "ed_des", "取衣请带取衣单"));
        assertTrue(AppDriver.tap(input, "txt_save"));
        // Saving finishes the input screen; only then does follow return the bill list.
        assertTrue(AppDriver.runUntil(input::isFinishing));
        Activity bills = AppDriver.follow(input);
        assertTrue(bills instanceof ElectronicBillActivity);

        // A title extra is given to the second screen; with it the screen loads what was saved.
        InputShopInfoActivity again = Robolectric.buildActivity(InputShopInfoActivity.class,
                new Intent().putExtra("title", "店铺信息")).setup().get();
        // The saved details arrive asynchronously, so the address is polled for.
        assertTrue(AppDriver.runUntil(() -> AppDriver.screen(again).contains("幸福路8号")));
    }
}
