/*
 * Shows refund and return requests in a searchable, pull-to-refresh list and lets the user
 * approve, reject or confirm them. loadNet sends the refund-list and return-list requests
 * together, merges their successful payloads, sorts them and hands them to the adapter, and dtos
 * stays the list that both click handlers index into. A reload is triggered by pull refresh, an
 * UpdateOrderEvent on RxBus, clearing the search box, a RESULT_OK return from the detail screen,
 * and a successful review request. A search sets orderId only for its own loadNet call, so later
 * reloads go back to the unfiltered list.
 */
package com.selviro.zd.server.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.selviro.zd.server.dto.MessageDto;
import com.selviro.zd.server.dto.RefundDto;
import com.selviro.zd.server.dto.ShopsOrderDto;
import com.selviro.zd.server.dto.UserInfoDto;
import com.selviro.zd.server.http.ActivityLifeCycleEvent;
import com.selviro.zd.server.http.HttpClient;
import com.selviro.zd.server.http.HttpUtils;
import com.selviro.zd.server.http.LoadingSubscriber;
import com.selviro.zd.server.rx.RxBus;
import com.selviro.zd.server.rx.UpdateOrderEvent;
import com.selviro.zd.server.utils.LogUtils;
import com.selviro.zd.server.utils.StringUtils;
import com.selviro.zd.server.utils.ToastTool;
import com.selviro.zd.server.widget.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.Collections;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

/**
 * Registers itself with the adapter in setAdapter as both the row click listener and the button
 * click listener.
 */
