/*
 * Drives the login screen the way a user does, so the app is left signed in: wait for the app's
 * token, type the phone number, ask for the code, type a code, press login and wait for the screen
 * to finish. The two-argument form first stores a user record on the server, so that this number
 * signs in under the given nickname.
 */
package com.brinevik.xyb;

import static org.junit.Assert.assertTrue;

import com.brinevik.xyb.ui.common.XYBApplication;
import com.brinevik.xyb.ui.login.LoginActivity;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;

/** Signs in through the login screen's SMS flow, as a person would, with the given phone number. */
public final class SignIn {
    private SignIn() {
    }

    /** The same for a user whom the backend already knows under this nickname. */
    public static void as(String mobile, String nickName) throws Exception {
        AppDriver.startServer();
        JsonObject user = new JsonObject();
        user.addProperty("mobile", mobile);
        user.addProperty("nickName", nickName);
        AppDriver.server().addRecord("user", user);
        as(mobile);
    }

    public static void as(String mobile) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The login requests need the token fetched at app start, so nothing is typed until it is
        // set; any false step fails the sign-in at once.
        assertTrue(AppDriver.runUntil(() -> XYBApplication.getInstance().getTokenEntity() != null));
        assertTrue(AppDriver.type(login, "account_edit", mobile));
        assertTrue(AppDriver.tap(login, "get_verify_code_text"));
        // Gives the code request time to be answered before the code is typed.
        AppDriver.run(500);
        assertTrue(AppDriver.type(login, "password_edit", "1234"));
        assertTrue(AppDriver.tap(login, "login_btn"));
        assertTrue(AppDriver.runUntil(login::isFinishing));
    }
}
