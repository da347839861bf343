/*
 * Shows chat settings for one contact and lets the user block or unblock that contact and delete
 * the conversation with it through the Hyphenate EMClient. The contact comes from getValue() in
 * loadPage. Each SDK call runs in an Rx chain on the io scheduler, rereads the shared blackList
 * field from the server and emits it to a main-thread action that sets cbMessage's selected state.
 * Blocking and clearing first go through a confirmation dialog that is handed the codes 1024 or
 * 1314 together with the handler, while unblocking runs at once. After a clear, clearFlag makes
 * back navigation reopen MainActivity instead of just finishing.
 */
package com.selviro.zd.server.chat;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.hyphenate.chat.EMClient;
import com.selviro.zd.server.R;
import com.selviro.zd.server.activity.MainActivity;
import com.selviro.zd.server.base.BaseActivity;
import com.selviro.zd.server.dto.UserInfoDto;
import com.selviro.zd.server.rx.RxBus;
import com.selviro.zd.server.rx.UpdateRedPointEvent;
import com.selviro.zd.server.utils.CacheActivityUtils;
import com.selviro.zd.server.utils.DialogUtils;
import com.selviro.zd.server.utils.LogUtils;
import com.selviro.zd.server.utils.StringUtils;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * @description 设置界面
 */
public class ChatSettingActivity extends BaseActivity {

    @BindView(R.id.tv_msg_setting)
    TextView tvMsgSetting;
    @BindView(R.id.rl_msg_setting)
    RelativeLayout rlMsgSetting;
    @BindView(R.id.rl_clear_msg)
    RelativeLayout rlClearMsg;
    @BindView(R.id.cb_message)
    ImageView cbMessage;
    @BindView(R.id.rl_blacklist)
    RelativeLayout rlBlacklist;
    /**
     * Contact whose settings are shown; every SDK call uses its id, and the main-thread actions
     * skip UI updates when it is null or its id is empty.
     */
    private UserInfoDto user;
    /**
     * Becomes true only after a conversation clear has emitted its result; backClick reads it to
     * pick its exit path.
     */
    private boolean clearFlag = false;

    /**
     * Overwritten by each io-thread refresh before onNext is called; the main-thread actions read
     * this field rather than their list argument, which holds the same reference.
     */
    private List<String> blackList;//黑名单

    @Override
    public void initUI() {
        initTitle();
        // loadPage must run before any callback fires because the callbacks read user;
        // getBlackInfo is asynchronous, so listeners are attached before its result arrives and
        // cbMessage shows its layout state until then.
        loadPage();
         getBlackInfo();//获取黑名单信息获取
        addListener();
        // Registers this screen with CacheActivityUtils, whose finishActivity is called in
        // backClick after a clear.
        CacheActivityUtils.addActivity(this);
    }

    private void loadPage() {
        // A value that is not a UserInfoDto makes this cast throw ClassCastException; a null value
        // simply leaves user null.
        user = (UserInfoDto) getValue();
    }

