/*
 * Binds a bank card in two user steps: tapping tv_code validates the phone and asks the server to
 * send an SMS code, and tapping btn_confirm validates the form and posts it with the typed code.
 * The validators do double duty, because verifyInput and verifyPhone copy the EditText contents
 * into the name, cardType, cardNum and phone fields that submit then sends, so they must run
 * before each request. Both requests go through HttpUtils with a LoadingSubscriber tied to the
 * DESTROY lifecycle event. Tapping iv_agree opens the agreement page in WebViewActivity.
 */
package com.selviro.zd.server.mine.wallet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selviro.zd.server.R;
import com.selviro.zd.server.activity.WebViewActivity;
import com.selviro.zd.server.base.BaseActivity;
import com.selviro.zd.server.http.ActivityLifeCycleEvent;
import com.selviro.zd.server.http.HttpClient;
import com.selviro.zd.server.http.HttpUtils;
import com.selviro.zd.server.http.LoadingSubscriber;
import com.selviro.zd.server.utils.StringUtils;
import com.selviro.zd.server.utils.ToastTool;

/**
 * Form for binding a bank card. Real name, card type, card number and phone are checked locally,
 * then sent to addBankcard with the SMS code sent to that phone, and success closes the screen
 * with RESULT_OK.
 */
public class AddBankCardActivity extends BaseActivity {
    @BindView(R.id.et_name)
    EditText   etName;
    @BindView(R.id.et_card_num)
    EditText   etCardNum;
    @BindView(R.id.et_phone)
    EditText   etPhone;
    @BindView(R.id.et_code)
    EditText   etCode;
    @BindView(R.id.tv_code)
    TextView   tvCode;
    @BindView(R.id.btn_confirm)
    Button     btnConfirm;
    @BindView(R.id.iv_agree)
    CheckBox   ivAgree;
    @BindView(R.id.tv_agree)
    TextView   tvAgree;
    @BindView(R.id.ll_agree)
    LinearLayout llAgree;
    @BindView(R.id.et_bank_type)
    EditText   etBankType;
    /**
     * Snapshot of the form values, written by verifyInput and verifyPhone and read by submit; they
     * reflect the fields only as of the last validator run.
     */
    private String name;
    private String cardType;
    private String cardNum;
    private String phone;
    String bankId;
    String remark;
    private String smsCode;

    @Override
    protected int setContentLayout() {
        return R.layout.activity_add_bank_card;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showStatusView();
        initTitle();

    }

    private void initTitle() {
        showTitle(R.string.add_bank_card_text);
        titleBar.back();
    }

    /**
     * RESULT_OK tells a caller that used startActivityForResult that the card was bound; this is
     * reached only from submit's success callback.
     */
    private void finishWithResult() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    @OnClick({R.id.tv_code, R.id.btn_confirm, R.id.iv_agree})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_code:
                getSms();
                break;
            case R.id.btn_confirm:
                submit();
                break;
            case R.id.iv_agree:
                go2Protocol();
                break;
        }
    }

    /**
     * Only the phone is validated here, so a code can be requested before the rest of the form is
     * filled; verifyPhone also stores the phone that the request sends.
     */
    private void getSms() {
        if (verifyPhone()) {
            HttpUtils.getInstance().toSubscribe(HttpClient.Builder.getServer().sendSmsCode(getToken(), phone, "4"), new LoadingSubscriber(this) {
                @Override
                protected void _onNext(Object o) {
                    ToastTool.showNormalShort(AddBankCardActivity.this, R.string.send_mss_successful_text);
                }
            }, ActivityLifeCycleEvent.DESTROY, lifeCyclePublish);
        }
    }

    private void submit() {
        // verifyInput runs first and short-circuits, so with an empty name only the name toast
        // shows and the phone is not checked; each validator reports just its first failure.
        if (verifyInput() && verifyPhone()) {
            // The code is read only at submit time, so it reflects whatever is in the field when
            // the button is tapped.
            smsCode = etCode.getText().toString();
            HttpUtils.getInstance().toSubscribe(HttpClient.Builder.getServer().addBankcard(getToken(), bankId, cardType,
                    cardNum, name, phone, remark, smsCode), new LoadingSubscriber(this) {
                @Override
                protected void _onNext(Object o) {
                    // Only a successful response closes the screen; error handling belongs to
                    // LoadingSubscriber, and the form keeps its contents.
                    finishWithResult();
                }
            }, ActivityLifeCycleEvent.DESTROY, lifeCyclePublish);
        }
    }

    /**
     * Opens the agreement screen, passing title and url extras for WebViewActivity to read.
     */
    private void go2Protocol() {
        Intent intent = new Intent();
        intent.setClass(this, WebViewActivity.class);
        intent.putExtra("title", getString(R.string.bank_card_bind_text));
        intent.putExtra("url", "");
        startActivity(intent);
    }

    /**
     * Checks in the order name, card type, card number, card format, stopping at the first failure
     * with its own toast. Each field is stored just before its check, so later fields keep values
     * from an earlier run. Example: name filled and card type empty returns false after setting
     * name and cardType, leaving cardNum unchanged.
     */
    private boolean verifyInput() {
        name = etName.getText().toString();
        if (StringUtils.isEmpty(name)) {
            ToastTool.showNormalShort(this, R.string.please_enter_real_name_text);
            return false;
        }
        cardType = etBankType.getText().toString();
        if (StringUtils.isEmpty(cardType)) {
            ToastTool.showNormalShort(this, R.string.please_enter_bank_card_type_text);
            return false;
        }

        cardNum = etCardNum.getText().toString();
        if (StringUtils.isEmpty(cardNum)) {
            ToastTool.showNormalShort(this, R.string.please_enter_bank_card_num);
            return false;
        }

        // The format check runs only on a non-empty number; StringUtils.checkBankCard decides
        // which strings pass.
        if (!StringUtils.checkBankCard(cardNum)) {
            ToastTool.showNormalShort(this, R.string.please_bank_card_format_text);
            return false;
        }

        return true;
    }


    /**
     * Shared by getSms and submit; stores the phone even when it then fails, and rejects empty
     * input before the StringUtils.isPhone format check.
     */
    private boolean verifyPhone() {
        phone = etPhone.getText().toString();
        if (StringUtils.isEmpty(phone)) {
            ToastTool.showNormalShort(this, R.string.please_enter_phone_text);
            return false;
        }

        if (!StringUtils.isPhone(phone)) {
            ToastTool.showNormalShort(this, R.string.please_enter_phone_format_text);
            return false;
        }

        return true;
    }
}
