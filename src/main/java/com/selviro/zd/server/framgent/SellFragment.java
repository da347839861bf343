/*
 * Shows the seller's goods as a paged list with pull-to-refresh, and lets each row be edited or
 * taken off sale. loadNet is the only fetch path. onResume, the RxBus UpdateSpecEvent subscription
 * and pull-to-refresh all reset page to 0 before calling it, while onLoadMoreRequested advances
 * page first. The reply either replaces or extends the adapter data, depending on page. Taking an
 * item off sale spans several calls: the row button stores the item and its position, a warning
 * dialog gets handler, and a message whose what is 1 runs changeGoodsState, which removes the
 * stored position on success.
 */
package com.selviro.zd.server.framgent;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selviro.zd.server.R;
import com.selviro.zd.server.adapter.SellGoodsAdapter;
import com.selviro.zd.server.base.BaseActivity;
import com.selviro.zd.server.base.BaseFragment;
import com.selviro.zd.server.dto.GoodsDto;
import com.selviro.zd.server.goods.EditorGoodsActivity;
import com.selviro.zd.server.http.ActivityLifeCycleEvent;
import com.selviro.zd.server.http.HttpClient;
import com.selviro.zd.server.http.HttpUtils;
import com.selviro.zd.server.http.LoadingSubscriber;
import com.selviro.zd.server.rx.RxBus;
import com.selviro.zd.server.rx.UpdateSpecEvent;
import com.selviro.zd.server.utils.DialogUtils;
import com.selviro.zd.server.utils.ToastTool;
import com.selviro.zd.server.widget.SpacesItemDecoration;

import java.util.ArrayList;

import rx.functions.Action1;

