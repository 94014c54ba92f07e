/*
 * Registers one broadcast receiver for screen-on, screen-off and unlock events and forwards each
 * event to the current listener. setScreenReceiverListener registers on its first call and only
 * swaps the listener after that. stopScreenReceiverListener unregisters and drops the listener, so
 * a later setScreenReceiverListener call registers again.
 */
package com.privalio.taidou.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * 监听屏幕状态：亮屏、灭屏、解锁
 */
public class ScreenReceiverUtil {
    private Context mContext;
    private SreenBroadcastReceiver mScreenReceiver;
    private SreenStateListener mStateReceiverListener;

    public ScreenReceiverUtil(Context mContext) {
        this.mContext = mContext;
    }

    public void setScreenReceiverListener(SreenStateListener mStateReceiverListener) {
        this.mStateReceiverListener = mStateReceiverListener;
        // Registration happens once; later calls only replace the listener, which the inner
        // receiver reads on every broadcast, so a swap takes effect at the next event.
        if (mScreenReceiver == null) {
            mScreenReceiver = new SreenBroadcastReceiver();
            // The screen on and off actions are delivered only to receivers registered at runtime,
            // which is why the filter is built in code.
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_SCREEN_ON);
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            filter.addAction(Intent.ACTION_USER_PRESENT);
            mContext.registerReceiver(mScreenReceiver, filter);
        }
    }

    public void stopScreenReceiverListener() {
        // Guarded so that stopping twice, or stopping before any listener was set, never
        // unregisters a receiver that is not registered.
        if (mScreenReceiver != null) {
            mContext.unregisterReceiver(mScreenReceiver);
            mScreenReceiver = null;
        }
        mStateReceiverListener = null;
    }

    private class SreenBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts that arrive while no listener is set are dropped.
            if (mStateReceiverListener == null) {
                return;
            }
            String action = intent.getAction();
            if (Intent.ACTION_SCREEN_ON.equals(action)) {
                mStateReceiverListener.onSreenOn();
            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                mStateReceiverListener.onSreenOff();
            } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
                mStateReceiverListener.onUserPresent();
            }
        }
    }

    public interface SreenStateListener {
        void onSreenOn();

        void onSreenOff();

        void onUserPresent();
    }
}
