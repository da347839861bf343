/*
 * Lists the merchant's system notices in pages of ten, with swipe-to-refresh, load-more on scroll,
 * delete and opening of an item. loadNet is the only loader: page 0 replaces the list and later
 * pages append to it, with the page counter shared by refresh, load-more and the event-bus
 * handler. Two sources can trigger a reload. An UpdateRedPointEvent on RxBus resets the list to
 * page 0, and this screen sends that event itself after a delete and for each incoming chat
 * message. The chat listener is registered in initUI and removed in onDestroy.
 */
package com.selviro.zd.server.framgent;

import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.domain.ChatInfo;
import com.hyphenate.exceptions.HyphenateException;
import com.orhanobut.hawk.Hawk;
import com.selviro.zd.server.R;
import com.selviro.zd.server.base.BaseActivity;
import com.selviro.zd.server.dto.JPushMsgDto;
import com.selviro.zd.server.dto.SysMsgDto;
import com.selviro.zd.server.http.ActivityLifeCycleEvent;
import com.selviro.zd.server.http.HttpClient;
import com.selviro.zd.server.http.HttpUtils;
import com.selviro.zd.server.http.LoadingSubscriber;
import com.selviro.zd.server.rx.RxBus;
import com.selviro.zd.server.rx.UpdateRedPointEvent;
import com.selviro.zd.server.utils.CommonUtils;
import com.selviro.zd.server.widget.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class MessageActivity extends BaseActivity implements
        SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.RequestLoadMoreListener,
        BaseQuickAdapter.OnItemClickListener {

    private MsgAdapter mAdapter;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;

    /**
     * Backing list for the adapter; it is replaced by the first page's list whenever page 0 loads,
     * and item clicks and deletes index into it by adapter position.
     */
    ArrayList<JPushMsgDto> dtos = new ArrayList<JPushMsgDto>();
    @Override
    public void initUI() {
        initTitle();
        initRefresh();
        setAdapter();
        loadNet();
        doMonitoring();
        initMessage();
    }



    private void doMonitoring() {
        // Any UpdateRedPointEvent, including the one sent after a delete here, discards the loaded
        // pages and refetches the first page; the subscription is tracked through addSubscription.
        addSubscription(RxBus.getDefault().toObservable()
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        if (o instanceof UpdateRedPointEvent){
                            // reload from the first page, so the reply replaces the list
                            page = 0;
                            loadNet();
                        }
                    }
                }));
    }

    private void initTitle() {
        showTitle(R.string.system_msg_text);
        titleBar.back();
    }
    private void initRefresh() {
        swipeLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        swipeLayout.setOnRefreshListener(this);
    }
    @Override
    protected int setContentLayout() {
        return R.layout.layout_swipe_recycler_view;
    }
    @Override
    public void onRefresh() {
        // The reload is posted 100 ms later; the spinner is switched off right after the request
        // is issued, not when the response arrives.
        if(recyclerView!=null){
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    page = 0;
                    loadNet();
                    if(swipeLayout!=null){
                        swipeLayout.setRefreshing(false);
                    }
                }
            }, 100);
        }
    }

    private void setAdapter() {
        if (mAdapter == null) {
            // The adapter is created once and wraps dtos; later pages reach it through setNewData
            // and addData, not through new adapters.
            mAdapter = new MsgAdapter(dtos);
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.addItemDecoration(new SpacesItemDecoration(CommonUtils.px2dip(this,20.0F)));
            recyclerView.setAdapter(mAdapter);
            mAdapter.setOnLoadMoreListener(this, recyclerView);
            mAdapter.setOnItemClickListener(this);
            mAdapter.setOnItemChildClickListener(this);
        }
    }
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the delete button and the content area are handled; clicks on other child views do
        // nothing.
        switch (view.getId()) {
            case R.id.btn_delete:
                deleteMsg(position);
                break;
            case R.id.ll_content:
                JPushMsgDto msgDto = dtos.get(position);
                if (msgDto != null) {
                    showActivity(MsgOrderActivity.class,msgDto);
                }
                break;
        }
    }

    /**
     * The position is captured when the click happens, and the row is removed from the list only
     * after the server confirms the delete.
     */
    private void deleteMsg(final int position) {
        JPushMsgDto msgDto = dtos.get(position);
        HttpUtils.getInstance().toSubscribe(HttpClient.Builder.getServer().delInforms(getToken(), msgDto.getId()), new LoadingSubscriber(this) {
            @Override
            protected void _onNext(Object result) {
                // The list entry and the adapter row are removed at the same position, and the
                // event sent afterwards makes this screen reload page 0.
                dtos.remove(position);
                mAdapter.notifyItemRemoved(position);
                mAdapter.notifyDataSetChanged();
                RxBus.getDefault().send(new UpdateRedPointEvent());
            }
        }, ActivityLifeCycleEvent.DESTROY, lifeCyclePublish);

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    // 上拉刷新
    int page = 0;
    /**
     * Page size; onLoadMoreRequested also uses it as the threshold for whether another page can
     * exist.
     */
    int rows = 10;
    private void loadNet() {
        // The fixed type argument "2" selects which kind of notice the server returns for this
        // screen.
        HttpUtils.getInstance().toSubscribe(HttpClient.Builder.getServer().getInformList(getToken(), page, rows,"2"), new LoadingSubscriber(this) {
            @Override
            protected void _onNext(Object result) {
                if (result instanceof SysMsgDto) {
                    SysMsgDto msgDto = (SysMsgDto) result;
                    // An empty or missing page ends load-more; when this happens on page 0, the
                    // rows already shown stay in place.
                    if (msgDto == null || msgDto.getData() == null || msgDto.getData().size() == 0) {
                        mAdapter.loadMoreEnd();
                        return;
                    }
                    ArrayList<JPushMsgDto> notices = (ArrayList<JPushMsgDto>) msgDto.getData();
                    // Page 0 replaces both dtos and the adapter's data, so a refresh never
                    // duplicates rows; any other page is appended after the current rows.
                    if (page == 0) {
                        dtos = notices ;
                        mAdapter.setNewData(dtos);
                        mAdapter.loadMoreComplete();
                    } else {
                        mAdapter.addData(notices);
                        mAdapter.loadMoreComplete();
                    }
                }
            }

            @Override
            protected void _onError(String message) {
                super._onError(message);
                // The page counter steps back after a failure, so the next load-more asks for the
                // same page again: a failed page 2 sets page to 1, and the next request goes back
                // up to 2.
                if (page > 0)
                    page--;
                mAdapter.loadMoreFail();
            }
        }, ActivityLifeCycleEvent.DESTROY, lifeCyclePublish);
    }
    @Override
    public void onLoadMoreRequested() {
        // Loads another page only when at least one full page is held: 10 rows leads to a request
        // for page 1, while 7 rows ends load-more at once.
        if(dtos.size()>=rows){
            page++;
            loadNet();
        }else{
            mAdapter.loadMoreEnd();
        }
    }

    private EMMessageListener messageListener;

    @Override
    protected void onDestroy() {
        // The listener is removed before super.onDestroy, so the chat client no longer calls back
        // into a destroyed activity.
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
        super.onDestroy();
    }

    private void initMessage() {
        // The listener is kept in a field so that onDestroy can remove the same instance.
        EMClient.getInstance().chatManager().addMessageListener(messageListener = new EMMessageListener() {
            @Override
            public void onMessageReceived(List<EMMessage> list) {
                for (EMMessage message :list){
                    try {
                        // The refresh event is sent before the attributes are read, so a message
                        // without nickName or avatar still triggers a reload even though the
                        // HyphenateException skips its caching.
                        RxBus.getDefault().send(new UpdateRedPointEvent());
                        String nickName = message.getStringAttribute("nickName");
                        String avatar = message.getStringAttribute("avatar");
                        // Sender id maps to name and avatar; the whole map is saved with Hawk
                        // after each message, so later sessions can read it.
                        EaseConstant.chatInfoMap.put(message.getFrom(),new ChatInfo(nickName,avatar));
                        Hawk.put("chatInfoMap",EaseConstant.chatInfoMap);
                    } catch (HyphenateException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onCmdMessageReceived(List<EMMessage> list) {

            }

            @Override
            public void onMessageRead(List<EMMessage> list) {

            }

            @Override
            public void onMessageDelivered(List<EMMessage> list) {

            }

            @Override
            public void onMessageRecalled(List<EMMessage> list) {

            }

            @Override
            public void onMessageChanged(EMMessage emMessage, Object o) {

            }
        });
    }
}
