/*
 * Collects everything one share action may need: text, a link, image sources in several forms and
 * a flag. Nothing here picks among imageUrl, location_imageUrl, img_default and bitmap; that
 * choice is left to whoever reads the object. Any field that is not set stays null, 0 or false.
 */
package com.brinevik.xyb.entity;

import android.graphics.Bitmap;

/**
 * 分享内容
 */
public class ShareEntity {

    private String title;
    private String content;
    private String url;
    private String imageUrl;
    private String location_imageUrl;
    /**
     * img_default is a plain int that defaults to 0 when not set, so 0 means no value was given.
     */
    private int img_default;
    /**
     * bitmap holds an in-memory android.graphics.Bitmap by reference; this class neither copies it
     * nor releases it.
     */
    private Bitmap bitmap;
    private String smallProgramUrl;
    /**
     * video is a boolean that defaults to false; this class does not tie it to any other field.
     */
    private boolean video;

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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getLocation_imageUrl() {
        return location_imageUrl;
    }

    public void setLocation_imageUrl(String location_imageUrl) {
        this.location_imageUrl = location_imageUrl;
    }

    public int getImg_default() {
        return img_default;
    }

    public void setImg_default(int img_default) {
        this.img_default = img_default;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public String getSmallProgramUrl() {
        return smallProgramUrl;
    }

    public void setSmallProgramUrl(String smallProgramUrl) {
        this.smallProgramUrl = smallProgramUrl;
    }

    public boolean isVideo() {
        return video;
    }

    public void setVideo(boolean video) {
        this.video = video;
    }
}
