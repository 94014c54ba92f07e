/*
 * Keeps one process-wide instance that starts the one-pixel OnePixelActivity and later finishes
 * it. The activity hands itself in through setSingleActivity, so finishActivity has an effect only
 * after that registration.
 */
package com.privalio.taidou.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.privalio.taidou.activity.OnePixelActivity;

import java.lang.ref.WeakReference;

/**
 * 灭屏时启动 1 像素的 Activity 保活，亮屏时关闭它
 */
public class ScreenManager {
    private static ScreenManager mScreenManager;
    private Context mContext;
    /**
     * Weak, so a registered activity that has been destroyed is not kept alive by this reference.
     */
    private WeakReference<Activity> mActivityRef;

    private ScreenManager(Context context) {
        // Only the application context is kept, so the long-lived singleton holds on to no
        // activity.
        this.mContext = context.getApplicationContext();
    }

    public static ScreenManager getScreenManagerInstance(Context context) {
        if (mScreenManager == null) {
            mScreenManager = new ScreenManager(context);
        }
        return mScreenManager;
    }

    /**
     * 1 像素 Activity 创建时登记自己
     */
    public void setSingleActivity(Activity activity) {
        mActivityRef = new WeakReference<>(activity);
    }

    public void startActivity() {
        Intent intent = new Intent(mContext, OnePixelActivity.class);
        // Starting an activity from a non-activity context requires FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    public void finishActivity() {
        if (mActivityRef != null) {
            Activity activity = mActivityRef.get();
            if (activity != null) {
                activity.finish();
            }
            // Cleared after finishing, so a repeated call does nothing.
            mActivityRef = null;
        }
    }
}
