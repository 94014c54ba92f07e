/*
 * Keeps LockService running: each start command starts it when ServiceUtils.isServiceAlice reports
 * it absent and binds to it with BIND_IMPORTANT. When that binding drops because LockService's
 * process died, the same start-and-bind runs again. A LockService.ACTION_STOP broadcast stops this
 * service, and onDestroy unregisters the receiver and unbinds.
 */
package com.privalio.taidou.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.privalio.taidou.utils.ServiceUtils;

/**
 * 守护服务：锁屏服务不在时把它重新拉起，收到 my.lock.action 广播时停止
 */
public class GuardService extends Service {
    /**
     * True while bindService has accepted the binding; prevents binding twice and tells onDestroy
     * whether to unbind.
     */
    private boolean mBound;

    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // 锁屏服务所在进程被杀
            mBound = false;
            // mBound is reset first so keepLockService binds again.
            keepLockService();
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
        registerReceiver(mStopReceiver, new IntentFilter(LockService.ACTION_STOP));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        keepLockService();
        // START_STICKY has the system recreate the service after it is killed, which runs
        // keepLockService again.
        return START_STICKY;
    }

    private void keepLockService() {
        Intent lock = new Intent(this, LockService.class);
        if (!ServiceUtils.isServiceAlice()) {
            startService(lock);
        }
        if (!mBound) {
            mBound = bindService(lock, mConnection, Context.BIND_IMPORTANT);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(mStopReceiver);
        if (mBound) {
            unbindService(mConnection);
            mBound = false;
        }
        super.onDestroy();
    }
}
