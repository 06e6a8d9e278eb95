/*
 * Describes a pop-up or advertisement and what a tap on it does. It holds a title, content and
 * picture, a share picture and type, a jump type and target, a key, a times count and a type_to
 * code. A separate popup title, content, picture and URL sit alongside these. There is no logic
 * here: Strings stay null and ints stay 0 until set.
 */
package com.brinevik.xyb.ui.mall.bean;

/**
 * 弹窗/广告跳转信息
 */
public class HttpDialogBean {

    private String title;
    private String content;
    private String pic;
    private String sharePic;
    private String shareType;
    /**
     * Stored as a String, unlike the int jumpType of AdvBean and BannerListBean, so code that
     * shares jump handling between them must convert the value.
     */
    private String jumpType;
    private String jumpTo;
    private String key;
    /**
     * An int defaulting to 0 when the value is missing.
     */
    private int times;
    /**
     * The underscore name gives the accessors getType_to and setType_to, and renaming the field
     * would change the property name seen by anything that maps fields or accessors by name.
     */
    private int type_to;
    /**
     * The popup fields form a second group beside title, content and pic; the two groups are
     * independent and both can be set at once.
     */
    private String popupTitle;
    private String popupContent;
    private String popupPic;
    private String popupUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getSharePic() {
        return sharePic;
    }

    public void setSharePic(String sharePic) {
        this.sharePic = sharePic;
    }

    public String getShareType() {
        return shareType;
    }

    public void setShareType(String shareType) {
        this.shareType = shareType;
    }

    public String getJumpType() {
        return jumpType;
    }

    public void setJumpType(String jumpType) {
        this.jumpType = jumpType;
    }

    public String getJumpTo() {
        return jumpTo;
    }

    public void setJumpTo(String jumpTo) {
        this.jumpTo = jumpTo;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    public int getType_to() {
        return type_to;
    }

    public void setType_to(int type_to) {
        this.type_to = type_to;
    }

    public String getPopupTitle() {
        return popupTitle;
    }

    public void setPopupTitle(String popupTitle) {
        this.popupTitle = popupTitle;
    }

    public String getPopupContent() {
        return popupContent;
    }

    public void setPopupContent(String popupContent) {
        this.popupContent = popupContent;
    }

    public String getPopupPic() {
        return popupPic;
    }

    public void setPopupPic(String popupPic) {
        this.popupPic = popupPic;
    }

    public String getPopupUrl() {
        return popupUrl;
    }

    public void setPopupUrl(String popupUrl) {
        this.popupUrl = popupUrl;
    }
}
