/*
 * Edits a shop's introduction text. The shop record comes from getValue and prefills a multi-line
 * field. The confirm text in the title bar checks that the text is not empty, then sends the
 * record through addShop with the new text in the introduction position. On success the screen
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

public class CompanyIntroActivity extends BaseActivity {
    @BindView(R.id.et_intro)
    EditText etIntro;
    String smsCode;
    String phone;
    private UserShopDto userShopDto;
    private String companyIntro;
    @BindView(R.id.tv_explain)
    TextView tvExplain;
    /**
     * Looked up with getView in initTitle rather than bound, so they are set only after initTitle
     * has run.
     */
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
        showTitle(R.string.company_intro_text);
        // Only this screen shows the explanation; the other screens that reuse
        // activity_company_intro do not touch it.
        tvExplain.setVisibility(View.VISIBLE);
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
            etIntro.setText(StringUtils.getNotNULLString(userShopDto.getShopIntro()));
        }
        // Allows line breaks in the introduction.
        etIntro.setSingleLine(false);
    }


    private boolean verifyInput() {
        // Stored in a field because updateInfo reads it right after this check passes.
        companyIntro = etIntro.getText().toString();
        if (StringUtils.isEmpty(companyIntro)) {
            ToastTool.showNormalShort(this, R.string.please_enter_company_intro_text);
            return false;
        }

        return true;
    }

    private void updateInfo() {
        if (userShopDto != null) {
            // Only the introduction argument is taken from the screen; without a userShopDto no
            // request is sent.
            HttpUtils.getInstance().toSubscribe(HttpClient.Builder.getServer().addShop(getToken(), userShopDto.getShopName(), companyIntro,
                    userShopDto.getProducts(), userShopDto.getCityName(), phone, userShopDto.getRemark(), userShopDto.getId(), smsCode), new LoadingSubscriber(this) {
                @Override
                protected void _onNext(Object o) {
                    remindAndFinish();
                }
            }, ActivityLifeCycleEvent.DESTROY, lifeCyclePublish);
        }
    }

    private void remindAndFinish() {
        ToastTool.showNormalShort(this, R.string.update_shop_success_text);
        setResult(RESULT_OK);
        finish();
    }

}
