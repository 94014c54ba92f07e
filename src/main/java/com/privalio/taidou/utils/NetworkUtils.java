/*
 * Classifies the active connection through ConnectivityManager into one of three int codes.
 * getNetWorkType does the lookup, and the name and video helpers only map its code, so all three
 * agree on what counts as connected.
 */
package com.privalio.taidou.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态工具
 */
public class NetworkUtils {
    public static final int NETWORK_NONE = -1;
    public static final int NETWORK_MOBILE = 0;
    public static final int NETWORK_WIFI = 1;

    /**
     * @return -1 without a connection, 1 on wifi, 0 on any other connection
     */
    public static int getNetWorkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service is handled the same as no active network, so the method returns
        // NETWORK_NONE instead of throwing.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        // Only TYPE_WIFI maps to NETWORK_WIFI; ethernet, cellular and every other connected type
        // report NETWORK_MOBILE.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NETWORK_WIFI : NETWORK_MOBILE;
    }

    public static String getNetWorkTypeName(Context context) {
        switch (getNetWorkType(context)) {
            case NETWORK_WIFI:
                return "WIFI";
            case NETWORK_MOBILE:
                return "MOBILE";
            default:
                return "NONE";
        }
    }

    /**
     * 网络正常时才播放视频
     */
    public static boolean isCanPlayVideo(Context context) {
        // Mobile data also allows playback; only NETWORK_NONE blocks it.
        return getNetWorkType(context) != NETWORK_NONE;
    }
}
