/*
 * Covers collecting clothes from the bill list and a price check. In the first test the colour
 * picker's first row sets the colour text, the confirm screen shows the total, the pay way is
 * chosen by the dialog's 确定 text, and submitting keeps the bill on the server and the name in the
 * phone's database. The bill's page then opens and its back button returns to the same bill list,
 * which must show the name. The second test types "." as a price and expects a toast naming the
 * first row.
 */
package com.brinevik.xyb.ui.find.electronicbill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.brinevik.xyb.AppDriver;
import com.brinevik.xyb.R;
import com.brinevik.xyb.db.DbUtils;
import com.brinevik.xyb.db.bean.NameListBean;
import com.brinevik.xyb.ui.find.FindSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Clothes collected from the bill list, with a colour chosen, and confirmed: the bill is kept, the
 * customer's name is kept on the phone for the next bills, the bill's page opens, and the bill list shows it on the way back. (The home tab opens the bill list once the
 * shop is set up, as ShopInfoTest does; this test opens it itself and leaves the shops alone.)
 * A price that is no number is told.
 */
@RunWith(RobolectricTestRunner.class)
public class CollectClothesTest {

    @Test
    public void collectedClothesAreKeptAndShowInTheBillList() throws Exception {
        AppDriver.startServer();
        Activity bills = Robolectric.buildActivity(ElectronicBillActivity.class).setup().get();
        // The bill list's first load is let run before collecting.
        AppDriver.run(500);
        assertTrue(AppDriver.tap(bills, "txt_collect"));
        Activity collect = AppDriver.follow(bills);
        assertTrue(collect instanceof CollectClothesActivity);
        assertTrue(AppDriver.type(collect, "ed_Name", "李四"));
        assertTrue(AppDriver.type(collect, "ed_colthName", "羊毛大衣"));
        assertTrue(AppDriver.type(collect, "ed_price", "30"));
        assertTrue(AppDriver.tap(collect, "txt_color"));
        Activity colours = AppDriver.follow(collect);
        // Tapping item_color picks the first colour row; the text check below expects it to be 白色.
        assertTrue(AppDriver.tap(colours, "item_color"));
        // The colour screen finishes on the looper, so it is run before following back.
        AppDriver.run(300);
        assertEquals(collect, AppDriver.follow(colours));
        assertEquals("白色", ((TextView) collect.findViewById(R.id.txt_color)).getText().toString());

        assertTrue(AppDriver.tap(collect, "lay_toOpen"));
        Activity sure = AppDriver.follow(collect);
        // With one item priced 30, the total shown on the confirm screen is 30.
        assertTrue(AppDriver.screen(sure).contains("合计金额：30元"));
        assertTrue(AppDriver.tap(sure, "txt_payWay"));
        // The pay way dialog is confirmed by its button text rather than an id.
        assertTrue(FindSteps.tapText("确定"));
        assertTrue(AppDriver.tap(sure, "send_idle_submit"));
        assertTrue(AppDriver.runUntil(sure::isFinishing));
        // The chosen colour travels inside the kept bill's clothes string.
        assertTrue(AppDriver.server().kept("receipt/order").get(0).get("clothes").getAsString().contains("白色"));
        assertEquals("李四", DbUtils.queryAll(NameListBean.class, "name = '李四'").get(0).getName());//suggested next time

        // After the confirm screen finishes, the next screen is the bill's page, not the bill
        // list.
        Activity page = AppDriver.follow(sure);
        assertTrue(page instanceof WebDetailElectronicActivity);
        assertTrue(AppDriver.tap(page, "left_layout"));
        Activity back = AppDriver.follow(page);
        // The page's back button returns to the original bill list instance, which is then polled
        // for the name.
        assertEquals(bills, back);
        assertTrue(AppDriver.runUntil(() -> AppDriver.screen(bills).contains("李四")));
    }

    @Test
    public void aPriceThatIsNoNumberIsTold() throws Exception {
        AppDriver.startServer();
        Activity bills = Robolectric.buildActivity(ElectronicBillActivity.class).setup().get();
        assertTrue(AppDriver.tap(bills, "txt_collect"));
        Activity collect = AppDriver.follow(bills);
        assertTrue(AppDriver.type(collect, "ed_colthName", "衬衫"));
        // A lone "." is no number, so opening is refused with a toast naming row 1.
        assertTrue(AppDriver.type(collect, "ed_price", "."));
        assertTrue(AppDriver.tap(collect, "lay_toOpen"));
        assertEquals("第1条单价格式不正确", ShadowToast.getTextOfLatestToast());
        AppDriver.run(100);//ButterKnife takes taps again once the looper runs
    }
}
