/*
 * Test helper that drives the app under Robolectric with static state shared by all tests in a
 * JVM. startServer launches BackendServer once and publishes its address as a system property. run
 * and runUntil advance the main looper in 100 ms slices. follow walks the chain of started
 * activities held in the parallel stack and forResult deques. find, tap, type and screen act on
 * the dialog on top first and then on the top activity.
 */
package com.brinevik.xyb;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import com.brinevik.xyb.logic.network.HttpResponseCallBack;
import com.brinevik.xyb.logic.network.NewHttpRequestManager;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.BackendServer;

/**
 * Drives the app under Robolectric as Android would: the backend's stand-in on this machine (every
 * server address reads the "xyb.server" setting), the main looper run with time passing, each
 * started activity brought up in turn, taps on views by their id name.
 */
public final class AppDriver {
    /**
     * Set only by the first startServer call in a JVM; stays null if the property was already set
     * some other way.
     */
    private static BackendServer server;
    /** The activities brought up, the one on top last, each with the intent that started it for a result. */
    private static final Deque<Activity> stack = new ArrayDeque<>();
    /**
     * Parallel to stack: each entry is the start request of the activity at the same position, and
     * the root gets a placeholder with request code -1.
     */
    private static final Deque<ShadowActivity.IntentForResult> forResult = new ArrayDeque<>();

    private AppDriver() {
    }

    /** Starts the stand-in once per JVM and points every server address of the app at it. */
    public static synchronized void startServer() throws Exception {
        // The property doubles as the once-per-JVM guard, so a value already set is left alone and
        // no server starts.
        if (System.getProperty("xyb.server") == null) {
            server = BackendServer.start(0);
            System.setProperty("xyb.server", "http://127.0.0.1:" + server.port());
        }
    }

    /** The stand-in, for a test that puts in what the app itself never sends (e.g. the mall's goods). */
    public static BackendServer server() {
        return server;
    }

