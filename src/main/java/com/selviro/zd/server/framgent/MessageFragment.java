/*
 * Shows the message tab: a header row with the newest system notice from the server and a red dot,
 * above a swipe-to-refresh list of chat conversations read from the Hyphenate chat client.
 * onActivityCreated wires the adapter and loads both sources, then registers an SDK message
 * listener and an RxBus subscription. Each received message posts an UpdateRedPointEvent, and that
 * event reloads the notice and rebuilds the conversation list, so both views follow incoming
 * chats. The listener registered here is removed again in onDestroyView.
 */
package com.selviro.zd.server.framgent;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.domain.ChatInfo;
import com.hyphenate.exceptions.HyphenateException;
import com.orhanobut.hawk.Hawk;
import com.selviro.zd.server.R;
import com.selviro.zd.server.activity.MainActivity;
import com.selviro.zd.server.base.BaseFragment;
import com.selviro.zd.server.chat.HxUtils;
import com.selviro.zd.server.dto.ChatDto;
import com.selviro.zd.server.dto.ChatDtoDao;
import com.selviro.zd.server.dto.JPushMsgDto;
import com.selviro.zd.server.dto.SysMsgDto;
import com.selviro.zd.server.http.ActivityLifeCycleEvent;
import com.selviro.zd.server.http.HttpClient;
import com.selviro.zd.server.http.HttpUtils;
import com.selviro.zd.server.http.LoadingSubscriber;
import com.selviro.zd.server.rx.RxBus;
import com.selviro.zd.server.rx.UpdateRedPointEvent;
import com.selviro.zd.server.utils.ImageLoadUtils;
import com.selviro.zd.server.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 消息 Fragment
 */
