/*
 * Shows the shop's orders in a pull-to-refresh list, ten rows per page, and lets the user search
 * them, chat with a buyer and act on each order according to its state. Setup binds the adapter
 * and refresh listeners, loads page one and subscribes to the RxBus. Plain browsing pages with
 * page and loadNet, while a non-empty search key switches paging to spage, search and searchNet.
 * Actions either open other screens, whose OK results reload page one, or open dialogs that answer
 * through the handler with what codes 666 (price) and 520 (cancel), whose successes post RxBus
 * events that this fragment hears itself.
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
import com.selviro.zd.server.rx.ShipmentsSucEvent;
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

/***
 * 全部订单
 */
public class AllOrderFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {


    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.xr_layout)
    XRefreshView swipeLayout;

    /**
     * Created only on the first setAdapter call; every request callback writes its rows into this
     * adapter.
     */
    private ShopsOrderAdapter mAdapter;
    /**
     * Rows that click positions index into; loadNet replaces it on page one and searchNet points
     * it at the adapter's data after each reply.
     */
    private ArrayList<ShopsOrderDto> dtos = new ArrayList<>();

    /**
     * page drives loadNet and spage drives searchNet, so browsing and searching keep separate
     * positions; rows stays 10 for both.
     */
    int page = 1, spage = 1, rows = 10;  // 分页(页码, 每页数量)
    /**
     * Empty means browse mode, and a non-empty key sends refresh and load-more to search instead;
     * it is set by the IME search action and emptied when the box is cleared.
     */
    private String searchKey = "";

    /**
     * orderNo, logisticsId, name and phone are each set for a single searchNet call and nulled
     * after it; orderState and createBy are not assigned in this class, so loadNet sends their
     * current values, null by default.
     */
    String orderState, createBy, orderNo, logisticsId, name, phone;// 查询条件(订单状态、创建者、订单号、物流单号、买家姓名、手机号)

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The adapter must exist before loadNet's reply and initEmptyView use it, so setAdapter
        // runs first.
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
            recyclerView.addItemDecoration(new SpacesItemDecoration(20));
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setAdapter(mAdapter);
            mAdapter.setOnItemClickListener(this);
            mAdapter.setOnItemChildClickListener(this);

        }
    }

    private void setSwipeLayouts() {
        swipeLayout.setPinnedContent(true);  // 刷新时固定内容
        swipeLayout.setPullLoadEnable(true); // 启用上拉加载更多
        swipeLayout.setPullRefreshEnable(true);
        // Each gesture picks browse or search mode from searchKey at the moment it happens.
        swipeLayout.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onLoadMore(boolean isSilence) {
                super.onLoadMore(isSilence);

                // In browse mode the next page is appended by loadNet; with a key, spage advances
                // and every search request for that key runs again at the new page.
                if (StringUtils.isEmpty(searchKey)) {
                    page++;
                    loadNet();
                } else {
                    spage++;
                    search();
                }

                // The footer is closed as soon as the request is started, not when its reply
                // arrives.
                swipeLayout.stopLoadMore();
            }

            @Override
            public void onRefresh(boolean isPullDown) {
                super.onRefresh(isPullDown);
                // Refresh goes back to page one of the active mode, so the reply replaces the rows
                // instead of adding to them.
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

    private void initEmptyView() {
        // Inflated with the RecyclerView's parent for layout parameters but not attached; the
        // adapter shows it while it has no rows.
        View emptyView = getActivity().getLayoutInflater().inflate(R.layout.order_empty_view, (ViewGroup) recyclerView.getParent(), false);
        if (mAdapter != null) {
            mAdapter.setEmptyView(emptyView);
        }
    }

    /**
     * Fetches page number page of the unfiltered list. On page 1 the reply replaces the adapter's
     * data and becomes dtos, a null reply clearing the list; on later pages a non-empty reply is
     * appended and an empty or null one leaves the rows unchanged. The request is tied to the
     * DESTROY lifecycle event.
     */
    private void loadNet() {
        HttpUtils.getInstance().toSubscribe(HttpClient.Builder.getServer()
                .findOrderList_temple(getToken(), page, rows, orderState, createBy), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object o) {
                ArrayList<ShopsOrderDto> list = (ArrayList<ShopsOrderDto>) o;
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
                // Clearing the box goes back to the unfiltered list from page 1. Non-empty text waits
                // for the IME search action, which makes it the search key.
                if (StringUtils.isEmpty(s.toString())) {
                    searchKey = s.toString();
                    page = 1;
                    loadNet();
                }
            }
        });

        // The IME search action is the only thing that starts a search from the box; an empty box
        // shows a toast and consumes the action.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                LogUtils.e("actionId :" + actionId);
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchKey = etSearch.getText().toString();
                    if (StringUtils.isEmpty(searchKey)) {
                        ToastTool.showNormalShort(getActivity(), R.string.please_enter_search_condition_text);
                        return true;
                    }
                    /*隐藏软件盘*/
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }

                    spage = 1;
                    search();
                }
                // After a search, and for every other action, false lets the editor's default
                // handling run as well.
                return false;
            }
        });
    }


    /**
     * A key that StringUtils.isPhone accepts is sent as the phone filter alone; any other key is
     * tried as order number, waybill number and buyer name. The filter values are read when
     * searchNet builds its request, so nulling them right after each call only readies the fields
     * for the next filter and leaves one filter set per request.
     */
    private void search() {
        if (StringUtils.isPhone(searchKey)) {
            phone = searchKey;
            searchNet();

            phone = null;
        } else {
            orderNo = searchKey; // 订单查询
            searchNet();

            orderNo = null; logisticsId = null; name = null;
            logisticsId = searchKey; searchNet(); // 物流查询
            orderNo = null; logisticsId = null; name = null;
            name = searchKey; searchNet(); // 姓名查询

            orderNo = null; logisticsId = null; name = null;
        }

    }

    private void searchNet() {
        // The first search page starts from no rows; later pages add to the rows shown.
        if (spage == 1) {
            dtos = new ArrayList<>();
            mAdapter.setNewData(dtos);
        }
        HttpUtils.getInstance().toSubscribe(HttpClient.Builder.getServer()
                .findOrderList_shop(getToken(), spage, rows, orderNo, logisticsId, name, phone), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object o) {
                ArrayList<ShopsOrderDto> list = (ArrayList<ShopsOrderDto>) o;
                // A key that is no phone number is searched by three requests (number, waybill,
                // name), each answering its own matches: each reply adds its rows, so a later empty
                // reply does not wipe an earlier one's.
                if (list != null) {
                    mAdapter.addData(list);
                    // Keeps dtos in step with the adapter, so click positions map to the rows
                    // shown.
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
        // Request code 1314 makes an OK result from the detail screen reload page one.
        showActivity(OrderDetailActivity.class, dtos.get(position), 1314);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Adapter positions index dtos directly; rows without a state get no action.
        ShopsOrderDto dto = dtos.get(position);
        if (dto == null || StringUtils.isEmpty(dto.getState())) return;
        String state = dto.getState();

        switch (view.getId()) {
            case R.id.ll_msg: // 聊天
                UserInfoDto userDto = dto.getUserDto();
                // 进入聊天页面
                if (userDto == null) return;
                HxUtils.singleChat(userDto.getId(), getActivity(), userDto.getNickName(), userDto.getAvatar());
                break;
            case R.id.tv_action_center:
                // The state is first mapped to an action code and the code then to an action; a
                // state not listed keeps -1 and nothing happens. For example "PAY" gives 1, which
                // opens WriteLogisticsActivity with request code 1024.
                int actionType = -1;
                switch (state) {
                    case "NOT_PAY":
                        actionType = 0; // 修改订单价格
                        break;
                    case "PAY":
                        actionType = 1; // 填写物流信息
                        break;
                    case "LOGISTICS":
                        actionType = 2; // 查看物流信息
                        break;
                    case "FINISH":
                        actionType = 3; // 查看物流信息
                        break;
                    case "CANCEL":
                        actionType = 4; // 删除订单记录
                        break;
                }
                switch (actionType) {
                    case 0: // 修改订单商品价格
                        // The price dialog answers through the handler with what 666, the new
                        // price and this position.
                        DialogUtils.updateGoodsPrices(getActivity(), handler, 666, position);
                        break;
                    case 1: // 填写物流信息
                        showActivity(WriteLogisticsActivity.class, dto, 1024);
                        break;
                    case 2: // 查看物流
                        showActivity(LogisticsDetailActivity.class, dto);
                        break;
                    case 3: // 查看物流
                        showActivity(LogisticsDetailActivity.class, dto);
                        break;
                    case 4: // 删除订单记录
                        delOrder(position);
                        break;
                }
                break;
            case R.id.tv_action_left:
                // Only NOT_PAY (cancel) and PAY (ship) have a left-button action; other states do
                // nothing.
                actionType = -1;
                switch (state) {
                    case "NOT_PAY":
                        actionType = 0; // 取消订单
                        break;
                    case "PAY":
                        actionType = 1; // 发货物流
                        break;
                }

                switch (actionType) {
                    case 0: // 取消订单
                        showCancelOrderDetail(position);
                        break;
                    case 1: // 发货物流
                        showActivity(HairLogisticsActivity.class, dto);
                        break;
                }
                break;
        }
    }


    /*删除订单*/
    private void delOrder(int position) {
        // The order is read now; when the server confirms, the row at the same position is removed
        // from the adapter.
        final ShopsOrderDto dto = dtos.get(position);
        HttpUtils.getInstance().toSubscribe(HttpClient.Builder.getServer()
                .deleteOrderByIds(getToken(), dto.getId()), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object o) {
                mAdapter.remove(position);
            }
        }, ActivityLifeCycleEvent.DESTROY, lifeCyclePublish);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result resets page to 1, but only request codes 1024 and 1314 reload the list.
        if (resultCode == Activity.RESULT_OK){
            page = 1;
            if (requestCode == 1024 || requestCode == 1314)
                loadNet();

        }
    }



    /*取 消 订 单 Start*/

    private void showCancelOrderDetail(int position) {
        // Copies the cancel_reason string array into an ArrayList for the dialog, which reports
        // the chosen reason through the handler with what 520 and this position.
        List<String> reasonList = Arrays.asList(getResources().getStringArray(R.array.cancel_reason));
        ArrayList<String> reasons = new ArrayList<>();
        if (reasonList != null && reasonList.size() != 0) {
            for (int i = 0; i < reasonList.size(); i++) {
                reasons.add(reasonList.get(i));
            }
        }
        handler.obtainMessage().arg2 = position;
        DialogUtils.cancelOrderDialog(getActivity(), 520,handler, getString(R.string.cancel_reason_text), reasons, position);
    }

    /**
     * Closes the order on the server with the reason name converted by CancelOrderEnum.getName.
     * Success only shows a toast and posts CancelOrderEvent; doMonitoring's subscriber turns that
     * event into a reload from page one.
     */
    private void cancelOrder(ShopsOrderDto dto, String reasonName) {
        if (dto == null || StringUtils.isEmpty(dto.getId())) return;
        HttpUtils.getInstance().toSubscribe(HttpClient.Builder.getServer()
                .closeOrderById(getToken(), dto.getId(), CancelOrderEnum.getName(reasonName)), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object o) {
                ToastTool.showNormalShort(getActivity(), R.string.cancel_order_successful_text);
                RxBus.getDefault().send(new CancelOrderEvent());
            }
        }, ActivityLifeCycleEvent.DESTROY, lifeCyclePublish);
    }


    /*取 消 订 单 End*/

    /*修改订单价格*/
    private double updatePrice;
    /**
     * Built in a field initializer, so it runs on the looper of the thread that creates the
     * fragment. For 666, msg.obj holds the price text and arg2 the row; for 520, msg.obj holds the
     * reason name and arg2 the row. Returning false lets the Handler's own handleMessage run too.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 666:
                    // Text that does not parse as a number throws NumberFormatException here.
                    updatePrice = Double.valueOf(msg.obj.toString());
                    updatePrice(updatePrice, msg.arg2);
                    break;
                case 520:// 取消订单

                    // The cancel path reads the row from the adapter's data, while the price path
                    // reads dtos.
                    ShopsOrderDto dto = mAdapter.getData().get(msg.arg2);
                    String name = msg.obj.toString();
                    cancelOrder(dto, name);
                    break;
            }
            return false;
        }
    });

    /**
     * A returned ShopsOrderDto replaces the row in place: the old row is removed and the new one
     * inserted at the same position, so row 3 stays row 3. The UpdateOrderPriceEvent that follows
     * also makes doMonitoring reload page one.
     */
    private void updatePrice(double updatePrice, int position) {
        ShopsOrderDto dto = dtos.get(position);
        HttpUtils.getInstance().toSubscribe(HttpClient.Builder.getServer()
                .updateOrderMoney(getToken(), dto.getId(), updatePrice), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object o) {
                if (o instanceof ShopsOrderDto) {
                    ShopsOrderDto shopsOrderDto = (ShopsOrderDto) o;
                    if (shopsOrderDto == null) return;
                    mAdapter.remove(position);
                    mAdapter.addData(position, shopsOrderDto);
                    RxBus.getDefault().send(new UpdateOrderPriceEvent());

                }
            }
        }, ActivityLifeCycleEvent.DESTROY, lifeCyclePublish);
    }

    /*RX 通知机制*/
    private Subscription subscription;

    private void doMonitoring() {
        // Listens to every RxBus event and reloads the list from page 1 when an order changes.
        // onActivityCreated subscribes again for each new view, so onDestroyView releases this.
        subscription = RxBus.getDefault().toObservable()
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        if (o instanceof UpdateOrderEvent
                                || o instanceof CancelOrderEvent
                                || o instanceof ShipmentsSucEvent
                                || o instanceof UpdateOrderPriceEvent) {
                            page = 1;
                            loadNet();
                        }
                    }
                });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Relies on doMonitoring having run in onActivityCreated, which sets subscription.
        subscription.unsubscribe();
    }
}