    private void getBlackInfo() {

        Observable.create(new Observable.OnSubscribe<List<String>>() {
            @Override
            public void call(Subscriber<? super List<String>> subscriber) {
                try {
                    // Runs on the io thread because of subscribeOn; in RxJava 1 the place of
                    // subscribeOn in the chain does not change that, while observeOn moves
                    // delivery of the result to the main thread.
                    blackList = EMClient.getInstance().contactManager().getBlackListFromServer();
                    subscriber.onNext(blackList);
                } catch (Exception e) {
                    LogUtils.e("获取黑名单异常");
                }
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Action1<List<String>>() {
            @Override
            public void call(List<String> list) {
                // The selector is selected when the user's id is one of the ids in the blackList
                // field, which the io thread set before emitting.
                if (user != null && !StringUtils.isEmpty(user.getId())) {
                    LogUtils.e("是否加入黑名单:" + blackList.contains(user.getId()));
                    cbMessage.setSelected(blackList.contains(user.getId()));
                }
            }
        });
    }

    private void initTitle() {
        showTitle(R.string.setting_text);
        titleBar.setLeftImageViewClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               backClick();
            }
        });
    }

    /**
     * Exit path: after a successful clear it opens MainActivity with the extra page=3 and calls
     * CacheActivityUtils.finishActivity; otherwise only this screen finishes.
     */
    private void backClick() {
        if (clearFlag) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("page", 3);
            startActivity(intent);
            CacheActivityUtils.finishActivity();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        backClick();
    }

    /**
     * Receives the confirmation codes: 1024 blocks the contact and 1314 deletes the conversation;
     * addListener passes this handler and the code to DialogUtils.warmTipsDialog.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
//                加入黑名单
                case 1024:
                    Observable.create(new Observable.OnSubscribe<List<String>>() {
                        @Override
                        public void call(Subscriber<? super List<String>> subscriber) {
                            try {
                                // After adding the block, the list is reread from the server so
                                // the selector reflects the server's state rather than an assumed
                                // one.
                                EMClient.getInstance().contactManager().addUserToBlackList(user.getId(), true);
                                blackList = EMClient.getInstance().contactManager().getBlackListFromServer();
                                subscriber.onNext(blackList);
                            } catch (Exception e) {
                                LogUtils.e("加入黑名单 exception");
                            }
                        }
                    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<List<String>>() {
                        @Override
                        public void call(List<String> list) {
                            if (user != null && !StringUtils.isEmpty(user.getId())) {
                                LogUtils.e("是否加入黑名单:" + blackList.contains(user.getId()));
                                cbMessage.setSelected(blackList.contains(user.getId()));
                            }
                        }
                    });
                    break;
                //清空会话中的聊天消息
                case 1314:
                    // 删除和某个user会话，如果需要保留聊天记录，传false
                    Observable.create(new Observable.OnSubscribe<List<String>>() {
                        @Override
                        public void call(Subscriber<? super List<String>> subscriber) {
                            try {
                                // 删除和某个user会话，如果需要保留聊天记录，传false
                                EMClient.getInstance().chatManager().deleteConversation(user.getId(), true);
                                // The blacklist is reread here too so the selector is refreshed
                                // together with the clear.
                                blackList = EMClient.getInstance().contactManager().getBlackListFromServer();
                                subscriber.onNext(blackList);
                            } catch (Exception e) {
                                LogUtils.e("清空聊天信息 异常");
                            }
                        }
                    }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Action1<List<String>>() {
                        @Override
                        public void call(List<String> list) {
                            if (user != null && !StringUtils.isEmpty(user.getId())) {
                                // Posts an UpdateRedPointEvent on the RxBus so its subscribers can
                                // react to the cleared conversation, then sets clearFlag so
                                // leaving reopens MainActivity.
                                RxBus.getDefault().send(new UpdateRedPointEvent());
                                cbMessage.setSelected(blackList.contains(user.getId()));
                                clearFlag = true;
                            }
                        }
                    });
                    break;
            }
            // Returning false lets the Handler also run its own handleMessage, which for this
            // plain Handler does nothing further.
            return false;
        }
    });

    private void addListener() {
        cbMessage.setOnClickListener(new View.OnClickListener() {//是否加入黑名单
            @Override
            public void onClick(View v) {
                // Selected means blocked: an unblocked contact needs confirmation through the
                // dialog, while a blocked one is unblocked directly below.
                if (!cbMessage.isSelected()) {
                    DialogUtils.warmTipsDialog(ChatSettingActivity.this, 1024, handler, getString(R.string.add_blacklist_desc_text));
                } else {
                    Observable.create(new Observable.OnSubscribe<List<String>>() {
                        @Override
                        public void call(Subscriber<? super List<String>> subscriber) {
                            try {
                                // Removes the block, then rereads the list; for example, if the
                                // server list no longer holds user's id, contains returns false
                                // and the selector is cleared.
                                EMClient.getInstance().contactManager().removeUserFromBlackList(user.getId());
                                blackList = EMClient.getInstance().contactManager().getBlackListFromServer();
                                subscriber.onNext(blackList);
                            } catch (Exception e) {
                                LogUtils.e("移除黑名单 exception");
                            }
                        }
                    }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Action1<List<String>>() {
                        @Override
                        public void call(List<String> list) {
                            if (user != null && !StringUtils.isEmpty(user.getId())) {
                                LogUtils.e("是否加入黑名单:" + blackList.contains(user.getId()));
                                cbMessage.setSelected(blackList.contains(user.getId()));
                            }
                        }
                    });
                }
            }
        });

        rlClearMsg.setOnClickListener(new View.OnClickListener() {//清空会话消息
            @Override
            public void onClick(View v) {
                // The conversation is only deleted after the dialog hands code 1314 to the
                // handler.
                DialogUtils.warmTipsDialog(ChatSettingActivity.this, 1314, handler, getString(R.string.delete_conversation_desc_text));
            }
        });
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_chat_setting;
    }
}
