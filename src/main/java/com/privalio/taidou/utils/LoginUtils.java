/*
 * Keeps track of the signed-in user. login stores the user's id, name and password, each scrambled
 * by MD5Util.JM, and then the whole UserInfo object in shared preferences. getValLogin reads that
 * object back onto the GlobleApplication. getIsLogin and loginOut look only at the application's
 * copy, so after the process starts they see no user until getValLogin has run. loginOut clears
 * that copy, the stored preferences and the WebView session cookies.
 */
package com.privalio.taidou.utils;

import android.content.Context;
import android.content.Intent;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.privalio.taidou.GlobleApplication;
import com.privalio.taidou.activity.Login_PassWordActivity;
import com.privalio.taidou.bean.UserInfo;

public class LoginUtils {
    private static String TAG = LoginUtils.class.getSimpleName();
    private static String KEY_PASSWORD = "";
    /**
     * Key for the whole UserInfo object, which getValLogin and getUserInfo read back.
     */
    private static String KEY_LOGIN = "loginInfo";
    private static String KEY_PHONENUM = "";
    private static String KEY_USERID = "";

    /**
     * 登陆成功处理
     *
     * @param context
     * @param data
     */
    public static boolean login(Context context, UserInfo data) {
        boolean flag = false;
        try {
            if (data != null) {
                // A null user field makes JM throw on toCharArray. The catch then shows a toast
                // and returns false, although earlier puts may already be saved.
                SharedPreferencesUtils.put(context, KEY_USERID, MD5Util.JM(data.getUserid()));
                SharedPreferencesUtils.put(context, KEY_PHONENUM, MD5Util.JM(data.getUsername()));
                SharedPreferencesUtils.put(context, KEY_PASSWORD, MD5Util.JM(data.getPassword()));
                // Because the object is saved last, a failure above leaves it unsaved.
                SharedPreferencesUtils.put(context, KEY_LOGIN, data);
                flag = true;
            } else {
                BToastUtils.showNormal(context, "");
            }
        } catch (Exception e) {
            BToastUtils.showNormal(context, "解析用户信息失败");
        }
        return flag;
    }

    /**
     * 读取已保存的登录信息并设置到Application
     *
     * @param context
     * @return
     */
    public static boolean getValLogin(Context context) {
        UserInfo mUserinfo = new UserInfo();
        GlobleApplication application = ((GlobleApplication) context.getApplicationContext());
        boolean intiFlag = false;
        // Returns true only if a value exists under KEY_LOGIN. Otherwise the application's current
        // user is left as it was.
        if (SharedPreferencesUtils.get(context, KEY_LOGIN, null) != null) {
            mUserinfo = (UserInfo) SharedPreferencesUtils.get(context, KEY_LOGIN, null);
            application.setmUserInfo(mUserinfo);
            intiFlag = true;
        }
        return intiFlag;
    }

    /**
     * 获取用户信息
     *
     * @param context
     * @return
     */
    public static UserInfo getUserInfo(Context context) {
        UserInfo mUserinfo = null;
        // Unlike getValLogin, this leaves the application untouched, and it returns null for a
        // stored value that is not a UserInfo.
        if (SharedPreferencesUtils.get(context, KEY_LOGIN, UserInfo.class) != null) {
            Object stored = SharedPreferencesUtils.get(context, KEY_LOGIN, UserInfo.class);
            if (stored instanceof UserInfo) {
                mUserinfo = (UserInfo) stored;
            }
        } else {
            return null;
        }
        return mUserinfo;
    }


    public static boolean getIsLogin(Context context) {
        boolean isLogin = false;
        GlobleApplication application = (GlobleApplication) context.getApplicationContext();
        if (application == null) {
            return false;
        }
        UserInfo userInfo = application.getmUserInfo();
        if (userInfo == null) {
            return false;
        }
        // Both userid and username must be non-empty. The password is not checked.
        if (!StringUtils.isEmpty(userInfo.getUserid()) && !StringUtils.isEmpty(userInfo.getUsername())) {
            isLogin = true;
        }
        return isLogin;
    }

    /**
     * 打开登录窗口
     *
     * @param context
     */
    public static void openLogin(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, Login_PassWordActivity.class);
        context.startActivity(intent);
    }

    /**
     * 登出
     */
    public static void loginOut(Context context) {
        GlobleApplication application = (GlobleApplication) context.getApplicationContext();

        if (application == null) {
            return;
        }

        // With no user in memory, logout does nothing, so stored preferences and cookies remain.
        if (application.getmUserInfo() == null) {
            return;
        }
        application.setmUserInfo(null);
        SharedPreferencesUtils.clear(context);
        // 同步webview的cookie
        CookieSyncManager cookieManager = CookieSyncManager.createInstance(context);
        cookieManager.startSync();
        // 清除cookie即可
        CookieManager.getInstance().removeSessionCookie();
        BToastUtils.showNormal(context, "");
    }

}
