/*
 * Signs in, signs in daily (签到) from the me tab, then adds two materials straight on the server,
 * each costing 10 points. Using the first takes its points, which the kept user's score must show;
 * the second then shows 积分不足 when opened. The integral records list both the use and the sign-in,
 * and a new main screen still shows the day as signed.
 */
package com.brinevik.xyb.ui.find.material;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.brinevik.xyb.AppDriver;
import com.brinevik.xyb.SignIn;
import com.brinevik.xyb.ui.common.MainActivity;
import com.brinevik.xyb.ui.me.IntegralRecordActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * 签到 earns points; using a material takes its points from the user (kept and listed in his integral
 * records); with too few points left the next one is refused (积分不足).
 */
@RunWith(RobolectricTestRunner.class)
public class MaterialUseTest {

    @Test
    public void usingAMaterialTakesItsPoints() throws Exception {
        AppDriver.startServer();
        SignIn.as("13800000142");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(AppDriver.tap(main, "tab_me"));
        // The me tab's load is let run before the sign button is tapped.
        AppDriver.run(1000);
        assertTrue(AppDriver.tap(main, "sign_btn"));//签到 earns the points
        assertTrue(AppDriver.runUntil(() -> AppDriver.screen(main).contains("已签到")));
        // Both materials are added only after signing in, each with a cost of 10.
        String first = material("冬季羽绒服护理"), second = material("真丝清洗须知");

        MaterialInfoAcicity info = open(first);
        assertTrue(AppDriver.runUntil(() -> AppDriver.screen(info).contains("使用素材")));
        assertTrue(AppDriver.tap(info, "material_text_sumbit"));
        assertTrue(AppDriver.tap(info, "dialog_normal_confirm"));
        assertTrue(AppDriver.runUntil(() -> AppDriver.screen(info).contains("已成功兑换素材")));
        // A score of 5 after using a 10-point material means 15 before it, so the second 10-point
        // material cannot be afforded.
        assertEquals("5", AppDriver.server().kept("user").get(0).get("score").getAsString());

        MaterialInfoAcicity next = open(second);
        // The refusal shows on opening, without tapping use.
        assertTrue(AppDriver.runUntil(() -> AppDriver.screen(next).contains("积分不足")));
        IntegralRecordActivity records = Robolectric.buildActivity(IntegralRecordActivity.class).setup().get();
        assertTrue(AppDriver.runUntil(() -> AppDriver.screen(records).contains("使用素材")));
        assertTrue(AppDriver.screen(records).contains("签到"));
        // A new main screen is built so the signed state comes from a fresh load.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(AppDriver.tap(again, "tab_me"));
        assertTrue(AppDriver.runUntil(() -> AppDriver.screen(again).contains("已签到")));//the next visit knows
    }

    /** A material that the operator has reviewed and priced at 10 points. */
    private static String material(String article) {
        // The material is added straight on the server; the returned record's materialId is what
        // the info screen opens.
        JsonObject m = new JsonObject();
        m.addProperty("provideArticle", article);
        m.addProperty("pics", "http://127.0.0.1/none.jpg");
        m.addProperty("deductScore", 10);
        return AppDriver.server().addRecord("material", m).get("materialId").getAsString();
    }

    private static MaterialInfoAcicity open(String materialId) {
        // The id goes under the screen's own MATERIALID key.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MaterialInfoAcicity.class).putExtra(MaterialInfoAcicity.MATERIALID, materialId);
        return Robolectric.buildActivity(MaterialInfoAcicity.class, intent).setup().get();
    }
}
