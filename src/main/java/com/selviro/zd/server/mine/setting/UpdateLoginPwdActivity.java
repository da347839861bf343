/*
 * Collects the current password, the new password and its confirmation, checks them on the device,
 * then sends a password-change request. On success it ends the whole signed-in session and returns
 * to the login screen. A click on the commit button runs verifyInput, which stores the typed text
 * in the three String fields, and only then calls updatePwd, which reads those fields. updatePwd
 * is therefore only meaningful right after verifyInput has passed. The request is tied to the
 * activity's DESTROY lifecycle event through lifeCyclePublish.
 */
package com.selviro.zd.server.mine.setting;

import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.orhanobut.hawk.Hawk;
import com.selviro.zd.server.R;
import com.selviro.zd.server.activity.LoginActivity;
import com.selviro.zd.server.base.BaseActivity;
import com.selviro.zd.server.chat.HxUtils;
import com.selviro.zd.server.http.ActivityLifeCycleEvent;
import com.selviro.zd.server.http.HttpClient;
import com.selviro.zd.server.http.HttpUtils;
import com.selviro.zd.server.http.LoadingSubscriber;
import com.selviro.zd.server.utils.ActivityCollectorUtils;
import com.selviro.zd.server.utils.Md5AES;
import com.selviro.zd.server.utils.StringUtils;
import com.selviro.zd.server.utils.ToastTool;

public class UpdateLoginPwdActivity extends BaseActivity {


    @BindView(R.id.et_current_pwd)
    EditText etCurrentPwd;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.et_confirm_pwd)
    EditText etConfirmPwd;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    /**
     * Filled by verifyInput from the edit texts and read later by updatePwd; they hold the last
     * submitted values, not the live field text.
     */
    private String currentPwd;
    private String pwd;
    private String confirmPwd;

    @Override
    public void initUI() {
        super.initUI();
        initTitle();
    }


    private void initTitle() {
        showTitle(R.string.update_pwd_text);
        titleBar.back();
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_update_pwd;
    }


    @OnClick(R.id.btn_commit)
    public void onViewClicked() {
        verifyInput();
    }

    /**
     * 输入校验
     */
    private void verifyInput() {
        //	旧密码
        currentPwd = etCurrentPwd.getText().toString();
        // Checks stop at the first failure and show one toast, in this order: current password,
        // new password, confirmation, then equality.
        if (StringUtils.isEmpty(currentPwd)) {
            ToastTool.showNormalShort(this, R.string.input_current_pwd_hint_text);
            return;
        }
        //	新密码
        pwd = etPwd.getText().toString();
        if (StringUtils.isEmpty(pwd)) {
            ToastTool.showNormalShort(this, R.string.input_current_new_pwd_hint_text);
            return;
        }
        //	确认密码
        confirmPwd = etConfirmPwd.getText().toString();
        if (StringUtils.isEmpty(confirmPwd)) {
            ToastTool.showNormalShort(this, R.string.input_again_new_pwd_hint_text);
            return;
        }

        // Exact, case-sensitive comparison of untrimmed text, so "abc1" and "abc1 " count as
        // different and the request is not sent.
        if (!pwd.equals(confirmPwd)) {
            ToastTool.showNormalShort(this, R.string.twice_enter_pwd_not_equal_text);
            return;
        }

        updatePwd();

    }


    /**
     * 更新密码
     */
    private void updatePwd() {
        // Both passwords go through Md5AES.encryption before sending, with the new password passed
        // before the current one.
        HttpUtils.getInstance()
                .toSubscribe(HttpClient.Builder
                        .getServer()
                        .updatePassword(getToken(),
                                Md5AES.encryption(pwd),
                                Md5AES.encryption(currentPwd)), new LoadingSubscriber(this) {
                    @Override
                    protected void _onNext(Object o) {
                        ToastTool.showNormalShort(UpdateLoginPwdActivity.this, R.string.update_info_successful_text);

                        // The session is torn down in this order: chat logout, push stopped and
                        // alias reset, every collected activity finished, login screen opened,
                        // stored user info cleared by writing null under its key, then this
                        // activity finished.
                        HxUtils.logout(UpdateLoginPwdActivity.this);
                        JPushInterface.stopPush(UpdateLoginPwdActivity.this);
                        JPushInterface.setAlias(UpdateLoginPwdActivity.this, "123456", null);
                        ActivityCollectorUtils.finishAll();
                        showActivity(LoginActivity.class);
                        Hawk.put("com_selviro_zd_server_utils.UserInfoDto", null);
                        finish();
                    }
                }, ActivityLifeCycleEvent.DESTROY, lifeCyclePublish);
    }


}
