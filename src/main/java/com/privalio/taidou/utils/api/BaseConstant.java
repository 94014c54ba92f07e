/*
 * Holds one mutable static token string that the whole process shares.
 */
package com.privalio.taidou.utils.api;

/**
 * 基础常量设置
 */
public class BaseConstant {
    public static String TOKEN = "";                               //token
}
