// Stand-in for RongCloud IM's UIMessage (not served by any reachable registry): only the members this app calls.
package io.rong.imkit.model;

import io.rong.imlib.model.Message;

/**
 * 会话页列表里显示的一条消息。
 */
public class UIMessage {
    private Message mMessage;

    public static UIMessage obtain(Message message) {
        UIMessage uiMessage = new UIMessage();
        uiMessage.mMessage = message;
        return uiMessage;
    }

    public Message.MessageDirection getMessageDirection() {
        return mMessage.getMessageDirection();
    }
}
