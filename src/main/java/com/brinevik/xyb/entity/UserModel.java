/*
 * The constructor takes id, name and url together, but the setters let each be replaced later. id
 * is a String here, unlike the long ids in UserEntity.
 */
package com.brinevik.xyb.entity;

/**
 * 聊天用户
 */
public class UserModel {

    private String id;
    private String name;
    private String url;

    public UserModel(String id, String name, String url) {
        this.id = id;
        this.name = name;
        this.url = url;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
