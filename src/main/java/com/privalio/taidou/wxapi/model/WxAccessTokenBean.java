/*
 * Holds the token answer; only access_token and openid have getters, and WechatHelper passes both
 * on to the user-profile request.
 */
package com.privalio.taidou.wxapi.model;

/**
 * 微信 sns/oauth2 返回的 access_token 信息（HttpApi.getWx_access_token 的返回类型）
 */
public class WxAccessTokenBean {
    private String access_token;
    private int expires_in;
    private String refresh_token;
    private String openid;
    private String scope;
    private String unionid;

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }
}
