/*
 * Runs ACache reads and History_DB saves or deletes on an RxJava io thread, then reports the
 * result on the Android main thread. Each public method builds an Observable that emits one string
 * and completes. It subscribes a DisposableObserver with subscribeOn io and observeOn main thread,
 * and returns that observer so the caller can dispose it. Cache reads report through the
 * ACacheDataCallBack set by setmCallBack; deletes report through a callback passed with each call;
 * saves only log. The class is a lazily created singleton, so every caller shares one cache
 * callback field and the last setter wins.
 */
package com.privalio.taidou.utils.api;

import android.util.Log;

import com.privalio.taidou.utils.ACache;
import com.privalio.taidou.utils.db.History_DB;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class AsynUtils {
    /**
     * Volatile so that, under double-checked locking, a thread that sees a non-null value also
     * sees a fully constructed object.
     */
    private static volatile AsynUtils INSTANCE = null;

    private AsynUtils() {
    }

    public static AsynUtils getInstance() {
        if (INSTANCE == null) {
            synchronized (AsynUtils.class) {
                // The second null check inside the lock stops two threads that both passed the
                // first check from each creating an instance.
                if (INSTANCE == null) {
                    INSTANCE = new AsynUtils();
                }
            }
        }
        return INSTANCE;
    }


    public void setmAsynCallBack(AsynData mAsynCallBack) {
        this.mAsynCallBack = mAsynCallBack;
    }

    public void setmCallBack(ACacheDataCallBack mCallBack) {
        this.mCallBack = mCallBack;
    }

    /**
     * Read when each cache result arrives, not when getCacheData is called, so replacing it in
     * between redirects that pending result.
     */
    private ACacheDataCallBack mCallBack;

    private AsynData mAsynCallBack;

    public interface AsynData {

        void onSuccess(String success);

        void onFail(String fail);
    }

    public interface ACacheDataCallBack {

        void onSuccess(String key, String value);

        void onFail(String key, String fail);
    }

    public DisposableObserver getCacheData(ACache aCache, String key) {
        Observable<String> observable = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                // Runs on an io thread, and the value emitted here reaches onNext below on the
                // main thread, paired with the same key.
                emitter.onNext(aCache.getAsString(key));
                emitter.onComplete();
            }
        });
        DisposableObserver observer = new DisposableObserver<String>() {
            @Override
            public void onNext(String value) {
                Log.d("BackgroundActivity", "onNext=" + value);
                if (mCallBack != null) {
                    mCallBack.onSuccess(key, value);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.d("BackgroundActivity", "onError=" + e);
                if (mCallBack != null) {
                    mCallBack.onFail(key, e.toString());
                }
            }

            @Override
            public void onComplete() {
                Log.d("BackgroundActivity", "onComplete");
            }
        };
        // subscribeOn moves the work in subscribe onto the io pool, and observeOn moves all three
        // callbacks onto the main thread so they can update the UI.
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
        return observer;
    }

    public DisposableObserver putLocalDataHistory(Object obj) {
        Observable<String> observable = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                // The save result is turned into text only for the debug log; the caller gets
                // nothing back but the disposable.
                emitter.onNext(String.valueOf(History_DB.getInstance().saveHistory(obj)));
                emitter.onComplete();
            }
        });
        DisposableObserver observer = new DisposableObserver<String>() {
            @Override
            public void onNext(String value) {
                Log.d("BackgroundActivity", "onNext=" + value);
            }

            @Override
            public void onError(Throwable e) {
                Log.d("BackgroundActivity", "onError=" + e);
            }

            @Override
            public void onComplete() {
                Log.d("BackgroundActivity", "onComplete");
            }
        };
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
        return observer;
    }

    /***
     * 删除历史搜索记录
     * @param type 1：删除全部，2：按id删除
     * @param obj   为list集合
     * @return
     */
    public DisposableObserver deleteHistory(int type, Object obj, AsynData mAsynCallBack) {
        Observable<String> observable = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                // Keeps its first value unless a delete branch runs, so type 3, or type 2 with a
                // non-List, still reaches onSuccess but carries no type code.
                String mtype = "";

                if (type == 1) {
                    History_DB.getInstance().deleteHistory();
                    mtype = "1";
                } else if (type == 2) {

                    if (obj instanceof List) {
                        // Casts to ArrayList, and Observable.create forwards any exception thrown
                        // in subscribe to onError, which then calls onFail.
                        ArrayList mList = (ArrayList) obj;
                        History_DB.getInstance().deleteHistroyByIds(mList);
                        mtype = "2";
                    }

                }

                emitter.onNext(mtype);
                emitter.onComplete();
            }
        });
        DisposableObserver observer = new DisposableObserver<String>() {
            @Override
            public void onNext(String value) {
                Log.d("BackgroundActivity", "onNext=" + value);
                // This is the method parameter, which shadows the field of the same name, so
                // setmAsynCallBack has no effect on deletes.
                if (mAsynCallBack != null) {
                    mAsynCallBack.onSuccess(value);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.d("BackgroundActivity", "onError=" + e);
                if (mAsynCallBack != null) {
                    mAsynCallBack.onFail(e.toString());
                }
            }

            @Override
            public void onComplete() {
                Log.d("BackgroundActivity", "onComplete");
            }
        };
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
        return observer;
    }
}
