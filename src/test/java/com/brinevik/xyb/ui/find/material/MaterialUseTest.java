package com.brinevik.xyb.ui.find.material;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.brinevik.xyb.AppDriver;
import com.brinevik.xyb.SignIn;
import com.brinevik.xyb.ui.me.IntegralRecordActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Using a material takes its points from the user (kept and listed in his integral records); with
 * too few points left the next one is refused (积分不足).
 */
@RunWith(RobolectricTestRunner.class)
public class MaterialUseTest {

    @Test
    public void usingAMaterialTakesItsPoints() throws Exception {
        AppDriver.startServer();
        JsonObject user = new JsonObject();
        user.addProperty("mobile", "13800000042");
        user.addProperty("nickName", "素材用户");
        user.addProperty("score", 15);
        AppDriver.server().addRecord("user", user);
        SignIn.as("13800000042");
        String first = material("冬季羽绒服护理"), second = material("真丝清洗须知");

        MaterialInfoAcicity info = open(first);
        assertTrue(AppDriver.runUntil(() -> AppDriver.screen(info).contains("使用素材")));
        assertTrue(AppDriver.tap(info, "material_text_sumbit"));
        assertTrue(AppDriver.tap(info, "dialog_normal_confirm"));
        assertTrue(AppDriver.runUntil(() -> AppDriver.screen(info).contains("已成功兑换素材")));
        assertEquals("5", AppDriver.server().kept("user").get(0).get("score").getAsString());

        MaterialInfoAcicity next = open(second);
        assertTrue(AppDriver.runUntil(() -> AppDriver.screen(next).contains("积分不足")));
        IntegralRecordActivity records = Robolectric.buildActivity(IntegralRecordActivity.class).setup().get();
        assertTrue(AppDriver.runUntil(() -> AppDriver.screen(records).contains("使用素材")));
    }

    /** A material that the operator has reviewed and priced at 10 points. */
    private static String material(String article) {
        JsonObject m = new JsonObject();
        m.addProperty("provideArticle", article);
        m.addProperty("pics", "http://127.0.0.1/none.jpg");
        m.addProperty("deductScore", 10);
        return AppDriver.server().addRecord("material", m).get("materialId").getAsString();
    }

    private static MaterialInfoAcicity open(String materialId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MaterialInfoAcicity.class).putExtra(MaterialInfoAcicity.MATERIALID, materialId);
        return Robolectric.buildActivity(MaterialInfoAcicity.class, intent).setup().get();
    }
}
