// Stand-in for the QQ SDK's QQToken (not served by any reachable registry): only the members this app calls.
package com.tencent.connect.auth;

/**
 * QQ 登录会话：openid、access_token 和它的过期时间。
 */
public class QQToken {
    private String openId;
    private String accessToken;
    private long expireTime;

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    /**
     * @param expiresIn 有效期，单位秒
     */
    public void setAccessToken(String accessToken, String expiresIn) {
        this.accessToken = accessToken;
        this.expireTime = System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000;
    }

    public boolean isSessionValid() {
        return accessToken != null && openId != null && System.currentTimeMillis() < expireTime;
    }
}
