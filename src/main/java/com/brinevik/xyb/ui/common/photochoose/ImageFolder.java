/*
 * Holds one folder of images for the picker: its path, the path of its first image, shown as the
 * folder cover, and how many images it holds. It is filled by setters and read by getters.
 */
package com.brinevik.xyb.ui.common.photochoose;

/**
 * 一个有图片的文件夹: 路径、第一张图片 (封面) 和图片数
 */
public class ImageFolder {

    private String dir;
    private String firstImagePath;
    private int count;

    public String getDir() {
        return dir;
    }

    public void setDir(String dir) {
        this.dir = dir;
    }

    public String getFirstImagePath() {
        return firstImagePath;
    }

    public void setFirstImagePath(String firstImagePath) {
        this.firstImagePath = firstImagePath;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
