/*
 * Lists bargain quotes from the server's selectQuotes call, filtered by isAggreed "N", in pages of
 * rows (20) items with pull-to-refresh and load-more. Every path that fetches data sets page and
 * then calls loadNet. Swipe refresh and a RESULT_OK return from the detail screen reset page to 0,
 * while load-more increments it. loadNet's callback reads page to decide whether to replace the
 * list or append to it, and it rolls page back on failure. dtos holds the list that item clicks
 * index into and that the load-more check measures.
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

public class BargainGoingFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;
    Unbinder unbinder;
    private BargainAdapter mAdapter;
    /**
     * Starts empty and is replaced by the server's list each time page 0 loads; onItemClick and
     * onLoadMoreRequested both read it.
     */
    private ArrayList<BargainDto> dtos = new ArrayList<>();

    /**
     * Zero-based page index sent to the server; it changes only just before loadNet runs or in
     * loadNet's error path.
     */
    int page = 0;
    int rows = 20;
    String id;//商户id
    String searchId;//竞价号或商品标题
    String isAggreed = "N";//议价状态

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter must exist before loadNet because the callback calls mAdapter; the swipe
        // listener is attached only after the first request is sent.
        initAdapter();
        loadNet();
        initRefresh();
    }

    private void initRefresh() {
        swipeLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        swipeLayout.setOnRefreshListener(this);
    }

    private void initAdapter() {
        // The guard keeps a repeated onActivityCreated from building a second adapter and
        // registering the listeners again.
        if (mAdapter == null) {
            mAdapter = new BargainAdapter(dtos, 0);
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
        HttpUtils.getInstance().toSubscribe(HttpClient.Builder.getServer().selectQuotes(
                getToken(), page, rows, id, searchId, isAggreed, getUserId()
        ), new LoadingSubscriber<ArrayList<BargainDto>>(getActivity()) {
            @Override
            protected void _onNext(ArrayList<BargainDto> dtoArray) {
                // A null result stops load-more on any page, including the first, and leaves the
                // items already shown in place.
                if (dtoArray == null) {
                    mAdapter.loadMoreEnd();
                    return;
                }
                // An empty first page empties the list too.
                if (page == 0) {
                    dtos = dtoArray;
                    mAdapter.setNewData(dtos);
                    if (dtos == null || dtos.size() == 0) {
                        return;
                    }
                    // Only a non-empty first page re-arms load-more; an empty one returns before
                    // this call.
                    mAdapter.loadMoreComplete();
                } else {
                    if (dtoArray == null || dtoArray.size() == 0) {
                        mAdapter.loadMoreEnd();
                        return;
                    }
                    mAdapter.addData(dtoArray);
                    mAdapter.loadMoreComplete();
                }
            }

            @Override
            protected void _onError(String message) {
                super._onError(message);
                // Undoes the increment made by onLoadMoreRequested so the next attempt asks for
                // the same page again; page 0 stays at 0.
                if (page > 0) {
                    page--;
                }

                mAdapter.loadMoreFail();
            }
        }, ActivityLifeCycleEvent.DESTROY, lifeCyclePublish);
    }


    @Override
    protected int setContentLayout() {
        return R.layout.layout_swipe_recycler_view;
    }


    @Override
    public void onLoadMoreRequested() {
        // Load-more goes on only when the list holds a whole number of full pages. With rows 20, a
        // list of 40 items asks for page 2, while 0, 15 or 45 items end loading.
        if (!(dtos != null && dtos.size() >= rows && dtos.size() % rows == 0)) {
            mAdapter.loadMoreEnd();
            return;
        }
        page++;
        loadNet();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The request code 11 here is what onActivityResult checks before reloading.
        showActivity(BargainDetailActivity.class, dtos.get(position), 11);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Request code 11 is the one onItemClick passes to showActivity. When the detail
            // screen returns RESULT_OK, the list is reloaded from the first page.
            if (requestCode == 11) {
                page = 0;
                loadNet();
            }
        }
    }

    @Override
    public void onRefresh() {
        if (swipeLayout != null) {
            // After 200 ms the list reloads from page 0. The spinner is hidden right after the
            // request is sent, not when the answer arrives, and both swipeLayout checks cover the
            // view having been unbound meanwhile.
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
