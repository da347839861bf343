/*
 * Edits the products text of a shop record. It reuses the introduction layout with its own title
 * and hint, and prefills a multi-line field with the stored products. Confirm checks that the text
 * is not empty, then sends the record through addShop with the products replaced. On success the
 * screen returns RESULT_OK and closes.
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

public class CompanyMainBusinessActivity extends BaseActivity {
    @BindView(R.id.et_intro)
    EditText etIntro;
    String smsCode;
    String phone;
    UserShopDto userShopDto;
    private String products;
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
        showTitle(R.string.main_business_text);
        // Fetched from the layout with getView rather than bound, because the binding class covers
        // only etIntro.
        tvConfirm = getView(R.id.tv_confirm);
        tvCancel = getView(R.id.tv_cancel);
        etIntro.setHint(R.string.please_enter_company_main_business_text);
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
        // Lets the products text span several lines, as on the introduction screen.
        etIntro.setSingleLine(false);
        if (userShopDto != null) {
            etIntro.setText(StringUtils.getNotNULLString(userShopDto.getProducts()));
        }
    }

    private boolean verifyInput() {
        // Read into the field so that updateInfo sends exactly the text that passed the emptiness
        // check.
        products = etIntro.getText().toString();
        if (StringUtils.isEmpty(products)) {
            ToastTool.showNormalShort(this, R.string.please_enter_company_main_business_text);
            return false;
        }

        return true;
    }

    private void updateInfo() {
        if (userShopDto != null) {
            // Shop name, introduction, city, remark and id come from the loaded record, and
            // products from the screen; a null record means nothing is sent.
            HttpUtils.getInstance().toSubscribe(HttpClient.Builder.getServer().addShop(getToken(), userShopDto.getShopName(), userShopDto.getShopIntro(),
                    products, userShopDto.getCityName(), phone, userShopDto.getRemark(), userShopDto.getId(), smsCode), new LoadingSubscriber(this) {
                @Override
                protected void _onNext(Object o) {
                    remindAndFinish();
                }
            }, ActivityLifeCycleEvent.DESTROY, lifeCyclePublish);
        }
    }

    private void remindAndFinish() {
        ToastTool.showNormalShort(this, R.string.update_shop_success_text);
        // RESULT_OK is set before finish so the launching screen can tell that the save succeeded.
        setResult(RESULT_OK);
        finish();
    }
}
