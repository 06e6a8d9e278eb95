/*
 * Holds a word with its text fields and a link to a post. Everything is stored as given, so
 * dictDesc keeps whatever markup it carries, and this class never renders or escapes it.
 */
package com.brinevik.xyb.entity;

/**
 * 评论内容里的词条: 词 dictWord, 释义 dictDesc (html), 配图 recommendPic, 及介绍它的帖子 postId.
 */
public class WordsEntity {

    private String dictWord;
    private String dictDesc;
    private String recommendPic;
    /**
     * postId is a long that defaults to 0, so 0 cannot be told apart from no linked post.
     */
    private long postId;

    public String getDictWord() {
        return dictWord;
    }

    public void setDictWord(String dictWord) {
        this.dictWord = dictWord;
    }

    public String getDictDesc() {
        return dictDesc;
    }

    public void setDictDesc(String dictDesc) {
        this.dictDesc = dictDesc;
    }

    public String getRecommendPic() {
        return recommendPic;
    }

    public void setRecommendPic(String recommendPic) {
        this.recommendPic = recommendPic;
    }

    public long getPostId() {
        return postId;
    }

    public void setPostId(long postId) {
        this.postId = postId;
    }
}
