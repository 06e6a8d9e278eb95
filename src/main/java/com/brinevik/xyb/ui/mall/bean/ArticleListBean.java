/*
 * Carries one article post found by search: its id, title, cover picture, time, like and comment
 * counts, and the matched keywords. addTime is kept as the raw String it was given. The two counts
 * are ints that default to 0.
 */
package com.brinevik.xyb.ui.mall.bean;

import java.util.List;

/**
 * 搜索到的一条图文帖子; keys 为命中的关键词 (标题里标色)
 */
public class ArticleListBean {

    private String id;
    private String title;
    private String recommendPic;
    private String addTime;
    private int likeNum;
    private int commentNum;
    /**
     * Stored by reference and null until set, so code that highlights keywords must handle a null
     * list as well as an empty one.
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

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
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
}
