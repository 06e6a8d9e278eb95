// Stand-in for Sobot customer-service SDK's SobotApi (not served by any reachable registry): only the members this app calls.
package com.sobot.chat;

import android.content.Context;

import com.sobot.chat.api.model.SobotMsgCenterModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 智齿客服入口
 */
public class SobotApi {

    /**
     * 本地保存的消息中心会话。会话只在和客服聊过之后才存下；这里连不上智齿客服，
     * 从来没有聊过，所以总是空列表。
     */
    public static List<SobotMsgCenterModel> getMsgCenterList(Context context, String uid) {
        return new ArrayList<>();
    }
}
