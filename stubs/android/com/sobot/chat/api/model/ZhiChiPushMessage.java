// Stand-in for Sobot customer-service SDK's ZhiChiPushMessage (not served by any reachable registry): only the members this app calls.
package com.sobot.chat.api.model;

import java.io.Serializable;

/**
 * 客服推送来的一条消息
 */
public class ZhiChiPushMessage implements Serializable {
    private String appId;
    private int type;
    private String msgType;
    private String content;

    public String getAppId() {
        return appId;
    }

    public int getType() {
        return type;
    }

    public String getMsgType() {
        return msgType;
    }

    public String getContent() {
        return content;
    }
}
