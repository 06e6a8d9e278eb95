/*
 * Holds the full detail of one material as plain fields, each with a getter and setter, and no
 * logic. Besides the fields it shares with MaterialBean, it nests a DownloadBean in download and a
 * list of ImgListBean in imgList, so one object carries the entry, a download record and its
 * images. The nested object and the list are null until set, and score and deductScore are longs
 * that start at 0.
 */
package com.brinevik.xyb.ui.find.material.bean;

import java.util.List;

public class MaterialInfoBean {

    private String addTime;
    /**
     * A long here but a String in MaterialBean; an unset value reads as 0.
     */
    private long score;
    private long deductScore;
    private String delFlag;
    /**
     * Null until set, so callers must check it before reading any of its fields; its deductScore
     * is a String, while this class's deductScore is a long.
     */
    private DownloadBean download;
    /**
     * The counts stay Strings, as in MaterialBean, so they can go straight to TextView.setText; an
     * int there would be treated as a resource id.
     */
    private String downloadCount;
    private String downloadList;
    private String isModify;
    private String materialId;
    private String modifyArticle;
    private String modifyId;
    private String modifyTime;
    private String provideArticle;
    private String provideAvatar;
    private String provideId;
    private String provideName;
    private String provideTime;
    private String remark;
    private String scoreScale;
    private String source;
    private String updateTime;
    private String visitCount;
    /**
     * Holds whatever list is set, by reference, and is null until setImgList is called, so
     * iterating it needs a null check.
     */
    private List<ImgListBean> imgList;

    public DownloadBean getDownload() {
        return download;
    }

    public void setDownload(DownloadBean download) {
        this.download = download;
    }

    public long getScore() {
        return score;
    }

    public void setScore(long score) {
        this.score = score;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public long getDeductScore() {
        return deductScore;
    }

    public void setDeductScore(long deductScore) {
        this.deductScore = deductScore;
    }

    public String getDelFlag() {
        return delFlag;
    }

    public void setDelFlag(String delFlag) {
        this.delFlag = delFlag;
    }

    public String getDownloadCount() {
        return downloadCount;
    }

    public void setDownloadCount(String downloadCount) {
        this.downloadCount = downloadCount;
    }

    public String getDownloadList() {
        return downloadList;
    }

    public void setDownloadList(String downloadList) {
        this.downloadList = downloadList;
    }

    public String getIsModify() {
        return isModify;
    }

    public void setIsModify(String isModify) {
        this.isModify = isModify;
    }

    public String getMaterialId() {
        return materialId;
    }

    public void setMaterialId(String materialId) {
        this.materialId = materialId;
    }

    public String getModifyArticle() {
        return modifyArticle;
    }

    public void setModifyArticle(String modifyArticle) {
        this.modifyArticle = modifyArticle;
    }

    public String getModifyId() {
        return modifyId;
    }

    public void setModifyId(String modifyId) {
        this.modifyId = modifyId;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public String getProvideArticle() {
        return provideArticle;
    }

    public void setProvideArticle(String provideArticle) {
        this.provideArticle = provideArticle;
    }

    public String getProvideAvatar() {
        return provideAvatar;
    }

    public void setProvideAvatar(String provideAvatar) {
        this.provideAvatar = provideAvatar;
    }

    public String getProvideId() {
        return provideId;
    }

    public void setProvideId(String provideId) {
        this.provideId = provideId;
    }

    public String getProvideName() {
        return provideName;
    }

    public void setProvideName(String provideName) {
        this.provideName = provideName;
    }

    public String getProvideTime() {
        return provideTime;
    }

    public void setProvideTime(String provideTime) {
        this.provideTime = provideTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getScoreScale() {
        return scoreScale;
    }

    public void setScoreScale(String scoreScale) {
        this.scoreScale = scoreScale;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getVisitCount() {
        return visitCount;
    }

    public void setVisitCount(String visitCount) {
        this.visitCount = visitCount;
    }

    /**
     * Returns the stored list itself, so changes made through it change this bean's images.
     */
    public List<ImgListBean> getImgList() {
        return imgList;
    }

    /**
     * Stores the given list without copying it, so later changes the caller makes to that list
     * show through here.
     */
    public void setImgList(List<ImgListBean> imgList) {
        this.imgList = imgList;
    }
}
