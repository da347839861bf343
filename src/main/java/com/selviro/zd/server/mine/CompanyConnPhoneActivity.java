/*
 * Lets the user change a shop's contact phone, confirmed with an SMS code. The shop record arrives
 * through getValue. Tapping the get-code text checks the phone, requests a code, and starts a
 * 60-second countdown that locks that text. Tapping submit checks that the phone and code are
 * filled, then sends the whole shop record through addShop with the new phone and code. On success
 * the screen returns RESULT_OK and closes.
 */
package com.selviro.zd.server.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selviro.zd.server.R;
import com.selviro.zd.server.base.BaseActivity;
import com.selviro.zd.server.dto.UserShopDto;
import com.selviro.zd.server.http.ActivityLifeCycleEvent;
import com.selviro.zd.server.http.HttpClient;
import com.selviro.zd.server.http.HttpUtils;
import com.selviro.zd.server.http.LoadingSubscriber;
import com.selviro.zd.server.utils.StringUtils;
import com.selviro.zd.server.utils.ToastTool;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class CompanyConnPhoneActivity extends BaseActivity {
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_get)
    TextView tvGet;
    @BindView(R.id.et_sms)
    EditText etSms;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    /**
     * Set by verifyPhone or verifyInput and read by sendSms or updateInfo, so each request uses
     * the text that was checked just before it.
     */
    private String phone;
    private String smsCode;
    UserShopDto userShopDto;
    /**
     * Number of seconds, and of ticks, that the resend countdown runs.
     */
    private int countdownTime = 60;

    @Override
    protected int setContentLayout() {
        return R.layout.activity_company_conn;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showStatusView();
        // When this is null, no phone is prefilled and submit sends no request.
        userShopDto = (UserShopDto) getValue();
        initTitle();
    }

    private void initTitle() {
        showTitle(R.string.conn_phone_text);
        titleBar.back();
        if (userShopDto != null) {
            etPhone.setText(StringUtils.getNotNULLString(userShopDto.getPhone()));
        }
    }

    private boolean verifyInput() {
        phone = etPhone.getText().toString();
        if (StringUtils.isEmpty(phone)) {
            ToastTool.showNormalShort(this, R.string.please_enter_company_conn_phone_text);
            return false;
        }
        smsCode = etSms.getText().toString();
        if (StringUtils.isEmpty(smsCode)) {
            ToastTool.showNormalShort(this, R.string.please_verify_code_text);
            return false;
        }
        return true;
    }

    private void updateInfo() {
        if (userShopDto != null) {
            // Every other shop field comes from the loaded record unchanged, so the phone and the
            // SMS code are what this screen supplies; the response body is ignored and success
            // goes to remindAndFinish.
            HttpUtils.getInstance().toSubscribe(HttpClient.Builder.getServer().addShop(getToken(), userShopDto.getShopName(), userShopDto.getShopIntro(),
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
        // The result is set before finish so the launching screen receives RESULT_OK.
        setResult(RESULT_OK);
        finish();
    }


    /**
     * Both views route here and the view id picks the branch; a failed check only shows a toast.
     */
    @OnClick({R.id.tv_get, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                if (verifyInput()) {
                    updateInfo();
                }
                break;
            case R.id.tv_get:
                if (verifyPhone()) {
                    sendSms();
                }
                break;
        }
    }

    /**
     * Stricter than verifyInput: besides being non-empty, the phone must pass StringUtils.isPhone
     * before a code is requested.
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

    private void sendSms() {
        // The countdown starts only in _onNext, after the server has accepted the request, so a
        // failed send leaves the get-code text clickable.
        HttpUtils.getInstance().toSubscribe(HttpClient.Builder.getServer().sendSmsCode(getToken(), phone, "2"), new LoadingSubscriber(this) {
            @Override
            protected void _onNext(Object o) {
                ToastTool.showNormalShort(CompanyConnPhoneActivity.this, R.string.already_send_sms_text);
                timeKeeping();
            }
        }, ActivityLifeCycleEvent.DESTROY, lifeCyclePublish);
    }


    private void timeKeeping() {
        // Ticks start at once and are produced on the io scheduler, then observed on the main
        // thread so the text view can be changed.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .take(countdownTime)
                .map(new Func1<Long, Long>() {
                    @Override
                    public Long call(Long aLong) {
                        // With countdownTime 60, take keeps ticks 0 to 59, which map to 59 down to
                        // 0, so the label reads 59s first and 0s last.
                        return countdownTime - aLong - 1;
                    }
                })
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onCompleted() {
                        // After the last tick, the text becomes clickable again and shows the
                        // send-code label.
                        tvGet.setClickable(true);
                        tvGet.setText(R.string.send_verify_code_text);

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Long aLong) {
                        tvGet.setText(aLong + "s");
                        tvGet.setClickable(false);
                    }
                });
    }
}
