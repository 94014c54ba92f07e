/*
 * Shows a plain BToast with the given text in one call.
 */
package com.privalio.taidou.utils;

import android.content.Context;

import com.bravin.btoast.BToast;

/**
 * 提示工具
 */
public class BToastUtils {

    public static void showNormal(Context context, String text) {
        BToast.normal(context).text(text).show();
    }
}