public class ReturnOrderFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {


    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.xr_layout)
    XRefreshView swipeLayout;

    private OrderReturnAdapter mAdapter;

    /**
     * Replaced by each merged result in onNext, and the same list object is given to setNewData,
     * so a click position indexes the row the user sees.
     */
    private ArrayList<RefundDto> dtos = new ArrayList<>();

    private int page = 1;
    private int rows = 10;

    /**
     * Order id filter sent with both list requests, where null means no filter. loadNet reads it
     * while building the requests, before anything runs asynchronously, so it can be cleared
     * straight after the search's loadNet call.
     */
    private String orderId;
    private boolean showingSearch = false;


    @Override
    protected int setContentLayout() {
        return R.layout.fragment_order;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // setAdapter has to run first, because initEmptyView only attaches the empty view when
        // mAdapter is non-null and each loadNet result goes to mAdapter.
        setAdapter();
        setSwipeLayouts();
        loadNet();
        initEmptyView();
        addListener();
        doMonitoring();
        loadNet();
    }

    private void setSwipeLayouts() {
        swipeLayout.setPinnedContent(true);
        swipeLayout.setPullLoadEnable(true);
        swipeLayout.setPullRefreshEnable(true);
        // Both callbacks stop their indicator at once rather than when loadNet replies, because
        // the reply arrives later on the main thread.
        swipeLayout.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onLoadMore(boolean isSilence) {
                super.onLoadMore(isSilence);
                if (!showingSearch) {
                    page++;
                    loadNet();
                }
                swipeLayout.stopLoadMore();
            }

            @Override
            public void onRefresh(boolean isSilence) {
                super.onRefresh(isSilence);
                if (!showingSearch) {
                    page = 1;
                    loadNet();
                }
                swipeLayout.stopRefresh();
            }
        });
    }

    // 订阅消息
    private Subscription subscription;

    private void doMonitoring() {
        // onActivityCreated subscribes again for each new view, so onDestroyView releases this.
        subscription = RxBus.getDefault().toObservable().subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                // The bus is shared, so any other posted object is ignored here.
                if (o instanceof UpdateOrderEvent) {
                    loadNet();
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        subscription.unsubscribe();
    }

    // 初始化EMPTYview
    private void initEmptyView() {
        // The RecyclerView's parent is passed only for layout params, and attach is false; the
        // adapter shows this view while it has no rows.
        View emptyView = getActivity().getLayoutInflater().inflate(R.layout.order_empty_view, (ViewGroup) recyclerView.getParent(), false);
        if (mAdapter != null) {
            mAdapter.setEmptyView(emptyView);
        }
    }

    // 添加监听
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
                // Fires on every edit, and only an empty box reloads and leaves search mode, so
                // typing a query does not send requests before the search key is pressed.
                if (StringUtils.isEmpty(s.toString())) {
                    loadNet();
                    showingSearch = false;
                }
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                LogUtils.e("actionId :" + actionId);
                // An empty query only shows a toast and keeps the current list and showingSearch
                // unchanged.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    orderId = etSearch.getText().toString();
                    if (StringUtils.isEmpty(orderId)) {
                        ToastTool.showNormalShort(getActivity(), R.string.please_enter_search_condition_text);
                        return true;
                    }
                    // Hides the keyboard before the results load so the list is not covered.
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken() , 0);
                    }
                    // While showingSearch is true a search result is on screen, and pull refresh
                    // and load more only stop their indicators. Emptying the search box sets it
                    // back to false.
                    showingSearch = true;
                    loadNet();
                    orderId = null;
                }
                // Returning false for other actions and for a non-empty search lets the editor's
                // default handling run too.
                return false;
            }
        });
    }

    // 访问网络
    private void loadNet() {
        HttpClient server = HttpClient.Builder.getServer();
        // zip waits for both requests, which run in parallel on the io scheduler. A list is merged
        // only when its code is "0" and its data is non-null, so one failed list still lets the
        // other show. For example, refunds with code "0" and 2 items plus returns with code "1"
        // gives 2 rows. An exception in either request skips onNext and reaches onError.
        Observable.zip(
                server.findRefundsList(getToken(), orderId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()),
                server.findReturnList(getToken(), orderId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()),
                new Func2<MessageDto<ArrayList<RefundDto>>, MessageDto<ArrayList<RefundDto>>, ArrayList<RefundDto>>() {
                    @Override
                    public ArrayList<RefundDto> call(MessageDto<ArrayList<RefundDto>> refundsDto, MessageDto<ArrayList<RefundDto>> returnDto) {
                        ArrayList<RefundDto> objects = new ArrayList<>();
                        if (refundsDto.getCode().equals("0") && refundsDto.getData() != null) {
                            objects.addAll(refundsDto.getData());
                        }
                        if (returnDto.getCode().equals("0") && returnDto.getData() != null) {
                            objects.addAll(returnDto.getData());
                        }
                        return objects;
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ArrayList<RefundDto>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ToastTool.showNormalShort(getActivity(), R.string.request_data_failure_text);
            }

            @Override
            public void onNext(ArrayList<RefundDto> objects) {
                dtos = objects;
                // Uses RefundDto's natural ordering, so RefundDto must be Comparable. The sorted
                // list becomes the adapter data so that row positions match dtos.
                Collections.sort(dtos);
                mAdapter.setNewData(dtos);
            }
        });

    }

    // 设置适配器
    private void setAdapter() {
        if (mAdapter == null) {
            mAdapter = new OrderReturnAdapter(dtos);
            recyclerView.setHasFixedSize(true);
            recyclerView.addItemDecoration(new SpacesItemDecoration(20));
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setAdapter(mAdapter);
            mAdapter.setOnItemClickListener(this);
            mAdapter.setOnItemChildClickListener(this);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        RefundDto refundDto = dtos.get(position);
        int refundsState = refundDto.getRefundsState();
        LogUtils.e("退款:" + refundsState);
        int returnState = refundDto.getReturnState();
        LogUtils.e("退货:" + returnState);
        // Only these state values open the detail screen. For example, refundsState 0 with
        // returnState 6 shows a toast instead.
        if (refundsState == 1 || refundsState == 2 || refundsState == 3 || returnState == 1 || returnState == 2 || returnState == 3 || returnState == 4 || returnState == 5) {
            // Request code 1024 makes onActivityResult reload the list when the detail screen
            // finishes with RESULT_OK.
            showActivity(ReturnOrderDetailActivity.class, dtos.get(position), 1024);
        } else {
            ToastTool.showNormalShort(getActivity(), R.string.refund_return_state_text);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1024) {
                loadNet();
            }
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (dtos == null) {
            if (dtos != null && dtos.size() == 0) {
                return;
            }
        }
        RefundDto refundDto = dtos.get(position);
        // The chat check and the refund and return blocks below run one after another on the same
        // click, and each one filters on the view id itself.
        if (view.getId() == R.id.ll_msg) {// 跳转到单聊
            ShopsOrderDto order = refundDto.getOrder();
            if (order != null) {
                // Chat opens only when the refund has both an order and a buyer; otherwise the
                // click does nothing.
                UserInfoDto userDto = order.getUserDto();
                if (userDto != null) {
                    HxUtils.singleChat(userDto.getId(), getActivity(), userDto.getNickName(), userDto.getAvatar());
                }
            }
        }

        {// ---------------退款----------------

            int refundsState = refundDto.getRefundsState();
            // Refund buttons act only in refundsState 1: the center button sends code 2 and the
            // left button sends code 3.
            if (refundsState == 1) {
                if (refundsState == 1) {
                    switch (view.getId()) {
                        case R.id.tv_action_center:
                            agreeRefund(refundDto, position, 2);
                            break;
                        case R.id.tv_action_left:
                            agreeRefund(refundDto, position, 3);
                            break;
                    }
                }
            }
        }

        {// ------------退货--------------------
            int returnState = refundDto.getReturnState();
            // In returnState 1 the center button sends review code 2 and the left sends 4. In
            // state 3 the same buttons confirm receipt or open return logistics. In any other
            // state return clicks are ignored.
            if (returnState == 1 || returnState == 3) {
                if (returnState == 1) {
                    switch (view.getId()) {
                        case R.id.tv_action_center:
                            agreeReturn(refundDto, position, 2);
                            break;
                        case R.id.tv_action_left:
                            agreeReturn(refundDto, position, 4);
                            break;
                    }
                } else if (returnState == 3) {
                    switch (view.getId()) {
                        case R.id.tv_action_center: // 确认收货
                            confirmReceiving(refundDto, position);
                            break;
                        case R.id.tv_action_left: // 退货物流
                            showActivity(ReturnLogisticsDetailActivity.class, dtos.get(position));
                            break;
                    }
                }

            }
        }
    }

    /**
     * Set by agreeRefund and agreeReturn to the code each one sends.
     */
    int refundsState;
    int returnState;

    // 确认收货
    private void confirmReceiving(RefundDto refundDto, final int position) {
        // The request is tied to lifeCyclePublish so that it is dropped once DESTROY is published.
        HttpUtils.getInstance().toSubscribe(HttpClient.Builder.getServer().confirmReturnGood(getToken(), refundDto.getId()), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object result) {
                // A RefundDto reply replaces only the row at position, with no full reload; a
                // reply of any other type leaves the list as it was.
                if (result instanceof RefundDto) {
                    RefundDto confirmed = (RefundDto) result;
                    mAdapter.remove(position);
                    mAdapter.addData(position, confirmed);
                    mAdapter.notifyDataSetChanged();
                }
            }
        }, ActivityLifeCycleEvent.DESTROY, lifeCyclePublish);
    }

    // 审核退款
    private void agreeRefund(RefundDto refundDto, int position, int code) {
        refundsState = code;
        // The reply content is ignored, and any successful reply reloads both lists to show the
        // new state.
        HttpUtils.getInstance().toSubscribe(HttpClient.Builder.getServer().refundAgreeOrderById(getToken(), refundDto.getId(), refundsState), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object result) {
                loadNet();
            }
        }, ActivityLifeCycleEvent.DESTROY, lifeCyclePublish);
    }

    // 审核退货
    private void agreeReturn(RefundDto refundDto, int position, int code) {
        returnState = code;
        LogUtils.e("returnState :" + returnState);
        // As in agreeRefund, a successful reply triggers a full reload of both lists.
        HttpUtils.getInstance().toSubscribe(HttpClient.Builder.getServer().agreeReturnGoods(getToken(), refundDto.getId(), returnState), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object result) {
                loadNet();
            }
        }, ActivityLifeCycleEvent.DESTROY, lifeCyclePublish);
    }
}
