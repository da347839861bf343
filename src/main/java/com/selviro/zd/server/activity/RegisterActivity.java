/*
 * Registration screen where the user enters a phone number, SMS code and password, can request a
 * code, and submits. onViewClicked dispatches the three bound clicks. Requesting a code runs
 * verifyPhone and then sendSms, and a successful send starts begin's 60-second countdown on the
 * get-code label. Submitting runs verifyInput and then registerUser behind the registering flag.
 * registerUser uses the phone, sms and pwd fields that verifyInput has just filled. A UserInfoDto
 * reply is stored in Hawk and the flow moves on to PerfectServiceInfoActivity.
 */
package com.selviro.zd.server.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.hawk.Hawk;
import com.selviro.zd.server.R;
import com.selviro.zd.server.base.BaseActivity;
import com.selviro.zd.server.dto.UserInfoDto;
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

public class RegisterActivity extends BaseActivity {

	String userName;
	String nickName;
	String loginDevice;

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
	@BindView(R.id.tv_agree)
	TextView tvAgree;

	private String phone;
	private String sms;

	private String pwd;

	/**
	 * Blocks duplicate register requests: set just before registerUser and cleared only when the
	 * reply is not a UserInfoDto or the request errors.
	 */
	private Boolean registering = false;
	/**
	 * Length of the code countdown in seconds; begin resets it to 60 each time it starts.
	 */
	private int countdownTime = 60;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showStatusView();
		initTitle();
	}

	@Override
	protected int setContentLayout() {
		return R.layout.activity_register;
	}

	private void initTitle() {
		showTitle(R.string.register_text);
		titleBar.back();
	}

	@OnClick({ R.id.btn_submit, R.id.tv_agree, R.id.tv_get })
	public void onViewClicked(View view) {
		switch (view.getId()) {
		case R.id.btn_submit:
			if (verifyInput()) {
				// A repeated tap while a request is pending sends nothing more, but verifyInput
				// still runs and may still show a toast.
				if (!registering) {
					registering = true;
					registerUser();
				}
			}
			break;
		case R.id.tv_agree:
			go2Protocol();
			break;
		case R.id.tv_get:
			if (verifyPhone()) {
				sendSms();
			}
			break;
		}
	}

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
		HttpUtils.getInstance().toSubscribe(HttpClient.Builder.getServer().sendSmsCode(getToken(), phone, "1"),
				new LoadingSubscriber(RegisterActivity.this) {
					@Override
					protected void _onNext(Object o) {
						// The countdown starts only on a successful reply, so after a failed send
						// the label stays clickable.
						ToastTool.showNormalShort(RegisterActivity.this, R.string.already_send_sms_text);
						begin();
						LogUtils.e("已发送验证码");
					}
				}, ActivityLifeCycleEvent.DESTROY, lifeCyclePublish);
	}

	private void begin() {
		countdownTime = 60;
		// interval(0, 1 s) emits 0, 1, 2 and so on, starting at once. take(60) stops after 60
		// ticks, and map turns tick n into 60 - n - 1. The label therefore reads 59s, 58s … 0s
		// while it cannot be clicked. After the last tick, onCompleted restores the text and makes
		// the label clickable again.
		Observable.interval(0, 1, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread()).take(countdownTime).map(new Func1<Long, Long>() {
					@Override
					public Long call(Long aLong) {
						return countdownTime - aLong - 1;
					}
				}).subscribe(new Observer<Long>() {
					@Override
					public void onCompleted() {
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

	@Override
	public void onStop() {
		super.onStop();
	}

	private void go2Protocol() {
		Intent intent = new Intent();
		intent.putExtra("title", getResources().getString(R.string.userful_protocol_text));
		intent.putExtra("url", "file:///android_asset/web/user_agrment.html");
		intent.setClass(RegisterActivity.this, WebViewActivity.class);
		startActivity(intent);
	}

	/**
	 * Checks the phone, then the SMS code, then the password, stopping at the first failure with
	 * one toast. A password must have at least 6 characters, so "abc12" fails. The checks also
	 * refresh the phone, sms and pwd fields, which registerUser sends.
	 */
	private boolean verifyInput() {
		phone = etPhone.getText().toString();
		if (StringUtils.isEmpty(phone)) {
			ToastTool.showNormalShort(this, R.string.please_enter_phone_text);
			return false;
		}
		if (!StringUtils.isPhone(phone)) {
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
		if (pwd.length() < 6) {
			ToastTool.showNormalShort(this, R.string.pwd_min_6_text);
			return false;
		}
		return true;
	}

	private void registerUser() {
		// The password is passed through Md5AES.encryption before it is sent, and the device is
		// always reported as "Phone".
		loginDevice = "Phone";
		HttpUtils.getInstance().toSubscribe(HttpClient.Builder.getServer()
				.register(userName, phone, Md5AES.encryption(pwd), nickName, loginDevice, sms),
				new LoadingSubscriber(this) {
					@Override
					protected void _onNext(Object o) {
						// Only a UserInfoDto reply counts as success. It is saved under the same
						// Hawk key that ShopServiceActivity.save later reads to get the shop id.
						if (o instanceof UserInfoDto) {
							UserInfoDto userInfoDto = (UserInfoDto) o;
							Hawk.put("com_selviro_zd_server_utils.UserInfoDto", userInfoDto);
							showActivity(PerfectServiceInfoActivity.class);
							finish();
						} else {
							// Any other reply type clears the flag so the user can submit again.
							registering = false;
						}
					}

					@Override
					protected void _onError(String msg) {
						super._onError(msg);
						registering = false;
					}
				}, ActivityLifeCycleEvent.DESTROY, lifeCyclePublish);
	}
}
