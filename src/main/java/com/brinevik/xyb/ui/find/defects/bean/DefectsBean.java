/*
 * Holds one defect record as plain state, filled from list and detail replies and passed whole to
 * the detail screen. Because it travels through an Intent as Serializable, every field must stay
 * serializable; all of them are String except isShare.
 */
package com.brinevik.xyb.ui.find.defects.bean;

import java.io.Serializable;

/**
 * 一条瑕疵记录 (defect/list, defect/info); 放进 Intent 交给详情页
 */
public class DefectsBean implements Serializable {
    /**
     * defectId is a string, matching how the detail screen hands it to its presenter.
     */
    private String defectId;
    private String clothesNo;
    private String customerName;
    private String customerMobile;
    private String link;
    private String defectPart;
    private String defectDesc;
    /**
     * pics is one string, not a list, so splitting it is left to the reader.
     */
    private String pics;
    private String audio;
    /**
     * audio and audioSecond are both text; nothing here parses audioSecond.
     */
    private String audioSecond;
    private String recordTime;
    /**
     * Becomes 1 once the record has been sent to the customer. The detail screen sets it to 1
     * after the update succeeds, and the list shows any other value as not sent.
     */
    private int isShare;

    public String getDefectId() {
        return defectId;
    }

    public void setDefectId(String defectId) {
        this.defectId = defectId;
    }

    public String getClothesNo() {
        return clothesNo;
    }

    public void setClothesNo(String clothesNo) {
        this.clothesNo = clothesNo;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerMobile() {
        return customerMobile;
    }

    public void setCustomerMobile(String customerMobile) {
        this.customerMobile = customerMobile;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getDefectPart() {
        return defectPart;
    }

    public void setDefectPart(String defectPart) {
        this.defectPart = defectPart;
    }

    public String getDefectDesc() {
        return defectDesc;
    }

    public void setDefectDesc(String defectDesc) {
        this.defectDesc = defectDesc;
    }

    public String getPics() {
        return pics;
    }

    public void setPics(String pics) {
        this.pics = pics;
    }

    public String getAudio() {
        return audio;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public String getAudioSecond() {
        return audioSecond;
    }

    public void setAudioSecond(String audioSecond) {
        this.audioSecond = audioSecond;
    }

    public String getRecordTime() {
        return recordTime;
    }

    public void setRecordTime(String recordTime) {
        this.recordTime = recordTime;
    }

    public int getIsShare() {
        return isShare;
    }

    public void setIsShare(int isShare) {
        this.isShare = isShare;
    }
}
