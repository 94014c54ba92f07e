/*
 * File-based key-value cache: put writes one file per key under the app cache's ACache folder,
 * holding the expiry in epoch milliseconds, a newline, then the text. getAsString reads it back,
 * deleting the file when it has expired or has no newline. One instance is shared and replaced
 * only when the folder path differs.
 */
package com.privalio.taidou.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 本地缓存: each key is one file in the app's cache folder holding its expiry time and the text.
 */
public class ACache {
    private static ACache sInstance;
    private final File mDir;

    private ACache(File dir) {
        mDir = dir;
        mDir.mkdirs();
    }

    public static synchronized ACache get(Context context) {
        File dir = new File(context.getApplicationContext().getCacheDir(), "ACache");
        if (sInstance == null || !sInstance.mDir.equals(dir)) {
            sInstance = new ACache(dir);
        }
        return sInstance;
    }

    private File file(String key) {
        // The file name is the key's String.hashCode, e.g. key "a" gives file "97".
        return new File(mDir, String.valueOf(key.hashCode()));
    }

    /**
     * @param saveTime seconds the value stays valid
     */
    public void put(String key, String value, int saveTime) {
        // E.g. saveTime 60 at time T stores T+60000, then the value; 1000L keeps the product in
        // long.
        String data = (System.currentTimeMillis() + saveTime * 1000L) + "\n" + value;
        try (FileOutputStream out = new FileOutputStream(file(key))) {
            out.write(data.getBytes("UTF-8"));
        } catch (IOException e) {
            LogUtils.e("ACache put " + key + ": " + e.getMessage());
        }
    }

    /**
     * @return the value, or null when it is missing or expired
     */
    public String getAsString(String key) {
        File f = file(key);
        if (!f.exists()) {
            return null;
        }
        try (FileInputStream in = new FileInputStream(f)) {
            byte[] bytes = new byte[(int) f.length()];
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) break;
                read += n;
            }
            String data = new String(bytes, 0, read, "UTF-8");
            int split = data.indexOf('\n');
            // An expiry that is not a number reaches the catch and returns null without deleting
            // the file.
            if (split < 0 || System.currentTimeMillis() > Long.parseLong(data.substring(0, split))) {
                f.delete();
                return null;
            }
            return data.substring(split + 1);
        } catch (IOException | NumberFormatException e) {
            return null;
        }
    }
}
