/*
 * Describes one image of a material as plain String fields, each with a getter and setter, and no
 * logic; MaterialInfoBean holds a list of these in imgList.
 */
package com.brinevik.xyb.ui.find.material.bean;

public class ImgListBean {

    private String addTime;
    private String delFlag;
    private String materialId;
    private String materialImgId;
    /**
     * Each image has a provide pair and a modify pair, each made of a Seq and a Url field. Both
     * sequences are Strings, so sorting by them compares text rather than numbers unless they are
     * parsed: "10" sorts before "9".
     */
    private String modifySeq;
    private String modifyUrl;
    private String provideSeq;
    private String provideUrl;
    /**
     * Every field starts as null until its setter is called.
     */
    private String updateTime;

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getDelFlag() {
        return delFlag;
    }

    public void setDelFlag(String delFlag) {
        this.delFlag = delFlag;
    }

    public String getMaterialId() {
        return materialId;
    }

    public void setMaterialId(String materialId) {
        this.materialId = materialId;
    }

    public String getMaterialImgId() {
        return materialImgId;
    }

    public void setMaterialImgId(String materialImgId) {
        this.materialImgId = materialImgId;
    }

    public String getModifySeq() {
        return modifySeq;
    }

    public void setModifySeq(String modifySeq) {
        this.modifySeq = modifySeq;
    }

    public String getModifyUrl() {
        return modifyUrl;
    }

    public void setModifyUrl(String modifyUrl) {
        this.modifyUrl = modifyUrl;
    }

    public String getProvideSeq() {
        return provideSeq;
    }

    public void setProvideSeq(String provideSeq) {
        this.provideSeq = provideSeq;
    }

    public String getProvideUrl() {
        return provideUrl;
    }

    public void setProvideUrl(String provideUrl) {
        this.provideUrl = provideUrl;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
