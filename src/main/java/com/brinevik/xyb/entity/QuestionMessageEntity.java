/*
 * Carries four string fields with no parsing or checking. Both times arrive as ready-made text, so
 * nothing here converts, compares or orders them.
 */
package com.brinevik.xyb.entity;

/**
 * 问答提醒: 提的问题和它的答复
 */
public class QuestionMessageEntity {

    private String content;
    private String addTimeStr;
    /**
     * answer and answerTime stay null unless set, so code that reads them must handle a missing
     * reply.
     */
    private String answer;
    private String answerTime;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAddTimeStr() {
        return addTimeStr;
    }

    public void setAddTimeStr(String addTimeStr) {
        this.addTimeStr = addTimeStr;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getAnswerTime() {
        return answerTime;
    }

    public void setAnswerTime(String answerTime) {
        this.answerTime = answerTime;
    }
}
