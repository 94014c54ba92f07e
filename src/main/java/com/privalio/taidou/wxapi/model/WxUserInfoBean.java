/*
 * Holds the user profile answer; openid decides whether sign-in counts as successful, and openid,
 * nickname, country, province, city and avatar URL are what WechatInfoSPHelper stores. sex and
 * unionid have no getters.
 */
package com.privalio.taidou.wxapi.model;

/**
 * 微信 sns/userinfo 返回的用户资料
 */
public class WxUserInfoBean {
    private String openid;
    private String nickname;
    private int sex;
    private String province;
    private String city;
    private String country;
    private String headimgurl;
    private String unionid;

    public String getOpenid() {
        return openid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }
}
