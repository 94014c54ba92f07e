/*
 * Helpers for app information: reporting a visited place with the current user's id, nickname and
 * sex, reading the version name, and checking or opening the notification-listener access
 * settings.
 */
package com.privalio.taidou.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.privalio.taidou.GlobleApplication;
import com.privalio.taidou.bean.UserInfo;
import com.privalio.taidou.request.RequestSubscribe;
import com.privalio.taidou.utils.api.OnSuccessAndFaultListener;
import com.privalio.taidou.utils.api.OnSuccessAndFaultSub;

/**
 * 应用信息与统计工具
 */
public class AppUtils {

    /**
     * 统计: reports that the user opened a place of the app (1 lock screen, 3 home channel,
     * 4 other channels, 5 video)
     */
    public static void postUserInfo(Context context, String className) {
        UserInfo user = GlobleApplication.getApplication().getmUserInfo();
        // Without a user, or with a user lacking an id, "0" is sent; without a user, nickname and
        // sex go as empty text.
        String userId = user == null || StringUtils.isEmpty(user.getUserid()) ? "0" : user.getUserid();
        String nickname = user == null || user.getUserdesc() == null ? "" : user.getUserdesc();
        String sex = user == null ? "" : String.valueOf(user.getFldSex());
        // The server's answer is ignored; failures are only logged.
        RequestSubscribe.postUserInfo(userId, nickname, sex, className,
                new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
                    @Override
                    public void onSuccess(Object o) {
                    }

                    @Override
                    public void onFault(String errorMsg) {
                        LogUtils.e("postUserInfo: " + errorMsg);
                    }
                }));
    }

    public static String getVersionName(Context context) {
        try {
            // Returns empty text when the package manager cannot find the package.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * 通知使用权是否已开启
     */
    public static boolean isNotificationListenerEnabled(Context context) {
        String listeners = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");
        // The secure setting lists enabled listener components; a substring match on the package
        // name counts any listener component of this app as enabled.
        return listeners != null && listeners.contains(context.getPackageName());
    }

    public static void openNotificationListenSettings(Context context) {
        Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
        // NEW_TASK lets a non-activity context start the settings screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
