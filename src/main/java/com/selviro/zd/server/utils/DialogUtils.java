/*
 * Builds the app's AlertDialogs and reports the user's confirmed choice back as a Message on the
 * caller's Handler rather than through a callback. The text-input dialogs replace the positive
 * button's listener after show(), so invalid input shows a toast and keeps the dialog open, while
 * valid input is sent and the dialog is dismissed by hand. The private send and isPositiveNumber
 * helpers are shared by the input and choice dialogs.
 */
package com.selviro.zd.server.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import java.util.List;

/**
 * 常用弹框。用户确认后把结果发给调用方的 Handler：
 * what 是调用方给的值，obj 是输入或选中的文字，arg2 是调用方给的列表行号。
 */
public class DialogUtils {

    /**
     * 提示确认框，点“确定”后发送 what
     */
    public static void warmTipsDialog(Activity activity, final int what, final Handler handler, String msg) {
        new AlertDialog.Builder(activity)
                .setTitle("温馨提示")
                .setMessage(StringUtils.isEmpty(msg) ? "确定执行此操作吗？" : msg)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the positive button reaches the handler; cancelling sends nothing.
                        handler.sendEmptyMessage(what);
                    }
                })
                .show();
    }

    /**
     * 修改订单价格：obj 是输入的价格文字（大于0的数字），arg2 是行号
     */
    public static void updateGoodsPrices(final Activity activity, final Handler handler, final int what, final int position) {
        final EditText editText = new EditText(activity);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        editText.setHint("请输入价格");
        final AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle("修改价格")
                .setView(editText)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", null)
                .show();
        // getButton only returns the button once the dialog is shown, so this must follow show();
        // replacing the listener removes the builder's automatic dismiss, which is why dismiss is
        // called below.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String price = editText.getText().toString().trim();
                // For example, "12.5" passes, "0" fails because it is not above zero, and an empty
                // field fails through NumberFormatException.
                if (!isPositiveNumber(price)) {
                    ToastTool.showNormalShort(activity, "请输入正确的价格");
                    return;
                }
                send(handler, what, price, position);
                dialog.dismiss();
            }
        });
    }

    /**
     * 选择取消订单的原因：obj 是选中的原因，arg2 是行号
     */
    public static void cancelOrderDialog(Activity activity, final int what, final Handler handler, String title,
                                         final List<String> reasons, final int position) {
        // A one-element array lets the anonymous listener update the choice; it starts at 0 to
        // match the item that is pre-checked below.
        final int[] checked = {0};
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setSingleChoiceItems(reasons.toArray(new String[0]), 0, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        checked[0] = which;
                    }
                })
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // With an empty list no item can be chosen, so the dialog just closes
                        // without a message.
                        if (!reasons.isEmpty()) {
                            send(handler, what, reasons.get(checked[0]), position);
                        }
                    }
                })
                .show();
    }

    /**
     * 输入6位数字支付密码：obj 是输入的密码
     */
    public static void createPayPwdDialog(final Activity activity, final Handler handler, final int what, String title) {
        final EditText editText = new EditText(activity);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        final AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setView(editText)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", null)
                .show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String pwd = editText.getText().toString();
                // The length filter only caps input at 6 characters, so this check is what rejects
                // shorter entries.
                if (!pwd.matches("^\\d{6}$")) {
                    ToastTool.showNormalShort(activity, "支付密码须为6位数字");
                    return;
                }
                // Unlike send, this does not set arg2, because the password dialog has no list
                // row.
                Message msg = handler.obtainMessage(what, pwd);
                handler.sendMessage(msg);
                dialog.dismiss();
            }
        });
    }

    /**
     * 钱包页右上角的说明
     */
    public static void createWarmPromptDialog(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle("温馨提示")
                .setMessage("可提现金额：交易已完成、可以提现到银行卡的金额。\n"
                        + "交易中金额：尚未完成的订单金额，交易完成后计入可提现金额。\n"
                        + "提现前需要先设置6位支付密码并绑定银行卡。")
                .setPositiveButton("我知道了", null)
                .show();
    }

    private static void send(Handler handler, int what, String text, int position) {
        // obtainMessage takes a Message from the Handler's pool with what and obj already set;
        // arg2 carries the row so the caller knows which item the result belongs to.
        Message msg = handler.obtainMessage(what, text);
        msg.arg2 = position;
        handler.sendMessage(msg);
    }

    private static boolean isPositiveNumber(String text) {
        try {
            return Double.parseDouble(text) > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
