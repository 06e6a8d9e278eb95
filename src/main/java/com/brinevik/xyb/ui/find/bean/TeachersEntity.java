/*
 * Holds one lecturer's profile plus two per-viewer flags, as plain getter/setter state with no
 * logic.
 */
package com.brinevik.xyb.ui.find.bean;

/**
 * 讲师
 */
public class TeachersEntity {
    /**
     * id and userId are separate fields, and both default to 0 when the reply omits them.
     */
    private long id;
    private long userId;
    private String name;
    private String title;
    private String content;
    private String avatar;
    /**
     * isLike and isFollow are longs, not booleans. This class gives their values no meaning, so
     * callers compare them against the codes the server sends.
     */
    private long isLike;
    private long isFollow;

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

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

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public long getIsLike() {
        return isLike;
    }

    public void setIsLike(long isLike) {
        this.isLike = isLike;
    }

    public long getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(long isFollow) {
        this.isFollow = isFollow;
    }
}
