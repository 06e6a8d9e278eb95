/*
 * Plain holder for one post-type choice: an int id, label text, an image and a show flag.
 */
package com.brinevik.xyb.entity;

/**
 * 发帖类型
 */
public class HomeMdel {

    private int id;
    private String text;
    /**
     * The image is kept as an int, not a URL or path. show is a separate boolean that defaults to
     * false.
     */
    private int img;
    private boolean show;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