    /** Runs the main looper for the given time (at real pace, so network answers come in). */
    public static void run(long millis) throws InterruptedException {
        // Each slice idles the looper by 100 ms of simulated time, then sleeps 30 ms of real time;
        // the time rounds up, so run(250) takes three slices.
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(30);
        }
    }

    /** Runs the main looper until the condition holds, for 15 seconds at most; returns it. */
    public static boolean runUntil(BooleanSupplier condition) throws InterruptedException {
        // Checks before each 100 ms run, at most 150 times; returns the condition's final value,
        // which is false on timeout.
        for (int i = 0; i < 150 && !condition.getAsBoolean(); i++) {
            run(100);
        }
        return condition.getAsBoolean();
    }

    /**
     * Brings up the activities that the given one started, in turn; returns the last. When the one
     * on top has finished, goes back to the one below it, handing it the result it asked for.
     */
    public static Activity follow(Activity activity) throws Exception {
        // An activity other than the current top starts a new chain: the history is dropped and
        // this activity becomes the root.
        if (stack.isEmpty() || stack.peekLast() != activity) {
            stack.clear();
            forResult.clear();
            stack.add(activity);
            forResult.add(new ShadowActivity.IntentForResult(null, -1));
        }
        while (true) {
            ShadowActivity shadow = shadowOf(activity);
            ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
            // Starts are handled before finishes, so an activity that starts another and finishes
            // in the same step first brings up the new one.
            if (started != null) {
                shadow.getNextStartedActivity();//the same start, kept in step
                String name = started.intent.getComponent() != null ? started.intent.getComponent().getClassName() : null;
                if (name == null) {//an implicit start: one of the app's own screens if its manifest filter takes it
                    ResolveInfo own = activity.getPackageManager().resolveActivity(started.intent, 0);
                    if (own == null || !activity.getPackageName().equals(own.activityInfo.packageName)) {
                        continue;//another app's screen (camera, share, browser): not here
                    }
                    name = own.activityInfo.name;
                } else if (!activity.getPackageName().equals(started.intent.getComponent().getPackageName())) {
                    continue;//another app's screen (WeChat): not here
                }
                // setup takes the activity through create, start, resume and visible with its
                // starting intent, and it becomes the new top.
                Class<? extends Activity> cls = Class.forName(name).asSubclass(Activity.class);
                activity = Robolectric.buildActivity(cls, started.intent).setup().get();
                stack.add(activity);
                forResult.add(started);
            } else if (activity.isFinishing() && stack.size() > 1) {
                stack.removeLast();
                ShadowActivity.IntentForResult asked = forResult.removeLast();
                Activity below = stack.peekLast();
                // Passes the top's result code and intent to the activity below only when the
                // start carried a non-negative request code.
                if (asked.requestCode >= 0) {
                    shadowOf(below).receiveResult(asked.intent, shadow.getResultCode(), shadow.getResultIntent());
                }
                activity = below;
            } else {
                return activity;
            }
            // Each step runs the looper 300 ms so the newly shown or resumed activity can do its
            // work, such as network loads, before the next check.
            run(300);
        }
    }

    /** Presses back: on the dialog on top if one shows, else on the activity. */
    public static void back(Activity activity) {
        Dialog dialog = dialog();
        if (dialog != null) {
            dialog.onBackPressed();
        } else {
            activity.onBackPressed();
        }
    }

    /**
     * Sends one request through the app's request manager, as a presenter does, and waits for its
     * answer: the parsed data, or null when the server refused it or none came.
     */
    public static <T> T send(String path, JsonObject params, Class<T> type) throws InterruptedException {
        AtomicReference<T> answer = new AtomicReference<>();
        AtomicBoolean answered = new AtomicBoolean();
        // Only success is recorded; a failure leaves answered false, so runUntil waits out its
        // full 15 seconds and null is returned.
        NewHttpRequestManager.getInstance().sendRequest(path, params, type, new HttpResponseCallBack<T>() {
            @Override
            public void onRequestStart() {
            }

            @Override
            public void onRequestSuccess(T result) {
                answer.set(result);
                answered.set(true);
            }

            @Override
            public void onRequestFailed(String message, String errorCode) {
            }
        });
        runUntil(answered::get);
        return answer.get();
    }

    /**
     * The dialog on top, if one is showing (the last shown of those still open: a later one may be hidden);
     * a finished screen's dialogs went with it.
     */
    public static Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            // Unwraps ContextWrapper layers such as a theme wrapper until it reaches an Activity
            // or a plain context, which gives the screen the dialog belongs to.
            Context owner = shown.get(i).getContext();
            while (owner instanceof ContextWrapper && !(owner instanceof Activity)) owner = ((ContextWrapper) owner).getBaseContext();
            if (shown.get(i).isShowing() && !(owner instanceof Activity && ((Activity) owner).isFinishing())) {
                return shown.get(i);
            }
        }
        return null;
    }

    /**
     * Taps the first shown view with that id name, in the showing dialog first, then in the activity
     * (list rows too). As with a finger, a view that takes no click passes it to the one it lies in:
     * a list's row is clicked as the list's item.
     */
    public static boolean tap(Activity activity, String idName) {
        View v = find(activity, idName);
        // Climbs through parents until a clickable view is found; at a non-View parent the climb
        // stops and performClick is still tried on the last view.
        while (v != null && !v.isClickable() && v.getParent() instanceof View) {
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                // The position comes from the list itself, so the item click carries the same
                // position and id a real tap would report.
                int position = list.getPositionForView(v);
                return list.performItemClick(v, position, list.getItemIdAtPosition(position));
            }
            v = (View) v.getParent();
        }
        return v != null && v.performClick();
    }

    /** Types the text into the first shown view with that id name. */
    public static boolean type(Activity activity, String idName, String text) {
        View v = find(activity, idName);
        if (!(v instanceof TextView)) {
            return false;
        }
        ((TextView) v).setText(text);
        return true;
    }

    /** ID, or ID:TEXT for the one of the views with that id that shows TEXT (a row among rows); :TEXT a view without an id (a tab). */
    private static View find(Activity activity, String idName) {
        // For example "btn" finds by id, "btn:OK" finds the btn view showing OK, and ":OK" finds a
        // view without an id that shows OK.
        int cut = idName.indexOf(':');
        String text = cut < 0 ? null : idName.substring(cut + 1);
        String name = cut < 0 ? idName : idName.substring(0, cut);
        int id = name.isEmpty() ? View.NO_ID : activity.getResources().getIdentifier(name, "id", activity.getPackageName());
        Dialog dialog = dialog();
        View v = dialog != null ? shown(dialog.getWindow().getDecorView(), id, text) : null;
        return v != null ? v : shown(activity.getWindow().getDecorView(), id, text);
    }

    private static View shown(View v, int id, String text) {
        // A hidden view prunes its whole subtree; isShown also requires every ancestor to be
        // visible.
        if (!v.isShown()) {
            return null;
        }
        // The search is depth-first with the parent before its children, and the first match wins;
        // the text must be exactly equal, not merely contained.
        if (v.getId() == id && (text == null || v instanceof TextView && text.contentEquals(((TextView) v).getText()))) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = shown(((ViewGroup) v).getChildAt(i), id, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** What the screen shows: the visible texts of the activity and of the dialog on top. */
    public static String screen(Activity activity) {
        // The activity's name comes first, then its texts depth-first as "text #id", with the
        // dialog's texts after a [dialog] line.
        StringBuilder out = new StringBuilder(activity.getClass().getSimpleName())
                .append(activity.isFinishing() ? " (finished: the app is closed)\n" : "\n");
        texts(activity.getWindow().getDecorView(), out);
        Dialog dialog = dialog();
        if (dialog != null) {
            out.append("[dialog]\n");
            texts(dialog.getWindow().getDecorView(), out);
        }
        return out.toString();
    }

    private static void texts(View v, StringBuilder out) {
        // Checks only this view's own visibility, but since the recursion stops here, a hidden
        // parent still hides all its children.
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
