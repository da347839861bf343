/*
 * Lets the user edit a shop's name. onCreate takes a UserShopDto passed in through getValue and
 * fills the text field with its current name. Tapping confirm checks that the field is not empty,
 * then sends addShop with the new name and the other shop fields taken from the dto. On success it
 * shows a toast, sets RESULT_OK and finishes.
 */
package com.selviro.zd.server.framgent;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.selviro.zd.server.R;
import com.selviro.zd.server.base.BaseActivity;
import com.selviro.zd.server.dto.UserShopDto;
import com.selviro.zd.server.http.ActivityLifeCycleEvent;
import com.selviro.zd.server.http.HttpClient;
import com.selviro.zd.server.http.HttpUtils;
import com.selviro.zd.server.http.LoadingSubscriber;
import com.selviro.zd.server.utils.StringUtils;
import com.selviro.zd.server.utils.ToastTool;

/**
 * 更新商家名称
 */

public class UpdateShopsNameActivity extends BaseActivity {
    @BindView(R.id.et_intro)
    EditText etIntro;
    private String shopName;
    private TextView tvConfirm;
    private UserShopDto userShopDto;
    @Override
    protected int setContentLayout() {
        return R.layout.activity_company_intro;
    }

    /**
     * smsCode and phone are not set in this class, so addShop receives them as null.
     */
    String smsCode;
    String phone;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showStatusView();
        userShopDto = (UserShopDto) getValue();
        initTitle();
    }

    private void initTitle() {
        showTitle(R.string.company_name_text);
        tvConfirm = getView(R.id.tv_confirm);
        tvConfirm.setVisibility(View.VISIBLE);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (verifyInput()) {
                    updateInfo();
                }
            }
        });
        // Allows multi-line input in the shared layout.
        etIntro.setSingleLine(false);
        titleBar.back();
        etIntro.setHint(R.string.please_enter_company_name_text);
        if (null != userShopDto) etIntro.setText(StringUtils.getNotNULLString(userShopDto.getShopName()));
    }

    private boolean verifyInput() {
        shopName = etIntro.getText().toString();
        if (StringUtils.isEmpty(shopName)) {
            ToastTool.showNormalShort(this, R.string.please_enter_company_name_text);
            return false;
        }
        return true;
    }

    private void updateInfo() {
        // Without a dto, no request is made and the screen stays open.
        if (null == userShopDto) return;
        HttpUtils.getInstance().toSubscribe(HttpClient.Builder.getServer().addShop(getToken(), shopName,
                userShopDto.getShopIntro(), userShopDto.getProducts(), userShopDto.getCityName(), phone, userShopDto.getRemark(), userShopDto.getId(), smsCode)
                , new LoadingSubscriber(this) {
                    @Override
                    protected void _onNext(Object o) {
                        remindAndFinish();
                    }
                }, ActivityLifeCycleEvent.DESTROY, lifeCyclePublish);
    }

    private void remindAndFinish() {
        ToastTool.showNormalShort(this, R.string.update_shop_success_text);
        // RESULT_OK lets the calling screen know the update succeeded.
        setResult(RESULT_OK);
        finish();
    }
}
