package com.brinevik.xyb;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.BackendServer;

/**
 * Drives the app under Robolectric as Android would: the backend's stand-in on this machine (every
 * server address reads the "xyb.server" setting), the main looper run with time passing, each
 * started activity brought up in turn, taps on views by their id name.
 */
public final class AppDriver {
    private static BackendServer server;

    private AppDriver() {
    }

    /** Starts the stand-in once per JVM and points every server address of the app at it. */
    public static synchronized void startServer() throws Exception {
        if (System.getProperty("xyb.server") == null) {
            server = BackendServer.start(0);
            System.setProperty("xyb.server", "http://127.0.0.1:" + server.port());
        }
    }

    /** Runs the main looper for the given time (at real pace, so network answers come in). */
    public static void run(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(30);
        }
    }

    /** Runs the main looper until the condition holds, for 15 seconds at most; returns it. */
    public static boolean runUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 150 && !condition.getAsBoolean(); i++) {
            run(100);
        }
        return condition.getAsBoolean();
    }

    /** Brings up the activities that the given one started, in turn; returns the last. */
    public static Activity follow(Activity activity) throws Exception {
        Intent next;
        while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
            Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(cls, next).setup().get();
            run(300);
        }
        return activity;
    }

    /** The dialog on top, if one is showing. */
    public static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** Taps the view with that id name, in the showing dialog first, then in the activity. */
    public static boolean tap(Activity activity, String idName) {
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        Dialog dialog = dialog();
        View v = dialog != null ? dialog.findViewById(id) : null;
        if (v == null) {
            v = activity.findViewById(id);
        }
        return v != null && v.isShown() && v.performClick();
    }

    /** What the screen shows: the visible texts of the activity and of the dialog on top. */
    public static String screen(Activity activity) {
        StringBuilder out = new StringBuilder(activity.getClass().getSimpleName()).append('\n');
        texts(activity.getWindow().getDecorView(), out);
        Dialog dialog = dialog();
        if (dialog != null) {
            out.append("[dialog]\n");
            texts(dialog.getWindow().getDecorView(), out);
        }
        return out.toString();
    }

    private static void texts(View v, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            String id = v.getId() == View.NO_ID ? "" : " #" + v.getResources().getResourceEntryName(v.getId());
            out.append("  ").append(((TextView) v).getText()).append(id).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
