/*
 * Shared-preferences helpers for per-user local state: a boolean for whether a service was
 * started, read and written under one fixed key, and the current Date saved under a comment id.
 */
package com.privalio.taidou.utils;

import android.content.Context;

import java.util.Date;

/**
 * 用户本地相关数据存储工具
 *
 */
public class NativeDataUtil {
    public static boolean isStartedService(Context c){
        return SharedPreferencesUtils.getBoolean(c, "", false);
    }

    public static void saveServiceState(Context c, boolean startState){
        SharedPreferencesUtils.putBoolean(c, "", startState);
    }


    public static void saveCommentid(Context c, String commentid){
        SharedPreferencesUtils.put(c, commentid, new Date());
    }

    public static boolean idTodayPraise(Context c, String commentid){
        return false;
    }
}
