/*
 * Lets the user withdraw wallet balance to a bank card or to a typed ZFB or WX account, picked by
 * the "type" intent extra. initUI reads the wallet data, sets up the payout channel and, in
 * bank-card mode, loads the first saved card and reloads it whenever an UpdateBankEvent arrives on
 * RxBus. A withdraw click runs verifyWithdraw and then opens the pay-password dialog. The dialog's
 * answer comes back through handler as message 330 and starts saveShopKittingMoney. That request
 * sends the amount, kitType, bankNo and bankId that earlier steps left in fields, so those steps
 * must run first.
 */
package com.selviro.zd.server.mine.wallet;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selviro.zd.server.R;
import com.selviro.zd.server.activity.WebViewActivity;
import com.selviro.zd.server.base.BaseActivity;
import com.selviro.zd.server.dto.BankcardDto;
import com.selviro.zd.server.dto.WalletDto;
import com.selviro.zd.server.http.ActivityLifeCycleEvent;
import com.selviro.zd.server.http.HttpClient;
import com.selviro.zd.server.http.HttpUtils;
import com.selviro.zd.server.http.LoadingSubscriber;
import com.selviro.zd.server.rx.RxBus;
import com.selviro.zd.server.rx.UpdateBankEvent;
import com.selviro.zd.server.rx.WithdrawSuccessEvent;
import com.selviro.zd.server.utils.DialogUtils;
import com.selviro.zd.server.utils.Md5AES;
import com.selviro.zd.server.utils.StringUtils;
import com.selviro.zd.server.utils.ToastTool;

import java.util.ArrayList;

import rx.functions.Action1;

/**
 * 提现
 */
