/*
 * Shows the shop's orders as a paged list, filtered by the fixed state in orderState, and offers a
 * search over all orders. Pulling down reloads the first page and pulling up loads the next one.
 * The empty or non-empty searchKey decides which counter moves: page for the plain list, spage for
 * search. Row clicks open an order's detail. Buttons in a row start a chat, cancel, change the
 * price or open a logistics screen, chosen by the order's state. Dialog results come back through
 * handler. dtos holds the rows that click positions index into, and any UpdateOrderEvent on RxBus
 * reloads the list.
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
import com.selviro.zd.server.rx.RxBus;
import com.selviro.zd.server.rx.UpdateOrderEvent;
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
 * Receives both whole-row clicks and clicks on views inside a row from the adapter, which
 * setAdapter registers.
 */
public class AlreadyMailFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.xr_layout)
    XRefreshView swipeLayout;
    private ShopsOrderAdapter mAdapter;
    /**
     * Row list that click positions index into. A first-page load replaces it, and each search
     * reply rebuilds it from the adapter's data.
     */
    private ArrayList<ShopsOrderDto> dtos = new ArrayList<ShopsOrderDto>();
    /**
     * Sent with every plain list request, so only orders in this state are listed outside a
     * search.
     */
    String orderState = "LOGISTICS";
    String createBy;
    /**
     * page counts plain list pages and spage counts search pages, separately. rows is the page
     * size sent with both kinds of request.
     */
    int page = 1;
    int spage = 1;
    int rows = 10;
    private String searchKey;
    /**
     * Search criteria. search() sets each one only while a single request is built and then sets
     * it back to null.
     */
    String orderNo;
    String logisticsId, phone, name;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // setAdapter runs first because initEmptyView and every request reply use mAdapter.
        setAdapter();
        setSwipeLayouts();
        loadNet();
        initEmptyView();
        addListener();
        doMonitoring();
    }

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
        swipeLayout.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onLoadMore(boolean isSilence) {
                super.onLoadMore(isSilence);
                // The mode decides which counter advances. With an empty key and page at 2, a
                // pull-up sets page to 3 and requests that page. With a key, spage advances and
                // search() repeats its requests for that page.
                if (StringUtils.isEmpty(searchKey)) {
                    page++;
                    loadNet();
                } else {
                    spage++;
                    search();
                }
                // Stops the footer as soon as the request is issued; it does not wait for the
                // reply.
                swipeLayout.stopLoadMore();
            }

            @Override
            public void onRefresh(boolean isSilence) {
                super.onRefresh(isSilence);
                // A refresh resets only the counter of the active mode and reloads from its first
                // page.
                if (StringUtils.isEmpty(searchKey)) {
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

    private Subscription subscription;

    private void doMonitoring() {

        // Any UpdateOrderEvent reloads the list from page 1. onActivityCreated subscribes again
        // for each new view, so onDestroyView releases this.
        subscription = RxBus.getDefault().toObservable().subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                // Events of any other type on the bus are ignored.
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
        subscription.unsubscribe();
    }

    private void initEmptyView() {
        // The parent is passed only for layout parameters. false keeps the view unattached so the
        // adapter can place it.
        View emptyView = getActivity().getLayoutInflater().inflate(R.layout.order_empty_view, (ViewGroup) recyclerView.getParent(), false);
        if (mAdapter != null) {
            mAdapter.setEmptyView(emptyView);
        }
    }

    private void loadNet() {
        HttpUtils.getInstance().toSubscribe(HttpClient.Builder.getServer().findOrderList_temple(
                getToken(), page, rows, orderState, createBy),
                new LoadingSubscriber(getActivity()) {
                    @Override
                    protected void _onNext(Object o) {
                        ArrayList<ShopsOrderDto> list = (ArrayList<ShopsOrderDto>) o;
                        // A first-page reply replaces every row, and a null reply leaves the list
                        // empty. A later page is appended only when it has rows, so an empty page
                        // keeps the list but page stays advanced.
                        if (page == 1) {
                            dtos = list;
                            if (dtos != null) {
                                mAdapter.setNewData(dtos);
                            } else {
                                mAdapter.setNewData(null);
                            }
                        } else {
                            if (list != null && list.size() > 0) {
                                mAdapter.addData(list);
                            }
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
                // Only clearing the box acts here: searchKey becomes empty, pull actions return to
                // the plain list, and the list reloads from page 1. Typed text waits for the
                // search key.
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
                // Other editor actions fall through and return false.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchKey = etSearch.getText().toString();
                    if (StringUtils.isEmpty(searchKey)) {
                        ToastTool.showNormalShort(getActivity(), R.string.please_enter_search_condition_text);
                        // An empty key shows a hint and consumes the action without searching.
                        return true;
                    }
                    // 先隐藏键盘
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);

                    }
                    // Each new search starts at the first search page.
                    spage = 1;
                    search();

                }
                return false;
            }

        });
    }

    private void search() {
        // A key that looks like a phone number sends one request by phone. Any other key sends
        // three requests: by order number, by waybill and by name. Arguments are read when each
        // request is built, so clearing a field right after does not change the request just sent.
        // Example: key "A123" sends orderNo=A123, then logisticsId=A123, then name=A123, each with
        // the other criteria null.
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
        // The first search page starts from no rows; later pages add to the rows shown.
        // Resetting page means that clearing the search later reloads the plain list from its
        // first page.
        if (spage == 1) {
            dtos = new ArrayList<>();
            mAdapter.setNewData(dtos);
        }
        page = 1;
        HttpUtils.getInstance().toSubscribe(HttpClient.Builder.getServer().findOrderList_shop(
                getToken(), spage, rows, orderNo, logisticsId, name, phone),
                new LoadingSubscriber(getActivity()) {
                    @Override
                    protected void _onNext(Object o) {
                        ArrayList<ShopsOrderDto> list = (ArrayList<ShopsOrderDto>) o;
                        // A key that is no phone number is searched by three requests (number,
                        // waybill, name), each answering its own matches: each reply adds its rows,
                        // so a later empty reply does not wipe an earlier one's.
                        if (list != null) {
                            mAdapter.addData(list);
                            // Rebuilding dtos from the adapter keeps click positions matched to
                            // the rows on screen.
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
        // position indexes dtos, which must match the adapter's rows.
        showActivity(OrderDetailActivity.class, dtos.get(position));
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        ShopsOrderDto dto = dtos.get(position);
        // Rows without a state get no button action.
        if (dto == null || StringUtils.isEmpty(dto.getState())) {
            return;
        }
        String state = dto.getState();
        // Any other view id, or a state not listed under a case, does nothing.
        switch (view.getId()) {
            case R.id.ll_msg:
                //发起聊天
                UserInfoDto userDto = dto.getUserDto();
                if (userDto != null) {
                    HxUtils.singleChat(userDto.getId(), getActivity(), userDto.getNickName(), userDto.getAvatar());
                }

                break;
            case R.id.tv_action_left:
                switch (state) {
                    case "NOT_PAY":
                        showCancelOrderDetail(position);
                        break;
                    case "PAY":
                        showActivity(HairLogisticsActivity.class, dto);
                        break;
                }


                break;
            case R.id.tv_action_center:
                switch (state) {
                    case "NOT_PAY":
                        //修改金额
                        DialogUtils.updateGoodsPrices(getActivity(), handler, 666, position);
                        break;
                    case "PAY":
                        //填写物流公司
                        showActivity(WriteLogisticsActivity.class, dto,1024);
                        break;
                    case "LOGISTICS":
                        showActivity(LogisticsDetailActivity.class, dto,123);//物流详情
                        break;
                    case "FINISH":
                        showActivity(LogisticsDetailActivity.class, dto,123);//物流详情
                        break;

                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result resets page to 1, but only the two logistics screens trigger a reload.
        if (resultCode == Activity.RESULT_OK) {
            page = 1;
            if (requestCode == 123 || requestCode == 1024) {
                loadNet();
            }

        }

    }

    private void showCancelOrderDetail(int position) {

        // Copies the resource array into an ArrayList for the dialog; an empty array gives no
        // reasons.
        List<String> reasonList = Arrays.asList(getResources().getStringArray(R.array.cancel_reason));
        ArrayList<String> reasons = new ArrayList<>();
        if (reasonList != null && reasonList.size() != 0) {
            for (int i = 0; i < reasonList.size(); i++) {
                reasons.add(reasonList.get(i));
            }
        }
        handler.obtainMessage().arg2 = position;
        // 520 matches the cancel case in handler, which receives the chosen reason text and the
        // row position.
        DialogUtils.cancelOrderDialog(getActivity(), 520, handler, getString(R.string.cancel_reason_text), reasons, position);
    }

    private void cancelOrder(ShopsOrderDto orderDto, String cancelReason) {
        // An order without an id sends no cancel request.
        if (orderDto == null || StringUtils.isEmpty(orderDto.getId())) {
            return;

        }
        HttpUtils.getInstance().toSubscribe(HttpClient.Builder.getServer().closeOrderById
                (getToken(), orderDto.getId(), CancelOrderEnum.getName(cancelReason)), new LoadingSubscriber
                (getActivity()) {
            @Override
            protected void _onNext(Object o) {
                ToastTool.showNormalShort(getActivity(), R.string.cancel_order_successful_text);
                // After a successful cancel the list reloads from page 1.
                page = 1;
                loadNet(); //取消订单/刷新列表
            }
        }, ActivityLifeCycleEvent.DESTROY, lifeCyclePublish);
    }

    /**
     * Handles results from the price and cancel dialogs. Returning false lets the Handler also run
     * its own handleMessage.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
            case 666:
                //修改订单的价格
                double money = Double.valueOf(msg.obj.toString());
                updatePrice(money, msg.arg2);
                break;
                case 520://取消订单
                    // The cancel case reads the row from the adapter's data by arg2.
                    ShopsOrderDto dto = mAdapter.getData().get(msg.arg2);
                    cancelOrder(dto, msg.obj.toString());
                    break;
            }
            return false;
        }
    });

    /**
     * position both picks the order to update and places the server's returned version.
     */
    private void updatePrice(double money, int position) {
        final ShopsOrderDto orderDto = dtos.get(position);
                HttpUtils.getInstance().toSubscribe(HttpClient.Builder.getServer().updateOrderMoney(
                        getToken(), orderDto.getId(), money),
                        new LoadingSubscriber(getActivity()) {
                            @Override
                            protected void _onNext(Object o) {
                                if (o instanceof ShopsOrderDto) {
                                    ShopsOrderDto dto = (ShopsOrderDto) o;
                                    if (dto != null) {
                                        // Removing and re-adding at the same index replaces the
                                        // row in place. A reply that is not a ShopsOrderDto
                                        // changes nothing.
                                        mAdapter.remove(position);
                                        mAdapter.addData(position, dto);
                                    }
                                }
                            }
                        }, ActivityLifeCycleEvent.DESTROY, lifeCyclePublish);

            }

}
