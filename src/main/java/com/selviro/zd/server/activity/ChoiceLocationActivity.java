/*
 * Lets the user pick a business address on a Baidu map, sends it to the server for the shop handed
 * to this screen, and returns the chosen place to the caller. A device location fix, a finished
 * pan or zoom, a typed-address search and a suggestion pick can each lead to a reverse geocode of
 * one point. Its nearby POIs then refill both the map markers and the list. Tapping a list entry
 * sends the address through addShop. On success the screen finishes with RESULT_OK and the place
 * under "place". The orientation sensor only turns the my-location arrow, reusing the last fix's
 * latitude, longitude and accuracy.
 */
package com.selviro.zd.server.activity;

import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.hawk.Hawk;
import com.selviro.zd.server.R;
import com.selviro.zd.server.base.BaseActivity;
import com.selviro.zd.server.dto.LatLngBean;
import com.selviro.zd.server.dto.UserShopDto;
import com.selviro.zd.server.http.ActivityLifeCycleEvent;
import com.selviro.zd.server.http.HttpClient;
import com.selviro.zd.server.http.HttpUtils;
import com.selviro.zd.server.http.LoadingSubscriber;
import com.selviro.zd.server.map.CLAPoiOverlay;
import com.selviro.zd.server.map.LocationAdapter;
import com.selviro.zd.server.utils.LogUtils;
import com.selviro.zd.server.utils.StringUtils;
import com.selviro.zd.server.utils.ToastTool;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择企业的地址
 */
