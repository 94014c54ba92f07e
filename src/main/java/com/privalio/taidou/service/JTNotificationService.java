/*
 * Notification listener that logs the package of each posted notification and ignores removals. It
 * registers a receiver in onCreate so an ACTION_STOP broadcast stops it, and unregisters it in
 * onDestroy.
 */
package com.privalio.taidou.service;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import com.privalio.taidou.utils.LogUtils;

/**
 * 通知监听服务（设置页“通知”开关），收到 my.notification.action 广播时停止
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class JTNotificationService extends NotificationListenerService {
    /**
     * Action other components broadcast to stop this service; matched by the receiver registered
     * in onCreate.
     */
    public static final String ACTION_STOP = "my.notification.action";

    private BroadcastReceiver mStopReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            stopSelf();
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        registerReceiver(mStopReceiver, new IntentFilter(ACTION_STOP));
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        // Only the posting package is logged; nothing about the notification is stored or
        // forwarded.
        LogUtils.i("通知：" + sbn.getPackageName());
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(mStopReceiver);
        super.onDestroy();
    }
}
