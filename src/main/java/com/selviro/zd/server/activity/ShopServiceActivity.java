/*
 * Lets the user choose which services a shop offers from two lists and save that choice. initUI
 * sets up two RecyclerViews, each with its own ShopServiceAdapter, and fetches service type 0 into
 * data1 and type 1 into data2 over OkHttp callbacks. Each fetch, whether it succeeds or fails,
 * posts message 2 to the handler, and the second of these triggers loadShopData. loadShopData
 * reads the shop's saved comma-separated ids, ticks matching items in both lists and hands the
 * lists to the adapters. The adapters report edits back through OnItems, and save joins the ticked
 * ids and sends them with the shop id.
 */
package com.selviro.zd.server.activity;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;
import com.selviro.zd.server.R;
import com.selviro.zd.server.adapter.ShopServiceAdapter;
import com.selviro.zd.server.base.BaseActivity;
import com.selviro.zd.server.dto.PrivateServicesDto;
import com.selviro.zd.server.dto.UserInfoDto;
import com.selviro.zd.server.dto.UserShopDto;
import com.selviro.zd.server.http.ActivityLifeCycleEvent;
import com.selviro.zd.server.http.HttpClient;
import com.selviro.zd.server.http.HttpUtils;
import com.selviro.zd.server.http.LoadingSubscriber;
import com.selviro.zd.server.utils.DialogUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ShopServiceActivity extends BaseActivity implements View.OnClickListener {

	@BindView(R.id.shopservice_rv1)
	RecyclerView shopserviceRv1;
	@BindView(R.id.shopservice_rv2)
	RecyclerView shopserviceRv2;
	/**
	 * adapter1 shows the type 0 services held in data1; adapter2 shows the type 1 services held in
	 * data2.
	 */
	private ShopServiceAdapter adapter1, adapter2;
	private List<PrivateServicesDto.DataBean> data1 = new ArrayList<>();
	private List<PrivateServicesDto.DataBean> data2 = new ArrayList<>();
	private TextView tvConfirm;
	private ImageView ivBack;
	private String errorMsg;

	/**
	 * Filled from the shop's saved psIds string in loadShopData.
	 */
	private List<String> pslist = new ArrayList<>();
	/** Service lists answered so far: the shop's ticks are applied once both are in. */
	private int servicesIn;

	@Override
	public void initUI() {
		super.initUI();
		initTitle();
		setShopserviceRv();

		getService(0);
		getService(1);
	}

	private void initTitle() {
		showTitle("店铺服务");
		titleBar.setRightTextResource(R.string.save_text);
		titleBar.setRightTextClickListener(this);
		tvConfirm = titleBar.findViewById(R.id.tv_confirm);
		ivBack = titleBar.findViewById(R.id.iv_back);
		ivBack.setVisibility(View.VISIBLE);
		ivBack.setOnClickListener(this);
	}

	private void setShopserviceRv() {
		LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);
		linearLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
		shopserviceRv1.setLayoutManager(linearLayoutManager1);
		if (adapter1 == null) {
			adapter1 = new ShopServiceAdapter(this);
			shopserviceRv1.setAdapter(adapter1);
		}
		// The adapter's reported list replaces data1, so save reads the ticks the user has just
		// changed.
		adapter1.setOnItems(new ShopServiceAdapter.OnItems() {
			@Override
			public void onItemsChanged(List<PrivateServicesDto.DataBean> list) {
				data1 = list;
			}
		});

		LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this);
		linearLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
		shopserviceRv2.setLayoutManager(linearLayoutManager2);
		if (adapter2 == null) {
			adapter2 = new ShopServiceAdapter(this);
			shopserviceRv2.setAdapter(adapter2);
		}
		adapter2.setOnItems(new ShopServiceAdapter.OnItems() {
			@Override
			public void onItemsChanged(List<PrivateServicesDto.DataBean> list) {
				data2 = list;
			}
		});

	}

	/**
	 * The handler is created while the activity is constructed, so messages posted from OkHttp
	 * callbacks run on that thread's looper. Code 1 shows errorMsg, code 2 counts one finished
	 * service fetch, and code 1024, passed to the exit dialog, finishes the activity.
	 */
	private Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				Toast.makeText(ShopServiceActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
				break;
			case 1024:
				finish();
				break;
			case 2:
				// Counting both fetches means loadShopData runs once both lists are in. For
				// example, type 1 answering first brings servicesIn to 1, and type 0 then brings
				// it to 2 and triggers the load.
				if (++servicesIn == 2) loadShopData();
				break;
			}
			return false;
		}
	});

	/**
	 * Type 0 fills data1 and type 1 fills data2. An empty data list leaves the existing list
	 * untouched.
	 */
	private void getService(final int type) {
		OkHttpClient okHttpClient = new OkHttpClient();
		FormBody.Builder builder = new FormBody.Builder();
		builder.add("token", getToken());
		builder.add("type", type + "");
		Request request = new Request.Builder().url("http://203.0.113.10/app/api/privateServices/selectPs.v1")
				.post(builder.build()).build();
		Call call = okHttpClient.newCall(request);
		call.enqueue(new okhttp3.Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				handler.sendEmptyMessage(2);
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				final String json = response.body().string();
				Log.e("获取服务保障", json);
				Gson gson = new Gson();
				PrivateServicesDto shop = gson.fromJson(json, PrivateServicesDto.class);
				if (shop.getCode().equals("0")) {
					if (shop.getData().size() > 0) {
						if (type == 0) {
							data1 = shop.getData();
						} else {
							data2 = shop.getData();

						}
					}
				} else {
					// A code other than "0" posts message 1 to show the server's msg. Message 2 is
					// still sent afterwards, so the count can still reach 2.
					errorMsg = shop.getMsg();
					handler.sendEmptyMessage(1);
				}
				handler.sendEmptyMessage(2);
			}
		});
	}

	private void loadShopData() {
		HttpUtils.getInstance().toSubscribe(HttpClient.Builder.getServer().getUserShop(getToken()),
				new LoadingSubscriber(this) {
					@Override
					protected void _onNext(Object o) {
						UserShopDto data = (UserShopDto) o;

						String psIds = data.getPsIds();
						// A null psIds means nothing has been saved yet, so both lists are shown
						// with no ticks.
						if (psIds != null) {
							String[] split = psIds.split(",");
							for (String str : split) {
								pslist.add(str);
							}

							// Each item id is compared with every saved id, so psIds "3,7" ticks
							// the items with id 3 or 7 in either list.
							for (int i = 0; i < data1.size(); i++) {
								String id = data1.get(i).getId();
								for (int j = 0; j < pslist.size(); j++) {
									if (id.equals(pslist.get(j))) {
										data1.get(i).setTag(true);
									}
								}
							}
							for (int i = 0; i < data2.size(); i++) {
								String id = data2.get(i).getId();
								for (int j = 0; j < pslist.size(); j++) {
									if (id.equals(pslist.get(j))) {
										data2.get(i).setTag(true);
									}
								}
							}
							adapter1.setLists(data1);
							adapter2.setLists(data2);

						} else {

							adapter1.setLists(data1);
							adapter2.setLists(data2);
						}
					}
				}, ActivityLifeCycleEvent.DESTROY, lifeCyclePublish);
	}

	@Override
	protected int setContentLayout() {
		return R.layout.activity_shop_service;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_confirm:
			save();
			break;
		case R.id.iv_back:
			DialogUtils.warmTipsDialog(ShopServiceActivity.this, 1024, handler,
					getString(R.string.whether_exit_edit_text));
			break;
		}

	}

	/**
	 * 保存
	 */
	private void save() {
		// Each ticked id is appended with a leading comma, giving for example ids1 ",3,7" and ids2
		// ",9".
		String ids1 = "";
		String ids2 = "";
		if (data1 != null) {
			for (int i = 0; i < data1.size(); i++) {
				if (data1.get(i).isTag()) {
					ids1 += "," + data1.get(i).getId();
				}
			}
		}

		if (data2 != null) {
			for (int i = 0; i < data2.size(); i++) {
				if (data2.get(i).isTag()) {
					ids2 += "," + data2.get(i).getId();
				}
			}
		}
		// Joining gives ",3,7,,9", and dropping the first character sends "3,7,,9". With nothing
		// ticked the joined string is ",", so an empty string is sent.
		String psIds = ids1 + "," + ids2;
		if (psIds != null) {
			psIds = psIds.substring(1);
		}
		// Reads the UserInfoDto that RegisterActivity stored under the same Hawk key to get the
		// shop id.
		UserInfoDto userInfo = Hawk.get("com_selviro_zd_server_utils.UserInfoDto");
		String shopId = userInfo.getShopId();

		// Only the token, the shop id and the service ids carry values; every other field of
		// addAndUpdateShop is sent as an empty string.
		HttpUtils.getInstance().toSubscribe(HttpClient.Builder.getServer().addAndUpdateShop(getToken(), shopId, "", "",
				"", "", "", "", "", "", psIds == null ? "SB" : psIds, ""), new LoadingSubscriber(this) {
					@Override
					protected void _onNext(Object o) {
						finish();
					}
				}, ActivityLifeCycleEvent.DESTROY, lifeCyclePublish);
	}

	@Override
	public void onBackPressed() {
		DialogUtils.warmTipsDialog(ShopServiceActivity.this, 1024, handler,
				getString(R.string.whether_exit_edit_text));
	}
}
