/*
 * Carries one int change count, required by the only constructor and replaceable through
 * setChangeNumber; nothing here limits its sign or range.
 */
package com.brinevik.xyb.ui.shopping.bean;

/**
 * 系统消息是否有未读消息的条数变化
 */
public class NewNoReadMessageBean {

    public int getChangeNumber() {
        return changeNumber;
    }

    public NewNoReadMessageBean(int changeNumber) {
        this.changeNumber = changeNumber;
    }

    public void setChangeNumber(int changeNumber) {
        this.changeNumber = changeNumber;
    }

    private int changeNumber;
}
