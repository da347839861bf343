/*
 * Asks the server whether a wallet payment password exists and, from its reply, runs a chain of
 * password-entry dialogs. Each dialog is created by DialogUtils with the shared handler and its
 * own message code. When the handler gets that code back, it stores the entered text in one of
 * five fields and opens the next dialog, so the steps can only run in the order the codes chain.
 * First-time setup goes 1033 then 1034 and uploads the password once both entries match; changing
 * goes 1039, 1035, 1036 and sends the new and old passwords together.
 */
package com.selviro.zd.server.mine.wallet;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.selviro.zd.server.R;
import com.selviro.zd.server.base.BaseActivity;
import com.selviro.zd.server.http.ActivityLifeCycleEvent;
import com.selviro.zd.server.http.HttpClient;
import com.selviro.zd.server.http.HttpUtils;
import com.selviro.zd.server.http.LoadingSubscriber;
import com.selviro.zd.server.utils.DialogUtils;
import com.selviro.zd.server.utils.Md5AES;
import com.selviro.zd.server.utils.StringUtils;
import com.selviro.zd.server.utils.ToastTool;

public class SettingPayPwdActivity extends BaseActivity {
    @BindView(R.id.rl_update_pwd)
    RelativeLayout rlUpdatePwd;
    @BindView(R.id.rl_forget_pwd)
    RelativeLayout rlForgetPwd;

    /**
     * Opening the page runs the same state query as the rows do, so a user with no password is put
     * straight into the first-time dialog without tapping anything.
     */
    @Override
    public void initUI() {
        super.initUI();
        initTitle();
        showStatusView();
        loadPwdState();
    }

    /**
     * 是否设置支付密码
     */
    private void loadPwdState() {
        HttpUtils.getInstance().toSubscribe(HttpClient.Builder.getServer().queryWalletpwd(getToken()), new LoadingSubscriber(this) {
            @Override
            protected void _onNext(Object o) {
                // The reply is cast to String, so any other type throws here. A null or empty
                // reply ends the check with no dialog. Any reply other than the one compared text
                // is ignored and leaves just the two rows on screen.
                String msg = (String) o;
                if (StringUtils.isEmpty(msg)) {
                    return;
                }
                // The match is exact, so a reply that differs by even one character falls through
                // and setup does not start.
                if (msg.equals("\u8bf7\u5148\u8bbe\u7f6e\u652f\u4ed8\u5bc6\u7801")) {
                    //未设置过支付密码
                    setPayPwd();
                }
            }
        }, ActivityLifeCycleEvent.DESTROY, lifeCyclePublish);
    }

    private void initTitle() {
        titleBar.back();
        showTitle(R.string.pay_manager_text);

    }

    //修改密码
    private void updatePwd() {
        HttpUtils.getInstance().toSubscribe(HttpClient.Builder.getServer().queryWalletpwd(getToken()), new LoadingSubscriber(this) {
            @Override
            protected void _onNext(Object o) {
                String msg = (String) o;
                if (StringUtils.isEmpty(msg)) {
                    return;
                }
                // The first branch sends a user with no password into setup instead of a change.
                // The second makes the user enter the old password first. Any other reply does
                // nothing.
                if (msg.equals("\u8bf7\u5148\u8bbe\u7f6e\u652f\u4ed8\u5bc6\u7801")) {
                    //未设置过支付密码
                    setPayPwd();
                } else if (msg.equals("\u60a8\u5df2\u7ecf\u8bbe\u7f6e\u8fc7\u652f\u4ed8\u5bc6\u7801\u4e86\uff0c\u8bf7\u653e\u5fc3\u4f7f\u7528")) {
                    //已设置过支付密码
                    showOldSetPwdDialog();
                }
            }
        }, ActivityLifeCycleEvent.DESTROY, lifeCyclePublish);
    }

    //忘记密码
    private void forgetPwd() {
        HttpUtils.getInstance().toSubscribe(HttpClient.Builder.getServer().queryWalletpwd(getToken()), new LoadingSubscriber(this) {
            @Override
            protected void _onNext(Object o) {
                String msg = (String) o;
                if (StringUtils.isEmpty(msg)) {
                    return;
                }
                // Same query and no-password branch as updatePwd. Only the existing-password
                // branch differs: it opens FindPayPwdActivity instead of asking for the old
                // password.
                if (msg.equals("\u8bf7\u5148\u8bbe\u7f6e\u652f\u4ed8\u5bc6\u7801")) {
                    //未设置过支付密码
                    setPayPwd();
                } else if (msg.equals("\u60a8\u5df2\u7ecf\u8bbe\u7f6e\u8fc7\u652f\u4ed8\u5bc6\u7801\u4e86\uff0c\u8bf7\u653e\u5fc3\u4f7f\u7528")) {
                    //已设置过支付密码
                    showActivity(FindPayPwdActivity.class);
                }
            }
        }, ActivityLifeCycleEvent.DESTROY, lifeCyclePublish);
    }

    //首次设置支付密码
    private void setPayPwd() {
        // The load check and both row taps reach first-time setup only through this method.
        showFirstSetPwdDialog();
    }

