/*
 * Sends real requests through HttpRequestManager and NewHttpRequestManager and polls a recording
 * callback until it settles. Each test first waits in @Before for the token the app fetches at
 * start, since requests carry it. Each test then checks what reached onRequestSuccess or
 * onRequestFailed.
 */
package com.brinevik.xyb.logic.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;

import com.brinevik.xyb.AppDriver;
import com.brinevik.xyb.entity.LoginResultEntity;
import com.brinevik.xyb.ui.common.XYBApplication;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * How the request managers treat the server's answers: a success hands the data on, a business
 * error hands the server's message on, an expired token (415) fails and fetches a new token.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestManagersTest {

    /** What a request ended in: the data, or the failure's message and code. */
    private static class Outcome<T> implements HttpResponseCallBack<T> {
        T data;
        String msg;
        String code;

        /**
         * Settled once success has stored data or failure has stored a message; a failure whose
         * message is null leaves this false.
         */
        boolean done() {
            return data != null || msg != null;
        }

        @Override
        public void onRequestStart() {
        }

        @Override
        public void onRequestFailed(String msg, String code) {
            this.msg = msg;
            this.code = code;
        }

        @Override
        public void onRequestSuccess(T t) {
            data = t;
        }
    }

    @Before
    public void tokenFromServer() throws Exception {
        // Requests are sent with this token, so no test starts before the app's start-up fetch has
        // set it.
        assertTrue("token fetched at start", AppDriver.runUntil(() -> XYBApplication.getInstance().getTokenEntity() != null));
    }

    private static JsonObject nickName(String name) {
        JsonObject json = new JsonObject();
        // The mobile is fixed; the nickname is what the success test reads back from the login
        // result.
        json.addProperty("mobile", "13800000000");
        json.addProperty("nickName", name);
        return json;
    }

    @Test
    public void successHandsOnTheServersData() throws Exception {
        Outcome<LoginResultEntity> login = new Outcome<>();
        HttpRequestManager.getInstance().sendRequest("xiyitong/login", nickName("小王"), LoginResultEntity.class, login);
        // The result of runUntil is not checked; if nothing arrives, data stays null and the next
        // assertion fails with msg as its text.
        AppDriver.runUntil(login::done);
        assertNotNull(login.msg, login.data);
        assertEquals("小王", login.data.getNickName());
    }

    @Test
    public void businessErrorHandsOnTheServersMessage() throws Exception {
        JsonObject json = new JsonObject();
        // No record has this id, so the delete is refused with the server's message and code -1.
        json.addProperty("id", 424242);
        Outcome<LoginResultEntity> del = new Outcome<>();
        NewHttpRequestManager.getInstance().sendRequest("xyb/xybRecruit/del", json, LoginResultEntity.class, del);
        AppDriver.runUntil(del::done);
        assertEquals("数据不存在", del.msg);
        assertEquals("-1", del.code);
    }

    @Test
    public void expiredTokenFailsWith415AndFetchesANewToken() throws Exception {
        // Overwrites the token kept in memory, so the next request goes out with one the server
        // rejects.
        XYBApplication.getInstance().getTokenEntity().getData().setToken("expired");
        Outcome<LoginResultEntity> login = new Outcome<>();
        NewHttpRequestManager.getInstance().sendRequest("xiyitong/login", nickName("小李"), LoginResultEntity.class, login);
        AppDriver.runUntil(login::done);
        assertEquals("415", login.code);
        // The new token arrives after the failure is reported, so it is polled for instead of
        // being checked at once.
        assertTrue("new token", AppDriver.runUntil(() -> !"expired".equals(XYBApplication.getInstance().getTokenEntity().getData().getToken())));
    }
}
