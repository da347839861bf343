/*
 * Shows the user's bank cards in a pull-to-refresh list and reloads them from the server after an
 * add, a default change, a delete or a refresh. The list in dtos and the adapter's data are
 * replaced together on each load, so a tapped position indexes the same card in both. Setting a
 * default and deleting both broadcast UpdateBankEvent on RxBus before reloading. When getValue()
 * yields 111, tapping a card returns it as the activity result.
 */
package com.selviro.zd.server.mine.wallet;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selviro.zd.server.R;
import com.selviro.zd.server.adapter.BankcardAdapter2;
import com.selviro.zd.server.base.BaseActivity;
import com.selviro.zd.server.dto.BankcardDto;
import com.selviro.zd.server.http.ActivityLifeCycleEvent;
import com.selviro.zd.server.http.HttpClient;
import com.selviro.zd.server.http.HttpUtils;
import com.selviro.zd.server.http.LoadingSubscriber;
import com.selviro.zd.server.rx.RxBus;
import com.selviro.zd.server.rx.UpdateBankEvent;
import com.selviro.zd.server.utils.DialogUtils;

import java.util.ArrayList;

/**
 * 银行卡
 */
public class WalletBankCardActivity extends BaseActivity implements View.OnClickListener,
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {

    String def;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;
    private BankcardAdapter2 mAdapter;
    /**
     * Replaced wholesale by each successful load rather than changed in place. Taps use adapter
     * positions to index into it.
     */
    ArrayList<BankcardDto> dtos = new ArrayList<>();
    private ImageView ivAdd;
    private View emptyView;

    @Override
    protected int setContentLayout() {
        return R.layout.layout_swipe_recycler_view;
    }

    @Override
    public void initUI() {
        // initEmptyView needs mAdapter, so it must run after setAdapter.
        super.initUI();
        initTitle();
        loadNet();
        setAdapter();
        initEmptyView();
        initRefresh();
        loadPage();
    }

    private void setAdapter() {
        mAdapter = new BankcardAdapter2(dtos);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(WalletBankCardActivity.this));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(this);
        mAdapter.setOnItemClickListener(this);
    }

    private void initEmptyView() {
        // Inflating against the RecyclerView's parent without attaching gives the empty view
        // proper layout params. The adapter shows it only while the list is empty.
        emptyView = getLayoutInflater().inflate(R.layout.bank_empty_view,
                (ViewGroup) recyclerView.getParent(), false);
        mAdapter.setEmptyView(emptyView);
    }

    private void initTitle() {
        showTitle(R.string.my_bank_card_text);
        titleBar.back();
        ivAdd = getView(R.id.iv_right_);
        ivAdd.setImageResource(R.mipmap.icon_append);
        ivAdd.setVisibility(View.VISIBLE);
        ivAdd.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_right_:
                // The request code 1024 is matched in onActivityResult to trigger a reload.
                showActivity(AddBankCardActivity.class, null, 1024);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the add screen reloads. A cancelled add leaves the list as
        // it is.
        if (resultCode == RESULT_OK && requestCode == 1024){//添加完成之后
            loadNet();
        }
    }

    /**
     * 下拉刷新网络加载
     */
    private void loadNet() {
        HttpUtils.getInstance().toSubscribe(HttpClient.Builder.getServer().getAllBankcards(getToken(), def), new LoadingSubscriber(this) {
            @Override
            protected void _onNext(Object o) {
                ArrayList<BankcardDto> cards = (ArrayList<BankcardDto>) o;
                // A null result ends load-more and keeps the current list. Otherwise the new list
                // replaces both dtos and the adapter data.
                if (cards == null){
                    mAdapter.loadMoreEnd();
                    return;
                }
                dtos = cards;
                mAdapter.setNewData(dtos);
            }
        }, ActivityLifeCycleEvent.DESTROY, lifeCyclePublish);
    }

    private void initRefresh() {
        swipeLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        swipeLayout.setOnRefreshListener(this);
    }

    private int state;

    private void loadPage() {
        try {
            // If getValue() throws or is not an Integer, state keeps its default 0, and card taps
            // are ignored.
            state = (int) getValue();
        } catch (Exception e) {
        }

    }

    @Override
    public void onRefresh() {
        if (recyclerView != null) {
            // The reload starts after 10 ms, and the spinner is cleared right after the request is
            // issued, not when it completes.
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadNet();
                    if (swipeLayout != null)
                        swipeLayout.setRefreshing(false);
                }
            }, 10);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The checkbox and its label both set the default card. Delete records the position first,
        // because the confirmation arrives later through the handler with code 5.
        switch (view.getId()) {
            case R.id.cb_default:
            case R.id.tv_default:
                setDefBankCard(position);
                break;
            case R.id.tv_delete:
                mPosition = position;
                DialogUtils.warmTipsDialog(this, 5, handler, getString(R.string.confirm_delete_bank_card_text));
                break;
        }
    }

    /**
     * 设置默认的银行卡
     * @param position
     */
    private void setDefBankCard(int position) {
        BankcardDto dto = dtos.get(position);
        HttpUtils.getInstance().toSubscribe(HttpClient.Builder.getServer().addDefBankcard(getToken(), dto.getId()), new LoadingSubscriber(this) {
            @Override
            protected void _onNext(Object o) {
                // Broadcasting before the reload tells other subscribers that the cards changed,
                // even though this screen refetches on its own.
                RxBus.getDefault().send(new UpdateBankEvent());
                loadNet();
            }
        }, ActivityLifeCycleEvent.DESTROY, lifeCyclePublish);
    }

    /**
     * Handles the delete confirmation from warmTipsDialog and deletes the card tapped last.
     */
    private int mPosition;
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 5){
                deleteCard(mPosition);
            }
            return false;
        }
    });

    /**
     * 删除银行卡
     * @param position
     */
    private void deleteCard(int position) {
        BankcardDto dto = dtos.get(position);
        HttpUtils.getInstance().toSubscribe(HttpClient.Builder.getServer().delBankcard(getToken(), dto.getId()), new LoadingSubscriber(this) {
            @Override
            protected void _onNext(Object o) {
                RxBus.getDefault().send(new UpdateBankEvent());
                loadNet();
            }
        }, ActivityLifeCycleEvent.DESTROY, lifeCyclePublish);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // For example, with state 111 a tap puts the card under "bankcardDto" with RESULT_OK and
        // closes the screen. Any other state ignores the tap.
        if (state != 111){
            //不执行点击事件
            return;
        }
        BankcardDto dto = dtos.get(position);
        Intent intent = new Intent();
        intent.putExtra("bankcardDto", dto);
        setResult(RESULT_OK, intent);
        finish();
    }
}
