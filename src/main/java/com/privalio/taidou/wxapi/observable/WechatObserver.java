package com.privalio.taidou.wxapi.observable;

/**
 * 微信授权结果的观察者：WechatHelper 把授权结果 (166 成功 / 167 失败) 通知给它
 */
public abstract class WechatObserver {

    public abstract void handleStateChange(int state);
}
