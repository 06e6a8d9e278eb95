/*
 * Holds settings values: three URL strings (aboutUsUrl, url, userAgreementUrl) and a boolean
 * msgPushFlag. The URLs stay null and msgPushFlag false until their setters run, and nothing here
 * checks or derives them.
 */
package com.brinevik.xyb.entity;

public class SettingInfoEntity {

    private String aboutUsUrl;
    /**
     * The accessor is isMsgPushFlag, the bean form for a boolean.
     */
    private boolean msgPushFlag;
    private String url;
    private String userAgreementUrl;

    public String getUserAgreementUrl() {
        return userAgreementUrl;
    }

    public void setUserAgreementUrl(String userAgreementUrl) {
        this.userAgreementUrl = userAgreementUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getAboutUsUrl() {
        return aboutUsUrl;
    }

    public void setAboutUsUrl(String aboutUsUrl) {
        this.aboutUsUrl = aboutUsUrl;
    }

    public boolean isMsgPushFlag() {
        return msgPushFlag;
    }

    public void setMsgPushFlag(boolean msgPushFlag) {
        this.msgPushFlag = msgPushFlag;
    }
}
