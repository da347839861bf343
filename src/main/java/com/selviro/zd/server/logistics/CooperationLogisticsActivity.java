/*
 * Lists the cooperation logistics companies of the stored user and hands the tapped one back to
 * the caller. onCreate sets the title, builds the adapter over the initially empty dtos list and
 * turns off both pull-to-refresh and load-more. It then fetches the companies, and the server's
 * list replaces the adapter data. Tapping a row returns that LogisticsDTO under the "value" extra
 * with result code 100 and finishes the activity.
 */
package com.selviro.zd.server.logistics;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.andview.refreshview.XRefreshView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.hawk.Hawk;
import com.selviro.zd.server.R;
import com.selviro.zd.server.base.BaseActivity;
import com.selviro.zd.server.dto.UserInfoDto;
import com.selviro.zd.server.http.ActivityLifeCycleEvent;
import com.selviro.zd.server.http.HttpClient;
import com.selviro.zd.server.http.HttpUtils;
import com.selviro.zd.server.http.LoadingSubscriber;
import com.selviro.zd.server.widget.SpacesItemDecoration;

import java.util.ArrayList;

public class CooperationLogisticsActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener,
    BaseQuickAdapter.OnItemChildClickListener {

  @BindView(R.id.recycler_view)
  RecyclerView recyclerView;
  @BindView(R.id.xr_layout)
  XRefreshView swipeLayout;
  private LogisticsAdapter mAdapter;
  private ArrayList<LogisticsDTO> dtos = new ArrayList<>();

  @Override
  protected int setContentLayout() {
    return R.layout.activity_cooperation_logistics;
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    showStatusView();
    initTitle();
    setAdapter();
    setSwipeLayouts();
    loadNet();
  }

  private void initTitle() {
    showTitle(R.string.cooperation_logistics_text);
    titleBar.back();
  }

  private void setAdapter() {
    // The guard keeps a second call from adding another item decoration or re-creating the
    // adapter.
    if (mAdapter == null) {
      mAdapter = new LogisticsAdapter(dtos);
      recyclerView.setHasFixedSize(true);
      recyclerView.addItemDecoration(new SpacesItemDecoration(20));
      recyclerView.setLayoutManager(new LinearLayoutManager(this));
      recyclerView.setAdapter(mAdapter);
      mAdapter.setOnItemClickListener(this);
      mAdapter.setOnItemChildClickListener(this);
    }
  }

  private void setSwipeLayouts() {
    swipeLayout.setPinnedContent(true);
    swipeLayout.setPullLoadEnable(false);
    swipeLayout.setPullRefreshEnable(false);
  }

  private void loadNet() {
    // A UserInfoDto must be stored under this key, since getId() is called on it directly.
    UserInfoDto userInfoDto = Hawk.get("com_selviro_zd_server_utils.UserInfoDto");
    HttpUtils.getInstance().toSubscribe(HttpClient.Builder.getServer().findCooperationLogistics(getToken(), userInfoDto.getId()), new LoadingSubscriber(this) {

      @Override
      protected void _onNext(Object o) {
        // The cast assumes the call emits an ArrayList of LogisticsDTO; setNewData swaps it in for
        // the adapter's current list.
        ArrayList<LogisticsDTO> logisticsDTOS = (ArrayList<LogisticsDTO>) o;
        mAdapter.setNewData(logisticsDTOS);
      }
    }, ActivityLifeCycleEvent.DESTROY, lifeCyclePublish);

  }

  @Override
  public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    Intent intent = new Intent();
    intent.putExtra("value", (LogisticsDTO)adapter.getItem(position));
    // Result code 100 is what HairLogisticsActivity checks, together with its request code 100,
    // before reading "value".
    setResult(100, intent);
    finish();
  }

  @Override
  public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

  }
}