public class ChoiceLocationActivity extends BaseActivity implements SensorEventListener,
        OnGetPoiSearchResultListener, OnGetSuggestionResultListener,
        OnGetGeoCoderResultListener, AdapterView.OnItemClickListener,
        BaseQuickAdapter.OnItemClickListener {
  @BindView(R.id.iv_title_back)
  ImageView ivTitleBack;
  @BindView(R.id.map_view)
  MapView mapView;
  @BindView(R.id.iv_loc)
  ImageView ivLoc;
  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.et_place)
  AutoCompleteTextView etPlace;
  @BindView(R.id.tv_confirm)
  TextView tvConfirm;
  @BindView(R.id.tv_cancel)
  TextView tvCancel;
  @BindView(R.id.under_line)
  View underLine;
  @BindView(R.id.recycler_view)
  RecyclerView recyclerView;

  /**
   * Shop being edited, read from getValue; when it is null, tapping a place sends nothing and the
   * screen stays open.
   */
  private UserShopDto userShopDto;

  /**
   * Read only by the list click handler: a new place whose description equals this value is
   * ignored.
   */
  private String placeName;
  /**
   * Scopes suggestion and geocode requests; it stays null when Hawk holds no stored city, and then
   * typing requests no suggestions.
   */
  private String city;

  LatLng latLngCenter;

  private LocationClient mLocClient;

  private LocationListener listener = new LocationListener();

  private BaiduMap baiduMap;
  private SensorManager mSensorManager;
  /**
   * Last orientation reading, compared with the next one to skip changes of one degree or less.
   */
  private Double lastX = 0.0;
  /**
   * Heading in degrees, built into each MyLocationData so the map arrow points this way.
   */
  private int mCurrentDirection = 0;
  private MyLocationData mLocData;
  private MyLocationConfiguration.LocationMode mLocMode;

  private LocationClientOption mLocClientOption;

  /**
   * Only the first fix moves the camera, so later fixes do not pull the map away while the user
   * drags it.
   */
  private boolean isFirstLoc = true;

  private LocationAdapter mAdapter;

  /**
   * Backing list shared with mAdapter; mAdapter.getData() returns it, so clearing one clears the
   * other.
   */
  private ArrayList<LatLngBean> dtos = new ArrayList<>();

  GeoCoder mGeoCoder;

  private PoiSearch mPoiSearch;
  private SuggestionSearch mSuggestionSearch;

  private ArrayAdapter<String> sugAdapter;
  private List<String> sugList;
  /**
   * Kept parallel to sugList: dropdown row i shows the text built from entry i, which onItemClick
   * relies on to find the picked suggestion's point.
   */
  private List<SuggestionResult.SuggestionInfo> sugInfoList;

  /**
   * Latitude and longitude of the last fix, reused by onSensorChanged to redraw the arrow without
   * a new fix.
   */
  double lat;
  double lon;

  float mAccuracy;

  /**
   * Passed to addShop unchanged when a place is submitted.
   */
  String smsCode;
  String phone;

  /**
   * initLoc starts the location client before initGeoCode creates mGeoCoder. The location and
   * map-status callbacks call mGeoCoder, so they depend on arriving after initUI has returned.
   */
  @Override
  public void initUI() {
    super.initUI();
    loadData();
    initView();
    initSensor();
    initLoc();
    initAdapter();
    initGeoCode();
    initPoiSearch();
    initSugAdapter();
  }

  private void loadData() {
    // The value handed to this screen must be a UserShopDto or null, or the cast throws.
    userShopDto = (UserShopDto) getValue();
    if (Hawk.contains("com.selviro.zd.server.CURRENT_CITY_NAME")) {
      city = Hawk.get("com.selviro.zd.server.CURRENT_CITY_NAME");
    }
  }

  private void initSugAdapter() {
    sugList = new ArrayList<String>();
    sugInfoList = new ArrayList<SuggestionResult.SuggestionInfo>();
    sugAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line);
    etPlace.setAdapter(sugAdapter);
    // A threshold of 1 opens the dropdown after the first typed character; the adapter set here is
    // replaced by each suggestion result.
    etPlace.setThreshold(1);
  }

  @Override
  protected int setContentLayout() {
    return R.layout.activity_choice_location;
  }

  private void initView() {
    initTitle();
    etPlace.setOnItemClickListener(this);
  }

  private void initTitle() {
    showTitle(R.string.company_location_text);
    titleBar.back();
    ivTitleBack.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });

    etPlace.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() < 0) {
          return;
        }
        // Without a stored city no request is sent, so no suggestions ever reach the dropdown.
        if (!StringUtils.isEmpty(city)) {
          mSuggestionSearch.requestSuggestion(
                  new SuggestionSearchOption().keyword(s.toString()).city(city));
        }

      }

      @Override
      public void afterTextChanged(Editable s) {
        // Nonempty text relabels the confirm view as search, and the click handler below reads
        // that label to choose its action.
        tvConfirm.setText(s.length() > 0 ? R.string.search_text : R.string.confirm_text);
      }
    });
    tvConfirm.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (!(v instanceof TextView)) {
          return;
        }
        String text = ((TextView) v).getText().toString();
        // The label is the mode switch: in search mode a tap geocodes the typed address within
        // city, and in confirm mode the tap does nothing here.
        if (text.equals(getString(R.string.search_text))) {
          mGeoCoder.geocode(new GeoCodeOption().city(city).address(etPlace.getText().toString()));
        }
      }
    });
  }

  private void initGeoCode() {
    mGeoCoder = GeoCoder.newInstance();
    mGeoCoder.setOnGetGeoCodeResultListener(this);
  }

  private void initPoiSearch() {
    mPoiSearch = PoiSearch.newInstance();
    mPoiSearch.setOnGetPoiSearchResultListener(this);

    mSuggestionSearch = SuggestionSearch.newInstance();
    mSuggestionSearch.setOnGetSuggestionResultListener(this);
  }

  private void initAdapter() {
    mAdapter = new LocationAdapter(dtos);
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    recyclerView.setAdapter(mAdapter);
    mAdapter.setOnItemClickListener(this);
  }

  private void initSensor() {
    mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
  }

  private void initLoc() {
    //初始化变量
    baiduMap = mapView.getMap();
    //设置地图状态变化监听
    setMapStatusChange();
    //初始化变量
    mLocMode = MyLocationConfiguration.LocationMode.NORMAL;
    // NORMAL mode with direction enabled and a null marker icon shows the default location marker
    // without moving the map on each fix.
    baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(mLocMode, true, null));
    baiduMap.setMyLocationEnabled(true);

    mLocClient = new LocationClient(getApplicationContext());
    mLocClient.registerLocationListener(listener);
    mLocClientOption = new LocationClientOption();
    mLocClientOption.setOpenGps(true);
    // bd09ll coordinates are the ones the Baidu map draws in, so fix points can be placed on it
    // without conversion.
    mLocClientOption.setCoorType("bd09ll"); //设置坐标类型
    mLocClientOption.setIsNeedLocationPoiList(true); // 获取位置附近的POI列表
    mLocClient.setLocOption(mLocClientOption);
    // From here fixes arrive at LocationListener.onReceiveLocation.
    mLocClient.start();
  }

  /**
   * 地图状态变化结束后，按地图中心反查地址
   */
  private void setMapStatusChange() {
    baiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
      @Override
      public void onMapStatusChangeStart(MapStatus mapStatus) {
      }

      @Override
      public void onMapStatusChange(MapStatus mapStatus) {
      }

      @Override
      public void onMapStatusChangeFinish(MapStatus mapStatus) {
        // Runs after every pan or zoom, including the first-fix animation, so the list follows
        // whatever point is at the map center.
        mGeoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(mapStatus.target));
      }
    });
  }

  @Override
  public void onGetPoiResult(PoiResult result) {

    // A null result or a key error is dropped silently, with no toast.
    if (result == null || result.error == SearchResult.ERRORNO.KEY_ERROR) {
      return;
    }
    if (result.error == SearchResult.ERRORNO.NO_ERROR) {
      // Clearing first leaves only this result's markers, and registering the overlay as marker
      // listener routes marker taps to it.
      baiduMap.clear();
      CLAPoiOverlay overlay = new CLAPoiOverlay(baiduMap, mPoiSearch);
      baiduMap.setOnMarkerClickListener(overlay);
      overlay.setData(result);
      overlay.addToMap();
      overlay.zoomToSpan();
      return;
    }
    if (result.error == SearchResult.ERRORNO.AMBIGUOUS_KEYWORD) {
    }
  }

  @Override
  public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
    // Failed detail lookups show a toast, and successful ones toast the name and address.
    if (poiDetailResult.error != SearchResult.ERRORNO.NO_ERROR) {
      ToastTool.showNormalShort(this, R.string.un_search_loc_text);
    } else {
      ToastTool.showNormalShort(this,
              "onGetPoiDetailResult" + poiDetailResult.getName() + ":  " + poiDetailResult.getAddress());
    }
  }

  @Override
  public void onGetSuggestionResult(SuggestionResult suggestionResult) {
    if (suggestionResult == null || suggestionResult.getAllSuggestions() == null) {
      return;
    }
    sugList = new ArrayList<String>();
    sugInfoList = new ArrayList<SuggestionResult.SuggestionInfo>();
    // Entries with a null key are skipped in both lists together, keeping their indexes aligned.
    // The displayed text is the district followed by the key, so district "甲区" and key "乙路" show
    // as "甲区乙路".
    for (SuggestionResult.SuggestionInfo info : suggestionResult.getAllSuggestions()) {
      if (info.key != null) {
        String key = info.district + info.key;
        sugInfoList.add(info);
        sugList.add(key);
      }
    }
    // A fresh adapter is built on the new list and set on the view, because the one from
    // initSugAdapter holds no data.
    sugAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line,
            sugList);
    etPlace.setAdapter(sugAdapter);
    sugAdapter.notifyDataSetChanged();
  }

  /**
   * 地理编码，将地址信息转换成坐标信息
   */
  @Override
  public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
    if (geoCodeResult != null && geoCodeResult.error == SearchResult.ERRORNO.NO_ERROR) {
      // The list is cleared without a notify here; the chained reverse geocode below notifies
      // after refilling it.
      mAdapter.getData().clear();
      baiduMap.clear();
      baiduMap.addOverlay(new MarkerOptions().position(geoCodeResult.getLocation())
              .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_location)));

      baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(geoCodeResult.getLocation()));

      LogUtils.e("onGetGeoCodeResult address :" + geoCodeResult.getAddress());

      // Reverse-geocoding the found point fills the list with POIs around it.
      mGeoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(geoCodeResult.getLocation()));
    } else {
      ToastTool.showNormalShort(this, "抱歉，未能找到结果");
    }
  }

  /**
   * 反地理编码，把坐标信息转换为地址信息。
   */
  @Override
  public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
    // A failure keeps the previous list and markers and shows a toast.
    if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
      ToastTool.showNormalShort(this, "抱歉，未能找到结果");
      return;
    }
    // The list and markers are both emptied before the refill, so an empty POI list leaves an
    // empty screen.
    mAdapter.getData().clear();
    mAdapter.notifyDataSetChanged();
    baiduMap.clear();
    List<PoiInfo> poiList = result.getPoiList();
    // Each POI adds a marker and a list row carrying its coordinates and city. The map is
    // recentred on the queried point on every pass, so the point ends up at the center.
    if (poiList != null && poiList.size() > 0) {
      for (int i = 0; i < poiList.size(); i++) {
        LatLng location = poiList.get(i).location;
        PoiInfo poiInfo = poiList.get(i);
        baiduMap.addOverlay(new MarkerOptions().position(location)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_location)));
        baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(result.getLocation()));

        LatLngBean bean = new LatLngBean(poiList.get(i).address, poiList.get(i).name);
        bean.setLatitude(location.latitude);
        bean.setLongitude(location.longitude);
        bean.setCity(poiInfo.city);
        mAdapter.addData(bean);
      }
    }
  }

  @Override
  public void onPause() {
    // The MapView must receive the activity's pause, resume and destroy calls to manage its
    // rendering.
    if (mapView != null) {
      mapView.onPause();
    }
    super.onPause();
  }

  @Override
  public void onResume() {
    if (mapView != null) {
      mapView.onResume();
    }
    super.onResume();

    // Orientation updates run at UI rate from resume until stop, where onStop unregisters them.
    mSensorManager.registerListener(this,
            mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION),
            SensorManager.SENSOR_DELAY_UI);
  }

  @Override
  public void onStop() {
    if (mSensorManager != null) {
      mSensorManager.unregisterListener(this);
    }
    super.onStop();
  }

  @Override
  protected void onDestroy() {
    // The location client is stopped first, so the listener stops receiving fixes before the map
    // it writes to is destroyed. The three search objects are destroyed after it.
    mLocClient.stop();
    baiduMap.setMyLocationEnabled(false);
    mapView.onDestroy();
    mPoiSearch.destroy();
    mSuggestionSearch.destroy();
    mGeoCoder.destroy();
    super.onDestroy();
  }

  public class LocationListener implements BDLocationListener {

    @Override
    public void onReceiveLocation(BDLocation location) {
      // A fix that arrives when there is no map view is ignored.
      if (location == null || mapView == null) {
        return;
      }
      LogUtils.e("onReceiveLocation");
      lat = location.getLatitude();
      lon = location.getLongitude();

      // The fix radius is saved so sensor-driven redraws keep the same accuracy circle.
      mAccuracy = location.getRadius();
      mLocData =
              new MyLocationData.Builder().accuracy(location.getRadius())
                      // 此处设置开发者获取到的方向信息，顺时针0-360
                      .direction(mCurrentDirection)
                      .latitude(location.getLatitude())
                      .longitude(location.getLongitude())
                      .build();
      baiduMap.setMyLocationData(mLocData);
      // Flipping the flag means only the first fix animates to the location at zoom 18.
      if (isFirstLoc) {
        isFirstLoc = !isFirstLoc;
        LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(ll).zoom(18.0f);
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
      }
      latLngCenter = new LatLng(lat, lon);
      // Every fix, not only the first, reverse-geocodes the device position, which refills the
      // list.
      mGeoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLngCenter));
    }
  }

  @Override
  public void onSensorChanged(SensorEvent sensorEvent) {
    double x = sensorEvent.values[SensorManager.DATA_X];
    // Only a change of more than one degree redraws the arrow. For example, going from 10.0 to
    // 11.5 sets the direction to 11, while going from 10.0 to 10.5 leaves it unchanged.
    if (Math.abs(x - lastX) > 1.0) {
      mCurrentDirection = (int) x;
      mLocData =
              new MyLocationData.Builder().accuracy(mAccuracy)
                      // 此处设置开发者获取到的方向信息，顺时针0-360
                      .direction(mCurrentDirection).latitude(lat)
                      .longitude(lon).build();
      baiduMap.setMyLocationData(mLocData);
    }
    lastX = x;
  }

  @Override
  public void onAccuracyChanged(Sensor sensor, int i) {

  }

  @Override
  public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

  }

  @Override
  public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
    LogUtils.e("onItemClick position :" + position);
    if (sugInfoList == null || sugInfoList.size() < position) {
      String name = sugAdapter.getItem(position);
      // Falls back to geocoding the row's displayed text within city; the geocode result then
      // chains to a reverse geocode.
      mGeoCoder.geocode(new GeoCodeOption().city(city).address(name));
    } else {
      // A suggestion without coordinates cannot be located, so the user is asked for a more
      // detailed address.
      if (sugInfoList.get(position).pt == null) {
        ToastTool.showNormalShort(this, R.string.please_enter_detail_location_text);
        return;
      }
      mGeoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(sugInfoList.get(position).pt));
    }
    // Choosing a suggestion replaces the text, which makes afterTextChanged set the search label
    // first; this line then restores confirm.
    tvConfirm.setText(R.string.confirm_text);
  }

  @Override
  public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    LatLngBean place = mAdapter.getData().get(position);
    String shortName = place.getLocName();
    // Drops everything up to the first "省" in the location name. For example, "甲省乙市丙路" becomes
    // "乙市丙路", and that prefix is then joined with the description.
    if (shortName.contains("省")) {
      String[] split = shortName.split("省", 2);
      shortName = split[1];
    }
    LatLngBean latLngBean = new LatLngBean(place.getLocName(), shortName + place.getLocDesc());
    latLngBean.setLatitude(place.getLatitude());
    latLngBean.setLongitude(place.getLongitude());

    // A place is submitted when no placeName is set or when the new description differs from it,
    // and an identical description is ignored.
    if (StringUtils.isEmpty(placeName)) {
      updateInfo(latLngBean);
    } else {
      if (placeName.equals(latLngBean.getLocDesc())) {
        return;
      } else {
        updateInfo(latLngBean);
      }
    }
  }

  private void updateInfo(LatLngBean place) {
    if (userShopDto != null) {
      // Only the place's description is sent as the address; the other shop fields are resent as
      // they stand in userShopDto, along with phone and smsCode.
      HttpUtils.getInstance().toSubscribe(
              HttpClient.Builder.getServer()
                      .addShop(getToken(), userShopDto.getShopName(), userShopDto.getShopIntro(),
                              userShopDto.getProducts(), place.getLocDesc(), phone,
                              userShopDto.getRemark(), userShopDto.getId(), smsCode),
              new LoadingSubscriber(this) {
                @Override
                protected void _onNext(Object httpResultDto) {
                  // The screen closes only after the server accepts the update.
                  ChoiceLocationActivity.this.setResult(RESULT_OK, new Intent().putExtra("place", place));
                  ChoiceLocationActivity.this.finish();
                }
              }, ActivityLifeCycleEvent.DESTROY, lifeCyclePublish);
    }

  }
}