    /**
     * Every case reads msg.obj.toString(), so a message with one of these codes must carry the
     * entered text, or a NullPointerException is thrown. Unknown codes fall through untouched.
     * Returning false lets Handler's own handleMessage run after the callback.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1033:
                    firstPwd = msg.obj.toString();
                    showSecondSetPwdDialog();
                    break;
                case 1034:
                    secondPwd = msg.obj.toString();
                    setPwdJudgeEquals();
                    break;
                case 1039:
                    oldPwd = msg.obj.toString();
                    showNewSetPwdDialog();
                    break;
                case 1035:
                    newPwd = msg.obj.toString();
                    showNewSecondSetPwdDialog();
                    break;
                case 1036:
                    confirmPwd = msg.obj.toString();
                    resetPwdJudgeEquals();
                    break;
            }
            return false;
        }
    });

    /**
     * The entries persist between attempts, and each one is overwritten only when its own dialog
     * reports back. An old password from an earlier change attempt therefore stays here until the
     * next 1039 message.
     */
    private String confirmPwd;
    private String newPwd;
    private String oldPwd;
    private String firstPwd;
    private String secondPwd;

    /**
     * 首次设置支付密码
     */
    private void showFirstSetPwdDialog() {
        DialogUtils.createPayPwdDialog(this, handler, 1033, getString(R.string.please_setting_pay_pwd_text));
    }

    /**
     * 再次确认支付密码
     */
    private void showSecondSetPwdDialog() {
        DialogUtils.createPayPwdDialog(this, handler, 1034, getString(R.string.please_reset_pay_pwd_text));
    }

    /**
     * 旧支付密码
     */
    private void showOldSetPwdDialog() {
        DialogUtils.createPayPwdDialog(this, handler, 1039, getString(R.string.please_enter_old_pay_pwd_text));
    }

    /**
     * 新支付密码
     */
    private void showNewSetPwdDialog() {
        DialogUtils.createPayPwdDialog(this, handler, 1035, getString(R.string.please_setting_pay_pwd_text));
    }

    /**
     * 第二次新支付密码
     */
    private void showNewSecondSetPwdDialog() {
        DialogUtils.createPayPwdDialog(this, handler, 1036, getString(R.string.please_reset_pay_pwd_text));
    }

    /**
     * 首次、第二次密码是否一致
     */
    private void setPwdJudgeEquals() {
        // If either entry is empty, the method returns without a toast and without a request.
        if (StringUtils.isEmpty(firstPwd) || StringUtils.isEmpty(secondPwd)) {
            return;
        }
        // For example, "123456" twice sends Md5AES.encryption("123456") through upWallet. "123456"
        // then "123465" only shows the mismatch toast, and the user must tap a row to start again.
        if (firstPwd.equals(secondPwd)) {
            //如果这两次的密码相同，则请求网络；否则提示输入错误
            HttpUtils.getInstance().toSubscribe(HttpClient.Builder.getServer().upWallet(getToken(), Md5AES.encryption(firstPwd)), new LoadingSubscriber(this) {
                @Override
                protected void _onNext(Object o) {
                    setPwdSucToast();
                }
            }, ActivityLifeCycleEvent.DESTROY, lifeCyclePublish);
        } else {
            ToastTool.showNormalShort(this, R.string.twice_enter_different_text);
        }
    }

    /**
     * 修改密码的两次新密码是否一致
     */
    private void resetPwdJudgeEquals() {
        // Returns silently when the old or new entry is empty.
        if (StringUtils.isEmpty(oldPwd) || StringUtils.isEmpty(newPwd)) {
            return;
        }
        // Reusing the old password is rejected before the confirmation is checked. With old
        // "111111" and new "111111", the toast shows whatever was confirmed. Otherwise, a matching
        // confirmation sends the encrypted new password, then the encrypted old one, to
        // updatePayPassword. A mismatch shows the toast and sends nothing.
        if (newPwd.equals(oldPwd)) {
            ToastTool.showNormalShort(this, R.string.twice_enter_pwd_text);
        } else if (newPwd.equals(confirmPwd)) {
            //如果第二次的密码相同，则请求网络；否则提示输入错误
            HttpUtils.getInstance().toSubscribe(HttpClient.Builder.getServer().updatePayPassword(getToken(), Md5AES.encryption(newPwd), Md5AES.encryption(oldPwd)), new LoadingSubscriber(this) {
                @Override
                protected void _onNext(Object o) {
                    setNewPwdSucToast();
                }
            }, ActivityLifeCycleEvent.DESTROY, lifeCyclePublish);
        } else {
            ToastTool.showNormalShort(this, R.string.twice_enter_different_text);
        }
    }

    /**
     * 成功提示
     */
    private void setPwdSucToast() {
        ToastTool.showNormalShort(this, R.string.setting_pwd_success_text);
    }

    /**
     * Shows the same success text as first-time setup.
     */
    private void setNewPwdSucToast() {
        ToastTool.showNormalShort(this, R.string.setting_pwd_success_text);
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_setting_pay_pwd;
    }

    /**
     * Both rows re-query the server on every tap rather than reusing the state from the load
     * check, so the flow picked follows the current server reply.
     */
    @OnClick({R.id.rl_update_pwd, R.id.rl_forget_pwd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_update_pwd:

                updatePwd();
                break;
            case R.id.rl_forget_pwd:
                forgetPwd();
                break;
        }
    }
}
