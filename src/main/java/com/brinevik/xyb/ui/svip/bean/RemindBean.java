/*
 * Reply to the vip/campaign/subscribe request in MarketingPresenter.postRemind, handed unchanged
 * to onRemindSuccess.
 */
package com.brinevik.xyb.ui.svip.bean;

public class RemindBean {

    /**
     * Has the same name as the field postRemind sends in its request body.
     */
    private int delFlag;
    private int isVip;
    private int result;

    public int getDelFlag() {
        return delFlag;
    }

    public void setDelFlag(int delFlag) {
        this.delFlag = delFlag;
    }

    public int getIsVip() {
        return isVip;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
