package com.privalio.taidou.utils;

/**
 * 全局常量
 */
public class Constant {
    /**
     * 应用文件根目录, set by GlobleApplication at start
     */
    public static String APP_ROOT_PATH = "";

    /**
     * 下载服务是否已绑定
     */
    public static boolean isConnected = false;
}
