/*
 * Holds one material entry as plain fields, each with a getter and setter, and no logic;
 * MaterialListAdapter binds one bean to each list row. The adapter reads cover, modifyArticle,
 * visitCount, downloadCount and provideName from it. Most fields are Strings that start as null,
 * while deductScore is a long that starts at 0.
 */
package com.brinevik.xyb.ui.find.material.bean;

public class MaterialBean {

    /**
     * The adapter loads an image only when this is neither null nor empty; otherwise it clears the
     * row's image view.
     */
    private String cover;
    /**
     * Kept as a String here, whereas MaterialInfoBean keeps score as a long, so moving a value
     * between the two needs a parse.
     */
    private String score;
    private String groupTime;

    private String addTime;
    /**
     * A primitive long, so an unset value reads as 0 and cannot be told apart from a real zero.
     */
    private long deductScore;
    private String delFlag;
    /**
     * The adapter passes this straight to TextView.setText, so it must stay a String; an int there
     * would be taken as a string resource id.
     */
    private String downloadCount;
    private String downloadList;
    private String isModify;
    private String materialId;
    /**
     * The adapter shows this as the row's main text.
     */
    private String modifyArticle;
    private String modifyId;
    private String modifyTime;
    private String provideArticle;
    private String provideAvatar;
    private String provideId;
    /**
     * The adapter supplies this as the format argument of the material_source string resource.
     */
    private String provideName;
    private String provideTime;
    private String remark;
    private String scoreScale;
    private String source;
    private String updateTime;
    /**
     * The adapter shows this next to downloadCount, and the same rule about staying a String
     * applies.
     */
    private String visitCount;

    public String getGroupTime() {
        return groupTime;
    }

    public void setGroupTime(String groupTime) {
        this.groupTime = groupTime;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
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

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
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
}
