/*
 * Lists the orders of one store page by page and lets the seller act on each order according to
 * its state. initUI reads the UserInfoDto handed to the screen, whose id is sent as createBy, and
 * loadNet fetches page 1. Pull-to-refresh, an OK result from the detail or shipping screen, and a
 * successful cancel all reset page to 1 and reload, while load-more advances page. Row buttons
 * either open other screens or open dialogs whose answers come back through handler as message 666
 * (new price) or 520 (cancel reason), with the row position in arg2. The adapter shows the list
 * that dtos refers to, so one position indexes both.
 */
package com.selviro.zd.server.chat;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selviro.zd.server.R;
import com.selviro.zd.server.base.BaseActivity;
import com.selviro.zd.server.dto.CancelOrderEnum;
import com.selviro.zd.server.dto.ShopsOrderDto;
import com.selviro.zd.server.dto.UserInfoDto;
import com.selviro.zd.server.http.ActivityLifeCycleEvent;
import com.selviro.zd.server.http.HttpClient;
import com.selviro.zd.server.http.HttpUtils;
import com.selviro.zd.server.http.LoadingSubscriber;
import com.selviro.zd.server.order.LogisticsDetailActivity;
import com.selviro.zd.server.order.OrderDetailActivity;
import com.selviro.zd.server.order.WriteLogisticsActivity;
import com.selviro.zd.server.utils.DialogUtils;
import com.selviro.zd.server.utils.StringUtils;
import com.selviro.zd.server.utils.ToastTool;
import com.selviro.zd.server.widget.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 我的商店
 */

