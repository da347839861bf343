/*
 * Process-wide event bus: a lazily created single instance wraps a serialized publish subject.
 * Events sent from several threads therefore reach subscribers one call at a time.
 */
package com.selviro.zd.server.rx;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * 事件总线。send 可以在任意线程调用（网络回调、聊天 SDK 的线程），
 * 订阅者总是在主线程收到事件，可以直接弹框、改界面。
 * 只有订阅之后发出的事件才会收到。
 */
public class RxBus {
    /**
     * Volatile makes the double-checked locking in getDefault see a fully constructed instance.
     */
    private static volatile RxBus defaultInstance;

    private final Subject<Object, Object> bus = new SerializedSubject<>(PublishSubject.create());

    public static RxBus getDefault() {
        if (defaultInstance == null) {
            synchronized (RxBus.class) {
                if (defaultInstance == null) {
                    defaultInstance = new RxBus();
                }
            }
        }
        return defaultInstance;
    }

    /**
     * 发送事件
     */
    public void send(Object event) {
        bus.onNext(event);
    }

    /**
     * 所有事件，在主线程派发
     */
    public Observable<Object> toObservable() {
        // Buffering avoids a backpressure error when events arrive faster than the main thread
        // handles them.
        return bus.onBackpressureBuffer().observeOn(AndroidSchedulers.mainThread());
    }
}
