// Stand-in for Sobot customer-service SDK's SobotMsgManager (not served by any reachable registry): only the members this app calls.
package com.sobot.chat.core.channel;

import android.content.Context;

import com.sobot.chat.api.ZhiChiApi;
import com.sobot.chat.api.model.SobotMsgCenterModel;

import java.io.IOException;
import java.util.List;

/**
 * 持有智齿客服服务器接口。这里连不上智齿的服务器，接口的每次调用都抛出 IOException。
 */
public class SobotMsgManager {
    private static SobotMsgManager instance;
    private final ZhiChiApi zhiChiApi = new ZhiChiApi() {
        @Override
        public List<SobotMsgCenterModel> getPlatformList(Object cancelTag, String platformUnionCode, String uid) throws Exception {
            throw new IOException("连不上智齿客服服务器");
        }
    };

    public static synchronized SobotMsgManager getInstance(Context context) {
        if (instance == null) {
            instance = new SobotMsgManager();
        }
        return instance;
    }

    public ZhiChiApi getZhiChiApi() {
        return zhiChiApi;
    }
}
