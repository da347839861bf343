/*
 * Unwraps MessageDto responses into their data and ties the result to a lifecycle. handleResult
 * returns a Transformer that maps each response, by its code, to a data stream or an ApiException.
 * It also posts RxBus events for empty data and for code 11002, stops when a chosen lifecycle
 * event is emitted, and sets the threads. transformData wraps a single value as a one-item stream.
 */
package com.selviro.zd.server.http;

import android.util.Log;

import com.selviro.zd.server.dto.MessageDto;
import com.selviro.zd.server.rx.CheckTokenIllegalEvent;
import com.selviro.zd.server.rx.ResponseNullEvent;
import com.selviro.zd.server.rx.RxBus;
import com.selviro.zd.server.utils.StringUtils;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

/**
 * 统一解析MessageDto
 */
public class RxHelper {
    public static <T> Observable.Transformer<MessageDto<T>, T> handleResult(final ActivityLifeCycleEvent event, final PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {

        return new Observable.Transformer<MessageDto<T>, T>() {
            @Override
            public Observable<T> call(Observable<MessageDto<T>> tObservable) {
                // Emits once the lifecycle subject publishes the given event and ignores all
                // others. For example, with DESTROY, a PAUSE does nothing, but a DESTROY ends the
                // request through takeUntil below.
                Observable<ActivityLifeCycleEvent> compareLifecycleObservable = lifecycleSubject
                        .takeFirst(new Func1<ActivityLifeCycleEvent, Boolean>() {
                            @Override
                            public Boolean call(ActivityLifeCycleEvent lifecycleEvent) {
                                return lifecycleEvent.equals(event);
                            }
                        });
                // With two subscribeOn calls, the one nearer the source, io, decides where the
                // request is subscribed; observeOn then delivers results on the main thread.
                return tObservable.flatMap(new Func1<MessageDto<T>, Observable<T>>() {
                    @Override
                    public Observable<T> call(final MessageDto<T> response) {

                        // Codes "0" and "0000" both count as success. A null getData still posts
                        // ResponseNullEvent and is then passed on, so _onNext can receive null.
                        if (response.getCode().equals("0") || response.getCode().equals("0000")) {

                            if (response.getData() == null) {
                                RxBus.getDefault().send(new ResponseNullEvent());
                                return RxHelper.transformData(response.getData());
                            }
                            return RxHelper.transformData(response.getData());
                        } else if (response.getCode().equals("11002")) {
                            // Code 11002 posts CheckTokenIllegalEvent before failing. Any other
                            // code fails without posting, and both paths build the ApiException
                            // from the response message.
                            RxBus.getDefault().send(new CheckTokenIllegalEvent());
                            return Observable.error(new ApiException(StringUtils.getNotNULLString(response.getMsg())));
                        } else {
                            Log.e("response", "进来了错误日志");
                            return Observable.error(new ApiException(StringUtils.getNotNULLString(response.getMsg())));
                        }
                    }
                }).takeUntil(compareLifecycleObservable)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    private static <T> Observable<T> transformData(final T data) {
        return Observable.create(new Observable.OnSubscribe<T>() {
            @Override
            public void call(Subscriber<? super T> subscriber) {
                try {
                    // An exception thrown while emitting is caught and reported through onError
                    // instead of escaping call.
                    subscriber.onNext(data);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("response", "进来了错误");
                    subscriber.onError(e);
                }
            }
        });

    }

}
