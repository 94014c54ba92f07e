/*
 * Encodes a bitmap as PNG bytes, optionally recycling the bitmap afterwards.
 */
package com.privalio.taidou.utils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * 图片工具
 */
public class BitmapUtils {

    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        // Recycling follows compress, which needs the pixels; after passing true, callers must not
        // use bmp.
        if (needRecycle) {
            bmp.recycle();
        }
        return output.toByteArray();
    }
}
