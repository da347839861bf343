/*
 * Lists the quotes in state C as a paged list with pull-to-refresh and load-more, and opens a
 * quote's detail screen on tap. onActivityCreated builds the adapter, fetches page 0 and then
 * wires up the refresh listener. loadNet is the only path to the server. Its reply replaces the
 * list when page is 0 and is appended for later pages, so page is the shared state that decides
 * which happens. Load-more advances page, while refresh and an OK return from the detail screen
 * set it back to 0.
 */
package com.selviro.zd.server.framgent;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selviro.zd.server.R;
import com.selviro.zd.server.base.BaseFragment;
import com.selviro.zd.server.dto.BargainDto;
import com.selviro.zd.server.http.ActivityLifeCycleEvent;
import com.selviro.zd.server.http.HttpClient;
import com.selviro.zd.server.http.HttpUtils;
import com.selviro.zd.server.http.LoadingSubscriber;

import java.util.ArrayList;

/**
 * discription:我的报价-交易完成
 */
public class BargainFinishFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,BaseQuickAdapter.RequestLoadMoreListener,BaseQuickAdapter.OnItemClickListener,BaseQuickAdapter.OnItemChildClickListener  {

    private BargainAdapter mAdapter;
    private ArrayList<BargainDto> dtos = new ArrayList<>();

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;
    Unbinder unbinder;

    /**
     * Zero-based page index sent with each request; only load-more moves it forward.
     */
    int page = 0;
    int rows = 20;
    //isAggreed	是否同意该报价：N,未同意/Y,同意/C,订单完成
    String id;
    String searchId;
    /**
     * Fixed filter sent with every request, so this list holds only quotes in state C.
     */
    String isAggreed = "C";

    @Override
    protected int setContentLayout() {
        return R.layout.layout_swipe_recycler_view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter is built before loadNet because the reply handlers call mAdapter.
        initAdapter();
        loadNet();
        initRefresh();
    }

    private void initRefresh() {
        swipeLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        swipeLayout.setOnRefreshListener(this);
    }

    private void initAdapter() {
        if (mAdapter == null) {
            // The finished list passes 2 here and the deal list passes 1; the adapter starts on
            // the dtos list.
            mAdapter = new BargainAdapter(dtos,2);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            mAdapter.setOnLoadMoreListener(this, recyclerView);
            mAdapter.openLoadAnimation();
            recyclerView.setAdapter(mAdapter);
            mAdapter.disableLoadMoreIfNotFullPage(recyclerView);
            mAdapter.setOnItemClickListener(this);
            mAdapter.setOnItemChildClickListener(this);
        }
    }

    private void loadNet() {
        HttpUtils.getInstance().toSubscribe(HttpClient.Builder.getServer().selectQuotes(getToken(), page, rows, id, searchId, isAggreed, getUserId()), new LoadingSubscriber<ArrayList<BargainDto>>(getActivity()) {
            @Override
            protected void _onNext(ArrayList<BargainDto> dtos) {
                // The parameter dtos shadows the field, which is why the field is reached as
                // BargainFinishFragment.this.dtos below. A null reply ends load-more and leaves
                // the list as it is.
                if (dtos == null) {
                    mAdapter.loadMoreEnd();
                    return;
                }
                // Page 0 swaps in the new list, an empty first page included.
                if (page == 0) {
                    BargainFinishFragment.this.dtos = dtos;
                    mAdapter.setNewData(BargainFinishFragment.this.dtos);
                    if (BargainFinishFragment.this.dtos != null && BargainFinishFragment.this.dtos.size() != 0) {
                        mAdapter.loadMoreComplete();
                    }
                } else {
                    if (dtos != null && dtos.size() != 0) {
                        mAdapter.addData(dtos);
                        mAdapter.loadMoreComplete();
                    } else {
                        mAdapter.loadMoreEnd();
                    }
                }
            }

            @Override
            protected void _onError(String message) {
                super._onError(message);
                // Undoes the increment from onLoadMoreRequested, so a retry asks for the same page
                // again; page 0 stays 0.
                if (page > 0) page--;
                mAdapter.loadMoreFail();
            }
        }, ActivityLifeCycleEvent.DESTROY, lifeCyclePublish);
    }

    @Override
    public void onLoadMoreRequested() {
        // More is fetched only when the item count is a positive multiple of rows. With rows 20,
        // 60 items gives 60 % 20 = 0, so page goes from 2 to 3 and is fetched. 45 items leaves 5
        // and 8 items is below rows, so both end load-more.
        if (dtos == null || dtos.size() < rows || dtos.size() % rows != 0) {
            mAdapter.loadMoreEnd();
        } else {
            page++;
            loadNet();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Opens the detail screen with the tapped quote and request code 11, the code
        // onActivityResult checks for.
        showActivity(BargainDetailActivity.class, dtos.get(position), 11);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == Activity.RESULT_OK && requestCode == 11){
            // Reloads from the first page, so the reply replaces the list.
            page = 0;
            loadNet();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onRefresh() {
        if (swipeLayout != null) {
            // The reload runs 200 ms later. swipeLayout is checked again inside because the view
            // binding's unbind sets it to null. The spinner is stopped right after the request is
            // sent, not when its reply arrives.
            swipeLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    page = 0;
                    loadNet();
                    if (swipeLayout != null) {
                        swipeLayout.setRefreshing(false);
                    }
                }
            }, 200);
        }
    }
}
