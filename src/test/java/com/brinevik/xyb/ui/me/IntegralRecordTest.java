/*
 * Checks that an integral record put on the server shows on the records screen, with its score
 * shown as a credit.
 */
package com.brinevik.xyb.ui.me;

import static org.junit.Assert.assertTrue;

import com.brinevik.xyb.AppDriver;
import com.brinevik.xyb.SignIn;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The integral records list what the server gives. */
@RunWith(RobolectricTestRunner.class)
public class IntegralRecordTest {

    @Test
    public void listsTheServersRecords() throws Exception {
        SignIn.as("13800000035");
        // The backend credits integral itself (sign-in, purchases); the app only reads it, so the test puts one in.
        JsonObject record = new JsonObject();
        // The field is named reson as the server's record carries it; the screen reads that key.
        record.addProperty("reson", "每日签到");
        record.addProperty("score", "5");
        record.addProperty("addShowTime", "2026-12-14 08:00");
        // The record is tied to nobody explicitly, so the server side must attach it to the
        // signed-in user for it to list.
        AppDriver.server().addRecord("xyb/score", record);

        IntegralRecordActivity records = Robolectric.buildActivity(IntegralRecordActivity.class).setup().get();
        assertTrue(AppDriver.runUntil(() -> AppDriver.screen(records).contains("每日签到")));
        // A score of 5 is listed as +5, so the screen adds the sign itself.
        assertTrue(AppDriver.screen(records).contains("+5"));
    }
}
