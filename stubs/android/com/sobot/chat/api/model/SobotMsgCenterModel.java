// Stand-in for Sobot customer-service SDK's SobotMsgCenterModel (not served by any reachable registry): only the members this app calls.
package com.sobot.chat.api.model;

import java.io.Serializable;

/**
 * 消息中心里的一个客服会话。同一个 appkey 的会话视为同一条。
 */
public class SobotMsgCenterModel implements Serializable {
    private Information info;
    private String name;
    private String lastMsg;
    /** 最后一条消息的时间，毫秒数的字符串 */
    private String lastDateTime;
    private int unreadCount;

    public Information getInfo() {
        return info;
    }

    public String getName() {
        return name;
    }

    public String getLastMsg() {
        return lastMsg;
    }

    public void setLastMsg(String lastMsg) {
        this.lastMsg = lastMsg;
    }

    public String getLastDateTime() {
        return lastDateTime;
    }

    public void setLastDateTime(String lastDateTime) {
        this.lastDateTime = lastDateTime;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    private String appkey() {
        return info == null ? null : info.getAppkey();
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof SobotMsgCenterModel)) {
            return false;
        }
        String key = appkey();
        return key != null && key.equals(((SobotMsgCenterModel) o).appkey());
    }

    @Override
    public int hashCode() {
        String key = appkey();
        return key == null ? 0 : key.hashCode();
    }
}
