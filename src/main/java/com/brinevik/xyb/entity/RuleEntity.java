/*
 * Holds one text field, null until set, with a plain getter and setter.
 */
package com.brinevik.xyb.entity;

/**
 * 规则
 */
public class RuleEntity {

    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
