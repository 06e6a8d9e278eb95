/*
 * Immutable record of one attachment still to be uploaded. The fields are set only in the
 * constructor and have no setters, so every retry reads the same index, path and suffix.
 */
package com.brinevik.xyb.ui.find.bean;

/**
 * 还没传上去的附件: 第几件衣物 (index)、本地路径和后缀 (jpg / mp3)
 */
public class UpFailureBean {
    private int index;
    private String path;
    private String suffix;

    public UpFailureBean(int index, String path, String suffix) {
        this.index = index;
        this.path = path;
        this.suffix = suffix;
    }

    public int getIndex() {
        return index;
    }

    public String getPath() {
        return path;
    }

    public String getSuffix() {
        return suffix;
    }
}
