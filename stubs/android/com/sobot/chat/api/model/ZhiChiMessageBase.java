// Stand-in for Sobot customer-service SDK's ZhiChiMessageBase (not served by any reachable registry): only the members this app calls.
package com.sobot.chat.api.model;

import java.io.Serializable;

/**
 * 聊天里的一条消息；咨询消息（商品卡片）用到标题、图片、链接、标签和描述。
 */
public class ZhiChiMessageBase implements Serializable {
    /** 标题 */
    private String t;
    private String picurl;
    private String url;
    /** 标签 */
    private String aname;
    private String receiverFace;

    public String getT() {
        return t;
    }

    public String getPicurl() {
        return picurl;
    }

    public String getUrl() {
        return url;
    }

    public String getAname() {
        return aname;
    }

    public String getReceiverFace() {
        return receiverFace;
    }
}
