/*
 * Runs WeChat sign-in as a singleton around one IWXAPI registered with the app id.
 * authorizeByWechat asks WeChat for profile consent; the code it returns is given to
 * checkAccessToken, which trades it for an access token and then the user profile in one Rx chain,
 * stores the profile and tells every registered observer success (166) or failure (167) on the
 * main thread. Observers must be added before the result arrives and removed when done, since the
 * list keeps them.
 */
package com.privalio.taidou.wxapi.util;

import com.privalio.taidou.GlobleApplication;
import com.privalio.taidou.utils.LogUtils;
import com.privalio.taidou.utils.StringUtils;
import com.privalio.taidou.utils.api.HttpApi;
import com.privalio.taidou.utils.api.RetrofitUtils;
import com.privalio.taidou.wxapi.WXShare;
import com.privalio.taidou.wxapi.model.WxAccessTokenBean;
import com.privalio.taidou.wxapi.model.WxUserInfoBean;
import com.privalio.taidou.wxapi.observable.WechatObserver;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * 微信登录：发起授权，用回执里的 code 换取 access_token 和用户资料，再把结果通知观察者
 */
public class WechatHelper {
    public static final int WECHAT_AUTH_SUCCESS = 166;      //微信授权成功
    public static final int WECHAT_AUTH_FAILED = 167;       //微信授权失败
    private static final String APP_SECRET = "YOUR_WECHAT_APP_SECRET";

    /**
     * Created lazily on first getInstance and kept for the process.
     */
    private static WechatHelper mInstance;
    private final IWXAPI mApi;
    private final List<WechatObserver> mObservers = new ArrayList<>();

    private WechatHelper() {
        // Built with the application object so the API object does not depend on any one screen;
        // the third argument is the SDK's signature check flag.
        mApi = WXAPIFactory.createWXAPI(GlobleApplication.getApplication(), WXShare.APP_ID, true);
        mApi.registerApp(WXShare.APP_ID);
    }

    public static synchronized WechatHelper getInstance() {
        if (mInstance == null) {
            mInstance = new WechatHelper();
        }
        return mInstance;
    }

    public IWXAPI getApi() {
        return mApi;
    }

    /**
     * 拉起微信授权，结果由微信回到 WXEntryActivity
     */
    public void authorizeByWechat() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // WeChat echoes state back in its reply, so the receiver can match the reply to this
        // request.
        req.state = "taidou_wechat_login";
        mApi.sendReq(req);
    }

    public void addWechatObserver(WechatObserver observer) {
        // A duplicate is ignored, so each observer hears each result once.
        if (!mObservers.contains(observer)) {
            mObservers.add(observer);
        }
    }

    public void removeWechatObserver(WechatObserver observer) {
        mObservers.remove(observer);
    }

    public void sendUserConfirmMessage(int state) {
        // Iterates over a copy so an observer may remove itself inside handleStateChange without a
        // ConcurrentModificationException.
        for (WechatObserver observer : new ArrayList<>(mObservers)) {
            observer.handleStateChange(state);
        }
    }

    /**
     * 用授权 code 换 access_token，再取用户资料并保存
     */
    public void checkAccessToken(String code) {
        // A new HttpApi proxy on each call, made from the shared Retrofit.
        final HttpApi api = RetrofitUtils.getRetrofit().create(HttpApi.class);
        Map<String, String> tokenMap = new HashMap<>();
        tokenMap.put("appid", WXShare.APP_ID);
        tokenMap.put("secret", APP_SECRET);
        tokenMap.put("code", code);
        tokenMap.put("grant_type", "authorization_code");
        api.getWx_access_token(tokenMap)
                .flatMap(new Function<WxAccessTokenBean, ObservableSource<WxUserInfoBean>>() {
                    @Override
                    public ObservableSource<WxUserInfoBean> apply(WxAccessTokenBean token) {
                        // A token StringUtils counts as empty ends the chain with an error, so the
                        // failure consumer reports 167 and the profile endpoint is never called.
                        if (StringUtils.isEmpty(token.getAccess_token())) {
                            return Observable.error(new IllegalStateException("微信 access_token 获取失败"));
                        }
                        Map<String, String> userMap = new HashMap<>();
                        userMap.put("access_token", token.getAccess_token());
                        userMap.put("openid", token.getOpenid());
                        // The profile request starts only after the token answer, chained through
                        // flatMap.
                        return api.getWx_userinfo(userMap);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<WxUserInfoBean>() {
                    @Override
                    public void accept(WxUserInfoBean info) {
                        // A profile without openid counts as failed, and nothing is stored.
                        if (StringUtils.isEmpty(info.getOpenid())) {
                            sendUserConfirmMessage(WECHAT_AUTH_FAILED);
                            return;
                        }
                        // Stored before observers hear of success, so they can read the saved
                        // profile at once.
                        WechatInfoSPHelper.saveWechatUserInfo(info);
                        sendUserConfirmMessage(WECHAT_AUTH_SUCCESS);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        // Network errors and the empty-token error both end here.
                        LogUtils.e("微信登录失败：" + e.getMessage());
                        sendUserConfirmMessage(WECHAT_AUTH_FAILED);
                    }
                });
    }
}
