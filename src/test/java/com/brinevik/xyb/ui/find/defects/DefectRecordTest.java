/*
 * Opens the defect list with storage reported mounted, goes to the record screen, fills it with
 * text and a photo, and submits through a confirm dialog. The record screen must finish and hand
 * control back to the same list, which must then show the typed instructions and the order number.
 */
package com.brinevik.xyb.ui.find.defects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Environment;

import com.brinevik.xyb.AppDriver;
import com.brinevik.xyb.R;
import com.brinevik.xyb.ui.find.FindSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * A defect record typed in with a photo is kept and comes back in the defect list. (The list is
 * the home tab's 瑕疵留存 icon, which the server's home index names; the test opens it itself.)
 */
@RunWith(RobolectricTestRunner.class)
public class DefectRecordTest {

    @Test
    public void recordTypedInIsKeptAndListed() throws Exception {
        AppDriver.startServer();
        // Storage is reported mounted before any screen opens, so the list and the photo step see
        // it from their first call.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        DefectsListActivity list = Robolectric.buildActivity(DefectsListActivity.class).setup().get();
        // The list's first load is let run before the record button is tapped.
        AppDriver.run(500);
        assertTrue(AppDriver.tap(list, "defects_list_record"));
        Activity record = AppDriver.follow(list);
        assertTrue(record instanceof RecordInformationActivity);
        assertTrue(AppDriver.type(record, "recird_information_order", "A1024"));
        assertTrue(AppDriver.type(record, "recird_information_name", "王五"));
        assertTrue(AppDriver.type(record, "recird_information_parts", "领口"));
        assertTrue(AppDriver.type(record, "recird_information_instructions", "领口有破洞"));
        // The photo is added into the record screen's photo layout, found by its id.
        FindSteps.addPhoto(record, R.id.recird_information_postphotolayout);

        assertTrue(AppDriver.tap(record, "recird_information_submit"));
        // Submitting opens a confirm dialog; the record is only sent once it is confirmed.
        assertTrue(AppDriver.tap(record, "dialog_normal_confirm"));
        assertTrue(AppDriver.runUntil(record::isFinishing));
        // The record screen returns to the very same list instance, which must then refresh
        // itself.
        assertEquals(list, AppDriver.follow(record));
        assertTrue(AppDriver.runUntil(() -> AppDriver.screen(list).contains("领口有破洞")));
        assertTrue(AppDriver.screen(list).contains("A1024"));
    }
}
