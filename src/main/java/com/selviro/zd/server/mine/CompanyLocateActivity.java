/*
 * Edits a shop's location, which is stored as the city name. It reuses the introduction layout
 * with its own title and a location hint, and the record from getValue prefills the field with its
 * city name. Confirm checks that the field is not empty, then sends the whole record through
 * addShop with the new location in the city position and the stored phone. On success the screen
 * returns RESULT_OK and closes.
 */
package com.selviro.zd.server.mine;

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

public class CompanyLocateActivity extends BaseActivity {
    @BindView(R.id.et_intro)
    EditText etIntro;
    String smsCode;
    UserShopDto userShopDto;
    private String locate;
    private TextView tvConfirm;
    private TextView tvCancel;

    @Override
    protected int setContentLayout() {
        return R.layout.activity_company_intro;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showStatusView();
        userShopDto = (UserShopDto) getValue();
        initTitle();
    }

    private void initTitle() {
        showTitle(R.string.company_location_text);
        // The same string is also the toast shown for empty input in verifyInput.
        etIntro.setHint(R.string.please_enter_company_locate_text);
        tvConfirm = getView(R.id.tv_confirm);
        tvCancel = getView(R.id.tv_cancel);
        tvConfirm.setVisibility(View.VISIBLE);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (verifyInput()) {
                    updateInfo();
                }
            }
        });
        titleBar.back();
        if (userShopDto != null) {
            // Prefilled from getCityName because the edited value replaces that field on save.
            etIntro.setText(StringUtils.getNotNULLString(userShopDto.getCityName()));
        }
    }

    private boolean verifyInput() {
        // Kept in a field so that updateInfo, which runs right after a passing check, can read it.
        locate = etIntro.getText().toString();
        if (StringUtils.isEmpty(locate)) {
            ToastTool.showNormalShort(this, R.string.please_enter_company_locate_text);
            return false;
        }

        return true;
    }

    private void updateInfo() {
        if (userShopDto != null) {
            // Unlike the phone screen, the phone argument here is the stored one from the record,
            // and locate takes the city position.
            HttpUtils.getInstance().toSubscribe(HttpClient.Builder.getServer().addShop(getToken(), userShopDto.getShopName(), userShopDto.getShopIntro(),
                    userShopDto.getProducts(), locate, userShopDto.getPhone(), userShopDto.getRemark(), userShopDto.getId(), smsCode), new LoadingSubscriber(this) {
                @Override
                protected void _onNext(Object o) {
                    remindAndFinish();
                }
            }, ActivityLifeCycleEvent.DESTROY, lifeCyclePublish);
        }
    }

    private void remindAndFinish() {
        ToastTool.showNormalShort(this, R.string.update_shop_success_text);
        // RESULT_OK is set before finish so the caller sees that the update succeeded.
        setResult(RESULT_OK);
        finish();
    }
}
