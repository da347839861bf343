/*
 * Resets the payment password by SMS: btn_code checks the phone, requests a code and, once the
 * server accepts, runs a 60-second countdown on the button; btn_login checks phone and code before
 * forgetPwd validates the new password and sends it. The password passes through Md5AES.encryption
 * before it is sent. Listeners are attached in code by addListener from onCreate rather than by
 * annotation. Network calls use LoadingSubscriber bound to the DESTROY lifecycle event.
 */
package com.selviro.zd.server.mine.wallet;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.orhanobut.hawk.Hawk;
import com.selviro.zd.server.R;
import com.selviro.zd.server.base.BaseActivity;
import com.selviro.zd.server.dto.UserInfoDto;
import com.selviro.zd.server.http.ActivityLifeCycleEvent;
import com.selviro.zd.server.http.HttpClient;
import com.selviro.zd.server.http.HttpUtils;
import com.selviro.zd.server.http.LoadingSubscriber;
import com.selviro.zd.server.utils.Md5AES;
import com.selviro.zd.server.utils.StringUtils;
import com.selviro.zd.server.utils.ToastTool;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class FindPayPwdActivity extends BaseActivity {
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_code_desc)
    TextView tvCodeDesc;
    @BindView(R.id.et_verify)
    EditText etVerify;
    @BindView(R.id.btn_code)
    TextView btnCode;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.btn_login)
    Button   btnLogin;
    /**
     * phone, code and newPayPassword are refreshed from the fields just before each request.
     */
    private String phone;
    /**
     * Countdown length in seconds, and the number of ticks countdown takes.
     */
    private int    countdownTime = 60;
    private String code;
    private String newPayPassword;
    /**
     * Type value passed to sendSmsCode for this screen's code request.
     */
    String type = "3";

    @Override
    protected int setContentLayout() {
        return R.layout.activity_find_pay_pwd;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showStatusView();
        initTitle();
        addListener();
    }

    private void addListener() {
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both checks run before forgetPwd, which then checks the code and password again
                // itself.
                if (verifyPhone() && verifySmsCode()) {
                    forgetPwd();
                }
            }
        });

        btnCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (verifyPhone()) {
                    getSmsCode();
                }
            }
        });
    }

    /**
     * Rechecks in the order password empty, code empty, password length; the code check repeats
     * verifySmsCode with a different message. Example: a five-character password with a code
     * present gives the six-digit toast; exactly 6 characters are required.
     */
    private void forgetPwd() {
        phone = etPhone.getText().toString();
        code = etVerify.getText().toString();
        newPayPassword = etPwd.getText().toString();

        if (StringUtils.isEmpty(newPayPassword)) {
            ToastTool.showNormalShort(this, R.string.please_enter_pay_pwd_text);
            return;
        }


        if (StringUtils.isEmpty(code)) {
            ToastTool.showNormalShort(this, R.string.please_enter_sms_code_txt);
            return;
        }

        if (newPayPassword.length() != 6) {
            ToastTool.showNormalShort(this, R.string.please_six_pwd_text);
            return;
        }

        // Only the Md5AES.encryption result is sent, not the typed password.
        HttpUtils.getInstance().toSubscribe(HttpClient.Builder.getServer().findPayPassword(getToken(), phone
                , code, Md5AES.encryption(newPayPassword)), new LoadingSubscriber(this) {
            @Override
            protected void _onNext(Object o) {
                ToastTool.showNormalShort(FindPayPwdActivity.this, R.string.set_new_pwd_success_text);
                // Success shows a toast and closes the screen without setting a result.
                finish();
            }
        }, ActivityLifeCycleEvent.DESTROY, lifeCyclePublish);
    }

    private void getSmsCode() {
        // Re-reads the phone although verifyPhone just stored it, so the value sent matches the
        // field.
        phone = etPhone.getText().toString();
        HttpUtils.getInstance().toSubscribe(HttpClient.Builder.getServer().sendSmsCode(getToken(), phone, type),
                new LoadingSubscriber(this) {
                    @Override
                    protected void _onNext(Object o) {
                        ToastTool.showNormalShort(FindPayPwdActivity.this, R.string.already_send_sms_text);
                        // The countdown starts only after the server accepts the request, so a
                        // failed send leaves the button usable.
                        countdown();
                    }
                }, ActivityLifeCycleEvent.DESTROY, lifeCyclePublish);
    }

    /**
     * interval(0, 1s) emits 0, 1, 2, ... starting at once; take(60) keeps 60 ticks and map turns
     * tick n into 60 - n - 1, so the button shows 59s down to 0s, one step per second. Ticks are
     * produced on an io scheduler and handled on the main thread, where the view updates must run.
     */
    private void countdown() {
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .take(countdownTime)
                .map(new Func1<Long, Long>() {
                    @Override
                    public Long call(Long along) {
                        return (countdownTime - along - 1);
                    }
                })
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onCompleted() {
                        // Completion after the last tick restores the button text and makes it
                        // tappable again.
                        btnCode.setClickable(true);
                        btnCode.setText(R.string.send_verify_code_text);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Long aLong) {
                        btnCode.setText(aLong + "s");
                        // Set on every tick, starting with the immediate first one, so the button
                        // cannot start a second request while counting.
                        btnCode.setClickable(false);
                    }
                });
    }

    /**
     * Rejects an empty phone, and also a phone equal to the mobile in the UserInfoDto stored in
     * Hawk; when no profile or no stored mobile exists, any non-empty phone passes. No format
     * check is done here.
     */
    private boolean verifyPhone() {
        phone = etPhone.getText().toString();
        if (StringUtils.isEmpty(phone)) {
            ToastTool.showNormalShort(this, R.string.please_enter_phone_text);
            return false;
        }

        UserInfoDto userInfoDto = Hawk.get("com_selviro_zd_server_utils.UserInfoDto");
        if (userInfoDto != null && !StringUtils.isEmpty(userInfoDto.getMobile())) {
            if (userInfoDto.getMobile().equals(phone)) {
                ToastTool.showNormalShort(this, R.string.please_enter_diff_text);
                return false;
            }
        }
        return true;
    }

    /**
     * Checks only that the code field is non-empty.
     */
    private boolean verifySmsCode() {
        String smsCode = etVerify.getText().toString();
        if (StringUtils.isEmpty(smsCode)) {
            ToastTool.showNormalShort(this, R.string.please_verify_code_text);
            return false;
        }
        return true;
    }

    private void initTitle() {
        titleBar.back();
        showTitle(R.string.look_back_pwd_text);
    }

}
