/*
 * Combines an optional cached value stored with Hawk with a network observable. With skipCache the
 * network stream is returned alone. Otherwise the cache read is concatenated ahead of the network
 * stream and only the first emitted value is kept. writeCache makes each network value be stored
 * under the key.
 */
package com.selviro.zd.server.http;

import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;
import com.selviro.zd.server.utils.LogUtils;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 缓存
 */
class RetrofitCache {
    public static <T> Observable<T> load(final String cacheKey,
                                         Observable observableNetWork,
                                         boolean writeCache,
                                         boolean skipCache) {
        //获取缓存数据
        Observable<T> observableCache = Observable.create(new Observable.OnSubscribe<T>() {
            @Override
            public void call(Subscriber<? super T> subscriber) {
                T cache = Hawk.get(cacheKey);
                // On a hit no onCompleted is sent, but takeFirst below ends the stream after this
                // value, so the network observable is never subscribed. On a miss, completing lets
                // concat move on to the network.
                if (cache != null) {
                    subscriber.onNext(cache);
                } else {
                    subscriber.onCompleted();
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

        //请求网络后 缓存
        if (writeCache) {
            observableNetWork = observableNetWork.map(new Func1<T, T>() {
                @Override
                public T call(T value) {
                    Hawk.put(cacheKey, value);
                    return value;
                }
            });
        }
        if (skipCache) {
            return observableNetWork;
        } else {
            Observable<T> concat = Observable.concat(observableCache, observableNetWork);
            // The predicate accepts every value, so this keeps only the first one and logs it as
            // JSON.
            return concat.takeFirst(new Func1<T, Boolean>() {
                @Override
                public Boolean call(T t) {
                    LogUtils.e("gson:" + new Gson().toJson(t));
                    return true;
                }
            });
        }
    }

}
