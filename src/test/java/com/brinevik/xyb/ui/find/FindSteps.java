/*
 * Helpers for steps that can only be reached by a view's text or through the camera. addPhoto
 * grants the permissions and registers MediaScanner for MediaStore. It then clicks the grid's last
 * cell, picks the action sheet item by text through tapText, and answers the capture request with
 * takePhoto. tapText searches the top dialog's view tree depth-first for a shown TextView with
 * exactly that text. takePhoto takes the pending capture request, writes a JPEG to its
 * EXTRA_OUTPUT path and gives the activity RESULT_OK.
 */
package com.brinevik.xyb.ui.find;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.brinevik.xyb.AppDriver;
import com.brinevik.xyb.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/**
 * Steps of the service screens that AppDriver's taps by id don't reach: a button of the dialog on
 * top that has only its text (the action sheet, the picker), and the phone's camera app, which the
 * app asks for a photo (ACTION_IMAGE_CAPTURE with the file to write, EXTRA_OUTPUT).
 */
public final class FindSteps {

    private FindSteps() {
    }

    /**
     * Adds a photo to a screen's photo grid (PostPhotoLayout) as a person does: taps its add cell,
     * picks 拍照 in the action sheet, and the camera app takes it. The app may ask for the camera and
     * storage: they are granted, and the phone's storage is there.
     */
    public static void addPhoto(Activity activity, int photoLayoutId) throws Exception {
        // Granted before the tap, so the app's permission checks pass without a prompt.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // Registered here too, so a test that calls addPhoto needs no setup of its own.
        Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
        GridView grid = activity.findViewById(photoLayoutId).findViewById(R.id.photo_grid_view);
        // The add cell is the grid's last item: with no photos yet the count is 1 and the add cell
        // is at position 0.
        int add = grid.getCount() - 1;
        // Position and id are both given as the add cell's index.
        grid.performItemClick(grid.getChildAt(add), add, add);
        AppDriver.run(300);
        assertTrue(tapText("拍照"));
        AppDriver.run(300);
        assertTrue(takePhoto(activity));
        AppDriver.run(300);
    }

    /**
     * The phone's media store, as far as the camera request needs it: Android scans the file the app
     * names for the photo (a file: address) and keeps that address.
     */
    public static class MediaScanner extends ContentProvider {
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            // Every call gets the same answer whatever the method: arg is taken as a file path and
            // returned as a file: URI under EXTRA_STREAM.
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Nothing is ever stored; every other operation returns null or 0.
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /** Taps the shown view with that text in the dialog on top. */
    public static boolean tapText(String text) {
        Dialog dialog = AppDriver.dialog();
        // With no dialog on top there is nothing to tap, so the result is false.
        View v = dialog == null ? null : withText(dialog.getWindow().getDecorView(), text);
        return v != null && v.performClick();
    }

    private static View withText(View v, String text) {
        // A hidden view is skipped together with all its children, so a button in a hidden branch
        // is never found.
        if (!v.isShown()) {
            return null;
        }
        // The text must match exactly, not merely contain the wanted text; the first match in
        // child order wins.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The camera app: takes the photo the activity asked for (a plain grey frame, this machine has
     * no camera), writes it where asked and hands back OK. False when no photo was asked for.
     */
    public static boolean takePhoto(Activity activity) throws Exception {
        ShadowActivity shadow = shadowOf(activity);
        // Taking the request removes it from the queue, so a second call for the same request
        // returns false.
        ShadowActivity.IntentForResult asked = shadow.getNextStartedActivityForResult();
        if (asked == null || !MediaStore.ACTION_IMAGE_CAPTURE.equals(asked.intent.getAction())) {
            return false;
        }
        // The same start is also queued as a plain started activity; removing it keeps later
        // checks of started activities from seeing the camera.
        shadow.getNextStartedActivity();
        // EXTRA_OUTPUT must be a file URI here, since its path is opened as a local file.
        Uri out = asked.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // A 64 x 48 frame filled with opaque grey and saved as JPEG at quality 90.
        Bitmap frame = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        frame.eraseColor(0xff808080);
        try (OutputStream file = new FileOutputStream(out.getPath())) {
            frame.compress(Bitmap.CompressFormat.JPEG, 90, file);
        }
        // The result goes back with the request's own intent, so the activity gets it under the
        // request code it asked with.
        shadow.receiveResult(asked.intent, Activity.RESULT_OK, new Intent());
        return true;
    }
}
