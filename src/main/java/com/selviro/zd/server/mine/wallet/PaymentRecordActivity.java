/*
 * Shows payment records as a paged list with pull-to-refresh and load-more. Each request sends
 * dealType, the page index and a page size of 10. Page 0 replaces the list, and later pages are
 * appended. A failed later page rolls the index back so the next load-more retries that page.
 */
package com.selviro.zd.server.mine.wallet;

import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selviro.zd.server.R;
import com.selviro.zd.server.adapter.PaymentRecordAdapter;
import com.selviro.zd.server.base.BaseActivity;
import com.selviro.zd.server.dto.PaymentRecordDto;
import com.selviro.zd.server.http.ActivityLifeCycleEvent;
import com.selviro.zd.server.http.HttpClient;
import com.selviro.zd.server.http.HttpUtils;
import com.selviro.zd.server.http.LoadingSubscriber;
import com.selviro.zd.server.widget.SpacesItemDecoration;

import java.util.ArrayList;

/**
 * 收款记录
 */
public class PaymentRecordActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;

    PaymentRecordAdapter mAdapter;

    private ArrayList<PaymentRecordDto> dtos = new ArrayList<>();

    String dealType;
    int page = 0;
    /**
     * Page size, which also serves as the threshold onLoadMoreRequested uses to decide whether
     * another page may exist.
     */
    int rows = 10;

    @Override
    public void initUI() {
        super.initUI();
        initTitle();
        // The adapter must exist before initEmptyView attaches to it and before loadNet's reply
        // uses it.
        setAdapter();
        initEmptyView();
        loadNet();
        initRefresh();
    }

    private void loadNet() {
        HttpUtils.getInstance().toSubscribe(
                HttpClient.Builder.getServer().getDonationMoney(getToken(), dealType, page, rows),
                new LoadingSubscriber(this) {
                    @Override
                    protected void _onNext(Object o) {
                        ArrayList<PaymentRecordDto> records = (ArrayList<PaymentRecordDto>) o;
                        // A null or empty reply on any page, including the first, ends load-more,
                        // and the list or empty view stays as it was.
                        if (records == null || records.size() == 0) {
                            mAdapter.loadMoreEnd();
                            return;
                        }
                        // Page 0 comes from the first load or a refresh, and it replaces the whole
                        // data set rather than appending.
                        if (page == 0) {
                            dtos = records;
                            if (dtos == null || dtos.size() == 0)
                                return;
                            mAdapter.setNewData(dtos);
                            mAdapter.loadMoreComplete();
                        } else {
                            if (records == null || records.size() == 0)
                                return;
                            mAdapter.addData(records);
                            mAdapter.loadMoreComplete();
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        super._onError(message);
                        // For page 3, a failure sets page back to 2, so the next load-more
                        // requests 3 again. Page 0 stays at 0.
                        if (page > 0) {
                            page--;
                        }
                        mAdapter.loadMoreFail();
                    }
                }, ActivityLifeCycleEvent.DESTROY, lifeCyclePublish);
    }

    private void initRefresh() {
        swipeLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        swipeLayout.setOnRefreshListener(this);
    }

    private void initEmptyView() {
        // The recycler's parent supplies layout parameters, but the view is not attached, because
        // the adapter shows it when the data is empty.
        View emptyView = getLayoutInflater().inflate(R.layout.payment_record_empty_view, (ViewGroup)
                recyclerView.getParent(), false);
        mAdapter.setEmptyView(emptyView);
    }

    private void setAdapter() {
        mAdapter = new PaymentRecordAdapter(dtos);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new SpacesItemDecoration(10));
        recyclerView.setAdapter(mAdapter);
        // Binding to recyclerView lets the adapter call onLoadMoreRequested when the list is
        // scrolled to its end.
        mAdapter.setOnLoadMoreListener(this, recyclerView);
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    protected int setContentLayout() {
        return R.layout.layout_swipe_recycler_view;
    }

    private void initTitle() {
        showTitle(R.string.payment_record_text);
        titleBar.back();
    }

    @Override
    public void onLoadMoreRequested() {
        // With 10 as the page size, a first page of 7 records ends loading at once, while a first
        // page of 10 moves on to request page 1.
        if (dtos.size() >= rows) {
            page++;
            loadNet();
        } else {
            mAdapter.loadMoreEnd();
        }
    }

    @Override
    public void onRefresh() {
        if (recyclerView != null) {
            // After a 10 ms delay the page resets to 0 and reloads. The spinner stops as soon as
            // the request is issued, not when the reply arrives.
            recyclerView.postDelayed(new Runnable() {

                @Override
                public void run() {
                    page = 0;
                    loadNet();

                    if (swipeLayout != null) {
                        swipeLayout.setRefreshing(false);
                    }

                }
            }, 10L);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

}
