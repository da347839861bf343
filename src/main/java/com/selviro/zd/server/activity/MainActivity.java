/*
 * Main screen after login: a five-tab FragmentTabHost for home, goods, orders, messages and mine.
 * On create it opens LoginActivity when the stored first-login flag is false or missing, builds
 * the tabs, registers the push registration ID as alias and uploads it, logs into the chat service
 * with the saved user, and switches to a tab asked for through the "page" extra. After chat login
 * succeeds, a message listener records each sender's nickname and avatar in
 * EaseConstant.chatInfoMap, Hawk and the ChatDto table and posts a red-point event. The back key
 * is swallowed and exits only on a second press within two seconds.
 */
package com.selviro.zd.server.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTabHost;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.domain.ChatInfo;
import com.hyphenate.exceptions.HyphenateException;
import com.orhanobut.hawk.Hawk;
import com.selviro.zd.server.R;
import com.selviro.zd.server.base.BaseActivity;
import com.selviro.zd.server.dto.ChatDto;
import com.selviro.zd.server.dto.ChatDtoDao;
import com.selviro.zd.server.dto.MessageDto;
import com.selviro.zd.server.dto.UserInfoDto;
import com.selviro.zd.server.framgent.GoodsFragment;
import com.selviro.zd.server.framgent.HomeFragment;
import com.selviro.zd.server.framgent.MessageFragment;
import com.selviro.zd.server.framgent.MineFragment;
import com.selviro.zd.server.framgent.OrderManagerFragment;
import com.selviro.zd.server.http.HttpClient;
import com.selviro.zd.server.rx.RxBus;
import com.selviro.zd.server.rx.UpdateRedPointEvent;
import com.selviro.zd.server.utils.AppUpdater;
import com.selviro.zd.server.utils.LogUtils;
import com.selviro.zd.server.utils.StatusBarUtil;
import com.selviro.zd.server.version.AutoUpdate;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MainActivity extends BaseActivity {

    private FragmentTabHost mTabHost;
    /**
     * Parallel arrays filled in initTab: index i of images, texts and fragments describes the same
     * tab, so all three need the same length.
     */
    private int[] images;
    private String[] texts;
    private Class[] fragments;
    /**
     * Time of the last back press that showed the exit toast; starting at 0 makes the first press
     * always show it.
     */
    private long exitTime = 0;
    /**
     * Assigned in loadHx and later used by the message listener that initMessage adds after chat
     * login.
     */
    private ChatDtoDao chatDtoDao;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTabHost = findViewById(android.R.id.tabhost);
        // Same flag LoadingActivity reads; LoginActivity is opened on top when it is false,
        // missing or null, but the setup below still runs either way.
        if (Hawk.contains("com.selviro.zd.server.utils.Constants_First_login_state") && Hawk.get("com.selviro.zd.server.utils.Constants_First_login_state") != null){
            if (!(Boolean)Hawk.get("com.selviro.zd.server.utils.Constants_First_login_state")){
                showActivity(LoginActivity.class);
            }
        }else {
            showActivity(LoginActivity.class);
        }
        initTab();
        setAlias();
        loadHx();
        showRequestedTab();
        AppUpdater.getAppUpdater(this);
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
    }


    @Override
    protected int setContentLayout() {
        return R.layout.activity_main2;
    }

    private void initTab() {

        images = new int[]{
                R.drawable.selector_home,
                R.drawable.selector_goods,
                R.drawable.selector_order,
                R.drawable.selector_message,
                R.drawable.selector_mine
        };

        texts = new String[]{
                getResources().getString(R.string.zd_service_text),
                getResources().getString(R.string.goods_manager_text),
                getResources().getString(R.string.order_manager_text),
                getResources().getString(R.string.message_text),
                getResources().getString(R.string.mine_text)

        };

        fragments = new Class[]{
                HomeFragment.class,
                GoodsFragment.class,
                OrderManagerFragment.class,
                MessageFragment.class,
                MineFragment.class
        };

        // setup must come before addTab so the host knows its fragment manager and the container
        // id the tab fragments go into.
        mTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);


        mTabHost.getTabWidget().setDividerDrawable(null);

        // The loop runs over fragments.length and indexes the other two arrays with the same i;
        // each text serves as both the tab tag and its label.
        for (int i = 0; i < fragments.length; i++) {
            TabHost.TabSpec tabSpec = mTabHost.newTabSpec(texts[i]).setIndicator(getTabItemView(images[i], texts[i]));
            mTabHost.addTab(tabSpec, fragments[i], null);
        }
    }

    /**
     * 弹出提示，双击退出程序
     */
    private void exitApp() {
        // Example: with exitTime at 0, a press at 10000 ms shows the toast and sets exitTime to
        // 10000; a press at 11500 ms is within 2000 ms and finishes, while one at 12500 ms would
        // show the toast again.
        if ((System.currentTimeMillis() - exitTime) > 2 * 1000) {
            Toast.makeText(this, R.string.again_press_exit_progress_text, Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            finish();
        }
    }

    private View getTabItemView(int iconRes, String text) {
        View view = LayoutInflater.from(this).inflate(R.layout.tab_item_view, null);
        ImageView imageview = view.findViewById(R.id.imageview);
        imageview.setImageResource(iconRes);

        TextView textView = view.findViewById(R.id.textview);
        textView.setText(text);

        return view;
    }


    /**
     * 拦截返回事件
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {

            // Repeats and ACTION_UP are ignored here but still consumed by the return below, so
            // holding the back key counts as one press.
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
                exitApp();
            }

            return true;
        }

        return super.dispatchKeyEvent(event);
    }

    /**
     * 推送别名
     */
    private void setAlias() {
        //判断推送是否停止
        if (JPushInterface.isPushStopped(this)){
            // Push is resumed first when it was stopped, before the registration ID is read and
            // set as alias.
            JPushInterface.resumePush(this);
        }
        //获取极光推送（Registration_ID）
        String registerId = JPushInterface.getRegistrationID(this);

        //使用Registration_ID作别名
        JPushInterface.setAlias(this,registerId,null);

        //上传给服务器
         HttpClient.Builder.getServer().pushById(getToken(),registerId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<MessageDto>() {
                    @Override
                    public void call(MessageDto r) {
                        // On success only the ID is logged; on failure only the message is logged
                        // and the upload is not tried again.
                        LogUtils.e("registerId:" + registerId);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        LogUtils.e("pushById:" + e.getMessage());
                    }
                });
    }


    /**
     * 检查更新
     */
    private void checkVersion() {
        new AutoUpdate(this, true);
    }

    /**
     * 加载环信
     */
    private void loadHx() {
        chatDtoDao = daoSession.getChatDtoDao();
        // With no saved UserInfoDto, chat login and the message listener are skipped, though
        // chatDtoDao is still set above.
        UserInfoDto userInfoDto = Hawk.get("com_selviro_zd_server_utils.UserInfoDto");
        if (userInfoDto != null){
            //将环信的名称与头像封装到map中
            EaseConstant.chatInfoMap.put(userInfoDto.getId(), new ChatInfo( userInfoDto.getNickName(), userInfoDto.getAvatar()));

            //存储一份到本地
            Hawk.put("chatInfoMap",EaseConstant.chatInfoMap);


            //存储我的信息到本地
            ChatDto dto = new ChatDto();
            dto.setNickName(userInfoDto.getNickName());
            dto.setAvatar(userInfoDto.getAvatar());
            dto.setId(userInfoDto.getId());
            // After this row is stored, the chat login below uses the user id as both user name
            // and password.
            chatDtoDao.insertOrReplace(dto);
            //登陆环信
            EMClient.getInstance().login(userInfoDto.getId(), userInfoDto.getId(), new EMCallBack() {
                @Override
                public void onSuccess() {
                    LogUtils.e("环信登录ok");
                    // The listener is added only on a successful chat login, so after onError no
                    // messages are recorded.
                    initMessage();
                }

                @Override
                public void onError(int i, String s) {
                    Log.e("登入失败", i + "++" + s);
                }

                @Override
                public void onProgress(int i, String s) {
                    Log.e("----", i + "++" + s);
                }
            });
        }
    }

    /**
     * 初始化消息
     */
    private void initMessage() {
        EMClient.getInstance().chatManager().addMessageListener(new EMMessageListener() {

            @Override
            public void onMessageReceived(List<EMMessage> list) {
                LogUtils.e("环信有新的信息过来");
                //收到消息
                for (EMMessage emMessage : list) {

                    try {
                        // The red-point event is sent before the attribute reads, so it goes out
                        // even when a read throws HyphenateException and the rest of that message
                        // is skipped; a batch of three messages sends three events.
                        RxBus.getDefault().send(new UpdateRedPointEvent());
                        //有新信息过来
                        String nickName = emMessage.getStringAttribute("nickName");
                        String headUrl = emMessage.getStringAttribute("avatar");
                        //将环信的名称与头像封装到map中
                        EaseConstant.chatInfoMap.put(emMessage.getFrom(), new ChatInfo( nickName,headUrl));
                        //存储一份到本地
                        Hawk.put("chatInfoMap",EaseConstant.chatInfoMap);

                        //存一份到本地
                        ChatDto dto = new ChatDto();
                        // Map put overwrites an existing sender's entry, and the whole map is
                        // written back to Hawk once per message, so the latest nickname and avatar
                        // win.
                        dto.setNickName(nickName);
                        dto.setAvatar(headUrl);
                        dto.setId(emMessage.getUserName());
                        chatDtoDao.insertOrReplace(dto);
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
            public void onMessageChanged(EMMessage emMessage, Object o) {

            }

            @Override
            public void onMessageRecalled(List<EMMessage> list) {

            }


        });
    }


    /**
     * 加载主页
     */
    private void showRequestedTab() {
        // An absent "page" extra gives -1 and leaves the tab unchanged; any other value goes to
        // setItem as an index in initTab's order, 0 for home through 4 for mine.
        int page = getIntent().getIntExtra("page", -1);
        if (page == -1) return;
        setItem(page);
    }

    private void setItem(int page) {
        if (page > mTabHost.getChildCount() - 1 && page < 0)
            return;
        mTabHost.setCurrentTab(page);
    }
}