public class SellFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener,
    BaseQuickAdapter.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener,
    BaseQuickAdapter.RequestLoadMoreListener {

  /**
   * Zero-based page index sent to getGoods. On page 0 the reply replaces the list; on higher pages
   * it is appended.
   */
  private int page = 0;
  /**
   * Page size. onLoadMoreRequested compares it with the list size to decide whether another page
   * can exist.
   */
  private int rows = 8;
  @BindView(R.id.recycler_view) RecyclerView recyclerView;
  @BindView(R.id.swipe_layout) SwipeRefreshLayout swipeLayout;
  SellGoodsAdapter mAdapter;

  private BaseActivity baseActivity;

  /**
   * These filter fields are passed unchanged to getGoods. goodsState starts at 0 and the others
   * start at null.
   */
  private String title;
  private int goodsState = 0;
  private String id;
  private String categorySecondId;
  private String categoryId;
  private Double price;
  /**
   * Backing list handed to the adapter. A page-0 reply swaps in the list object returned by the
   * server.
   */
  ArrayList<GoodsDto> goods = new ArrayList<>();

  @Override protected int setContentLayout() {
    return R.layout.fragment_sell;
  }

  /**
   * The adapter is built here, before onResume runs loadNet, because the reply callback writes
   * into mAdapter.
   */
  @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    baseActivity = (BaseActivity) getActivity();
    setAdapter();
    initRefresh();
    registerRx();
  }

  @Override public void onResume() {
    super.onResume();
    // Reloads from page 0 on every resume, so the reply replaces the list.
    page = 0;
    loadNet();
  }

  /**
   * 接收属性
   */
  private void registerRx() {
    // Any UpdateSpecEvent on the bus triggers a reload from page 0. All other event types are
    // ignored.
    addSubscription(RxBus.getDefault().toObservable().subscribe(new Action1<Object>() {
      @Override public void call(Object o) {
        if (o instanceof UpdateSpecEvent) {
          page = 0;
          loadNet();
        }
      }
    }));
  }

  private void setAdapter() {
    recyclerView.setLayoutManager(new LinearLayoutManager(baseActivity));
    mAdapter = new SellGoodsAdapter(goods);
    mAdapter.setOnLoadMoreListener(this, recyclerView);
    mAdapter.openLoadAnimation();
    recyclerView.setAdapter(mAdapter);
    // Works on the recycler view given to setOnLoadMoreListener above, so it must follow that
    // call. It hides the load-more footer when the first screen of rows is not full.
    mAdapter.disableLoadMoreIfNotFullPage();
    recyclerView.addItemDecoration(new SpacesItemDecoration(2));
    mAdapter.setOnItemClickListener(this);
    mAdapter.setOnItemChildClickListener(this);
  }

  /**
   * Fetches one page using page, rows and the filter fields, then applies it to the adapter. The
   * subscription is tied to the DESTROY lifecycle event through lifeCyclePublish.
   */
  private void loadNet() {
    HttpUtils.getInstance().toSubscribe(HttpClient.Builder.getServer()
        .getGoods(getToken(), page, rows, title, goodsState, id, categorySecondId,
            categoryId, price), new LoadingSubscriber(baseActivity) {
      @Override protected void _onNext(Object o) {
        ArrayList<GoodsDto> goodsDtos = (ArrayList<GoodsDto>) o;
        // A null or empty response ends paging. On page 0 it also empties the list.
        if (goodsDtos != null && (goodsDtos == null || goodsDtos.size() != 0)){
          // Page 0 replaces the data, so a pull-to-refresh reply of 8 items becomes the whole
          // list. Later pages are appended with addData.
          if (page == 0) {
            goods = goodsDtos;
            if (goods != null && goods.size() != 0){
              /*设置适配器*/
              mAdapter.setNewData(goods);
              mAdapter.loadMoreComplete();
            }
          } else {
            if (goodsDtos != null && goodsDtos.size() != 0) {
              mAdapter.addData(goodsDtos);
              mAdapter.loadMoreComplete();
            }
          }
        }else{
          if (page == 0) {
            goods = goodsDtos;
            mAdapter.setNewData(goods);
          }
          // loadMoreEnd shows the end-of-list footer, so the adapter stops asking for further
          // pages.
          mAdapter.loadMoreEnd();
        }
      }

      @Override public void onError(Throwable e) {
        super.onError(e);
        // Undoes the increment made by onLoadMoreRequested, so a retry asks for the same page
        // again. Page 0 stays at 0.
        if (page > 0) {
          page--;
        }
        mAdapter.loadMoreFail();
      }
    }, ActivityLifeCycleEvent.DESTROY, lifeCyclePublish);
  }

  private GoodsDto goodsDto;
  private int mPosition;

  /**
   * The edit button opens EditorGoodsActivity with the row's item under "value" and type 2. The
   * sold-out button stores the item and its position for changeGoodsState, then shows a dialog
   * wired to handler.
   */
  @Override public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    switch (view.getId()) {
      case R.id.tv_edit:
        Intent intent = new Intent(getActivity(), EditorGoodsActivity.class);
        intent.putExtra("value", (GoodsDto) adapter.getItem(position));
        intent.putExtra("type", 2);
        startActivity(intent);
        break;
      case R.id.tv_soldOut:
        mPosition = position;
        goodsDto = (GoodsDto) adapter.getItem(position);
        DialogUtils.warmTipsDialog(getActivity(), 1, handler, "");
        break;
      default:
        break;
    }
  }

  /**
   * Sends state 1 for the stored goodsDto id. On success it shows a toast and removes the row at
   * mPosition, the position captured when the dialog opened.
   */
  private void changeGoodsState() {
    HttpUtils.getInstance().toSubscribe(HttpClient.Builder.getServer()
        .changeGoodsState(getToken(), goodsDto.getId(), 1), new LoadingSubscriber(baseActivity) {
      @Override protected void _onNext(Object o) {
        ToastTool.showNormalShort(baseActivity, R.string.sold_out_successful_text);
        mAdapter.remove(mPosition);
      }
    }, ActivityLifeCycleEvent.DESTROY, lifeCyclePublish);
  }

  @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

  }

  /**
   * 刷新
   */
  private void initRefresh() {
    /*设置主题颜色*/
    swipeLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
    /*设置下拉刷新的监听*/
    swipeLayout.setOnRefreshListener(this);
  }

  /**
   * The reload starts after a 1000 ms delay. The spinner is cleared as soon as the request is
   * sent, not when it answers. The null check covers a view released during the delay.
   */
  @Override public void onRefresh() {

    recyclerView.postDelayed(new Runnable() {
      @Override public void run() {
        page = 0;
        loadNet();
        if (swipeLayout != null) {
          swipeLayout.setRefreshing(false);
        }
      }
    }, 1000);
  }

  @Override public void onLoadMoreRequested() {
    // A list shorter than one page means the last reply was short, so paging ends: with 5 items
    // and rows 8, loadMoreEnd is called. Otherwise page is advanced before loading.
    if (goods == null || rows > goods.size()) {
      mAdapter.loadMoreEnd();
    } else {
      page++;
      loadNet();
    }
  }

  /**
   * Message target handed to the sold-out dialog. Only what 1 calls changeGoodsState, and
   * returning false lets Handler.handleMessage still run for the message.
   */
  private Handler handler = new Handler(new Handler.Callback() {
    @Override public boolean handleMessage(Message message) {
      if (message.what == 1) {
        changeGoodsState();
      }
      return false;
    }
  });
}
