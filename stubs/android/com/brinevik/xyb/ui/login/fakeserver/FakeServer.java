// Stand-in for the IM sign-in service (RongCloud's user token server, which can't be had here):
// every token request is answered as unavailable, so no IM connection is made.
package com.brinevik.xyb.ui.login.fakeserver;

import com.brinevik.xyb.util.utils.HttpUtil;

public class FakeServer {

    public static void getToken(String userId, String name, String portraitUri, HttpUtil.OnResponse callback) {
        callback.onResponse(503, "");
    }
}
