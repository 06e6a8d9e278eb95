package com.brinevik.xyb.ui.shopping.bean;

/**
 * 商品的一条评论: 评论人 (info)、星级、内容、图片 (逗号分隔) 和官方回复
 */
public class CommentGoodsEntity {

    private String content;
    private int stars;
    private String picsStr;
    private String addTime;
    private String goodsName;
    private String property;
    private String vipIcon;
    private InfoBean info;
    private XybMallReplyCommentBean xybMallReplyComment;
    private boolean video;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getStars() {
        return stars;
    }

    public void setStars(int stars) {
        this.stars = stars;
    }

    public String getPicsStr() {
        return picsStr;
    }

    public void setPicsStr(String picsStr) {
        this.picsStr = picsStr;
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

    public String getVipIcon() {
        return vipIcon;
    }

    public void setVipIcon(String vipIcon) {
        this.vipIcon = vipIcon;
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

    public boolean isVideo() {
        return video;
    }

    public void setVideo(boolean video) {
        this.video = video;
    }

    public static class InfoBean {
        private String nickName;
        private String avatar;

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
    }

    public static class XybMallReplyCommentBean {
        private String replyName;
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
