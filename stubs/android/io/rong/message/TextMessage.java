// Stand-in for RongCloud IM's TextMessage (not served by any reachable registry): what the conversation page sends.
package io.rong.message;

import io.rong.imlib.model.MessageContent;

/**
 * 文字消息。
 */
public class TextMessage extends MessageContent {
    private String content;

    public static TextMessage obtain(String text) {
        TextMessage message = new TextMessage();
        message.content = text;
        return message;
    }

    public String getContent() {
        return content;
    }
}
