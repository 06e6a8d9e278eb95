/*
 * Holds three ConversationEntity slots named message, notice and qa; each is assigned on its own
 * and reads null until set, so callers must check every slot before use.
 */
package com.brinevik.xyb.entity;

public class SystemConversationListEntity {
    private ConversationEntity message;
    private ConversationEntity notice;
    private ConversationEntity qa;

    public ConversationEntity getMessage() {
        return message;
    }

    public void setMessage(ConversationEntity message) {
        this.message = message;
    }

    public ConversationEntity getNotice() {
        return notice;
    }

    public void setNotice(ConversationEntity notice) {
        this.notice = notice;
    }


    public ConversationEntity getQa() {
        return qa;
    }

    public void setQa(ConversationEntity qa) {
        this.qa = qa;
    }
}
