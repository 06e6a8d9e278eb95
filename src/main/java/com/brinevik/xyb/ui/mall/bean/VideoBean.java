/*
 * Wraps a single PostBean for a goods item's related video. The outer object adds nothing but that
 * reference, which is null until set.
 */
package com.brinevik.xyb.ui.mall.bean;

/**
 * 商品的相关视频: 视频帖子的 id, 标题和封面
 */
public class VideoBean {

    private PostBean post;

    public PostBean getPost() {
        return post;
    }

    public void setPost(PostBean post) {
        this.post = post;
    }

    /**
     * Static nested class, so it can be built without a VideoBean. postId is a long, while
     * VideoListBean keeps its id as a String.
     */
    public static class PostBean {

        private long postId;
        private String title;
        private String recommendPic;

        public long getPostId() {
            return postId;
        }

        public void setPostId(long postId) {
            this.postId = postId;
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
    }
}
