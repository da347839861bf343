/*
 * Shows the wallet's two balances fetched from the server, and gates withdrawal, bank cards and
 * password management behind a server query that asks whether a payment password exists. When the
 * reply says none is set, a two-step entry runs through the Handler: the first dialog's entry
 * arrives as message 1033 and opens the second dialog, whose entry arrives as 1034. The two
 * entries are then compared and, if they match, sent through Md5AES.encryption. Withdrawal starts
 * WalletWithdrawActivity for result with request code 102, and an OK result there reloads the
 * balances.
 */
package com.selviro.zd.server.mine.wallet;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selviro.zd.server.R;
import com.selviro.zd.server.base.BaseActivity;
import com.selviro.zd.server.dto.WalletDto;
import com.selviro.zd.server.http.ActivityLifeCycleEvent;
import com.selviro.zd.server.http.HttpClient;
import com.selviro.zd.server.http.HttpUtils;
import com.selviro.zd.server.http.LoadingSubscriber;
import com.selviro.zd.server.utils.DialogUtils;
import com.selviro.zd.server.utils.Md5AES;
import com.selviro.zd.server.utils.StringUtils;
import com.selviro.zd.server.utils.ToastTool;

import java.io.Serializable;

/**
 * 我的钱包
 */
public class MineWalletActivity extends BaseActivity implements View.OnClickListener{


