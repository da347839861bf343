/*
 * Runs one text chat with a single buyer on the Hyphenate client. initUI reads the buyer id, loads
 * the saved shop profile and the buyer's ChatInfo, then builds the title and the list. Only after
 * that does it load the conversation and register messageListener. The messages list is shared by
 * the adapter, the listener and sendText. It is only changed on the main thread, and each change
 * ends in showLatest. Reading or receiving messages marks the conversation read and posts an
 * UpdateRedPointEvent so that unread dots elsewhere refresh. onDestroy unregisters the listener.
 */
package com.selviro.zd.server.chat;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMMessageBody;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.domain.ChatInfo;
import com.orhanobut.hawk.Hawk;
import com.selviro.zd.server.R;
import com.selviro.zd.server.base.BaseActivity;
import com.selviro.zd.server.dto.UserInfoDto;
import com.selviro.zd.server.rx.RxBus;
import com.selviro.zd.server.rx.UpdateRedPointEvent;
import com.selviro.zd.server.utils.CacheActivityUtils;
import com.selviro.zd.server.utils.ImageUtils;
import com.selviro.zd.server.utils.StringUtils;
import com.selviro.zd.server.utils.ToastTool;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Chat with one buyer, opened by HxUtils.singleChat with the buyer's id ("userId"). Shows the
 * conversation's messages (marking them read), shows the buyer's new messages as they arrive and
 * sends typed text. The title bar's right icon opens the buyer's details (ClientDetailInfoActivity,
 * buyer id as the String extra "value").
 */
public class ChatActivity extends BaseActivity {

    private RecyclerView rvMessages;
    private EditText etInput;

    /**
     * Set once in initUI. The listener compares senders against it, which is why the listener is
     * registered only after this is assigned.
     */
    private String userId;
    private ChatInfo peerInfo;
    /**
     * Stays null unless a profile is stored in Hawk. Sent messages then carry no nickName/avatar
     * attributes, and the shop's own avatar is not loaded.
     */
    private UserInfoDto userInfoDto;
    private EMConversation conversation;
    /**
     * Holds the conversation's messages in display order. Received and sent messages are appended
     * at the end, so the last index is always the newest row.
     */
    private List<EMMessage> messages = new ArrayList<>();
    private MessageAdapter mAdapter;

