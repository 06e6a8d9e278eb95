// Stand-in for Sobot customer-service SDK's ZhiChiReplyAnswer (not served by any reachable registry): only the members this app calls.
package com.sobot.chat.api.model;

import java.io.Serializable;

/**
 * 客服回复的内容
 */
public class ZhiChiReplyAnswer implements Serializable {
    private String msgType;
    private String msg;

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
