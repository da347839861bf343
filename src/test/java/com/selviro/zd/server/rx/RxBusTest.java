package com.selviro.zd.server.rx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

@RunWith(RobolectricTestRunner.class)
public class RxBusTest {

    /** Events sent from any thread (chat SDK, io) reach subscribers on the main thread, in order. */
    @Test
    public void eventsFromAnotherThreadAreDeliveredOnTheMainThread() throws Exception {
        final List<Object> received = new ArrayList<>();
        final List<Thread> threads = new ArrayList<>();
        Subscription subscription = RxBus.getDefault().toObservable().subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                received.add(o);
                threads.add(Thread.currentThread());
            }
        });
        try {
            final UpdateRedPointEvent first = new UpdateRedPointEvent();
            final CheckTokenIllegalEvent second = new CheckTokenIllegalEvent();
            Thread sender = new Thread(new Runnable() {
                @Override
                public void run() {
                    RxBus.getDefault().send(first);
                    RxBus.getDefault().send(second);
                }
            });
            sender.start();
            sender.join();
            assertTrue("nothing is delivered before the main looper runs", received.isEmpty());

            shadowOf(Looper.getMainLooper()).idle();

            assertEquals(2, received.size());
            assertSame(first, received.get(0));
            assertSame(second, received.get(1));
            for (Thread t : threads) {
                assertSame(Looper.getMainLooper().getThread(), t);
            }
        } finally {
            subscription.unsubscribe();
        }
    }
}
