/*
 * Builds one shared Retrofit instance on first use and returns it on later calls. It uses OkHttp
 * with a 15-second connect timeout, Gson conversion, and RxJava2 call adaptation so interface
 * methods can return Observables.
 */
package com.privalio.taidou.utils.api;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Api  基础 retrofit 搭建
 */
public class RetrofitUtils {
    /**
     * Volatile so that double-checked locking in getRetrofit never hands out a half-built
     * instance.
     */
    private static volatile Retrofit INSTANCE = null;

    private RetrofitUtils() {
    }

    public static Retrofit getRetrofit() {
        if (INSTANCE == null) {
            synchronized (RetrofitUtils.class) {
                if (INSTANCE == null) {
                    // Built inside the lock after a second null check, so callers that race on the
                    // first call still share one client.
                    INSTANCE = newRetrofit();
                }
            }
        }
        return INSTANCE;
    }

    private static final int TIMEOUT = 15;

    private static Retrofit newRetrofit() {
        //build OkHttpClient
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        // Only the connect timeout is set; reads and writes use OkHttp's defaults.
        httpClient.connectTimeout(TIMEOUT, TimeUnit.SECONDS);                               //连接超时时间

        //创建retrofit对象
        return new Retrofit.Builder()
                .client(httpClient.build())                                             //设置okhttp
                .addConverterFactory(GsonConverterFactory.create())               //使用gson解析
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())        //使用RxJava2
                .baseUrl(URLConstant.WX_BASE_URL)
                .build();
    }
}
