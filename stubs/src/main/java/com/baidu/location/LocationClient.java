// Stand-in for the location SDK: no device is asked. The location comes from the Java system
// properties "stub.location.latitude" and "stub.location.longitude" (default: a point in
// Hangzhou, one of the places of the stand-in place list) and is posted to the main thread, to
// every registered listener, once the client starts.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {
    private static final double DEFAULT_LATITUDE = 30.2605;
    private static final double DEFAULT_LONGITUDE = 120.1710;
    private static final String DEFAULT_CITY = "杭州市";
    private static final float RADIUS = 30f;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new CopyOnWriteArrayList<>();
    private LocationClientOption option;
    private volatile boolean started;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        started = true;
        final BDLocation location = new BDLocation(
                property("stub.location.latitude", DEFAULT_LATITUDE),
                property("stub.location.longitude", DEFAULT_LONGITUDE),
                RADIUS,
                System.getProperty("stub.location.city", DEFAULT_CITY));
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                for (BDLocationListener listener : listeners) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    public void stop() {
        started = false;
    }

    private static double property(String name, double defaultValue) {
        String value = System.getProperty(name);
        return value == null ? defaultValue : Double.parseDouble(value);
    }
}
