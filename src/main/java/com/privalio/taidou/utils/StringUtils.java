/*
 * Null-or-empty checks and lenient conversion of text to long.
 */
package com.privalio.taidou.utils;

/**
 * 字符串工具
 */
public class StringUtils {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * Ids come through Gson as numbers ("100.0"); "" and unparsable text give 0.
     */
    public static long stringToLong(String str) {
        if (isEmpty(str)) {
            return 0;
        }
        try {
            return Long.parseLong(str.trim());
        } catch (NumberFormatException e) {
            try {
                // Fallback for decimal text; the fraction is truncated toward zero, so "100.0"
                // gives 100 and "-2.7" gives -2.
                return (long) Double.parseDouble(str.trim());
            } catch (NumberFormatException e1) {
                return 0;
            }
        }
    }
}
