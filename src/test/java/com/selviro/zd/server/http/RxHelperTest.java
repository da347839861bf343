/*
 * Checks how RxHelper.handleResult turns a MessageDto reply into either its data or an
 * ApiException. run feeds one reply through the transformer and collects whatever reaches the
 * subscriber. The test then compares that outcome with the reply's code.
 */
package com.selviro.zd.server.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.selviro.zd.server.dto.MessageDto;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.subjects.PublishSubject;

@RunWith(RobolectricTestRunner.class)
public class RxHelperTest {

    /**
     * Returns a list holding either the data string or the Throwable that reached the subscriber.
     * The lifecycle source passed with the DESTROY event is a fresh PublishSubject that this code
     * never emits on.
     */
    private static List<Object> run(String code, String msg, String data) throws InterruptedException {
        MessageDto<String> reply = new MessageDto<>();
        reply.setCode(code);
        reply.setMsg(msg);
        reply.setData(data);
        final List<Object> out = new ArrayList<>();
        Observable.just(reply)
                .compose(RxHelper.<String>handleResult(ActivityLifeCycleEvent.DESTROY, PublishSubject.<ActivityLifeCycleEvent>create()))
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        out.add(s);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        out.add(e);
                    }
                });
        // Polls up to 100 times, sleeping 10 ms and draining the main looper each time, so a
        // result posted to the main thread can arrive. After about one second an empty list is
        // returned, and get(0) in the test then throws.
        for (int i = 0; i < 100 && out.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return out;
    }

    /** "0" and "0000" hand on the data; any other code becomes an ApiException with the msg. */
    @Test
    public void successCodesHandOnDataOthersFailWithTheServersMessage() throws Exception {
        assertEquals("a", run("0", null, "a").get(0));
        assertEquals("b", run("0000", null, "b").get(0));
        Object failure = run("5", "余额不足", "c").get(0);
        assertTrue(failure instanceof ApiException);
        assertEquals("余额不足", ((ApiException) failure).getMessage());
    }
}
