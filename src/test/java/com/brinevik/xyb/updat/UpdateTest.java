/*
 * Checks the home screen's update flow from start to end. The test starts the server, uploads a
 * small apk with an HTTP PUT, stores a version record that points to it and makes the storage
 * usable. It then starts MainActivity, waits for an UpdateDialog and taps its update button. The
 * download service start is recorded but not run, so the test runs UpdateService itself with the
 * recorded intent and waits until the apk file under external storage holds the uploaded bytes.
 */
package com.brinevik.xyb.updat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;

import com.brinevik.xyb.AppDriver;
import com.brinevik.xyb.R;
import com.brinevik.xyb.ui.common.MainActivity;
import com.brinevik.xyb.widget.dialog.UpdateDialog;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The home's update check: a newer version on the server shows the update dialog, and "立即更新"
 * downloads the apk from the address the server gives (here the stand-in's file store, where the
 * test puts the apk the way the app's uploads do: PUT /bucket/key).
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    @Test
    public void newerVersionIsDownloaded() throws Exception {
        AppDriver.startServer();
        // Once the server is started, the system property xyb.server holds its base address.
        String server = System.getProperty("xyb.server");
        // The apk body is 9 ASCII bytes, and this length is what the file size is compared with
        // later.
        byte[] apk = "apk 9.9.9".getBytes(StandardCharsets.UTF_8);
        HttpURLConnection put = (HttpURLConnection) new URL(server + "/xyb/apk/xyb_9.9.9.apk").openConnection();
        put.setRequestMethod("PUT");
        put.setDoOutput(true);
        try (OutputStream os = put.getOutputStream()) {
            os.write(apk);
        }
        assertEquals(200, put.getResponseCode());
        // The record gives version 9.9.9 and an address for the apk. A version this high is meant
        // to be newer than the running app.
        AppDriver.server().addRecord("xyb/xybVer", JsonParser.parseString("{\"updateType\":\"1\",\"apkUrl\":\"" + server
                + "/apk/xyb_9.9.9.apk\",\"version_info\":{\"codeAndroid\":\"9.9.9\",\"descAndroid\":\"修复已知问题\"}}").getAsJsonObject());
        Application app = RuntimeEnvironment.getApplication();
        // The storage is reported mounted and the storage permissions are granted before the home
        // screen starts, so the download works as it would on a phone with writable external
        // storage.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);//the phone's storage
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);

        Robolectric.buildActivity(MainActivity.class).setup();
        Dialog[] update = new Dialog[1];
        assertTrue(AppDriver.runUntil(() -> {
            // The loop keeps the last UpdateDialog that is still showing among all dialogs shown
            // so far.
            for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof UpdateDialog && d.isShowing()) update[0] = d;
            return update[0] != null;
        }));
        assertTrue(update[0].findViewById(R.id.update_btn).performClick());
        AppDriver.run(500);
        // Robolectric records a started service without running it, so the recorded intent is used
        // to build and start UpdateService by hand, with flags 0 and start id 1.
        Intent started = shadowOf(app).getNextStartedService();
        assertNotNull(started);
        Robolectric.buildService(UpdateService.class, started).create().startCommand(0, 1);
        File file = new File(Environment.getExternalStorageDirectory(), "xyb/temp/xyb_9.9.9.apk");
        // The file grows while the download runs, so the test waits for its full length before
        // comparing the bytes.
        assertTrue(AppDriver.runUntil(() -> file.length() == apk.length));
        assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
    }
}
