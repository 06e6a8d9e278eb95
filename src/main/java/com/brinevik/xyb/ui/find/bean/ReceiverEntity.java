/*
 * Parsed push payload: callers branch on the flag string and look up the post by postId, which
 * stays 0 unless it is set.
 */
package com.brinevik.xyb.ui.find.bean;

/**
 * 极光推送的消息内容: flag 为推送类型 (firstReply, secondReply), postId 为帖子 id
 */
public class ReceiverEntity {

    private String flag;
    private long postId;

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public long getPostId() {
        return postId;
    }

    public void setPostId(long postId) {
        this.postId = postId;
    }
}
