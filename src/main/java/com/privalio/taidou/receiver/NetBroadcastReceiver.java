/*
 * Passes each connectivity-change broadcast to one registered NetEvevt listener as the type from
 * NetworkUtils.getNetWorkType; other actions, and broadcasts arriving before setmNetEvevt, are
 * dropped.
 */
package com.privalio.taidou.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.privalio.taidou.utils.NetworkUtils;

/**
 * 网络状态变化广播：把新的网络类型（-1无网络 0移动 1wifi）交给注册的界面
 */
public class NetBroadcastReceiver extends BroadcastReceiver {

    public interface NetEvevt {
        void onNetChange(int netMobile);
    }

    /**
     * Holds one listener; a later setmNetEvevt replaces it, and null stops delivery.
     */
    private NetEvevt mNetEvevt;

    public void setmNetEvevt(NetEvevt netEvevt) {
        this.mNetEvevt = netEvevt;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction()) && mNetEvevt != null) {
            mNetEvevt.onNetChange(NetworkUtils.getNetWorkType(context));
        }
    }
}