    /**
     * Filled from getKitedMoney by updateUI, while tvJiao is filled from getTradingMoney.
     */
    @BindView(R.id.tv_yuan)
    TextView tvYuan;
    @BindView(R.id.ll_withdraw)
    LinearLayout llWithdraw;
    @BindView(R.id.ll_bank_card)
    LinearLayout llBankCard;
    @BindView(R.id.ll_payment)
    LinearLayout llPayment;
    @BindView(R.id.ll_pwd_manager)
    LinearLayout llPwdManager;
    @BindView(R.id.tv_jiao)
    TextView tvJiao;
    /**
     * Set only by loadNet's reply, so it stays null until that reply arrives and is passed to
     * child screens in whatever state it is in.
     */
    private WalletDto walletDto;
    private ImageView ivRight;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showStatusView(); //显示状态栏布局
        initTitle();
        // Type 0 matches no branch in checkPayPwdThenOpen, so on entry this only opens the
        // set-password dialogs when the server says no payment password exists.
        checkPayPwdThenOpen(0); //进来之前查询是否设置密码
        loadNet();
    }

    /**
     * Called from onCreate and again when withdrawal returns OK. The subscription is bound to the
     * DESTROY event through lifeCyclePublish.
     */
    private void loadNet() {
        HttpUtils.getInstance().toSubscribe(
                HttpClient.Builder.getServer().getWalletDto(getToken()),
                new LoadingSubscriber(this) {
                    @Override
                    protected void _onNext(Object o) {
                        walletDto = (WalletDto) o;
                        updateUI(walletDto); //加载数据到UI
                    }
                }, ActivityLifeCycleEvent.DESTROY, lifeCyclePublish);
    }

    private void updateUI(WalletDto dto) {
        // A null reply leaves both balance texts unchanged.
        if (dto != null) {
            tvYuan.setText(dto.getKitedMoney());
            tvJiao.setText(dto.getTradingMoney());
        }
    }

    private void initTitle() {
        showTitle(R.string.mine_wallet_text);
        titleBar.back();
        //Add right title_bar_img info icon
        ivRight = getView(R.id.iv_right_);
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(R.mipmap.icon_white_ques);
        ivRight.setOnClickListener(this);
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_mine_wallet;
    }


    /**
     * Payment records open directly with no password check, while the other three rows first go
     * through checkPayPwdThenOpen with types 1 to 3.
     */
    @OnClick({R.id.ll_withdraw, R.id.ll_bank_card, R.id.ll_payment, R.id.ll_pwd_manager})
    public void onViewClicked(View view) {
        //提现、银行卡、密码管理先判断钱包是否已经设置支付密码
        switch (view.getId()) {
            case R.id.ll_withdraw:
                checkPayPwdThenOpen(1); //提现
                break;
            case R.id.ll_bank_card:
                checkPayPwdThenOpen(2); //银行卡
                break;
            case R.id.ll_payment:
                showActivity(PaymentRecordActivity.class, walletDto);
                break;
            case R.id.ll_pwd_manager:
                checkPayPwdThenOpen(3); //设置密码
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Only the title's right icon is routed here, and it opens the warm prompt dialog.
        if (v.getId() == R.id.iv_right_) {
            DialogUtils.createWarmPromptDialog(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 102, used by all three withdrawal choices, is acted on, so an OK result
        // refreshes the balances after a withdrawal.
        if (resultCode == RESULT_OK){
            switch (requestCode){
                case 102:
                    loadNet();
                    break;
            }
        }
    }


    /**
     * 判断是否设置了支付密码
     * @param type 判断点击的是那个控件--再根据是否有密码进行跳转
     */
    private void checkPayPwdThenOpen(final int type) {
        // An empty reply does nothing. A reply equal to the unset-password message starts the
        // set-password dialogs whatever the type. Any other reply dispatches on type: 1 opens the
        // withdrawal chooser, 2 opens bank cards and 3 opens password settings.
        HttpUtils.getInstance().toSubscribe(HttpClient.Builder.getServer().queryWalletpwd(getToken()), new LoadingSubscriber(this) {
            @Override
            protected void _onNext(Object o) {
                String reply=(String) o;
                if (!StringUtils.isEmpty(reply)){
                    if (reply.equals("请先设置支付密码")){ //未设置支付密码
                        setPayPwds();
                    }else {
                       switch (type){
                           case 1:
                               setWithDraw();
                               break;
                           case 2:
                               showActivity(WalletBankCardActivity.class, walletDto);
                               break;
                           case 3:
                               showActivity(SettingPayPwdActivity.class);
                               break;
                       }
                    }
                }
            }
        }, ActivityLifeCycleEvent.DESTROY, lifeCyclePublish);
    }

    /**
     * 提现操作
     */
    private void setWithDraw() {
        final String[] items ={"提现至银行卡","提现至支付宝","提现至微信","取消"};
        // The item index picks the type extra: 0 for bank card, 1 for Alipay and 2 for WeChat.
        // Index 3 only dismisses the dialog.
        new AlertDialog.Builder(this).setTitle("请选择").setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which){
                    case 0://跳转提现银行卡
                        showActivity(WalletWithdrawActivity.class,walletDto,0,102);
                        break;
                    case 1://跳转提现支付宝
                        showActivity(WalletWithdrawActivity.class,walletDto,1,102);
                        break;
                    case 2://跳转提现微信
                        showActivity(WalletWithdrawActivity.class,walletDto,2,102);
                        break;
                    case 3://取消
                        dialog.dismiss();
                        break;
                }
            }
        }).show();
    }

    //根据类名携带参数启动Activity并等待结果
    public void showActivity(Class<? extends BaseActivity> activityname, Serializable data,int type,int code){
        // The "value" extra is added only when data is non-null, but "type" is always added, so
        // the target can read it either way.
        Intent intent = new Intent();
        intent.setClass(this,activityname);
        if (data!=null){
            intent.putExtra("value", data);
        }
        intent.putExtra("type", type);
        startActivityForResult(intent,code);
    }

    /**
     * These hold the two entries between dialogs. Each round overwrites them and nothing clears
     * them.
     */
    private String firstPwd, secondPwd;

    /**
     * Connects the password dialogs back to this activity: the message's what code says which
     * entry arrived, and obj carries the typed text.
     */
    private Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1033: //第一次发的消息
                    firstPwd = msg.obj.toString();
                    // The second dialog opens only after the first entry has arrived, which fixes
                    // the order of the two steps.
                    showSecondSetPwdDialog();
                    break;
                case 1034: //第二次发的消息
                    secondPwd = msg.obj.toString();
                    setPwdJudgeEquals();
                    break;
            }
            // Returning false leaves the message unclaimed, but a plain Handler's own
            // handleMessage does nothing with it.
            return false;
        }
    });

    //开启设置支付密码
    private void setPayPwds() {
        showFirstSetPwdDialog();
    }

    /**
     * 首次输入支付密码
     */
    private void showFirstSetPwdDialog() {
        // 1033 is the code that handleMessage treats as the first entry.
        DialogUtils.createPayPwdDialog(this, handler, 1033, getString(R.string.please_setting_pay_pwd_text));
    }

    /**
     * 第二次输入支付密码
     */
    private void showSecondSetPwdDialog() {
        // 1034 is the code that handleMessage treats as the confirming entry.
        DialogUtils.createPayPwdDialog(this, handler, 1034, getString(R.string.please_reset_pay_pwd_text));
    }

    /**
     * 判断首次输入与再次输入是否一致
     */
    private void setPwdJudgeEquals() {
        // If either entry is empty, nothing happens and no toast is shown. If they differ, a toast
        // is shown and the flow ends until the user opens it again.
        if (!StringUtils.isEmpty(firstPwd) && !StringUtils.isEmpty(secondPwd)) {
            if (firstPwd.equals(secondPwd)) {
                HttpUtils.getInstance().toSubscribe(
                        HttpClient.Builder.getServer().upWallet(getToken(), Md5AES.encryption(firstPwd)),
                        new LoadingSubscriber(this) {
                            @Override
                            protected void _onNext(Object o) {
                                // The success toast waits for the server's reply rather than
                                // showing when the request is sent.
                                setPwdSucToast();
                            }
                        }, ActivityLifeCycleEvent.DESTROY, lifeCyclePublish);
            } else {
                ToastTool.showNormalShort(this, R.string.twice_enter_different_text);
            }
        }
    }

    //设置支付密码成功后弹出toast
    private void setPwdSucToast() {
        ToastTool.showNormalShort(this, R.string.setting_pwd_success_text);
    }


}
