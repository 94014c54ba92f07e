/*
 * Keeps the signed-in WeChat profile in a private SharedPreferences file: saveWechatUserInfo
 * writes six fields in one edit, and each getter reads one back, returning an empty string when
 * nothing is stored. Each call fetches the preferences from the application object, so no Context
 * is passed in.
 */
package com.privalio.taidou.wxapi.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.privalio.taidou.GlobleApplication;
import com.privalio.taidou.wxapi.model.WxUserInfoBean;

/**
 * 保存微信授权得到的用户资料（昵称、国家、省份、城市、openid、头像）
 */
public class WechatInfoSPHelper {
    private static final String FILE_NAME = "wechat_info";
    private static final String KEY_NICKNAME = "nickname";
    private static final String KEY_COUNTRY = "country";
    private static final String KEY_PROVINCE = "province";
    private static final String KEY_CITY = "city";
    private static final String KEY_OPENID = "openid";
    private static final String KEY_HEADIMGURL = "headimgurl";

    private static SharedPreferences prefs() {
        // MODE_PRIVATE limits the file to this app.
        return GlobleApplication.getApplication().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void saveWechatUserInfo(WxUserInfoBean info) {
        // One editor and apply update all six keys together in memory at once and write to disk in
        // the background; putString with a null value removes that key, so its getter then returns
        // an empty string.
        prefs().edit()
                .putString(KEY_NICKNAME, info.getNickname())
                .putString(KEY_COUNTRY, info.getCountry())
                .putString(KEY_PROVINCE, info.getProvince())
                .putString(KEY_CITY, info.getCity())
                .putString(KEY_OPENID, info.getOpenid())
                .putString(KEY_HEADIMGURL, info.getHeadimgurl())
                .apply();
    }

    public static String getWechatUserNickname() {
        // Empty string before any save or after a null nickname was saved.
        return prefs().getString(KEY_NICKNAME, "");
    }

    public static String getWechatCountry() {
        return prefs().getString(KEY_COUNTRY, "");
    }

    public static String getWechatProvince() {
        return prefs().getString(KEY_PROVINCE, "");
    }

    public static String getWechatCity() {
        return prefs().getString(KEY_CITY, "");
    }

    public static String getWechatOpenid() {
        // Same default rule; an empty openid here means no profile has been kept.
        return prefs().getString(KEY_OPENID, "");
    }

    public static String getWechatHeadimgurl() {
        return prefs().getString(KEY_HEADIMGURL, "");
    }
}
