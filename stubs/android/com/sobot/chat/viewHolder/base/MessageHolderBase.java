// Stand-in for Sobot customer-service SDK's MessageHolderBase (not served by any reachable registry): only the members this app calls.
package com.sobot.chat.viewHolder.base;

import android.content.Context;
import android.view.View;

import com.sobot.chat.api.model.ZhiChiMessageBase;

/**
 * 聊天列表里一种消息的视图持有者
 */
public abstract class MessageHolderBase {
    /** 聊天页面给的回调，没有时为 null */
    protected SobotMsgCallBack msgCallBack;

    /**
     * Ignores both arguments, unlike Sobot's, which finds the row's views.
     */
    public MessageHolderBase(Context context, View convertView) {
    }

    public abstract void bindData(Context context, ZhiChiMessageBase message);

    public interface SobotMsgCallBack {
        /** 把咨询内容（商品卡片）发给客服 */
        void sendConsultingContent();
    }
}
