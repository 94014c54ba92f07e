package com.privalio.taidou.wxapi.util;

/**
 * 微信回执成功的回调，type: 1 登录，2 分享
 */
public interface SucceedAndFailedHandler {

    void onSuccess(int type);
}
