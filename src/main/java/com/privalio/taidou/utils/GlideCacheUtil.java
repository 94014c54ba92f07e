/*
 * One shared helper that reports the size of Glide's default internal disk cache folder, formatted
 * by DataCleanManager, and clears Glide's caches.
 */
package com.privalio.taidou.utils;

import android.content.Context;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;

import java.io.File;

/**
 * Glide 图片缓存工具：缓存大小与清除
 */
public class GlideCacheUtil {
    private static final GlideCacheUtil INSTANCE = new GlideCacheUtil();

    public static GlideCacheUtil getInstance() {
        return INSTANCE;
    }

    /**
     * Glide 磁盘缓存大小, e.g. "0.0KB", "12.5KB", "3.2MB"
     */
    public String getCacheSize(Context context) {
        return DataCleanManager.getFormatSize(DataCleanManager.getFolderSize(cacheDir(context)));
    }

    /**
     * 清除内存缓存与磁盘缓存 (the disk cache is cleared on a worker thread, as Glide requires, and waited for)
     */
    public void clearImageAllCache(Context context) throws InterruptedException {
        final Context app = context.getApplicationContext();
        // Glide clears memory only on the main thread and disk only off it; from the main thread,
        // the disk clear runs on a new thread that is joined, while off it memory is not cleared.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Glide.get(app).clearMemory();
            Thread disk = new Thread(() -> Glide.get(app).clearDiskCache());
            disk.start();
            disk.join();
        } else {
            Glide.get(app).clearDiskCache();
        }
        // Any files still in the folder are then deleted directly.
        DataCleanManager.deleteFolderFile(cacheDir(context));
    }

    private File cacheDir(Context context) {
        // The same path serves measuring and the final deletion.
        return new File(context.getCacheDir(), InternalCacheDiskCacheFactory.DEFAULT_DISK_CACHE_DIR);
    }
}
