package com.brinevik.xyb;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import com.brinevik.xyb.ui.find.FindSteps;

import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app (it has no main) under Robolectric with the backend's stand-in on this machine:
 * the launcher activity as Android starts it, then each step in turn, printing what the screen shows
 * after each: ID taps the first shown view with that R.id name (list rows too; ID:TEXT the one of
 * them that shows TEXT), ID=TEXT types TEXT
 * into it, back presses back, start opens the app again from its launcher icon, +COLL={JSON} puts a record the app only reads (what the backend's
 * operator sets up: mall/goods, mall/type …, see OPERATOR; any other collection is refused) into the stand-in. A finished screen goes back to the
 * one below, with its result.
 *
 *   java -cp target/test-classes:target/classes:$(cat target/test-classpath.txt) com.brinevik.xyb.RunApp tv_privacy_yes
 */
public final class RunApp {
    /**
     * What the backend's operator sets up and the app only reads: goods, categories, banners, labels,
     * adverts, flash sales, post tags, districts, home icons, versions, member levels and prices, job
     * and idle types, teachers, notices, the SVIP helpers, coupons handed out, approved cure shops, reviewed and priced
     * materials. Orders, users, money and
     * payments are not among them: payment stays unpaid unless a test's own call sets it.
     */
    private static final java.util.Set<String> OPERATOR = new java.util.TreeSet<>(java.util.Arrays.asList("mall/goods", "mall/type",
            "mall/banner", "mall/label", "mall/adv", "mall/seckill", "xyb/xybTag", "app/province", "app/city", "app/area",
            "xiyitong/appIcon", "xyb/xybVer", "user/mall/vip", "xyb/xybPrice", "xyb/xybRecruitJob", "xyb/xybIdleType",
            "xyb/xybTeacher", "xyb/xybNotice", "vip/seek", "user/coupon", "treat/shop", "material"));

    public static void main(String[] args) {
        System.setProperty("app.tap", String.join("\u0000", args));
        Result r = new JUnitCore().run(Session.class);
        for (Failure f : r.getFailures()) System.err.println(f.getTrace());
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    /** Robolectric's Android exists only inside its JUnit runner; the screen is a phone's (360 x 800 dp). */
    @RunWith(RobolectricTestRunner.class)
    @Config(qualifiers = "w360dp-h800dp")
    public static class Session {
        @Test
        public void run() throws Exception {
            Context app = RuntimeEnvironment.getApplication();
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);//the phone's storage, where its camera app writes
            Robolectric.setupContentProvider(FindSteps.MediaScanner.class, MediaStore.AUTHORITY);
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Class<? extends Activity> cls = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(cls, launch).setup().get();
            AppDriver.run(3000);
            activity = AppDriver.follow(activity);
            System.out.println(AppDriver.screen(activity));
            Toast toast = null;
            for (String id : System.getProperty("app.tap", "").split("\u0000")) {
                if (id.isEmpty()) continue;
                int eq = id.indexOf('=');
                if (id.equals("back")) {
                    AppDriver.back(activity);
                    System.out.println("back");
                } else if (id.equals("start")) {//the launcher icon, as after the app was closed
                    activity = Robolectric.buildActivity(cls, launch).setup().get();
                    System.out.println("start");
                } else if (id.startsWith("+") && eq > 0 && !OPERATOR.contains(id.substring(1, eq))) {
                    System.out.println("refused " + id.substring(1, eq) + ": not what the backend's operator sets up (" + String.join(", ", OPERATOR) + ")");
                } else if (id.startsWith("+") && eq > 0) {
                    System.out.println("put " + AppDriver.server().addRecord(id.substring(1, eq), JsonParser.parseString(id.substring(eq + 1)).getAsJsonObject()));
                } else if (eq > 0) {
                    System.out.println("type " + id + ": " + AppDriver.type(activity, id.substring(0, eq), id.substring(eq + 1)));
                } else {
                    System.out.println("tap " + id + ": " + AppDriver.tap(activity, id));
                }
                AppDriver.run(3000);
                ShadowActivity.IntentForResult asked = Shadows.shadowOf(activity).peekNextStartedActivityForResult();
                if (asked != null && MediaStore.ACTION_IMAGE_CAPTURE.equals(asked.intent.getAction())) {
                    FindSteps.takePhoto(activity);//the phone's camera app takes the photo asked for
                    AppDriver.run(300);
                }
                activity = AppDriver.follow(activity);
                if (ShadowToast.getLatestToast() != toast) {
                    toast = ShadowToast.getLatestToast();
                    System.out.println("[toast] " + ShadowToast.getTextOfLatestToast());
                }
                System.out.println(AppDriver.screen(activity));
            }
        }
    }
}
