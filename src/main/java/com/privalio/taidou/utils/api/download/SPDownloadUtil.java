/*
 * Stores long values, download positions keyed by url, in a private SharedPreferences file named
 * after the package plus ".downloadSp"; a singleton wraps it.
 */
package com.privalio.taidou.utils.api.download;

import android.content.Context;
import android.content.SharedPreferences;

import com.privalio.taidou.GlobleApplication;

public class SPDownloadUtil {
    private static SharedPreferences mSharedPreferences;
    private static SPDownloadUtil instance = null;

    private SPDownloadUtil() {
    }

    /**
     * Rebuilds both the instance and the preferences if either is null; the preferences are looked
     * up through the application object.
     */
    public static SPDownloadUtil getInstance() {
        if (mSharedPreferences == null || instance == null) {
            synchronized (SPDownloadUtil.class) {
                if (mSharedPreferences == null || instance == null) {
                    instance = new SPDownloadUtil();
                    mSharedPreferences = GlobleApplication.getApplication().getSharedPreferences(
                            GlobleApplication.getApplication().getPackageName()+".downloadSp", Context.MODE_PRIVATE);
                }
            }
        }
        return instance;
    }

    public boolean clear() {
        return mSharedPreferences.edit().clear().commit();
    }

    /**
     * commit() writes synchronously and returns whether it succeeded; clear and save both return
     * that result.
     */
    public boolean save(String key, long value) {
        return mSharedPreferences.edit().putLong(key, value).commit();
    }

    public long get(String key, long defaultValue) {
        return mSharedPreferences.getLong(key, defaultValue);
    }
}
