/*
 * Resets the login password by SMS code. The send link checks the phone number, requests a code
 * and then runs a 60 second countdown on the link. Submit checks phone, code and new password, and
 * sends them to updatePasswordBySmsCode with the password passed through Md5AES.encryption. On
 * success it returns RESULT_OK and closes. The fields phone, sms and pwd are filled by the verify
 * methods and read by the request methods, so each request must follow its check.
 */
package com.selviro.zd.server.activity;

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
import com.selviro.zd.server.http.ActivityLifeCycleEvent;
import com.selviro.zd.server.http.HttpClient;
import com.selviro.zd.server.http.HttpUtils;
import com.selviro.zd.server.http.LoadingSubscriber;
import com.selviro.zd.server.utils.LogUtils;
import com.selviro.zd.server.utils.Md5AES;
import com.selviro.zd.server.utils.StringUtils;
import com.selviro.zd.server.utils.ToastTool;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ForgetPwdActivity extends BaseActivity {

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

    private String phone;
    private String sms;
    private String pwd;


    @Override
    protected int setContentLayout() {
        return R.layout.activity_forget_pswd;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showStatusView();
        showTitle(R.string.pwd_find_back);
        titleBar.back();
    }

    /**
     * Both buttons come here; a request is sent only when the matching check passes.
     */
    @OnClick({R.id.tv_get, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get:
                if (verifyPhone()) {
                    sendSms();
                }
                break;
            case R.id.btn_submit:
                if (verifyInput()) {
                    findPwd();
                }
                break;
        }
    }

    //验证手机
    private boolean verifyPhone() {
        // Stored in the field that sendSms reads.
        phone = etPhone.getText().toString();
        if (StringUtils.isEmpty(phone)) {
            ToastTool.showNormalShort(this, R.string.please_enter_phone_text);
            return false;
        } else if (!StringUtils.isPhone(phone)) {
            ToastTool.showNormalShort(this, R.string.please_enter_phone_format_text);
            return false;
        } else {
            return true;
        }
    }

    //发送验证码
    private void sendSms() {
        HttpUtils.getInstance().toSubscribe(HttpClient.Builder.getServer()
                        .sendSmsCode(getToken(), phone, "3")
                , new LoadingSubscriber(this) {
                    @Override
                    protected void _onNext(Object o) {
                        ToastTool.showNormalShort(ForgetPwdActivity.this, R.string.already_send_sms_text);
                        // The countdown starts only after the server accepts the request, so a
                        // failed send leaves the link usable.
                        begin();
                        LogUtils.e("已发送验证码");
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        LogUtils.e("onCompleted");
                    }
                }, ActivityLifeCycleEvent.DESTROY, lifeCyclePublish);
    }

    private int countdownTime = 60;

    private void begin() {
        countdownTime = 60;

        // interval emits 0, 1, 2 and so on every second with no initial delay; take(60) keeps 60
        // ticks, and map turns tick n into 60 - n - 1. Tick 0 shows 59s, tick 59 shows 0s, and
        // then onCompleted restores the link.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .take(countdownTime)
                .map(new Func1<Long, Long>() {
                    @Override
                    public Long call(Long aLong) {
                        return (countdownTime - aLong - 1);
                    }
                })
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onCompleted() {
                        // Clicks are enabled again only once all 60 ticks have been shown.
                        tvGet.setClickable(true);
                        tvGet.setText(R.string.send_verify_code_text);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Long aLong) {
                        tvGet.setText(aLong+"s");
                        // Each tick disables clicks, so no second code can be requested during the
                        // countdown.
                        tvGet.setClickable(false);
                    }
                });

    }

    private boolean verifyInput() {
        //手机号
        phone = etPhone.getText().toString();
        if (StringUtils.isEmpty(phone)) {
            ToastTool.showNormalShort(this, R.string.please_enter_phone_text);
            return false;
        } else if (!StringUtils.isPhone(phone)) {
            ToastTool.showNormalShort(this, R.string.please_enter_phone_format_text);
            return false;
        }
        sms = etSms.getText().toString();
        if (StringUtils.isEmpty(sms)) {
            ToastTool.showNormalShort(this, R.string.code_hint_text);
            return false;
        }

        pwd = etPwd.getText().toString();
        if (StringUtils.isEmpty(pwd)) {
            ToastTool.showNormalShort(this, R.string.pswd_hint_text);
            return false;
        }
        return true;
    }

    //找回密码
    private void findPwd() {
        HttpUtils.getInstance().toSubscribe(HttpClient.Builder.getServer()
                        .updatePasswordBySmsCode(sms
                                , phone
                                , Md5AES.encryption(pwd))
                , new LoadingSubscriber(this) {
                    @Override
                    protected void _onNext(Object o) {
                        ToastTool.showNormalShort(ForgetPwdActivity.this, R.string.update_login_pwd_successful_text);
                        // RESULT_OK lets the calling screen know the password was changed.
                        setResult(RESULT_OK);
                        finish();
                    }
                }, ActivityLifeCycleEvent.DESTROY, lifeCyclePublish);
    }
}
