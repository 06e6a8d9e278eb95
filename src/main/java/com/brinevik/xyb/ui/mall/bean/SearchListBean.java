/*
 * Keeps four search-result sections in untyped Object fields and turns each one into its typed
 * bean on read. Each getter serializes the stored value to JSON with the shared Gson from
 * GsonUtils and parses that JSON back as the target class. The field can therefore hold either
 * whatever structure was put there during parsing or a typed bean from the matching setter. A null
 * field, or empty JSON text, yields a new empty bean instead of null.
 */
package com.brinevik.xyb.ui.mall.bean;

import android.text.TextUtils;

import com.brinevik.xyb.util.GsonUtils;

public class SearchListBean {

    private Object articlePostList;
    private Object helpPostList;
    private Object videoPostList;
    private Object mallGoodsList;

    public ArticlePostListBean getArticlePostList() {
        // Every call builds a fresh object, so edits to a returned bean are not written back; call
        // setArticlePostList to keep them.
        if (articlePostList == null){
            return new ArticlePostListBean();
        }
        String s = GsonUtils.gosnUtils().getGson().toJson(articlePostList);
        if (TextUtils.isEmpty(s)){
            return new ArticlePostListBean();
        }
        return GsonUtils.gosnUtils().getGson().fromJson(s,ArticlePostListBean.class);
    }

    public HelpPostListBean getHelpPostList() {
        if (helpPostList == null){
            return new HelpPostListBean();
        }
        String s = GsonUtils.gosnUtils().getGson().toJson(helpPostList);
        if (TextUtils.isEmpty(s)){
            return new HelpPostListBean();
        }
        return GsonUtils.gosnUtils().getGson().fromJson(s,HelpPostListBean.class);
    }

    public VideoPostListBean getVideoPostList() {
        if (videoPostList == null){
            return new VideoPostListBean();
        }
        String s = GsonUtils.gosnUtils().getGson().toJson(videoPostList);
        if (TextUtils.isEmpty(s)){
            return new VideoPostListBean();
        }
        return GsonUtils.gosnUtils().getGson().fromJson(s,VideoPostListBean.class);
    }

    public MallGoodsListBean getMallGoodsList() {
        if (mallGoodsList == null){
            return new MallGoodsListBean();
        }
        String s = GsonUtils.gosnUtils().getGson().toJson(mallGoodsList);
        if (TextUtils.isEmpty(s)){
            return new MallGoodsListBean();
        }
        return GsonUtils.gosnUtils().getGson().fromJson(s,MallGoodsListBean.class);
    }

    /**
     * Accepts the typed bean but stores it as Object, so the next get serializes and re-parses it
     * rather than returning this same instance.
     */
    public void setArticlePostList(ArticlePostListBean articlePostList) {
        this.articlePostList = articlePostList;
    }

    public void setHelpPostList(HelpPostListBean helpPostList) {
        this.helpPostList = helpPostList;
    }

    public void setVideoPostList(VideoPostListBean videoPostList) {
        this.videoPostList = videoPostList;
    }

    public void setMallGoodsList(MallGoodsListBean mallGoodsList) {
        this.mallGoodsList = mallGoodsList;
    }
}
