/*
 * Plain holder for one picked media file, with a local path, an uploaded url and an upload flag.
 * The class does not keep these in step, so url and upload are set separately.
 */
package com.brinevik.xyb.entity;

/**
 * 选择的一张图片 (或视频、录音): 本地路径 path, 上传后的地址 url, 后缀 photoSuffix (jpg、mp4、mp3...),
 * type (图片为 0; 录音时是它的秒数), upload 是否已上传.
 */
public class ChoosePhotoEntity {
    private String path;
    private String url;
    private String photoSuffix;
    /**
     * type serves as a kind marker and, for recordings, as a length in seconds. A value of 0
     * therefore cannot tell a picture from a zero-second recording.
     */
    private int type;
    private boolean upload;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPhotoSuffix() {
        return photoSuffix;
    }

    public void setPhotoSuffix(String photoSuffix) {
        this.photoSuffix = photoSuffix;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isUpload() {
        return upload;
    }

    public void setUpload(boolean upload) {
        this.upload = upload;
    }
}