public class WalletWithdrawActivity extends BaseActivity {

    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.iv_other_card)
    ImageView ivOtherCard;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.tv_reminder_money)
    TextView tvReminderMoney;
    @BindView(R.id.tv_all_withdraw)
    TextView tvAllWithdraw;
    @BindView(R.id.btn_withdraw)
    Button btnWithdraw;
    @BindView(R.id.cb_check)
    CheckBox cbCheck;
    @BindView(R.id.tv_protocol)
    TextView tvProtocol;
    @BindView(R.id.rl_account)
    LinearLayout rlAccount;

    /**
     * Card shown in tvAccount and required in bank-card mode; set from the first card loadDef
     * returns or from the card picked in WalletBankCardActivity.
     */
    private BankcardDto dto;

    private double withdrawMoney;//提现金额
    private double nowMoney;//余额
    private String money;
    private WalletDto walletDto;

    /**
     * Decides which account row is visible and which account check verifyWithdraw applies; read
     * once in initUI.
     */
    private int type = 0;

    @BindView(R.id.tv_cash)
    TextView tvCash;
    @BindView(R.id.tv_tiname)
    TextView tvTiname;
    @BindView(R.id.tv_tiedi)
    EditText tvTiedi;
    @BindView(R.id.rl_account1)
    LinearLayout rlAccount1;

    String def;
    /**
     * Sent as the account number; verifyWithdraw copies tvTiedi's text here, and types 1 and 2
     * require it to be non-empty.
     */
    private String bankNo = "";
    private String kitType = "";// 类型(YL:银联，ZFB:支付宝，WX:微信支付)
    /**
     * Id of the card last shown by showUi; stays "" until a card is shown.
     */
    private String bankId = "";
    /**
     * Password exactly as the dialog returned it; it is encrypted with Md5AES only when the
     * request is built.
     */
    private String payPwd = "";

    @Override
    protected int setContentLayout() {
        return R.layout.activity_wallet_withdraw;
    }


    @Override
    public void initUI() {
        super.initUI();
        initTitle();
        // loadPage must run before any withdraw click: the balance shown here and the one checked
        // in verifyWithdraw() both come from the walletDto it sets.
        loadPage();
        setPricePoint(etMoney);

        // 0.表示银行提现，1.表示支付宝提现，2.表示微信提现
        type = getIntent().getIntExtra("type", 0);
        switch (type) {
            case 0:
                // Subscribes before the first load, so a card changed on another screen while this
                // one is open triggers a fresh loadDef.
                doMonitoring();
                loadDef();

                rlAccount1.setVisibility(View.GONE);
                rlAccount.setVisibility(View.VISIBLE);
                tvCash.setText("提现到银行卡");
                kitType = "YL";
                break;
            case 1:
                rlAccount1.setVisibility(View.VISIBLE);
                rlAccount.setVisibility(View.GONE);
                tvCash.setText("提现到支付宝");
                tvTiname.setText("支付宝账号");
                tvTiedi.setHint("请输入支付宝账号");
                kitType = "ZFB";
                break;
            case 2:
                rlAccount1.setVisibility(View.VISIBLE);
                rlAccount.setVisibility(View.GONE);
                tvCash.setText("提现到微信");
                tvTiname.setText("微信账号");
                tvTiedi.setHint("请输入微信账号");
                kitType = "WX";
                break;
        }
    }

    private void initTitle() {
        showTitle(R.string.withdraw_text);
        titleBar.back();
    }


    private void doMonitoring() {
        // Every RxBus event reaches this callback; all types other than UpdateBankEvent are
        // ignored.
        addSubscription(RxBus.getDefault().toObservable().subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                if (o instanceof UpdateBankEvent) {
                    loadDef();
                }
            }
        }));
    }

    private void loadPage() {
        // getValue() is expected to hold a WalletDto. Without one, the balance label keeps its
        // layout text and allWithdraw() and verifyWithdraw() do nothing.
        walletDto = (WalletDto) getValue();
        if (walletDto == null) {
            return;
        }

        tvReminderMoney.setText(StringUtils.getNotNULLString(walletDto.getKitedMoney()));
    }

    private void loadDef() {
        // Keeps only the first card of the list as the default; a null or empty list clears dto,
        // so the label is blanked.
        HttpUtils.getInstance().toSubscribe(HttpClient.Builder.getServer().getAllBankcards(getToken(),def),
                new LoadingSubscriber(this) {
                    @Override
                    protected void _onNext(Object o) {
                        ArrayList<BankcardDto> list = (ArrayList<BankcardDto>) o;
                        if (list == null || list.size() == 0) {
                            dto = null;
                            showUi();
                        } else {
                            dto = list.get(0);
                            if (dto != null) {
                                showUi();
                            }
                        }
                    }
                }, ActivityLifeCycleEvent.DESTROY, lifeCyclePublish);
    }

    private void showUi() {
        // Shows the bank name, or the card number when the name is empty; with no card the label
        // is cleared.
        if (dto != null) {
            bankId = dto.getId();
            // 名称
            String bankName = dto.getBankName();
            if (StringUtils.isEmpty(bankName)) {
                tvAccount.setText(StringUtils.getNotNULLString(dto.getCardNo()));
            } else {
                tvAccount.setText(bankName);
            }

        } else {
            tvAccount.setText("");
        }
    }

    @OnClick({R.id.rl_account, R.id.iv_other_card, R.id.tv_all_withdraw, R.id.btn_withdraw, R.id.cb_check, R.id.tv_protocol})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_account:
            case R.id.iv_other_card:// 切换银行卡
                // The picker returns its choice through onActivityResult, which only accepts
                // results carrying REQUEST_CODE.
                showActivity(WalletBankCardActivity.class, Integer.valueOf(111), REQUEST_CODE);
                break;
            case R.id.tv_all_withdraw:// 全部提现
                allWithdraw();
                break;
            case R.id.btn_withdraw:// 提现
                if (verifyWithdraw()) {
                    showPayPwdDialog();
                }
                break;
            case R.id.tv_protocol:// 协议
                go2Protocol();
                break;
            default:
                break;
        }
    }

    private void allWithdraw() {
        if (walletDto == null) {
            return;
        }

        // Puts the whole balance in etMoney, where the price watcher still applies; e.g. a balance
        // of "12.345" becomes 12.345, is written as "12.345" and is cut to "12.34".
        nowMoney = Double.valueOf(walletDto.getKitedMoney());

        // A zero or negative balance only shows a toast, and the amount field is left unchanged.
        if (nowMoney <= 0) {
            ToastTool.showNormalShort(this, R.string.account_balance_insufficient_text);
        } else {
            etMoney.setText(nowMoney + "");
        }
    }

    /**
     * Checks the amount, the balance and the account for the current type, and stores
     * withdrawMoney and bankNo for the request. Shows a toast on the first failure (none when
     * there is no wallet data) and returns true only when the request may proceed.
     */
    private boolean verifyWithdraw() {
        money = etMoney.getText().toString();
        if (StringUtils.isEmpty(money)) {
            ToastTool.showNormalShort(this, R.string.please_enter_money_text);
            return false;
        } else {
            withdrawMoney = Double.valueOf(money);
        }

        if (walletDto == null) {
            return false;
        }
        nowMoney = Double.valueOf(walletDto.getKitedMoney());
        // An amount equal to the balance passes; e.g. with a balance of 100, an input of 150 fails
        // here and 100 passes.
        if (withdrawMoney > nowMoney) {
            ToastTool.showNormalShort(this, R.string.withdraw_money_not_enough_text);
            return false;
        } else if (withdrawMoney < 0) {
            ToastTool.showNormalShort(this, R.string.account_balance_insufficient_texts);
            return false;
        }

        bankNo = tvTiedi.getText().toString();
        // Only the check for the current type runs: bank-card mode needs a selected card, while
        // ZFB and WX need the typed account.
        if (type == 0 && dto == null) {
            ToastTool.showNormalShort(this, R.string.please_choice_withdraw_bank_text);
            return false;
        } else if (type == 1 && StringUtils.isEmpty(bankNo)) {
            ToastTool.showNormalShort(this, "请输入支付宝账号");
            return false;
        } else if (type == 2 && StringUtils.isEmpty(bankNo)) {
            ToastTool.showNormalShort(this, "请输入微信账号");
            return false;
        }

        return true;
    }

    private void showPayPwdDialog() {
        // handler acts only on what 330, so the dialog must post that code with the password in
        // obj.
        DialogUtils.createPayPwdDialog(this, handler, 330, "请输入支付密码");
    }

    private void saveShopKittingMoney() {
        // On success it tells other screens through WithdrawSuccessEvent, gives the caller
        // RESULT_OK and closes this screen.
        HttpUtils.getInstance().toSubscribe(HttpClient.Builder.getServer().saveShopKittingMoney(getToken(),
                Md5AES.encryption(payPwd), withdrawMoney, kitType,bankNo,bankId), new LoadingSubscriber(this) {
            @Override
            protected void _onNext(Object o) {
                ToastTool.showNormalShort(WalletWithdrawActivity.this, R.string.withdraw_request_text);
                RxBus.getDefault().send(new WithdrawSuccessEvent());
                setResult(RESULT_OK);
                finish();
            }
        }, ActivityLifeCycleEvent.DESTROY, lifeCyclePublish);
    }

    private void go2Protocol() {
        // Opens the protocol page in WebViewActivity, passing the page title and url as extras.
        Intent intent = new Intent();
        intent.setClass(this, WebViewActivity.class);
        intent.putExtra("title", "协议");
        intent.putExtra("url", "");
        startActivity(intent);
    }

    /**
     * Created during field initialisation on the main thread, so it uses the main looper and the
     * request starts on the UI thread; returning false lets Handler's own handleMessage run as
     * well.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 330) {
                payPwd = msg.obj.toString();
                saveShopKittingMoney();
            }
            return false;
        }
    });

    /**
     * 设置EditText小数点问题,例如00.00,.00等只能输入两位，并且第一个只能是"."或者数字
     *
     * @param editText
     */
    public static void setPricePoint(final EditText editText) {
        // Each setText below fires onTextChanged again; the second pass finds the text already
        // valid and changes nothing.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().contains(".")) {
                    // Keeps at most two digits after the dot; e.g. "12.345" has its dot at index
                    // 2, and 6 - 1 - 2 = 3 > 2, so it is cut to "12.34" with the cursor at the
                    // end.
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        editText.setText(s);
                        editText.setSelection(s.length());
                    }
                }
                // A lone "." becomes "0." with the cursor after the dot.
                if (s.toString().trim().equals(".")) {
                    s = "0" + s;
                    editText.setText(s);
                    editText.setSelection(2);
                }

                // A leading zero may only be followed by a dot; e.g. "05" is reset to "0", while
                // "0.5" is kept.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        editText.setText(s.subSequence(0, 1));
                        editText.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Tags the card-picker request so onActivityResult can tell its result apart.
     */
    private static final int REQUEST_CODE = 1024;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick leaves the current card and label unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE) {
                dto = (BankcardDto) data.getSerializableExtra("bankcardDto");
                showUi();
            }
        }

    }
}
