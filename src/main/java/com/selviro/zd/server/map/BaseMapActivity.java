package com.selviro.zd.server.map;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.orhanobut.hawk.Hawk;
import com.selviro.zd.server.base.BaseActivity;
import com.selviro.zd.server.utils.LogUtils;
import com.selviro.zd.server.utils.StringUtils;

/**
 * Base of screens that locate the user as they open (LoginActivity). The city of the first fix is
 * stored under "com.selviro.zd.server.CURRENT_CITY_NAME", where ChoiceLocationActivity reads it for
 * its place suggestions; location then stops.
 */
public abstract class BaseMapActivity extends BaseActivity {

    protected LocationClient mLocClient;

    private boolean locating;

    private BDLocationListener locationListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location == null) {
                return;
            }
            String city = location.getCity();
            LogUtils.e("当前城市：" + city);
            // A fix without a city keeps the location running until one with a city arrives.
            if (!StringUtils.isEmpty(city)) {
                Hawk.put("com.selviro.zd.server.CURRENT_CITY_NAME", city);
                stopLocation();
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startLocation();
    }

    private void startLocation() {
        mLocClient = new LocationClient(getApplicationContext());
        mLocClient.registerLocationListener(locationListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        mLocClient.setLocOption(option);
        locating = true;
        mLocClient.start();
    }

    private void stopLocation() {
        if (locating && mLocClient != null) {
            locating = false;
            mLocClient.stop();
        }
    }

    @Override
    protected void onDestroy() {
        stopLocation();
        super.onDestroy();
    }
}
