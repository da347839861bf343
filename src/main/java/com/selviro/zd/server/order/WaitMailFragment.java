/*
 * Shows a paged list of shop orders in the "PAY" state, and lets the user search it, open an
 * order, chat with the buyer, change a price or cancel. Two page counters run side by side: page
 * for the plain list fetched by loadNet, and spage for keyword results fetched by search and
 * searchNet, with searchKey choosing which one pull-to-load advances. Price and cancel dialogs
 * report back through the handler, whose message codes match those passed to DialogUtils.
 * Returning activities and any UpdateOrderEvent on the bus reload the list from page 1.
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

public class WaitMailFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {


    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.xr_layout)
    XRefreshView swipeLayout;

    private ShopsOrderAdapter mAdapter;
    private ArrayList<ShopsOrderDto> dtos = new ArrayList<>();
    private String searchKey;
    String orderState = "PAY";
    int page = 1;
    int spage = 1;
    int rows = 10;
    String orderNo;
    String logisticsId;
    String name;
    String phone;
    String createBy;

    /**
     * Code 666 carries the new price as text in obj; code 520 carries the reason text. In both,
     * arg2 is the adapter position the dialog was opened for.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 666:
                    double price = Double.valueOf(msg.obj.toString());
                    updatePrice(price, msg.arg2);
                    break;
                case 520://取消订单
                    ShopsOrderDto shopsOrderDto = mAdapter.getData().get(msg.arg2);
                    String reason = msg.obj.toString();
                    cancelOrder(shopsOrderDto, reason);

                    break;
            }
            return false;
        }
    });


    /**
     * Binds WaitMailFragment_ViewBinding fields to views in this layout, so it must contain
     * et_search, recycler_view and xr_layout.
     */
    @Override
    protected int setContentLayout() {
        return R.layout.fragment_order;
    }

    /**
     * Order matters: the adapter must exist before loadNet's reply and initEmptyView use it, and
     * doMonitoring subscribes last, once the list is wired.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setAdapter();
        setSwipeLayouts();
        loadNet();
        initEmptyView();
        addListener();
        doMonitoring();
    }

    /**
     * The adapter is built once and starts out wrapping dtos; item and child clicks route back to
     * this fragment.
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


    /**
     * Each gesture stops its spinner right after firing the request, not when the reply arrives.
     * Load-more bumps page or spage depending on whether a search key is set; refresh resets the
     * same counter to 1.
     */
    private void setSwipeLayouts() {

        swipeLayout.setPinnedContent(true);
        swipeLayout.setPullLoadEnable(true);
        swipeLayout.setPullRefreshEnable(true);
        swipeLayout.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onLoadMore(boolean isSilence) {
                super.onLoadMore(isSilence);
                if (StringUtils.isEmpty(searchKey)) {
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
        // Any UpdateOrderEvent posted on the bus reloads the list from page 1. onActivityCreated
        // subscribes again for each new view, so onDestroyView releases this.
        subscription = RxBus.getDefault().toObservable().subscribe(new Action1<Object>() {
            @Override
            public void call(Object data) {
                if (data instanceof UpdateOrderEvent) {
                    page = 1;
                    loadNet();
                }
            }
        });
    }

    /**
     * Releases the bus subscription taken in doMonitoring, so a stale view stops reloading.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        subscription.unsubscribe();
    }

    /**
     * Inflated against the list's parent for layout params only; the false flag keeps it
     * unattached until the adapter shows it.
     */
    private void initEmptyView() {
        View emptyView = getActivity().getLayoutInflater().inflate(R.layout.order_empty_view, (ViewGroup) recyclerView.getParent(), false);
        if (mAdapter != null)
            mAdapter.setEmptyView(emptyView);
    }


    /**
     * Page 1 replaces the rows, and a null reply empties the list. Later pages only add rows when
     * the reply is non-empty. For example, with rows = 10, page 3 asks for orders 21–30 and
     * appends them.
     */
    private void loadNet() {
        HttpUtils.getInstance().toSubscribe(HttpClient.Builder.getServer().findOrderList_temple(getToken(), page, rows, orderState, createBy), new LoadingSubscriber(getActivity()) {

            @Override
            protected void _onNext(Object t) {
                ArrayList<ShopsOrderDto> list = (ArrayList<ShopsOrderDto>) t;
                if (page == 1) {
                    dtos = list;
                    if (dtos != null) {
                        mAdapter.setNewData(dtos);
                    } else
                        mAdapter.setNewData(null);

                } else {
                    if (list != null && list.size() > 0)
                        mAdapter.addData(list);
                }
            }
        }, ActivityLifeCycleEvent.DESTROY, lifeCyclePublish);
    }

    /**
     * Search starts from the keyboard's search action. The text watcher only handles the box being
     * cleared.
     */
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
                // Clearing the box goes back to the plain list from page 1. Non-empty text waits for
                // the keyboard's search action, which makes it the search key.
                if (StringUtils.isEmpty(s.toString())) {
                    searchKey = s.toString();
                    page = 1;
                    loadNet();
                }
            }
        });

        // Returning true after the toast consumes the action for an empty key. Otherwise false
        // lets the default editor handling continue.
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
                    InputMethodManager imm = (InputMethodManager)

                            getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(),
                                0);
                    }
                    spage = 1;
                    search();

                }
                return false;
            }
        });
    }

    /**
     * Each filter field is set alone before a request and nulled right after, so every call to
     * searchNet sends just one non-null filter. A phone-shaped key sends one request; any other
     * key sends three.
     */
    private void search() {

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

        // The first search page empties the rows (later pages add to them), and a search rewinds
        // the plain list to page 1, so a later return to browsing starts fresh.
        if (spage == 1) {
            dtos = new ArrayList<>();
            mAdapter.setNewData(dtos);
        }
        page = 1;

        HttpUtils.getInstance().toSubscribe(HttpClient.Builder.getServer().findOrderList_shop(getToken(), spage, rows, orderNo, logisticsId, name, phone), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object t) {

                ArrayList<ShopsOrderDto> list = (ArrayList<ShopsOrderDto>) t;
                // A key that is no phone number is searched by three requests (number, waybill,
                // name), each answering its own matches: each reply adds its rows, so a later empty
                // reply does not wipe an earlier one's.
                if (list != null) {
                    mAdapter.addData(list);
                    dtos = (ArrayList<ShopsOrderDto>) mAdapter.getData();
                }

            }
        }, ActivityLifeCycleEvent.DESTROY, lifeCyclePublish);
    }

    /**
     * Opened with request code 1024, so a RESULT_OK return reloads the list in onActivityResult.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        showActivity(OrderDetailActivity.class, dtos.get(position), 1024);

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Both item and child clicks index dtos by adapter position, so dtos must hold the same
        // rows the adapter shows.
        ShopsOrderDto shopsOrderDto = dtos.get(position);
        if (shopsOrderDto == null || StringUtils.isEmpty(shopsOrderDto.getState())) {
            return;
        }
        String orderState = shopsOrderDto.getState();

        // Actions follow the order's state: for example, a PAY order's centre button opens
        // WriteLogisticsActivity, and its left button opens HairLogisticsActivity. That second one
        // has no request code, so returning from it does not reload.
        switch (view.getId()) {
            case R.id.ll_msg:
                UserInfoDto userDto = shopsOrderDto.getUserDto();
                if (userDto != null) {
                    HxUtils.singleChat(userDto.getId(), getActivity(), userDto.getNickName(), userDto.getAvatar());
                }

                break;


            case R.id.tv_action_center:
                switch (orderState) {
                    case "PAY":
                        //发货
                        showActivity(WriteLogisticsActivity.class, shopsOrderDto, 1024);
                        break;
                    case "NOT_PAY":
                        //修改价格
                        DialogUtils.updateGoodsPrices(getActivity(), handler, 666, position);
                        break;
                    case "LOGISTICS":
                        //查看物流详情
                        showActivity(LogisticsDetailActivity.class, shopsOrderDto, 111);
                        break;
                    case "FINISH":
                        //查看物流详情
                        showActivity(LogisticsDetailActivity.class, shopsOrderDto, 111);
                        break;
                }

                break;

            case R.id.tv_action_left:
                switch (orderState) {
                    case "PAY":
                        //发货
                        showActivity(HairLogisticsActivity.class, shopsOrderDto);
                        break;
                    case "NOT_PAY":
                        //取消
                        showCancelOrderDetail(position);
                        break;


                }
                break;
        }
    }

    /**
     * Only results with request codes 111 and 1024 reload the list, but any RESULT_OK resets page
     * to 1.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            page = 1;
            switch (requestCode) {

                case 111:
                case 1024:
                    loadNet();
                    break;

            }
        }
    }


    /**
     * 显示取消订单原因
     */
    private void showCancelOrderDetail(int position) {
        // The string array is copied into an ArrayList for cancelOrderDialog; the dialog replies
        // with code 520 through the handler.
        List<String> cancelReason = Arrays.asList(getResources().getStringArray(R.array.cancel_reason));
        ArrayList<String> reason = new ArrayList<>();

        if (cancelReason != null && cancelReason.size() != 0) {
            for (int i = 0; i < cancelReason.size(); i++) {
                reason.add(cancelReason.get(i));
            }
        }
        handler.obtainMessage().arg2 = position;

        DialogUtils.cancelOrderDialog(getActivity(), 520, handler, getString(R.string.cancel_reason_text), reason, position);
    }


    /**
     * 取消订单
     */
    private void cancelOrder(ShopsOrderDto shopsOrderDto, String reason) {
        // Skips the call when there is no order or it has no id. The reason text is turned into
        // its server name by CancelOrderEnum before sending.
        if (shopsOrderDto == null || StringUtils.isEmpty(shopsOrderDto.getId()))
            return;

        HttpUtils.getInstance().toSubscribe(HttpClient.Builder.getServer().closeOrderById(getToken(), shopsOrderDto.getId(), CancelOrderEnum.getName(reason)), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object t) {
                ToastTool.showNormalShort(getActivity(), R.string.cancel_order_successful_text);
                //取消成功
                page = 1;
                loadNet();
            }
        }, ActivityLifeCycleEvent.DESTROY, lifeCyclePublish);
    }

    /**
     * 修改价格
     */
    private void updatePrice(double price, int position) {
        // On success, the row at position is swapped in place for the order returned by the
        // server. Removing first, then inserting at the same index, keeps every other row where it
        // was.
        ShopsOrderDto shopsOrderDto = dtos.get(position);
        HttpUtils.getInstance().toSubscribe(HttpClient.Builder.getServer().updateOrderMoney(getToken(), shopsOrderDto.getId(), price), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object t) {

                if (t instanceof ShopsOrderDto) {
                    ShopsOrderDto shopsOrderDto = (ShopsOrderDto) t;

                    if (shopsOrderDto != null) {
                        mAdapter.remove(position);
                        mAdapter.addData(position, shopsOrderDto);
                    }

                }

            }
        }, ActivityLifeCycleEvent.DESTROY, lifeCyclePublish);
    }

}
