// Stands in for DKPlayer 2.5.5 (com.dueeeke:dkplayer-java, not served by any registry): activity helpers for full screen.
package com.dueeeke.videoplayer.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;

public final class PlayerUtils {
    private PlayerUtils() {
    }

    /** The activity a (possibly wrapped) context belongs to, or null. */
    public static Activity scanForActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static void hideActionBar(Context context) {
        ActionBar bar = supportActionBar(context);
        if (bar != null) bar.hide();
    }

    public static void showActionBar(Context context) {
        ActionBar bar = supportActionBar(context);
        if (bar != null) bar.show();
    }

    private static ActionBar supportActionBar(Context context) {
        Activity activity = scanForActivity(context);
        return activity instanceof AppCompatActivity ? ((AppCompatActivity) activity).getSupportActionBar() : null;
    }
}
