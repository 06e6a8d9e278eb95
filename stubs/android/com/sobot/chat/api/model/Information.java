// Stand-in for Sobot customer-service SDK's Information (not served by any reachable registry): only the members this app calls.
package com.sobot.chat.api.model;

import java.io.Serializable;

/**
 * 打开客服聊天时带上的参数：客服平台的 appkey 和用户资料
 */
public class Information implements Serializable {
    private String appkey;
    private String uid;
    private String face;
    private String uname;

    public String getAppkey() {
        return appkey;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getFace() {
        return face;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }
}
