/*
 * Measures cache folders by recursively summing file sizes, formats byte counts as KB, MB or GB
 * text, and empties folders while keeping them. GlideCacheUtil uses the same helpers.
 */
package com.privalio.taidou.utils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * 应用缓存大小统计与清理
 */
public class DataCleanManager {

    /**
     * 内部与外部缓存目录的总大小
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        long size = getFolderSize(context.getCacheDir());
        File external = context.getExternalCacheDir();
        // getExternalCacheDir is null when shared storage is unavailable; then only the internal
        // cache counts.
        if (external != null) {
            size += getFolderSize(external);
        }
        return getFormatSize(size);
    }

    public static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        // listFiles gives null for an unreadable directory, which then counts as 0.
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * 删除目录下的所有文件（保留目录本身）
     */
    public static void deleteFolderFile(File dir) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                // Children are emptied first, since File.delete fails on a non-empty directory.
                deleteFolderFile(child);
            }
            child.delete();
        }
    }

    /**
     * KB below 1 MB (so nothing shows as "0.0KB"), then MB, then GB
     */
    public static String getFormatSize(long size) {
        // E.g. 1572864 bytes is 1536.0 KB, so "1.5MB"; 512 bytes gives "0.5KB". Locale.US keeps a
        // dot as the decimal point.
        double kb = size / 1024.0;
        if (kb < 1024) {
            return String.format(Locale.US, "%.1fKB", kb);
        }
        double mb = kb / 1024;
        if (mb < 1024) {
            return String.format(Locale.US, "%.1fMB", mb);
        }
        return String.format(Locale.US, "%.1fGB", mb / 1024);
    }
}