public class MyStoreOrderActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;

    private MyStoreOrderAdapter mAdapter;

    private UserInfoDto user;
    /**
     * Page number sent with every list request, from 1 as the order list counts its pages;
     * onRefresh resets it to 1 and onLoadMoreRequested advances it.
     */
    int page = 1;
    /**
     * Page size sent with each request; onLoadMoreRequested also compares the number of loaded
     * rows with it.
     */
    int rows = 10;
    /**
     * Rows shown by the adapter; onItemClick, onItemChildClick, delOrder and updatePrice all index
     * it by adapter position.
     */
    ArrayList<ShopsOrderDto> dtos = new ArrayList<>();
    //商家id
    String createBy;
    /**
     * Sent as the state filter of the list request.
     */
    String orderState;

    @Override
    protected int setContentLayout() {
        return R.layout.layout_swipe_recycler_view;
    }

    @Override
    public void initUI() {
        // loadPage only starts the request, and setAdapter binds the adapter to dtos; the rows of
        // the first page reach the adapter through loadNet's callback.
        super.initUI();
        initTitle();
        loadPage();
        initRefresh();
        initEmptyView();
        setAdapter();
    }

    private void loadPage() {

        // Without a UserInfoDto nothing is requested at start, and createBy stays null in any
        // later loadNet.
        user = (UserInfoDto) getValue();
        if (user != null) {
            loadNet();
        }
    }

    private void initTitle() {
        showTitle(R.string.my_store_order_text);
        titleBar.back();
    }

    private void initEmptyView() {
        View emptyView = getLayoutInflater().inflate(R.layout.order_empty_view, (ViewGroup) recyclerView.getParent(), false);
        if (mAdapter != null)
            mAdapter.setEmptyView(emptyView);
    }

    private void initRefresh() {
        swipeLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        swipeLayout.setOnRefreshListener(this);
    }

    private void setAdapter() {
        if (mAdapter == null) {
            mAdapter = new MyStoreOrderAdapter(dtos);
            recyclerView.setHasFixedSize(true);
            recyclerView.addItemDecoration(new SpacesItemDecoration(20));
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(mAdapter);
            mAdapter.setOnItemClickListener(this);
            mAdapter.setOnItemChildClickListener(this);
            // Passing recyclerView lets the adapter call onLoadMoreRequested when the list is
            // scrolled to its end.
            mAdapter.setOnLoadMoreListener(this, recyclerView);
        }
    }

    private void loadNet() {
        if (user != null) {
            createBy = user.getId();
        }
        HttpUtils.getInstance().toSubscribe(HttpClient.Builder.getServer().findOrderList_temple(getToken(), page, rows, orderState,createBy), new LoadingSubscriber(this) {
            @Override
            protected void _onNext(Object o) {
                ArrayList<ShopsOrderDto> orderDtos = (ArrayList<ShopsOrderDto>) o;
                // A null or empty reply on any page ends load-more; on page 1 it also leaves the
                // previous rows on screen, so a refresh that returns nothing keeps the old list.
                if (orderDtos == null || (orderDtos != null && orderDtos.size() == 0)) {
                    mAdapter.loadMoreEnd();
                    return;
                }
                // Page 1 replaces the list with the reply, and setNewData hands that same list to
                // the adapter. Later pages are appended.
                if (page == 1) {
                    dtos = orderDtos;
                    if (dtos != null && dtos.size() != 0) {
                        mAdapter.setNewData(dtos);
                        mAdapter.loadMoreComplete();
                    }
                } else {
                    if (orderDtos != null && orderDtos.size() != 0) {
                        mAdapter.addData(orderDtos);
                        mAdapter.loadMoreComplete();
                    }
                }
            }

            @Override
            protected void _onError(String message) {
                super._onError(message);
                // Steps page back so the next load-more asks for the same page again: a failed
                // page 3 sets page to 2, and the next scroll requests page 3 once more. Page 1 is
                // never lowered.
                if (page > 1)
                    --page;
                mAdapter.loadMoreFail();
            }
        }, ActivityLifeCycleEvent.DESTROY, lifeCyclePublish);
    }

    @Override
    public void onRefresh() {
        if (recyclerView != null) {
            // The reload runs 10 ms later from the view's queue; the spinner is stopped as soon as
            // the request has been started, not when its reply arrives.
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    page = 1;
                    loadNet();
                    if (swipeLayout != null)
                        swipeLayout.setRefreshing(false);
                }
            }, 10);
        }

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The detail screen opens with request code 1314, so an OK result from it reloads from
        // page 1 in onActivityResult.
        showActivity(OrderDetailActivity.class, dtos.get(position), 1314);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Rows with no order or an empty state ignore every button click, the message button
        // included.
        ShopsOrderDto orderDto = dtos.get(position);
        if (orderDto == null) return;
        if (StringUtils.isEmpty(orderDto.getState())) return;
        String state = orderDto.getState();
        switch (view.getId()) {
            case R.id.ll_msg:
                UserInfoDto userDto = orderDto.getUserDto();
                if (userDto != null)
                    HxUtils.singleChat(userDto.getId(), this, userDto.getNickName(), userDto.getAvatar());
                break;
            case R.id.tv_action_left:
                // The left button acts only for NOT_PAY, where it opens the cancel-reason dialog.
                switch (state) {
                    case "NOT_PAY":
                        showCancelOrderDetail(position);
                        break;
                }
                break;
            case R.id.tv_action_center:
                // The state is first mapped to an action code; an unknown state stays at -1 and
                // does nothing. Codes 2 and 3 both open LogisticsDetailActivity.
                int actionType = -1;
                switch (state) {
                    case "NOT_PAY":
                        //修改价格
                        actionType = 0;
                        break;
                    case "PAY":
                        //发货
                        actionType = 1;
                        break;
                    case "LOGISTICS":
                        //物流追踪
                        actionType = 2;
                        break;
                    case "FINISH":
                        //交易完成
                        actionType = 3;
                        break;
                    case "CANCEL":
                        //删除
                        actionType = 4;
                        break;
                    default:
                        break;
                }

                switch (actionType) {
                    //修改价格
                    case 0:
                        // The price dialog answers through handler with message 666 and this
                        // position.
                        DialogUtils.updateGoodsPrices(this, handler, 666, position);
                        break;
                    //发货
                    case 1:
                        // Request code 1024 makes onActivityResult reload from page 1 when the
                        // shipping screen returns OK.
                        showActivity(WriteLogisticsActivity.class, orderDto,1024);
                        break;
                    //物流追踪
                    case 2:
                        showActivity(LogisticsDetailActivity.class, orderDto);
                        break;
                    //交易完成
                    case 3:
                        showActivity(LogisticsDetailActivity.class, orderDto);
                        break;
                    //删除
                    case 4:
                        delOrder(position);
                        break;
                    default:
                        break;
                }
                break;
        }

    }

    private void delOrder(int position) {
        ShopsOrderDto orderDto = dtos.get(position);
        // position is captured at click time; on success the row at that same position is removed
        // from the adapter, with no reload.
        HttpUtils.getInstance().toSubscribe(HttpClient.Builder.getServer().deleteOrderByIds(getToken(), orderDto.getId()), new LoadingSubscriber(this) {
            @Override
            protected void _onNext(Object o) {
                mAdapter.remove(position);
            }
        }, ActivityLifeCycleEvent.DESTROY, lifeCyclePublish);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1024 comes from the shipping screen and 1314 from the detail screen. The reload starts
        // again from page 1.
        if (resultCode == RESULT_OK&& (requestCode == 1024 || requestCode==1314)) {
           page = 1;
           loadNet();
        }
    }

    private void showCancelOrderDetail(int position) {
        // Copies the cancel_reason string array into an ArrayList for the dialog; the chosen
        // reason comes back as message 520.
        List<String> reasonList = Arrays.asList(getResources().getStringArray(R.array.cancel_reason));
        ArrayList<String> reasons = new ArrayList<>();
        if (reasonList != null && reasonList.size() != 0) {
            for (int i = 0; i < reasonList.size(); i++) {
                reasons.add(reasonList.get(i));
            }
        }
        handler.obtainMessage().arg2 = position;
        DialogUtils.cancelOrderDialog(this, 520, handler, getString(R.string.cancel_reason_text), reasons, position);
    }

    private void cancelOrder(ShopsOrderDto orderDto, String name) {
        if (orderDto == null || StringUtils.isEmpty(orderDto.getId())) return;
        // CancelOrderEnum.getName turns the reason text chosen in the dialog into the value passed
        // to closeOrderById; on success a toast is shown and the list reloads from page 1.
        HttpUtils.getInstance().toSubscribe(HttpClient.Builder.getServer().closeOrderById(getToken(), orderDto.getId(), CancelOrderEnum.getName(name)), new LoadingSubscriber(this) {
            @Override
            protected void _onNext(Object o) {
                ToastTool.showNormalShort(MyStoreOrderActivity.this, R.string.cancel_order_successful_text);
                page = 1;
                loadNet();
            }
        }, ActivityLifeCycleEvent.DESTROY, lifeCyclePublish);
    }

    private void updatePrice(double money, int position) {
        ShopsOrderDto orderDto = dtos.get(position);
        HttpUtils.getInstance().toSubscribe(HttpClient.Builder.getServer().updateOrderMoney(getToken(), orderDto.getId(), money), new LoadingSubscriber(this) {
            @Override
            protected void _onNext(Object o) {
                // The row is replaced in place by the order the server returns: it is removed,
                // then the new order is inserted at the same position. Any other kind of reply
                // leaves the row as it was.
                if (o instanceof ShopsOrderDto) {
                    ShopsOrderDto shopsOrderDto = (ShopsOrderDto) o;
                    if (shopsOrderDto != null) {
                        mAdapter.remove(position);
                        mAdapter.addData(position, shopsOrderDto);
                    }
                }
            }
        }, ActivityLifeCycleEvent.DESTROY, lifeCyclePublish);
    }

    @Override
    public void onLoadMoreRequested() {
        // More pages are fetched only once the list holds at least rows entries: a first page of 7
        // orders ends load-more, while 10 orders lead to a request for page 2.
        if (dtos.size() < rows || mAdapter == null) {
            mAdapter.loadMoreEnd();
        } else {
            page++;
            loadNet();
        }
    }

    /**
     * Receives the dialog answers: what selects the action, obj holds the entered or chosen text,
     * and arg2 holds the row position.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 666:
                    // The price arrives as text; Double.valueOf throws NumberFormatException if
                    // that text is not a number.
                    double money = Double.valueOf(msg.obj.toString());
                    updatePrice(money, msg.arg2);
                    break;
                case 520:
                    // The row is looked up in the adapter's data, which is the same list that dtos
                    // refers to.
                    ShopsOrderDto shopsOrderDto = mAdapter.getData().get(msg.arg2);
                    String reason = msg.obj.toString();
                    cancelOrder(shopsOrderDto, reason);
                    break;
            }
            // Returning false lets Handler also run its own handleMessage, which Handler leaves
            // empty by default.
            return false;
        }
    });

}
