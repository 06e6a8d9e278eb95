/*
 * Plain record of two separate long ids, id and userId, plus an avatar string. Both ids read 0 and
 * the avatar reads null until set, and the class has no logic.
 */
package com.brinevik.xyb.ui.find.bean;

/**
 * 洗衣圈点赞人
 */
public class LikeItemEntity {

    private long id;
    private long userId;
    private String avatar;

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

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
