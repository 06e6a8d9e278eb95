/*
 * Holds one product comment as received, with the commenter and the official reply as nested
 * beans. There is no logic here, so null nested beans, an empty picture string or a zero star
 * value pass straight to whatever displays the comment.
 */
package com.brinevik.xyb.ui.shopping.bean;

/**
 * 商品的一条评价: 评价人, 星级, 内容, 图片/视频 (逗号隔开), 商品和规格, 官方回复
 */
public class CommentGoodsEntity {
    private String content;
    /**
     * stars is a float, so fractional ratings survive as received; it stays 0 when absent.
     */
    private float stars;
    private String addTime;
    private String goodsName;
    private String property;
    /**
     * picsStr stays a single string; splitting it into items is left to the reader.
     */
    private String picsStr;
    private String vipIcon;
    /**
     * video is a separate flag from picsStr. AppUtils.isVideoFile instead judges a single path by
     * its .mp4 suffix.
     */
    private boolean video;
    /**
     * info and xybMallReplyComment are references that stay null when absent, so check them before
     * reading the nickname, avatar or reply text.
     */
    private InfoBean info;
    private XybMallReplyCommentBean xybMallReplyComment;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public float getStars() {
        return stars;
    }

    public void setStars(float stars) {
        this.stars = stars;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getProperty() {
        return property;
    }

    public void setProperty(String property) {
        this.property = property;
    }

    public String getPicsStr() {
        return picsStr;
    }

    public void setPicsStr(String picsStr) {
        this.picsStr = picsStr;
    }

    public String getVipIcon() {
        return vipIcon;
    }

    public void setVipIcon(String vipIcon) {
        this.vipIcon = vipIcon;
    }

    public boolean isVideo() {
        return video;
    }

    public void setVideo(boolean video) {
        this.video = video;
    }

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public XybMallReplyCommentBean getXybMallReplyComment() {
        return xybMallReplyComment;
    }

    public void setXybMallReplyComment(XybMallReplyCommentBean xybMallReplyComment) {
        this.xybMallReplyComment = xybMallReplyComment;
    }

    /**
     * 评价人
     */
    public static class InfoBean {
        private String avatar;
        private String nickName;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }
    }

    /**
     * 官方回复
     */
    public static class XybMallReplyCommentBean {
        private String replyName;
        /**
         * This content is the reply text, separate from the outer content field that holds the
         * comment itself.
         */
        private String content;

        public String getReplyName() {
            return replyName;
        }

        public void setReplyName(String replyName) {
            this.replyName = replyName;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
