/*
 * Holds base addresses as mutable public static strings; RetrofitUtils reads WX_BASE_URL once,
 * when it builds its shared instance.
 */
package com.privalio.taidou.utils.api;

/**
 * url 地址配置
 */
public class URLConstant {
    public static String TEST_URL = "";                                                                   //(测试环境）

    public static String OFFICIAL_URL = "";                                        //(正式环境）

    // Use API URL
    public static String BASE_URL = "http://api.example";

    public static String WX_BASE_URL = "https://api.weixin.qq.com";  //微信登录信息基础url
}
