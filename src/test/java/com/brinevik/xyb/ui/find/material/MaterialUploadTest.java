/*
 * Signs in, opens the material list, uploads a material with text, description and a photo, and
 * waits for the upload screen to finish. The server must keep a material whose remark is the
 * description. A new list instance must then show the text, and tapping a row opens the info
 * screen with it.
 */
package com.brinevik.xyb.ui.find.material;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Environment;

import com.brinevik.xyb.AppDriver;
import com.brinevik.xyb.R;
import com.brinevik.xyb.SignIn;
import com.brinevik.xyb.ui.find.FindSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * A material uploaded with its text, description and a photo reaches the server with its
 * description, shows in the material list (opened again), and its row opens its info with the
 * text. (The list is the home tab's 素材库 icon; the test opens it itself.)
 */
@RunWith(RobolectricTestRunner.class)
public class MaterialUploadTest {

    @Test
    public void uploadedMaterialIsListedAndOpens() throws Exception {
        AppDriver.startServer();
        // Storage is reported mounted before the screens open, ahead of the photo step.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        signIn();
        MaterialListActivity list = Robolectric.buildActivity(MaterialListActivity.class).setup().get();
        // The list's first load is let run before the upload button is tapped.
        AppDriver.run(500);
        assertTrue(AppDriver.tap(list, "right_text"));
        Activity up = AppDriver.follow(list);
        assertTrue(up instanceof UpMaterialActivity);
        assertTrue(AppDriver.type(up, "up_material_copy", "秋季大衣清洗八折"));
        assertTrue(AppDriver.type(up, "up_material_instructions", "可转发朋友圈"));
        FindSteps.addPhoto(up, R.id.up_material_postphotolayout);
        // On the upload screen the same right_text button submits the material.
        assertTrue(AppDriver.tap(up, "right_text"));
        assertTrue(AppDriver.runUntil(up::isFinishing));
        // Kept records without a remark are skipped by the has check, so only the description is
        // matched.
        assertTrue(AppDriver.server().kept("material").stream().anyMatch(m -> m.has("remark") && "可转发朋友圈".equals(m.get("remark").getAsString())));

        // A new list instance is built so it loads again and includes the upload.
        MaterialListActivity again = Robolectric.buildActivity(MaterialListActivity.class).setup().get();
        assertTrue(AppDriver.runUntil(() -> AppDriver.screen(again).contains("秋季大衣清洗八折")));
        // The row tap opens the info screen, whose text is loaded separately and polled for.
        assertTrue(AppDriver.tap(again, "item_material"));
        Activity info = AppDriver.follow(again);
        assertTrue(info instanceof MaterialInfoAcicity);
        assertTrue(AppDriver.runUntil(() -> AppDriver.screen(info).contains("秋季大衣清洗八折")));
    }

    /** Signs in through the SMS login, as LoginTest does. */
    private static void signIn() throws Exception {
        // Same number as the other sign-ins in these tests.
        SignIn.as("13800000011");
    }
}
