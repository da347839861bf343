/*
 * Shows the on-sale goods list with paging, pull-to-refresh, editing, taking goods off sale and
 * deletion. loadNet fetches one page using the shared page counter and filters. It fills mAdapter
 * by replacing the list on page 0 and appending on later pages. onResume, pull-to-refresh and any
 * UpdateSpecEvent on the RxBus restart from page 0, while load-more steps the page forward. Row
 * buttons store the chosen goods and its position in goodsDto and mPosition. The request callbacks
 * then use those fields, and delete first goes through a confirm dialog whose result code reaches
 * the handler.
 */
package com.selviro.zd.server.framgent;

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
import com.selviro.zd.server.adapter.StoreGoodsAdapter;
import com.selviro.zd.server.base.BaseActivity;
import com.selviro.zd.server.base.BaseFragment;
import com.selviro.zd.server.dto.GoodsDto;
import com.selviro.zd.server.dto.GoodsSpecificationDto;
import com.selviro.zd.server.goods.EditorGoodsActivity2;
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

/**
 * 出售中
 */
@SuppressWarnings("ALL")
public class StoreFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;
    StoreGoodsAdapter mAdapter;
    private BaseActivity baseActivity;
    private String title;
    /**
     * Zero-based page index sent to getGoods. It is reset to 0 for every full reload, increased by
     * onLoadMoreRequested and stepped back by one when a request fails.
     */
    private int page = 0;
    /**
     * Page size sent as rows. onLoadMoreRequested also compares it with the list size, so a list
     * shorter than 8 is taken as the last page.
     */
    private int rows = 8;
    /**
     * Fixed state filter sent with every getGoods request.
     */
    private int goodsState = 1;
    /**
     * These filters, together with title, are not assigned anywhere in this class, so each request
     * sends them as null.
     */
    private String id;
    private String categorySecondId;
    private String categoryId;
    private Double price;
    /**
     * List handed to the adapter; it is replaced whenever page 0 is loaded.
     */
    ArrayList<GoodsDto> goods = new ArrayList<>();
    ArrayList<GoodsSpecificationDto> goodsSpecificationDtos;

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_sell;
    }

    /**
     * Order matters: the adapter and the refresh listener must exist before loadNet, because its
     * callbacks call into mAdapter.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        baseActivity = (BaseActivity) getActivity();
        setAdapter();
        initRefresh();
        loadNet();
        registerRx();
    }

    /**
     * Reloads from page 0 each time the fragment comes back, and subscribes to the bus again
     * through addSubscription.
     */
    @Override
    public void onResume() {
        super.onResume();
        page = 0;
        loadNet();
        registerRx();
    }

    private void registerRx() {
        addSubscription(RxBus.getDefault().toObservable().subscribe(new Action1<Object>() {
            @Override
            public void call(Object event) {
                // Any UpdateSpecEvent on the bus reloads from page 0; all other event types are
                // ignored.
                if (event instanceof UpdateSpecEvent) {
                    page = 0;
                    loadNet();
                }
            }
        }));
    }

    /**
     * Wires the list with this fragment as the click, child-click and load-more listener.
     * disableLoadMoreIfNotFullPage keeps the load-more footer from firing when the first page does
     * not fill the screen.
     */
    private void setAdapter() {
        mAdapter = new StoreGoodsAdapter(goods);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(baseActivity));
        mAdapter.openLoadAnimation();
        recyclerView.setAdapter(mAdapter);
        recyclerView.addItemDecoration(new SpacesItemDecoration(2));
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
        mAdapter.setOnLoadMoreListener(this, recyclerView);
        mAdapter.disableLoadMoreIfNotFullPage();
    }

    /**
     * Requests one page with the current page and filters. The subscriber is tied to the DESTROY
     * lifecycle event through lifeCyclePublish, and each of its callbacks updates mAdapter.
     */
    private void loadNet() {
        HttpUtils.getInstance().toSubscribe(HttpClient.Builder.getServer().getGoods(getToken(), page, rows,
                title, goodsState, id, categorySecondId, categoryId, price
        )
                , new LoadingSubscriber(baseActivity) {
                    @Override
                    protected void _onNext(Object o) {
                        ArrayList<GoodsDto> goodsDtos = (ArrayList<GoodsDto>) o;
                        // An empty or null page means no more data, so paging stops; an empty page 0
                        // empties the list.
                        if (goodsDtos == null || (goodsDtos != null && goodsDtos.size() == 0)) {
                            if (page == 0) {
                                goods = goodsDtos;
                                mAdapter.setNewData(goods);
                            }
                            mAdapter.loadMoreEnd();
                            return;
                        }
                        // Later pages are appended; page 0 replaces the list.
                        if (page > 0) {
                            mAdapter.addData(goodsDtos);
                            mAdapter.loadMoreComplete();
                            return;
                        }
                        // Page 0 with data: the list is replaced and load-more is armed again for
                        // the next page.
                        goods = goodsDtos;
                        if (goods == null || (goods != null && goods.size() == 0)) {
                            return;
                        }
                        mAdapter.setNewData(goods);
                        mAdapter.loadMoreComplete();
                    }

                    // Rolls page back so the next load-more asks for the same page again. If page
                    // 2 fails, page is left at 1, and the retry increments it back to 2.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (page > 0) page--;
                        mAdapter.loadMoreFail();
                    }
                }, ActivityLifeCycleEvent.DESTROY, lifeCyclePublish);
    }

    /**
     * Sends state 0 for the goods in goodsDto and, on success, removes row mPosition. Both fields
     * must be set by onItemChildClick before this runs.
     */
    private void changeGoodsState() {
        HttpUtils.getInstance().toSubscribe(HttpClient.Builder.getServer().changeGoodsState(getToken(), goodsDto.getId(), 0)
                , new LoadingSubscriber(baseActivity) {
                    @Override
                    protected void _onNext(Object o) {
                        ToastTool.showNormalShort(baseActivity, R.string.ready_for_sales_text);
                        mAdapter.remove(mPosition);
                    }
                }, ActivityLifeCycleEvent.DESTROY, lifeCyclePublish);
    }

    /**
     * Deletes the goods in goodsDto and removes row mPosition on success; it is reached from the
     * handler after the delete dialog.
     */
    private void delGoods() {
        HttpUtils.getInstance().toSubscribe(HttpClient.Builder.getServer().delGoods(getToken(), goodsDto.getId())
                , new LoadingSubscriber(baseActivity) {
                    @Override
                    protected void _onNext(Object o) {
                        ToastTool.showNormalShort(baseActivity, R.string.delete_goods_successful_text);
                        mAdapter.remove(mPosition);
                    }
                }, ActivityLifeCycleEvent.DESTROY, lifeCyclePublish);
    }

    /**
     * Loads the specifications of one goods item. With none it shows a toast; otherwise it opens a
     * confirm dialog with code 1, which the handler maps to changeGoodsState.
     */
    private void getGoodsSpecs(String goodsId) {
        HttpUtils.getInstance().toSubscribe(HttpClient.Builder.getServer().getGoodsSpecification(getToken(), goodsId, "")
                , new LoadingSubscriber(baseActivity) {
                    @Override
                    protected void _onNext(Object o) {
                        goodsSpecificationDtos = (ArrayList<GoodsSpecificationDto>) o;
                        if (goodsSpecificationDtos == null || (goodsSpecificationDtos != null && 0 == goodsSpecificationDtos.size())) {
                            ToastTool.showNormalShort(baseActivity, "请先添加商品商品规格");
                        } else {
                            DialogUtils.warmTipsDialog(getActivity(), 1, handler, "确定要上架该商品吗？");
                        }
                    }
                }, ActivityLifeCycleEvent.DESTROY, lifeCyclePublish);
    }

    @Override
    public void onRefresh() {
        // Waits 1000 ms before reloading page 0, then stops the spinner. swipeLayout is checked
        // for null because the view binding clears it on unbind, and the delayed task can run
        // after that.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 0;
                loadNet();
                if (swipeLayout != null) {
                    swipeLayout.setRefreshing(false);
                }
            }
        }, 1000);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    /**
     * Selected goods and its row index, shared between onItemChildClick and the request callbacks
     * that remove the row.
     */
    private GoodsDto goodsDto;
    private int mPosition;

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.tv_edit:
                // Opens the editor with the tapped goods; no local state changes.
                showActivity(EditorGoodsActivity2.class, (GoodsDto) adapter.getItem(position));
                break;
            case R.id.tv_soldOut:
                // Takes the goods off sale at once, with no confirm dialog.
                goodsDto = (GoodsDto) adapter.getItem(position);
                mPosition = position;
                changeGoodsState();
                break;
            case R.id.tv_delete:
                goodsDto = (GoodsDto) adapter.getItem(position);
                mPosition = position;
                // Deletion waits for the dialog; code 14 matches the handler's delete case.
                DialogUtils.warmTipsDialog(getActivity(), 14, handler, "确定要删除该商品吗？");
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Asks for another page only when the list holds at least rows items. With 8 items, page
        // goes from 0 to 1 and loads; with 5 items, the end-of-list footer is shown instead.
        if (goods != null && rows <= goods.size()) {
            page++;
            loadNet();
        } else {
            mAdapter.loadMoreEnd();
        }
    }

    /**
     * Receives the dialog codes: 14 runs delGoods and 1 runs changeGoodsState, and other codes are
     * ignored. Returning false lets the Handler's own handleMessage run as well.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case 14:
                    delGoods();
                    break;
                case 1:
                    changeGoodsState();
                    break;
                default:
                    break;
            }
            return false;
        }
    });

    /**
     * Sets the spinner colour and routes pull-to-refresh to onRefresh.
     */
    private void initRefresh() {
        swipeLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        swipeLayout.setOnRefreshListener(this);
    }
}
