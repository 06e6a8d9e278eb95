/*
 * Holds one fetched batch of product reviews with its summary figures, and is what
 * GoodsAllCommentContract.View.getListSuccess receives. Five of the summary values are Strings
 * while count is an int, so any arithmetic on the String ones needs parsing first. list stays null
 * until setList is called, and getList returns the stored list itself, so changes made through it
 * show up in this object.
 */
package com.brinevik.xyb.ui.shopping.bean;

import java.util.ArrayList;

public class CommentGoodsListEntity {

    private String round;
    private String praise;
    private String allCount;
    private String picsCount;
    private String videoCount;
    private int count;
    private ArrayList<CommentGoodsEntity> list;

    public String getRound() {
        return round;
    }

    public void setRound(String round) {
        this.round = round;
    }

    public String getPraise() {
        return praise;
    }

    public void setPraise(String praise) {
        this.praise = praise;
    }

    public String getAllCount() {
        return allCount;
    }

    public void setAllCount(String allCount) {
        this.allCount = allCount;
    }

    public String getPicsCount() {
        return picsCount;
    }

    public void setPicsCount(String picsCount) {
        this.picsCount = picsCount;
    }

    public String getVideoCount() {
        return videoCount;
    }

    public void setVideoCount(String videoCount) {
        this.videoCount = videoCount;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public ArrayList<CommentGoodsEntity> getList() {
        return list;
    }

    public void setList(ArrayList<CommentGoodsEntity> list) {
        this.list = list;
    }
}