    private EMMessageListener messageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(final List<EMMessage> list) {
            // The chat service may call from any thread; the list is changed on the main thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Arrivals from other users are ignored and trigger no refresh. In a batch
                    // with one message from this buyer and one from someone else, only the first
                    // is added.
                    boolean added = false;
                    for (EMMessage message : list) {
                        if (userId.equals(message.getFrom())) {
                            messages.add(message);
                            added = true;
                        }
                    }
                    if (added) {
                        // Marking as read while the screen is open keeps the unread count at zero
                        // for this buyer. The bus event then lets other screens redraw their red
                        // dots.
                        if (conversation != null) {
                            conversation.markAllMessagesAsRead();
                        }
                        RxBus.getDefault().send(new UpdateRedPointEvent());
                        showLatest();
                    }
                }
            });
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
    };

    @Override
    protected int setContentLayout() {
        return R.layout.activity_chat;
    }

    @Override
    public void initUI() {
        super.initUI();
        userId = StringUtils.getNotNULLString(getIntent().getStringExtra("userId"));
        if (Hawk.contains("com_selviro_zd_server_utils.UserInfoDto")) {
            userInfoDto = Hawk.get("com_selviro_zd_server_utils.UserInfoDto");
        }
        // The order matters: initTitle needs peerInfo, loadMessages ends in showLatest which needs
        // mAdapter, and the listener comes last so that no callback runs before userId and the
        // adapter exist.
        loadPeerInfo();
        initTitle();
        initViews();
        loadMessages();
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
        // Closed together with the buyer's detail and chat setting screens after the
        // conversation is cleared.
        CacheActivityUtils.addActivity(this);
    }

    /**
     * The buyer's nickname and avatar, as HxUtils.singleChat stored them.
     */
    private void loadPeerInfo() {
        // A stored map replaces the shared static one, so later readers of
        // EaseConstant.chatInfoMap see the stored copy.
        if (Hawk.contains("chatInfoMap")) {
            EaseConstant.chatInfoMap = Hawk.get("chatInfoMap");
        }
        if (EaseConstant.chatInfoMap != null) {
            Object info = EaseConstant.chatInfoMap.get(userId);
            // The instanceof check also covers a buyer missing from the map, where get gives null
            // and peerInfo stays null.
            if (info instanceof ChatInfo) {
                peerInfo = (ChatInfo) info;
            }
        }
    }

    private void initTitle() {
        String nickName = peerInfo == null ? null : peerInfo.getNickName();
        // Falls back to the buyer id when no nickname is known.
        showTitle(StringUtils.isEmpty(nickName) ? userId : nickName);
        titleBar.back();
        titleBar.setRightImageResource(R.mipmap.icon_more);
        titleBar.setRightImageClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ChatActivity.this, ClientDetailInfoActivity.class);
                intent.putExtra("value", userId);
                startActivity(intent);
            }
        });
    }

    private void initViews() {
        rvMessages = getView(R.id.rv_chat_messages);
        etInput = getView(R.id.et_chat_input);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        // Fills the list from the bottom, so a short conversation sits next to the input box.
        manager.setStackFromEnd(true);
        rvMessages.setLayoutManager(manager);
        mAdapter = new MessageAdapter();
        rvMessages.setAdapter(mAdapter);
        getView(R.id.tv_chat_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendText();
            }
        });
    }

    private void loadMessages() {
        // The third argument asks the client to create the conversation when none exists yet.
        conversation = EMClient.getInstance().chatManager()
                .getConversation(userId, EMConversation.EMConversationType.Chat, true);
        // Clearing first means that calling this again reloads the conversation instead of adding
        // duplicate messages.
        messages.clear();
        if (conversation != null) {
            messages.addAll(conversation.getAllMessages());
            // Opening the chat reads its messages, so the unread dots go.
            conversation.markAllMessagesAsRead();
            RxBus.getDefault().send(new UpdateRedPointEvent());
        }
        showLatest();
    }

    private void sendText() {
        // The text is trimmed, so whitespace-only input counts as empty and is rejected with a
        // toast.
        String text = etInput.getText().toString().trim();
        if (StringUtils.isEmpty(text)) {
            ToastTool.showNormalShort(this, "请输入消息内容");
            return;
        }
        EMMessage message = EMMessage.createTxtSendMessage(text, userId);
        // The buyer's side shows the shop by these attributes, as this app does for buyers.
        if (userInfoDto != null) {
            message.setAttribute("nickName", StringUtils.getNotNULLString(userInfoDto.getNickName()));
            message.setAttribute("avatar", StringUtils.getNotNULLString(userInfoDto.getAvatar()));
        }
        EMClient.getInstance().chatManager().sendMessage(message);
        // The message is appended as soon as it is handed to the client, so it shows right away on
        // the right side.
        messages.add(message);
        etInput.setText("");
        showLatest();
    }

    private void showLatest() {
        // Every row is rebound, then the list jumps to the last index: with 12 messages, position
        // 11. An empty list skips the scroll, which would otherwise target -1.
        mAdapter.notifyDataSetChanged();
        if (messages.size() > 0) {
            rvMessages.scrollToPosition(messages.size() - 1);
        }
    }

    @Override
    protected void onDestroy() {
        // Without this, the client would keep calling runOnUiThread on a finished screen and keep
        // a reference to it.
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
        super.onDestroy();
    }

    /**
     * Text bodies give their text. Any other kind of body falls back to its toString, and a
     * missing body gives an empty string.
     */
    private static String textOf(EMMessage message) {
        EMMessageBody body = message.getBody();
        if (body instanceof EMTextMessageBody) {
            return ((EMTextMessageBody) body).getMessage();
        }
        return body == null ? "" : body.toString();
    }

    /**
     * One row per message: the buyer's on the left, the shop's own on the right, each with the
     * sender's avatar, and the time above.
     */
    private class MessageAdapter extends RecyclerView.Adapter<MessageHolder> {

        /**
         * Formats as month-day hour:minute. It is used only from onBindViewHolder on the main
         * thread, so one shared formatter is enough.
         */
        private final SimpleDateFormat timeFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);

        @Override
        public int getItemCount() {
            return messages.size();
        }

        @Override
        public MessageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MessageHolder(LayoutInflater.from(ChatActivity.this)
                    .inflate(R.layout.item_chat_message, parent, false));
        }

        @Override
        public void onBindViewHolder(MessageHolder holder, int position) {
            EMMessage message = messages.get(position);
            holder.tvTime.setText(timeFormat.format(new Date(message.getMsgTime())));
            // Both sides live in the same row layout: the message direction decides which half is
            // shown and which is hidden.
            boolean sent = message.direct() == EMMessage.Direct.SEND;
            holder.llLeft.setVisibility(sent ? View.GONE : View.VISIBLE);
            holder.llRight.setVisibility(sent ? View.VISIBLE : View.GONE);
            if (sent) {
                holder.tvRightText.setText(textOf(message));
                String avatar = userInfoDto == null ? null : userInfoDto.getAvatar();
                // The avatar is loaded only when a non-empty address is known; otherwise the image
                // view is left as it is.
                if (!StringUtils.isEmpty(avatar)) {
                    ImageUtils.loadHead(ChatActivity.this, avatar, holder.ivRightAvatar);
                }
            } else {
                holder.tvLeftText.setText(textOf(message));
                String avatar = peerInfo == null ? null : peerInfo.getAvatar();
                if (!StringUtils.isEmpty(avatar)) {
                    ImageUtils.loadHead(ChatActivity.this, avatar, holder.ivLeftAvatar);
                }
            }
        }
    }

    private static class MessageHolder extends RecyclerView.ViewHolder {
        TextView tvTime;
        LinearLayout llLeft;
        ImageView ivLeftAvatar;
        TextView tvLeftText;
        LinearLayout llRight;
        ImageView ivRightAvatar;
        TextView tvRightText;

        MessageHolder(View itemView) {
            super(itemView);
            tvTime = (TextView) itemView.findViewById(R.id.tv_chat_time);
            llLeft = (LinearLayout) itemView.findViewById(R.id.ll_chat_left);
            ivLeftAvatar = (ImageView) itemView.findViewById(R.id.iv_chat_left_avatar);
            tvLeftText = (TextView) itemView.findViewById(R.id.tv_chat_left_text);
            llRight = (LinearLayout) itemView.findViewById(R.id.ll_chat_right);
            ivRightAvatar = (ImageView) itemView.findViewById(R.id.iv_chat_right_avatar);
            tvRightText = (TextView) itemView.findViewById(R.id.tv_chat_right_text);
        }
    }
}
