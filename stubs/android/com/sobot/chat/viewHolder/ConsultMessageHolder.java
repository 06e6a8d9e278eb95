// Stand-in for Sobot customer-service SDK's ConsultMessageHolder (not served by any reachable registry): only the members this app calls.
package com.sobot.chat.viewHolder;

import android.content.Context;
import android.view.View;

import com.sobot.chat.viewHolder.base.MessageHolderBase;

/**
 * 咨询消息（商品卡片）的视图持有者，由子类绑定具体内容
 */
public abstract class ConsultMessageHolder extends MessageHolderBase {

    public ConsultMessageHolder(Context context, View convertView) {
        super(context, convertView);
    }
}
