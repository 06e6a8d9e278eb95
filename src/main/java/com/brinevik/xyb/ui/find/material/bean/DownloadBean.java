/*
 * Holds one download record as plain fields, each with a getter and setter, and no logic of its
 * own; MaterialInfoBean carries one in its download field.
 */
package com.brinevik.xyb.ui.find.material.bean;

public class DownloadBean {

    /**
     * Defaults to false when never set; its getter is named ispayWay() rather than following the
     * getX pattern of the other accessors.
     */
    private boolean ispayWay;
    private String addTime;
    /**
     * Unlike the long deductScore of MaterialBean and MaterialInfoBean, this field and obtainScore
     * are kept as Strings, so any arithmetic on them needs a parse first.
     */
    private String deductScore;
    private String delFlag;
    private String materialDownloadId;
    private String materialId;
    private String obtainScore;
    private String updateTime;
    /**
     * Every field starts as null, except the boolean, until its setter is called.
     */
    private String userId;

    public boolean ispayWay() {
        return ispayWay;
    }

    public void setIspayWay(boolean ispayWay) {
        this.ispayWay = ispayWay;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getDeductScore() {
        return deductScore;
    }

    public void setDeductScore(String deductScore) {
        this.deductScore = deductScore;
    }

    public String getDelFlag() {
        return delFlag;
    }

    public void setDelFlag(String delFlag) {
        this.delFlag = delFlag;
    }

    public String getMaterialDownloadId() {
        return materialDownloadId;
    }

    public void setMaterialDownloadId(String materialDownloadId) {
        this.materialDownloadId = materialDownloadId;
    }

    public String getMaterialId() {
        return materialId;
    }

    public void setMaterialId(String materialId) {
        this.materialId = materialId;
    }

    public String getObtainScore() {
        return obtainScore;
    }

    public void setObtainScore(String obtainScore) {
        this.obtainScore = obtainScore;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
