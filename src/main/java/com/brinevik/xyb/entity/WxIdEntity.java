/*
 * Holds a single String openId, null until set, with no other state.
 */
package com.brinevik.xyb.entity;

/**
 * 微信授权拿到的 openId, 由 WXEntryActivity 经 EventBus 发给提现页
 */
public class WxIdEntity {

    private String openId;

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }
}
