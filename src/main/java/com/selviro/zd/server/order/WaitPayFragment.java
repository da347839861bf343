/*
 * Lists the shop's unpaid orders in a pull-to-refresh list that loads page by page, and lets the
 * user search them, chat with the buyer, cancel an order or change its price. Two page counters
 * drive the list: page for the plain order-state listing in loadNet, and spage for keyword
 * searches in search and searchNet. searchKey decides which of the two refresh and load-more use.
 * The adapter and the dtos list are shared state: loading replaces or extends them, and click
 * handlers look orders up by row position. Dialog results come back as messages to the handler,
 * and an UpdateOrderEvent on the RxBus reloads the first page until the view is destroyed.
 */
package com.selviro.zd.server.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.andview.refreshview.XRefreshView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selviro.zd.server.R;
import com.selviro.zd.server.base.BaseFragment;
import com.selviro.zd.server.chat.HxUtils;
import com.selviro.zd.server.dto.CancelOrderEnum;
import com.selviro.zd.server.dto.ShopsOrderDto;
import com.selviro.zd.server.dto.UserInfoDto;
import com.selviro.zd.server.http.ActivityLifeCycleEvent;
import com.selviro.zd.server.http.HttpClient;
import com.selviro.zd.server.http.HttpUtils;
import com.selviro.zd.server.http.LoadingSubscriber;
import com.selviro.zd.server.logistics.HairLogisticsActivity;
import com.selviro.zd.server.rx.CancelOrderEvent;
import com.selviro.zd.server.rx.RxBus;
import com.selviro.zd.server.rx.UpdateOrderEvent;
import com.selviro.zd.server.rx.UpdateOrderPriceEvent;
import com.selviro.zd.server.utils.DialogUtils;
import com.selviro.zd.server.utils.LogUtils;
import com.selviro.zd.server.utils.StringUtils;
import com.selviro.zd.server.utils.ToastTool;
import com.selviro.zd.server.widget.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

/**
 * 待支付
 */

