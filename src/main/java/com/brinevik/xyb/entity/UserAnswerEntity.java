/*
 * Ties an answer to its post by postId and carries the post's text in postContent next to the
 * answer text. addTime is kept as text and is never parsed here.
 */
package com.brinevik.xyb.entity;

/**
 * 用户的一条回答
 */
public class UserAnswerEntity {

    /**
     * postId defaults to 0 when not set, so 0 reads the same as no linked post.
     */
    private long postId;
    private String postContent;
    private String content;
    private String addTime;

    public long getPostId() {
        return postId;
    }

    public void setPostId(long postId) {
        this.postId = postId;
    }

    public String getPostContent() {
        return postContent;
    }

    public void setPostContent(String postContent) {
        this.postContent = postContent;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }
}