public class MessageFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener,
        SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.iv_msg)
    ImageView ivMsg;
    @BindView(R.id.tv_datetime)
    TextView tvDatetime;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.ll_system)
    LinearLayout llSystem;
    @BindView(R.id.iv_red)
    ImageView ivRed;

    private SysMsgAdapter mAdapter;
    /**
     * Holds the conversations shown by the list. The same object is handed to the adapter, so a
     * position from a click indexes both.
     */
    List<EMConversation> sysMsgDtos = new ArrayList<>();
    int systemPage = 0;
    int systemRows = 10;
    private MainActivity activity;
    private LinearLayoutManager layoutManager;
    /**
     * Sender name of the last message in the tapped conversation. It is set on the main thread and
     * read by the background lookup and the chat launch that follow.
     */
    private String contactId;
    /**
     * Taken from the activity's DAO session in initChatHis, so it is set before any row can be
     * tapped.
     */
    private ChatDtoDao chatDtoDao;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Because of the cast, this fragment can only be attached to a MainActivity; any other
        // host throws ClassCastException here. The reference is used for runOnUiThread and for its
        // DAO session.
        this.activity = (MainActivity) activity;
    }

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_message;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        showStatusView();
        showTitle(R.string.message_text);
        // setAdapter must run before initChatHis, which hands its data to mAdapter.
        setAdapter();
        initChatHis();
        loadSysMsg();
        initRefresh();
        // The listener registered here sends the events that addMonitor reacts to.
        initMessage();
        addMonitor();
    }

    private void addMonitor() {
        addSubscription(RxBus.getDefault().toObservable().subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                // Any other event type on the shared bus is ignored.
                if (o instanceof UpdateRedPointEvent) {
                    loadSysMsg();
                    // The list rebuild is posted to the main thread because it updates the
                    // adapter, whichever thread delivered the event. loadSysMsg only starts a
                    // request whose result comes back through LoadingSubscriber.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            initChatHis();
                        }
                    });
                }
            }
        }));
    }

    private void loadSysMsg() {
        // Only the first page (0) of 10 entries is requested. Only item 0 is displayed, while the
        // whole page feeds the red dot. An empty or missing list hides the system row, a later
        // non-empty one shows it again, and results that are not a SysMsgDto are ignored.
        HttpUtils.getInstance().toSubscribe(HttpClient.Builder.getServer().getInformList(getToken(), systemPage, systemRows, "2"), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object o) {
                if (o instanceof SysMsgDto) {
                    SysMsgDto dto = (SysMsgDto) o;
                    if (dto != null && dto.getData() != null && dto.getData().size() != 0) {
                        llSystem.setVisibility(View.VISIBLE);
                        showJpushMsg(dto.getData().get(0));
                        showRedPoint(dto.getData());
                    } else {
                        llSystem.setVisibility(View.GONE);
                    }
                }
            }
        }, ActivityLifeCycleEvent.DESTROY, lifeCyclePublish);
    }

    /**
     * Shows the dot at the first entry whose isRead is 1 and stops scanning; with none unread the
     * dot is hidden.
     */
    private void showRedPoint(List<JPushMsgDto> data) {
        for (int i = 0; i < data.size(); i++) {
            JPushMsgDto jPushMsgDto = data.get(i);
            if (jPushMsgDto != null && jPushMsgDto.getIsRead() == 1) {
                ivRed.setVisibility(View.VISIBLE);
                return;
            }
        }
        ivRed.setVisibility(View.GONE);
    }

    private void showJpushMsg(JPushMsgDto item) {
        // With a null item the header fields keep their old values, yet the click listener below
        // is still set.
        if (item != null) {
            // An empty picture URL leaves the previous image in place rather than clearing it.
            if (!StringUtils.isEmpty(item.getInformPictureUrl())) {
                ImageLoadUtils.displayNormal(ivMsg, item.getInformPictureUrl());
            }
            if (tvDatetime != null) {
                tvDatetime.setText(item.getCreateTime());
            }
            tvContent.setText(StringUtils.getNotNULLString(item.getInformContent()));
            tvType.setText(item.getInformTitle());
        }
        llSystem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showActivity(MessageActivity.class);
            }
        });
    }

    private void initRefresh() {
        swipeLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        swipeLayout.setOnRefreshListener(this);
    }

    @Override
    public void onRefresh() {
        if (recyclerView != null) {
            // After the 1000 ms delay only the conversation list is rebuilt and the spinner
            // stopped; the system notice is not reloaded. The null checks cover views that are
            // gone by the time the task runs.
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    initChatHis();
                    if (null != swipeLayout) {
                        swipeLayout.setRefreshing(false);
                    }
                }
            }, 1000);
        }
    }

    /**
     * 设置适配器
     */
    private void setAdapter() {
        mAdapter = new SysMsgAdapter(sysMsgDtos);
        recyclerView.setHasFixedSize(true);
        // Kept in a field so the pin handler can check the first visible position.
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setBackgroundColor(getResources().getColor(R.color.page_bg_color));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(this);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
        // Delete removes the conversation from the SDK too; pin only changes the local list, so the
        // next initChatHis (a refresh or a red-point event) undoes it.
        switch (view.getId()) {
            case R.id.btn_delete:
                EMClient.getInstance().chatManager().deleteConversation(sysMsgDtos.get(position).conversationId(), true);
                sysMsgDtos.remove(position);
                mAdapter.notifyItemRemoved(position);
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.btn_top:
                // Example: pinning position 3 removes that conversation and reinserts it at 0, so
                // the former rows 0 to 2 move to 1 to 3.
                EMConversation conversation = sysMsgDtos.get(position);
                sysMsgDtos.remove(conversation);
                mAdapter.notifyItemInserted(0);
                sysMsgDtos.add(0, conversation);
                mAdapter.notifyItemRemoved(position + 1);
                // The list scrolls to the top only if it was already there, keeping the pinned row
                // in view. The full refresh 500 ms later redraws every row.
                if (layoutManager.findFirstVisibleItemPosition() == 0) {
                    recyclerView.scrollToPosition(0);
                }
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mAdapter.notifyDataSetChanged();
                    }
                }, 500);
                break;
            case R.id.rl_content:
                EMMessage emMessage = sysMsgDtos.get(position).getLastMessage();
                // Sent before the chat opens, so the notice and the list reload.
                RxBus.getDefault().send(new UpdateRedPointEvent());
                if (emMessage != null) {
                    try {
                        contactId = emMessage.getUserName();
                        if (!StringUtils.isEmpty(contactId)) {
                            // The stored contacts are scanned on an io thread for an id equal to
                            // contactId, and the first match is emitted and handled on the main
                            // thread. With no match nothing is emitted and no chat opens. Example:
                            // a last sender "u7" opens a chat with the stored nickname and avatar
                            // of contact "u7".
                            Observable.create(new Observable.OnSubscribe<ChatDto>() {
                                @Override
                                public void call(Subscriber<? super ChatDto> subscriber) {
                                    List<ChatDto> list = chatDtoDao.queryBuilder().list();
                                    for (int i = 0; i < list.size(); i++) {
                                        ChatDto chatDto = list.get(i);
                                        if (chatDto.getId().equals(contactId)) {
                                            subscriber.onNext(chatDto);
                                            return;
                                        }
                                    }
                                }
                            }).subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Action1<ChatDto>() {
                                @Override
                                public void call(ChatDto dto) {
                                    if (dto != null) {
                                        HxUtils.singleChat(contactId, activity, dto.getNickName(), dto.getAvatar());
                                    }
                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    /**
     * 获取历史消息
     */
    private void initChatHis() {
        // Rebuilt in place rather than replaced, so the list object the adapter holds stays the
        // same.
        sysMsgDtos.clear();
        Map<String, EMConversation> conversationMap = EMClient.getInstance().chatManager().getAllConversations();
        for (EMConversation emConversation : conversationMap.values()) {
            sysMsgDtos.add(emConversation);
        }
        // Reverses whatever iteration order the map from getAllConversations gives; no sort by
        // time is applied.
        Collections.reverse(sysMsgDtos);
        mAdapter.setNewData(sysMsgDtos);
        chatDtoDao = activity.getDaoSession().getChatDtoDao();
    }

    private EMMessageListener messageListener;

    @Override
    public void onDestroyView() {
        // Unregisters the listener saved by initMessage, so the SDK stops calling into this
        // fragment once its views are gone.
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
        super.onDestroyView();
    }

    /**
     * 接收消息
     */
    private void initMessage() {
        EMClient.getInstance().chatManager().addMessageListener(messageListener = new EMMessageListener() {
            @Override
            public void onMessageReceived(List<EMMessage> list) {
                for (EMMessage message : list) {
                    try {
                        // Sent once per message, so a batch of three messages triggers three
                        // reloads. It is sent before the attributes are read, so a message without
                        // them still refreshes the views.
                        RxBus.getDefault().send(new UpdateRedPointEvent());
                        // If reading either attribute throws, the catch skips caching for this
                        // message and the loop moves on to the next.
                        String nickName = message.getStringAttribute("nickName");
                        String avatar = message.getStringAttribute("avatar");
                        // Keyed by sender, so a newer message from the same sender overwrites the
                        // cached nickname and avatar. The whole map is then saved with Hawk under
                        // "chatInfoMap".
                        EaseConstant.chatInfoMap.put(message.getFrom(), new ChatInfo(nickName, avatar));
                        Hawk.put("chatInfoMap", EaseConstant.chatInfoMap);
                    } catch (HyphenateException e) {
                        e.printStackTrace();
                    }
                }
            }

            // Only received messages are acted on; the other callbacks are left empty.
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
