/*
 * Holds one boolean result, which reads false whenever it was never set.
 */
package com.brinevik.xyb.entity;

/**
 * 删除的返回结果 (通知、收藏)
 */
public class DeleteNoticeEntity {

    private boolean result;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }
}
