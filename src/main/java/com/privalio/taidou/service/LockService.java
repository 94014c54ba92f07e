/*
 * Opens LockMainActivity each time the screen turns off, through a ScreenReceiverUtil listener set
 * up in onCreate and stopped in onDestroy. It is sticky, returns a plain Binder that GuardService
 * binds to, and stops itself on an ACTION_STOP broadcast.
 */
package com.privalio.taidou.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.IBinder;

import com.privalio.taidou.activity.LockMainActivity;
import com.privalio.taidou.utils.ScreenReceiverUtil;

/**
 * 锁屏服务：灭屏时显示锁屏资讯页，收到 my.lock.action 广播时停止
 */
public class LockService extends Service {
    /**
     * GuardService and JobWakeUpService listen for this action too, so one broadcast stops all
     * three.
     */
    public static final String ACTION_STOP = "my.lock.action";

    private ScreenReceiverUtil mScreenListener;

    private ScreenReceiverUtil.SreenStateListener mSreenStateListener = new ScreenReceiverUtil.SreenStateListener() {
        @Override
        public void onSreenOn() {
        }

        @Override
        public void onSreenOff() {
            Intent intent = new Intent(LockService.this, LockMainActivity.class);
            // NEW_TASK is required to start an activity from a service context; CLEAR_TOP removes
            // activities stacked above an earlier LockMainActivity in its task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }

        @Override
        public void onUserPresent() {
        }
    };

    private BroadcastReceiver mStopReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            stopSelf();
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        mScreenListener = new ScreenReceiverUtil(this);
        mScreenListener.setScreenReceiverListener(mSreenStateListener);
        registerReceiver(mStopReceiver, new IntentFilter(ACTION_STOP));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The Binder carries no methods; it only lets binding succeed, so a bound client learns of
        // this process dying through onServiceDisconnected.
        return new Binder();
    }

    @Override
    public void onDestroy() {
        mScreenListener.stopScreenReceiverListener();
        unregisterReceiver(mStopReceiver);
        super.onDestroy();
    }
}
