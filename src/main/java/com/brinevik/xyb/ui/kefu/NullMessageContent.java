/*
 * Holds a message row without binding anything, so the row shows only what its inflated view
 * already contains.
 */
package com.brinevik.xyb.ui.kefu;

import android.content.Context;
import android.view.View;

import com.sobot.chat.api.model.ZhiChiMessageBase;
import com.sobot.chat.viewHolder.base.MessageHolderBase;

public class NullMessageContent extends MessageHolderBase {
    public NullMessageContent(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    public void bindData(Context context, ZhiChiMessageBase message) {

    }
}
