/*
 * Checks whether a service with a given fully qualified class name appears in ActivityManager's
 * list of running services, with a shortcut for the lock service class.
 */
package com.privalio.taidou.utils;

import android.app.ActivityManager;
import android.content.Context;

import com.privalio.taidou.GlobleApplication;

/**
 * 服务是否在运行
 */
public class ServiceUtils {
    private static final String LOCK_SERVICE = "com.privalio.taidou.service.LockService";

    /**
     * 锁屏服务是否在运行
     */
    public static boolean isServiceAlice() {
        return isServiceRunning(LOCK_SERVICE);
    }

    public static boolean isServiceRunning(String className) {
        ActivityManager mActivityManager = (ActivityManager) GlobleApplication.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        if (mActivityManager == null) return true;
        // Integer.MAX_VALUE asks for every running service. The match is an exact comparison of
        // the full class name, so a short name never matches.
        for (ActivityManager.RunningServiceInfo service : mActivityManager.getRunningServices(Integer.MAX_VALUE)) {
            if (className.equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