public class WaitPayFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.xr_layout)
    XRefreshView swipeLayout;
    private ShopsOrderAdapter mAdapter;
    /**
     * Orders behind the list. It is replaced on first-page loads and reassigned from the adapter's
     * data after each search reply, so click positions index the rows shown.
     */
    private ArrayList<ShopsOrderDto> dtos = new ArrayList<>();
    /**
     * Current search text. When it is empty or null, the plain listing is shown, and refresh and
     * load-more page through that listing instead of the search.
     */
    private String searchKey;
    /**
     * Page of the plain listing, counted from 1. spage is the page of the current search, and rows
     * is the page size for both.
     */
    int page = 1;
    int spage = 1;
    int rows = 10;
    /**
     * Order state sent with every plain listing request, so only orders in this state are listed.
     */
    String orderState = "NOT_PAY";
    /**
     * Search filters passed to findOrderList_shop. search sets one of them to the key around each
     * request.
     */
    String orderNo;
    String logisticsId;
    String name;
    String phone;
    String createBy;


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters: the adapter must exist before loadNet fills it and before initEmptyView
        // attaches the empty view, which is skipped when mAdapter is null.
        setAdapter();
        setSwipeLayouts();
        loadNet();
        initEmptyView();
        addListener();
        // Subscribes to the RxBus each time the view is created; onDestroyView ends the
        // subscription.
        doMonitoring();


    }

    /**
     * Creates the adapter over dtos and registers this fragment for row and child-view clicks; the
     * null check keeps this from running twice.
     */
    private void setAdapter() {
        if (mAdapter == null) {
            mAdapter = new ShopsOrderAdapter(dtos);
            recyclerView.setHasFixedSize(true);
            recyclerView.addItemDecoration(new SpacesItemDecoration(20));
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setAdapter(mAdapter);
            mAdapter.setOnItemClickListener(this);
            mAdapter.setOnItemChildClickListener(this);
        }
    }

    private void setSwipeLayouts() {
        swipeLayout.setPinnedContent(true);
        swipeLayout.setPullLoadEnable(true);
        swipeLayout.setPullRefreshEnable(true);
        // Refresh and load-more follow searchKey: with no key they page the state listing,
        // otherwise they page the search. The pull indicator is stopped as soon as the request is
        // sent, not when its reply arrives.
        swipeLayout.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onLoadMore(boolean isSilence) {
                super.onLoadMore(isSilence);
                if (StringUtils.isEmpty(searchKey)) {
                    // Example: after the first page of 10 rows, one load-more sets page to 2 and
                    // appends rows 11 to 20 if the server returns any.
                    page++;
                    loadNet();
                } else {
                    spage++;
                    search();
                }
                swipeLayout.stopLoadMore();

            }

            @Override
            public void onRefresh(boolean isPullDown) {
                super.onRefresh(isPullDown);
                if (StringUtils.isEmpty(searchKey)) {
                    // Refresh restarts from page 1, which makes loadNet replace the list rather
                    // than append to it.
                    page = 1;
                    loadNet();
                } else {
                    spage = 1;
                    search();
                }

                swipeLayout.stopRefresh();

            }
        });
    }

    private void initEmptyView() {
        View emptyView = getActivity().getLayoutInflater().inflate(R.layout.order_empty_view, (ViewGroup) recyclerView.getParent(), false);
        if (mAdapter != null) {
            mAdapter.setEmptyView(emptyView);
        }
    }

    /**
     * Fetches one page of orders in orderState, with the subscription tied to the DESTROY
     * lifecycle event.
     */
    private void loadNet() {
        HttpUtils.getInstance().toSubscribe(HttpClient.Builder.getServer().findOrderList_temple(getToken(), page, rows, orderState,createBy)
                , new LoadingSubscriber(getActivity()) {
                    @Override
                    protected void _onNext(Object o) {
                        ArrayList<ShopsOrderDto> orderDtos = (ArrayList<ShopsOrderDto>) o;

                        // Page 1 replaces the whole list. Later pages append only non-empty
                        // replies, so an empty page leaves the list unchanged.
                        if (page == 1) {

                            dtos = orderDtos;

                            if (dtos != null) {
                                mAdapter.setNewData(dtos);
                            } else {
                                mAdapter.setNewData(null);
                            }
                        } else if (orderDtos != null && orderDtos.size() > 0) {
                            mAdapter.addData(orderDtos);
                        }
                    }
                }, ActivityLifeCycleEvent.DESTROY, lifeCyclePublish);
    }

    private void addListener() {
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the search box resets the key to that empty text and reloads the plain
                // listing from page 1. Typing non-empty text does not search by itself.
                if (StringUtils.isEmpty(s.toString())) {
                    searchKey = s.toString();
                    page = 1;
                    loadNet();
                }
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                LogUtils.e("actionId :" + actionId);
                // Only the keyboard's search action runs a search. An empty key shows a hint and
                // returns true to consume the action; a real search returns false.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchKey = etSearch.getText().toString();
                    if (StringUtils.isEmpty(searchKey)) {
                        ToastTool.showNormalShort(getActivity(), R.string.please_enter_search_condition_text);
                        return true;
                    }
                    // Hides the soft keyboard before the results load.
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    // A new search starts at its first page, which makes searchNet clear the list
                    // first.
                    spage = 1;

                    search();
                }

                return false;
            }
        });


    }

    private void search() {
        // A key that StringUtils.isPhone accepts is searched as a phone number only. Any other key
        // is sent in turn as order number, logistics id and name, with the other filters nulled,
        // so each request carries one filter. The values are passed when searchNet builds the
        // call, so clearing them afterward does not change the request already made.
        if (StringUtils.isPhone(searchKey)) {
            phone = searchKey;
            searchNet();
            phone = null;
        } else {
            orderNo = searchKey;
            searchNet();
            orderNo = null;
            logisticsId = null;
            name = null;
            logisticsId = searchKey;
            searchNet();
            orderNo = null;
            logisticsId = null;
            name = null;
            name = searchKey;
            searchNet();
            orderNo = null;
            logisticsId = null;
            name = null;
        }
    }

    private void searchNet() {
        // On the first search page the list is emptied before the request, so rows from the
        // previous listing or query do not mix with the results.
        if (spage == 1) {
            dtos = new ArrayList<>();
            mAdapter.setNewData(dtos);
        }
        // Resets page so the plain listing starts from its first page once the search is left.
        page = 1;
        HttpUtils.getInstance().
                toSubscribe(HttpClient.Builder.getServer().findOrderList_shop(getToken(), spage, rows, orderNo, logisticsId, name, phone)
                        , new LoadingSubscriber(getActivity()) {
                            @Override
                            protected void _onNext(Object o) {
                                ArrayList<ShopsOrderDto> orderDtos = (ArrayList<ShopsOrderDto>) o;


                                // A key that is no phone number is searched by three requests
                                // (number, waybill, name), each answering its own matches: each
                                // reply adds its rows, so a later empty reply does not wipe an
                                // earlier one's.
                                if (orderDtos != null) {
                                    mAdapter.addData(orderDtos);
                                    // dtos follows the adapter's data, so click positions keep
                                    // indexing the rows shown.
                                    dtos = (ArrayList<ShopsOrderDto>) mAdapter.getData();
                                }

                            }
                        }, ActivityLifeCycleEvent.DESTROY, lifeCyclePublish);
    }

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_order;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Opens the order detail for the tapped row, passing the order at that position in dtos.
        showActivity(OrderDetailActivity.class, dtos.get(position));
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        ShopsOrderDto orderDto = dtos.get(position);
        // Orders with no state are ignored, since every action below depends on the state.
        if (orderDto == null || StringUtils.isEmpty(orderDto.getState())) {
            return;
        }

        String state = orderDto.getState();


        switch (view.getId()) {
            case R.id.ll_msg:
                UserInfoDto userInfoDto = orderDto.getUserDto();
                if (userInfoDto != null) {
                    // Opens a one-to-one chat with the buyer through HxUtils, but only when the
                    // order carries a user.
                    HxUtils.singleChat(userInfoDto.getId(), getActivity(), userInfoDto.getNickName(), userInfoDto.getAvatar());
                }
                break;
            case R.id.tv_action_left:
                switch (state) {
                    case "NOT_PAY":
                        showCancelOrderDetail(position);
                        break;
                    case "PAY":
                        showActivity(HairLogisticsActivity.class, orderDto);
                        break;
                    default:
                        break;
                }
                break;
            case R.id.tv_action_center:
                switch (state) {
                    case "NOT_PAY":
                        // Opens the price dialog, which answers the handler with message 666 and
                        // the row position.
                        DialogUtils.updateGoodsPrices(getActivity(), handler, 666, position);
                        break;
                    case "PAY":
                        // Request code 1024 makes onActivityResult reload the list when shipping
                        // returns RESULT_OK.
                        showActivity(WriteLogisticsActivity.class, orderDto, 1024);
                        break;
                    case "FINISH":
                        showActivity(LogisticsDetailActivity.class, orderDto);
                        break;
                    case "LOGISTICS":
                        showActivity(LogisticsDetailActivity.class, orderDto);
                        break;
                    default:
                        break;
                }

                break;
        }

    }

    /**
     * Last price entered in the price dialog.
     */
    private double updatePrice;
    /**
     * Receives dialog results on the main thread. Message 520 carries the cancel reason in obj,
     * and 666 carries the new price text in obj; both carry the row position in arg2.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 520:
                    // Cancelling looks the order up in the adapter's data, while a price change
                    // looks it up by position in dtos.
                    ShopsOrderDto dto = mAdapter.getData().get(msg.arg2);
                    String reason = msg.obj.toString();
                    cancelOrder(dto, reason, msg.arg2);
                    break;

                case 666:
                    // The price text is parsed with Double.valueOf, which throws
                    // NumberFormatException on text that is not a number.
                    updatePrice = Double.valueOf(msg.obj.toString());
                    updatePrice(updatePrice, msg.arg2);
                    break;


            }
            return false;
        }
    });

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any successful result resets page to 1, but only request code 1024 (shipping) reloads
        // the list.
        if (resultCode == Activity.RESULT_OK) {
            page = 1;
            switch (requestCode) {

                case 1024:
                    loadNet();
                    break;
            }
        }
    }

    /**
     * 取消订单，弹框
     */
    private void showCancelOrderDetail(int position) {

        // Copies the cancel reasons from resources into an ArrayList for the dialog. The dialog
        // answers the handler with message 520, the chosen reason and the position.
        List<String> reasonList = Arrays.asList(getResources().
                getStringArray(R.array.cancel_reason));
        ArrayList<String> reasons = new ArrayList<>();

        if (reasonList != null && reasonList.size() != 0) {
            for (int i = 0; i < reasonList.size(); i++) {
                reasons.add(reasonList.get(i));
            }
        }


        handler.obtainMessage().arg2 = position;


        DialogUtils.cancelOrderDialog(getActivity(), 520, handler,
                getString(R.string.cancel_reason_text), reasons, position);
    }

    /**
     * 取消订单
     */
    private void cancelOrder(ShopsOrderDto shopOrder, String reason, int position) {
        // Orders without an id are skipped. The reason text is mapped through
        // CancelOrderEnum.getName before being sent.
        if (shopOrder == null || StringUtils.isEmpty(shopOrder.getId())) {
            return;
        }
        HttpUtils.getInstance().toSubscribe(HttpClient.Builder.getServer().
                        closeOrderById(getToken(), shopOrder.getId(), CancelOrderEnum.getName(reason))
                , new LoadingSubscriber(getActivity()) {
                    @Override
                    protected void _onNext(Object o) {
                        ToastTool.
                                showNormalShort(getActivity(), R.string.cancel_order_successful_text);
                        // On success the order is announced as cancelled on the RxBus, and the row
                        // at the position captured when the dialog opened is removed.
                        RxBus.getDefault().send(new CancelOrderEvent());

                        mAdapter.remove(position);
                        mAdapter.notifyDataSetChanged();

                    }
                }, ActivityLifeCycleEvent.DESTROY, lifeCyclePublish);
    }

    /**
     * 修改订单金
     */
    private void updatePrice(double updatePrice, int position) {


        // Sends the new amount for the order at this position in dtos.
        ShopsOrderDto shopsOrderDto = dtos.get(position);

        HttpUtils.getInstance().toSubscribe(HttpClient.Builder.getServer().
                updateOrderMoney(getToken(), shopsOrderDto.getId(), updatePrice)
                , new LoadingSubscriber(getActivity()) {
                    @Override
                    protected void _onNext(Object o) {
                        // Only a ShopsOrderDto reply is applied. It replaces the old row in place:
                        // the row is removed and the reply inserted at the same position, then an
                        // UpdateOrderPriceEvent is posted.
                        if (!(o instanceof ShopsOrderDto)) {
                            return;
                        }

                        ShopsOrderDto orderDto = (ShopsOrderDto) o;
                        if (orderDto == null) {
                            return;
                        }

                        mAdapter.remove(position);
                        mAdapter.addData(position, orderDto);
                        RxBus.getDefault().send(new UpdateOrderPriceEvent());


                    }
                }
                , ActivityLifeCycleEvent.DESTROY
                , lifeCyclePublish);

    }


    private Subscription subscription;

    private void doMonitoring() {
        // Receives every RxBus event but reacts only to UpdateOrderEvent, by reloading the first
        // page of the listing.
        subscription = RxBus.getDefault()
                .toObservable()
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        if (o instanceof UpdateOrderEvent) {
                            page = 1;
                            loadNet();
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ends the RxBus subscription so a destroyed view no longer reloads.
        subscription.unsubscribe();
    }


}
