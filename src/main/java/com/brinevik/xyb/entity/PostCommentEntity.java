/*
 * Models one post comment as mutable fields with plain accessors, plus two nested static beans for
 * the recommended item. A fresh instance already holds a PostRecommendBean whose obj is an
 * ObjBean, so getPostRecommend().getObj() can be chained without a null check unless a setter
 * passes null. commentReply and words, by contrast, stay null until set. Getters return the stored
 * objects, so edits made through them change this comment in place.
 */
package com.brinevik.xyb.entity;

import java.util.List;

/**
 * 帖子的一条评论: 评论人信息, 内容、图片、词条, 点赞 (isLike 为点赞记录 id, 0 为未赞), 回复列表,
 * 及评论里推荐的文章/视频/商品 postRecommend (没有推荐时 recommendType 为空);
 * choose 是"我的"列表编辑时的勾选.
 */
public class PostCommentEntity {

    /**
     * id and userId are primitive longs, so an unset value reads 0 rather than null.
     */
    private long id;
    private long userId;
    private String userName;
    /**
     * userName and nickName are separate fields; nothing here falls back from one to the other
     * when one is missing.
     */
    private String nickName;
    private String avatar;
    private String signature;
    /**
     * isTeacher, userLevel and scoreLevel are ints that read 0 until set; isOfficial, by contrast,
     * is a String, so it has to be compared as text, not as a number.
     */
    private int isTeacher;
    private int userLevel;
    private int scoreLevel;
    private String vipName;
    private String vipIcon;
    private String isOfficial;
    private String content;
    private String pics;
    private String addTimeStr;
    /**
     * likeNum is a plain counter; no code here updates it when isLike changes, so a like or unlike
     * must set both fields.
     */
    private int likeNum;
    private long isLike;
    /**
     * rewardNum is an int here, while PostDetailEntity holds its rewardNum as a String.
     */
    private int rewardNum;
    /**
     * Both lists start null, not empty, so callers must check them before iterating.
     */
    private List<PostCommentReplyEntity> commentReply;
    private List<WordsEntity> words;
    /**
     * Created eagerly so that a comment with no recommendation still returns a bean; the empty
     * case shows up as a null or empty recommendType, not as a null postRecommend.
     */
    private PostRecommendBean postRecommend = new PostRecommendBean();
    private boolean choose;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public int getIsTeacher() {
        return isTeacher;
    }

    public void setIsTeacher(int isTeacher) {
        this.isTeacher = isTeacher;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    public int getScoreLevel() {
        return scoreLevel;
    }

    public void setScoreLevel(int scoreLevel) {
        this.scoreLevel = scoreLevel;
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

    public String getIsOfficial() {
        return isOfficial;
    }

    public void setIsOfficial(String isOfficial) {
        this.isOfficial = isOfficial;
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

    public String getAddTimeStr() {
        return addTimeStr;
    }

    public void setAddTimeStr(String addTimeStr) {
        this.addTimeStr = addTimeStr;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public long getIsLike() {
        return isLike;
    }

    public void setIsLike(long isLike) {
        this.isLike = isLike;
    }

    public int getRewardNum() {
        return rewardNum;
    }

    public void setRewardNum(int rewardNum) {
        this.rewardNum = rewardNum;
    }

    public List<PostCommentReplyEntity> getCommentReply() {
        return commentReply;
    }

    public void setCommentReply(List<PostCommentReplyEntity> commentReply) {
        this.commentReply = commentReply;
    }

    public List<WordsEntity> getWords() {
        return words;
    }

    public void setWords(List<WordsEntity> words) {
        this.words = words;
    }

    public PostRecommendBean getPostRecommend() {
        return postRecommend;
    }

    public void setPostRecommend(PostRecommendBean postRecommend) {
        this.postRecommend = postRecommend;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    /**
     * 评论里推荐的内容: recommendType 为 article、video 或 goods, recommendId 为其 id.
     */
    public static class PostRecommendBean {

        /**
         * recommendId is a String even though it holds an id, so compare it as text.
         */
        private String recommendType;
        private String recommendId;
        /**
         * Created with the bean, so getObj() returns an ObjBean even before setObj runs, with
         * title, content and pic all null.
         */
        private ObjBean obj = new ObjBean();

        public String getRecommendType() {
            return recommendType;
        }

        public void setRecommendType(String recommendType) {
            this.recommendType = recommendType;
        }

        public String getRecommendId() {
            return recommendId;
        }

        public void setRecommendId(String recommendId) {
            this.recommendId = recommendId;
        }

        public ObjBean getObj() {
            return obj;
        }

        public void setObj(ObjBean obj) {
            this.obj = obj;
        }
    }

    /**
     * 推荐内容的标题、简介与图片.
     */
    public static class ObjBean {

        /**
         * All three fields start null, and pic is a single String rather than a list.
         */
        private String title;
        private String content;
        private String pic;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }
    }
}
