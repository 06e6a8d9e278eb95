/*
 * Holds one video post as shown in a search result list: post id and title, cover picture, author
 * name, avatar and VIP badge, tag name, play count and duration. It only stores values, and all
 * setters are unchecked; formatting and keyword colouring are left to the code that reads it.
 */
package com.brinevik.xyb.ui.mall.bean;

import java.util.List;

/**
 * 搜索到的一条视频帖子; videoTime 为秒数, videoTimes 为显示用的时长; keys 为命中的关键词 (标题里标色)
 */
public class VideoListBean {

    /**
     * The id is a String here, while VideoBean.PostBean keeps postId as a long.
     */
    private String id;
    private String title;
    private String recommendPic;
    private String avatar;
    private String userName;
    /**
     * An int flag rather than a boolean; like every int field here it reads 0 when the data lacks
     * it.
     */
    private int isTeacher;
    private int vipLevel;
    /**
     * Name and icon string of the author's VIP level, stored alongside vipLevel with no check that
     * the three agree.
     */
    private String vipName;
    private String vipIcon;
    private String postTagName;
    private int playTimes;
    /**
     * videoTime and videoTimes are set separately and neither setter derives the other, so both
     * must arrive filled.
     */
    private int videoTime;
    private String videoTimes;
    /**
     * Null until set, so readers must check before iterating.
     */
    private List<String> keys;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRecommendPic() {
        return recommendPic;
    }

    public void setRecommendPic(String recommendPic) {
        this.recommendPic = recommendPic;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getIsTeacher() {
        return isTeacher;
    }

    public void setIsTeacher(int isTeacher) {
        this.isTeacher = isTeacher;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public String getVipName() {
        return vipName;
    }

    public void setVipName(String vipName) {
        this.vipName = vipName;
    }

    public String getVipIcon() {
        return vipIcon;
    }

    public void setVipIcon(String vipIcon) {
        this.vipIcon = vipIcon;
    }

    public String getPostTagName() {
        return postTagName;
    }

    public void setPostTagName(String postTagName) {
        this.postTagName = postTagName;
    }

    public int getPlayTimes() {
        return playTimes;
    }

    public void setPlayTimes(int playTimes) {
        this.playTimes = playTimes;
    }

    public int getVideoTime() {
        return videoTime;
    }

    public void setVideoTime(int videoTime) {
        this.videoTime = videoTime;
    }

    public String getVideoTimes() {
        return videoTimes;
    }

    public void setVideoTimes(String videoTimes) {
        this.videoTimes = videoTimes;
    }

    public List<String> getKeys() {
        return keys;
    }

    public void setKeys(List<String> keys) {
        this.keys = keys;
    }
}
