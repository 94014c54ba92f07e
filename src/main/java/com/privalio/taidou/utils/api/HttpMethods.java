/*
 * Builds one shared Retrofit client whose HttpApi methods return RxJava Observables. It subscribes
 * callers' observers so that requests run on the io scheduler and results arrive on the Android
 * main thread. getInstance creates the client lazily, getHttpApi hands out the request methods,
 * and the two toSubscribe overloads run either one request or two merged ones.
 */
package com.privalio.taidou.utils.api;

import com.privalio.taidou.bean.ResponseData;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 接口请求：Retrofit 建在 URLConstant.BASE_URL 上，子线程请求，主线程回调
 */
public class HttpMethods {
    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance to other
     * threads.
     */
    private static volatile HttpMethods INSTANCE = null;

    private static final int TIMEOUT = 15;

    private HttpApi mHttpApi;

    private HttpMethods() {
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        // Connect, read and write each get TIMEOUT seconds, which is 15.
        httpClient.connectTimeout(TIMEOUT, TimeUnit.SECONDS);                               //连接超时时间
        httpClient.readTimeout(TIMEOUT, TimeUnit.SECONDS);
        httpClient.writeTimeout(TIMEOUT, TimeUnit.SECONDS);
        httpClient.addInterceptor(new LoggingInterceptor());                                //请求日志

        Retrofit retrofit = new Retrofit.Builder()
                .client(httpClient.build())
                .addConverterFactory(GsonConverterFactory.create())               //使用gson解析
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())        //使用RxJava2
                .baseUrl(URLConstant.BASE_URL)
                .build();
        // Retrofit creates the HttpApi implementation from the interface, and the RxJava2 adapter
        // lets its methods return Observables.
        mHttpApi = retrofit.create(HttpApi.class);
    }

    public static HttpMethods getInstance() {
        if (INSTANCE == null) {
            synchronized (HttpMethods.class) {
                if (INSTANCE == null) {
                    INSTANCE = new HttpMethods();
                }
            }
        }
        return INSTANCE;
    }

    public HttpApi getHttpApi() {
        return mHttpApi;
    }

    /**
     * The raw Observable is cast without a check; if it emits something other than ResponseData,
     * the failure shows up only when an item reaches the observer.
     */
    public void toSubscribe(Observable observable, DisposableObserver<ResponseData> subscriber) {
        ((Observable<ResponseData>) observable)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * 两个请求合并：各自的返回分别到达 onNext
     */
    public void toSubscribe(DisposableObserver<ResponseData> subscriber, Observable observable1, Observable observable2) {
        // Both requests run concurrently and their results reach onNext in the order they
        // complete. An error in either one ends the merged stream with onError, and onComplete
        // comes only after both finish.
        Observable.merge((Observable<ResponseData>) observable1, (Observable<ResponseData>) observable2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
