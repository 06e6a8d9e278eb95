/*
 * Holds text and picture fields, share fields, a jump pair, a key and a counter as independent
 * values with no logic. Every value is stored as given, with no checks, and unset fields stay null
 * or 0.
 */
package com.brinevik.xyb.entity;

/**
 * 启动页广告
 */
public class StartAdvEntity {

    private String title;
    private String content;
    private String pic;
    private String sharePic;
    /**
     * shareType is a String rather than a number, so it must be compared with string equality.
     */
    private String shareType;
    /**
     * jumpType is an int and jumpTo is a String; nothing here checks that the two agree.
     */
    private int jumpType;
    private String jumpTo;
    private String key;
    /**
     * times is an int that defaults to 0. This class never changes it on its own, so any counting
     * happens where it is read or set.
     */
    private int times;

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
}
