/*
 * Describes one advertisement on the mall home page: the picture, where a tap leads, and the
 * title, content, picture and share type used when it is shared. jumpType and jumpTo are stored
 * side by side, and nothing here checks that they match.
 */
package com.brinevik.xyb.ui.mall.bean;

/**
 * 商城首页广告图
 */
public class AdvBean {
    private String pic;
    /**
     * An int here, while HttpDialogBean keeps its jumpType as a String, so code that passes a
     * value from one to the other must convert it.
     */
    private int jumpType;
    private String jumpTo;
    private String title;
    private String content;
    private String sharePic;
    private String shareType;

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public int getJumpType() {
        return jumpType;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    public String getJumpTo() {
        return jumpTo;
    }

    public void setJumpTo(String jumpTo) {
        this.jumpTo = jumpTo;
    }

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
}
