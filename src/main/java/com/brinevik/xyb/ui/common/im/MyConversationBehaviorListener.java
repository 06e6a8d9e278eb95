/*
 * Handles taps inside a Rong conversation. A portrait tap opens the user's profile screen. A
 * rich-content message tap is routed by the message's url field: "commodity" opens a product page
 * and "evaluate" shows a toast. All other taps return false.
 */
package com.brinevik.xyb.ui.common.im;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.brinevik.xyb.ui.mall.NewMallInfoActivity;
import com.brinevik.xyb.ui.me.UserCenterActivity;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.RichContentMessage;

public class MyConversationBehaviorListener implements RongIM.ConversationBehaviorListener {
    @Override
    public boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo) {
        Intent intent = new Intent(context, UserCenterActivity.class);
        // Long.parseLong throws NumberFormatException if the IM user id is not numeric. Returning
        // true marks the tap as handled.
        intent.putExtra("user_id", Long.parseLong(userInfo.getUserId()));
        context.startActivity(intent);
        return true;
    }

    @Override
    public boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo) {
        return false;
    }

    @Override
    public boolean onMessageClick(Context context, View view, Message message) {
        if (message.getContent() instanceof RichContentMessage) {

            RichContentMessage rlMessage = (RichContentMessage) message.getContent();
            // For "commodity" messages the extra field carries the goods id. The url comparison
            // ignores case.
            String key = rlMessage.getExtra();
            if (rlMessage.getUrl().equalsIgnoreCase("commodity")) {
                context.startActivity(new Intent(context, NewMallInfoActivity.class).putExtra("goodsId", key));
                return true;
            } else if (rlMessage.getUrl().equalsIgnoreCase("evaluate")) {
                Toast.makeText(context, "暂时没跳转", Toast.LENGTH_SHORT).show();
                return true;
            }
        }
        // Other message types and url values return false, so the tap is left unhandled here.
        return false;
    }

    @Override
    public boolean onMessageLinkClick(Context context, String s) {
        return false;
    }

    @Override
    public boolean onMessageLongClick(Context context, View view, Message message) {
        return false;
    }
}
