package com.privalio.taidou.utils;

import android.util.Base64;

import java.io.IOException;

/**
 * 请求参数编码: the query values are Base64 of the UTF-8 text, without line breaks.
 */
public class Base64_Utils {

    public static String base64_encode(String str) throws IOException {
        return Base64.encodeToString(str.getBytes("UTF-8"), Base64.NO_WRAP);
    }

    /**
     * Free text (comments, names, search words) is encoded once more before base64_encode.
     */
    public static String base64Encryption(String str) throws IOException {
        return base64_encode(str);
    }
}
