/*
 * Event carrying one login boolean, given at construction and changeable through the setter.
 */
package com.brinevik.xyb.entity;

/**
 * 登录成功事件
 */
public class LoginSuccessEntity {

    private boolean login;

    public LoginSuccessEntity(boolean login) {
        this.login = login;
    }

    public boolean isLogin() {
        return login;
    }

    public void setLogin(boolean login) {
        this.login = login;
    }
}
