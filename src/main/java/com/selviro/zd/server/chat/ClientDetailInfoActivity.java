/*
 * Shows a customer's avatar and nickname, taken from the first order that findOrderList_temple
 * returns for that user id rather than from a user endpoint. initUI reads the id from the "value"
 * extra and requests page 0 with 10 rows; showUI fills the views once an order carrying a
 * UserInfoDto arrives. The title-bar more icon opens ChatSettingActivity and the order row opens
 * MyStoreOrderActivity, both with the loaded userDto, which stays null until the response arrives.
 */
package com.selviro.zd.server.chat;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selviro.zd.server.R;
import com.selviro.zd.server.base.BaseActivity;
import com.selviro.zd.server.dto.ShopsOrderDto;
import com.selviro.zd.server.dto.UserInfoDto;
import com.selviro.zd.server.http.ActivityLifeCycleEvent;
import com.selviro.zd.server.http.HttpClient;
import com.selviro.zd.server.http.HttpUtils;
import com.selviro.zd.server.http.LoadingSubscriber;
import com.selviro.zd.server.utils.CacheActivityUtils;
import com.selviro.zd.server.utils.ImageLoadUtils;
import com.selviro.zd.server.utils.StringUtils;

import java.util.ArrayList;

/**
 * @description: 客户详情信息
 */
public class ClientDetailInfoActivity extends BaseActivity {
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_rate)
    TextView tvRate;
    @BindView(R.id.ll_order)
    LinearLayout llOrder;
    @BindView(R.id.btn_send)
    Button btnSend;
    private UserInfoDto userDto;//用户实体类
    private String userId;//用户id


    int page = 0;
    int rows = 10 ;
    /**
     * Never assigned in this class, so the order query is sent with a null state.
     */
    String orderState;

    @Override
    public void initUI() {
        super.initUI();
        initTitle();
        loadPage();
        CacheActivityUtils.addActivity(this);
    }

    private void loadPage() {
        Intent intent = getIntent();
        if(intent != null && intent.getExtras() != null){
            userId = intent.getExtras().getString("value");
        }
        // An absent or empty id skips the request, leaving the views as the layout defines them.
        if (!StringUtils.isEmpty(userId)) {
            loadNet();
        }
    }

    private void loadNet() {
        HttpUtils.getInstance().toSubscribe(HttpClient.Builder.getServer().findOrderList_temple(getToken() ,page,rows, orderState, userId), new LoadingSubscriber(this) {
            @Override
            protected void _onNext(Object o) {
                // Unchecked cast of the response; a null or empty list leaves the screen
                // unchanged.
                ArrayList<ShopsOrderDto> orders = (ArrayList<ShopsOrderDto>) o;
                if(orders != null && orders.size() != 0){
                    // Only the first order's user is used; with three orders, for example, orders
                    // two and three are ignored.
                    ShopsOrderDto shopsOrderDto = orders.get(0);
                    if(shopsOrderDto != null){
                        userDto = shopsOrderDto.getUserDto();
                        if (userDto != null) {
                            showUI();
                        }

                    }
                }
            }
        }, ActivityLifeCycleEvent.DESTROY, lifeCyclePublish);
    }

    private void showUI() {
        // The avatar is loaded only when its address is non-empty; otherwise the layout's image
        // stays.
        if (!StringUtils.isEmpty(userDto.getAvatar())) {
            ImageLoadUtils.displayRound(ivAvatar, userDto.getAvatar());
        }
        tvName.setText(StringUtils.getNotNULLString(userDto.getNickName()));
    }

    private void initTitle() {
        showTitle(R.string.detail_info_text);
        titleBar.back();
        titleBar.setRightImageResource(R.mipmap.icon_more);
        titleBar.setRightImageClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                go2Setting();
            }
        });
    }

    private void go2Setting() {
        showActivity(ChatSettingActivity.class, userDto);
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_client_detail_info;
    }

    @OnClick({R.id.ll_order, R.id.btn_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_order:
                // userDto can still be null here if the order response has not arrived yet.
                showActivity(MyStoreOrderActivity.class, userDto);
                break;
            case R.id.btn_send:
                // The send button only finishes this screen, returning to the one below it.
                finish();
                break;
        }
    }
}
