/*
 * Carries one help post from search results. It holds author details (avatar, name, teacher flag,
 * VIP level, name and icon), the content and pictures, a tag, the post time, the comment count and
 * the matched keywords. Every field except open is stored as given. Lists are kept by reference,
 * not copied.
 */
package com.brinevik.xyb.ui.mall.bean;

import java.util.List;

/**
 * 搜索到的一条求助帖子; keys 为命中的关键词 (内容里标色), open 记住内容是否展开 (本地状态)
 */
public class HelpListBean {

    private String id;
    private String avatar;
    private String userName;
    /**
     * An int rather than a boolean, so callers compare it with a number; it is 0 when never set.
     */
    private int isTeacher;
    private int vipLevel;
    private String vipName;
    private String vipIcon;
    private String content;
    /**
     * A single String rather than a list; if it holds several pictures, splitting them is left to
     * the caller.
     */
    private String pics;
    private String postTagName;
    private String postTime;
    /**
     * An int defaulting to 0 when the value is missing.
     */
    private int commentNum;
    /**
     * Null until set, so highlighting code has to cope with null as well as an empty list.
     */
    private List<String> keys;
    /**
     * Defaults to false, and because the state lives on each bean, replacing the list with newly
     * built beans resets every post to false.
     */
    private boolean open;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPics() {
        return pics;
    }

    public void setPics(String pics) {
        this.pics = pics;
    }

    public String getPostTagName() {
        return postTagName;
    }

    public void setPostTagName(String postTagName) {
        this.postTagName = postTagName;
    }

    public String getPostTime() {
        return postTime;
    }

    public void setPostTime(String postTime) {
        this.postTime = postTime;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public List<String> getKeys() {
        return keys;
    }

    public void setKeys(List<String> keys) {
        this.keys = keys;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }
}
