// Stand-in for RongCloud IM's Message (not served by any reachable registry): only the members this app calls.
package io.rong.imlib.model;

/**
 * 一条消息：会话类型、目标 id、内容和方向。
 */
public class Message {
    private String targetId;
    private Conversation.ConversationType conversationType;
    private MessageContent content;
    private MessageDirection messageDirection;

    public static Message obtain(String targetId, Conversation.ConversationType type, MessageContent content) {
        Message message = new Message();
        message.targetId = targetId;
        message.conversationType = type;
        message.content = content;
        return message;
    }

    public String getTargetId() {
        return targetId;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public MessageContent getContent() {
        return content;
    }

    public MessageDirection getMessageDirection() {
        return messageDirection;
    }

    public void setMessageDirection(MessageDirection messageDirection) {
        this.messageDirection = messageDirection;
    }

    public enum MessageDirection {
        SEND, RECEIVE
    }
}
