/*
 * Holds a set of access values: an access key id and secret, a security string, an expiration
 * string, a bucket name, two endpoints and an int status. Each is a plain field with a getter and
 * setter; nothing is validated or derived here.
 */
package com.brinevik.xyb.entity;

/**
 * 类描述：OSS相关的各种值
 */
public class OSSInfoEntity {
    /**
     * Several field names start with a capital letter, so their setters assign them without this,
     * while the accessors still use bean-style names such as getAccessKeyId.
     */
    private String AccessKeyId;
    private String AccessKeySecret;
    private String Expiration;
    private String Security;
    /**
     * Spelled buketName, and its accessors use the same spelling.
     */
    private String buketName;
    private String endPoint;
    /**
     * A second endpoint string stored beside endPoint; neither is derived from the other.
     */
    private String endPointForImg;
    private int status;

    public String getSecurity() {
        return Security;
    }

    public void setSecurity(String security) {
        Security = security;
    }

    public String getAccessKeySecret() {
        return AccessKeySecret;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        AccessKeySecret = accessKeySecret;
    }

    public String getBuketName() {
        return buketName;
    }

    public void setBuketName(String buketName) {
        this.buketName = buketName;
    }

    public String getEndPoint() {
        return endPoint;
    }

    public void setEndPoint(String endPoint) {
        this.endPoint = endPoint;
    }

    public String getAccessKeyId() {
        return AccessKeyId;
    }

    public void setAccessKeyId(String accessKeyId) {
        AccessKeyId = accessKeyId;
    }

    public String getExpiration() {
        return Expiration;
    }

    public void setExpiration(String expiration) {
        Expiration = expiration;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getEndPointForImg() {
        return endPointForImg;
    }

    public void setEndPointForImg(String endPointForImg) {
        this.endPointForImg = endPointForImg;
    }
}
