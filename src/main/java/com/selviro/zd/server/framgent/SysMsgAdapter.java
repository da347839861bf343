package com.selviro.zd.server.framgent;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMMessageBody;
import com.hyphenate.easeui.EaseConstant;
import com.orhanobut.hawk.Hawk;
import com.selviro.zd.server.R;
import com.selviro.zd.server.activity.MainActivity;
import com.selviro.zd.server.dto.ChatDto;
import com.selviro.zd.server.dto.ChatDtoDao;
import com.selviro.zd.server.dto.UserInfoDto;
import com.selviro.zd.server.utils.CommonUtils;
import com.selviro.zd.server.utils.ImageLoadUtils;
import com.selviro.zd.server.utils.LogUtils;
import com.selviro.zd.server.utils.TimeUtils;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Conversation rows: last message text, peer avatar and name, time and unread dot.
 */
public class SysMsgAdapter extends BaseQuickAdapter<EMConversation, BaseViewHolder> {
    public SysMsgAdapter(@Nullable List<EMConversation> data) {
        super(R.layout.item_sys_message, data);
        // Without a stored user, rows show only the message text; the peer lookup, time and unread
        // dot are skipped.
        if (Hawk.contains("com_selviro_zd_server_utils.UserInfoDto")) {
            userInfoDto = Hawk.get("com_selviro_zd_server_utils.UserInfoDto");
        }
    }

    private MainActivity activity;
    ChatDtoDao chatDtoDao;
    private String id;
    private UserInfoDto userInfoDto;

    @Override
    protected void convert(final BaseViewHolder helper, EMConversation item) {
        helper.addOnClickListener(R.id.btn_delete).addOnClickListener(R.id.btn_top).addOnClickListener(R.id.rl_content);
        //置顶按钮的隐藏
        helper.setVisible(R.id.btn_top, helper.getLayoutPosition() != 0);
        EMMessage lastMessage = item.getLastMessage();
        if (lastMessage != null) {
            EMMessageBody body = lastMessage.getBody();
            try {
                if (Hawk.contains("chatInfoMap")) {
                    EaseConstant.chatInfoMap = Hawk.get("chatInfoMap");
                }
                // Keeps the text after "txt:" with quotes removed. If the body has no "txt:", the
                // index throws and is caught, and the content text is cleared.
                helper.setText(R.id.tv_content, body.toString().split("txt:")[1].replace("\"", ""));
                LogUtils.e(body.toString());
            } catch (Exception e) {
                helper.setText(R.id.tv_content, "");
                e.printStackTrace();
            }
            if (userInfoDto == null) {
                return;
            }
            // The peer is whichever side of the last message is not the logged-in user.
            if (userInfoDto.getId().equals(lastMessage.getFrom())) {
                id = lastMessage.getTo();
            } else {
                id = lastMessage.getFrom();
            }
            // the lookup runs later on another thread, so keep this row's id
            final String chatId = id;
            // a reused row must not keep another buyer's name and avatar
            helper.setText(R.id.tv_msg_type, "");
            ImageLoadUtils.displayNormal(helper.getView(R.id.iv_msg));
            helper.itemView.setTag(R.id.tv_msg_type, chatId);
            Observable.create(new Observable.OnSubscribe<ChatDto>() {
                @Override
                public void call(Subscriber<? super ChatDto> subscriber) {
                    // Requires the adapter's context to be a MainActivity for DAO access.
                    activity = (MainActivity) mContext;
                    chatDtoDao = activity.getDaoSession().getChatDtoDao();
                    // Runs on the io thread. Emits only on a matching id; with no match nothing is
                    // emitted and the row keeps no name and the default avatar.
                    List<ChatDto> list = chatDtoDao.queryBuilder().list();
                    for (int i = 0; i < list.size(); i++) {
                        ChatDto chatDto = list.get(i);
                        if (chatDto.getId().equals(chatId)) {
                            subscriber.onNext(chatDto);
                            return;
                        }
                    }
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<ChatDto>() {
                        @Override
                        public void call(ChatDto profile) {
                            // Runs on the main thread, so the row views can be changed here,
                            // unless the row has since been bound to another conversation.
                            if (profile != null && chatId.equals(helper.itemView.getTag(R.id.tv_msg_type))) {
                                ImageLoadUtils.displayNormal(helper.getView(R.id.iv_msg), profile.getAvatar());
                                helper.setText(R.id.tv_msg_type, profile.getNickName());
                            }
                        }
                    });
            helper.setText(R.id.tv_datetime, TimeUtils.formatDisplayTime(CommonUtils.stampToDate(lastMessage.getMsgTime()), null));
            // Shows the red dot when any message is unread.
            helper.setVisible(R.id.iv_red, item.getUnreadMsgCount() != 0);
        }
    }
}
