/*
 * Covers the wallet reached from the Mine tab: balances, setting, changing and resetting the pay
 * password, bank cards, withdrawals, payment records and two settings screens. The tests run
 * against the inherited server. Helpers seed the wallet and bank-card records, open screens by
 * tapping rows, and answer the pay-password dialogs. Dialogs and toasts are found through
 * Robolectric's shadows as the latest shown, so each step reads what the previous click raised.
 * The last three tests check the refusals the main flows rely on.
 */
package com.selviro.zd.server.mine.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v4.app.FragmentTabHost;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.orhanobut.hawk.Hawk;
import com.selviro.zd.server.AppRun;
import com.selviro.zd.server.R;
import com.selviro.zd.server.ServerTest;
import com.selviro.zd.server.activity.LoginActivity;
import com.selviro.zd.server.activity.MainActivity;
import com.selviro.zd.server.mine.setting.SettingActivity;
import com.selviro.zd.server.mine.setting.UpdateLoginPwdActivity;
import com.selviro.zd.server.mine.setting.WatermarkSettingActivity;
import com.selviro.zd.server.utils.Md5AES;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class WalletJobsTest extends ServerTest {

    private JsonObject wallet() {
        // The owner's wallet record, keyed by userId "1"; tests edit and read it in place.
        return server.find("wallets", "userId", "1");
    }

    private void givePayPassword(String pwd) {
        // Stores the password in the form the tests later compare against, Md5AES.encryption of
        // the plain value.
        wallet().addProperty("payPassword", Md5AES.encryption(pwd));
    }

    private void giveCard(String id, String bankName, String cardNo) {
        JsonObject card = new JsonObject();
        card.addProperty("id", id);
        card.addProperty("userId", "1");
        card.addProperty("bankName", bankName);
        card.addProperty("cardNo", cardNo);
        // Decided before the card is added, so the owner's first card gets def "Y" and each later
        // one "N".
        card.addProperty("def", server.all("bankcards", "userId", "1").isEmpty() ? "Y" : "N");
        server.list("bankcards").add(card);
    }

    /** The Mine tab of the seeded owner's main screen. */
    private MainActivity mineTab() throws Exception {
        MainActivity main = mainScreen();
        ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(4);
        AppRun.settle();
        return main;
    }

    private Activity open(Activity from, int row) throws Exception {
        from.findViewById(row).performClick();
        // Settles both before and after taking the next screen, so a screen started only once the
        // click's follow-up work is done is still found.
        AppRun.settle();
        Activity next = AppRun.next(from);
        AppRun.settle();
        return next;
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Taps withdraw on the wallet and picks the way (0 to a bank card, 1 to Alipay): the screen it asks for. */
    private static ShadowActivity.IntentForResult withdrawRequest(Activity wallet, int way) throws Exception {
        wallet.findViewById(R.id.ll_withdraw).performClick();
        AppRun.settle();
        // The withdraw choice is a platform android.app.AlertDialog list: item 0 is to a bank
        // card, item 1 to Alipay.
        shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(way);
        // Returns null if the choice started nothing for a result.
        return shadowOf(wallet).getNextStartedActivityForResult();
    }

    private static String toast() {
        AppRun.idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Answers the pay-password dialog on top, after checking its title. */
    private static void payPasswordDialog(String title, String pwd) throws Exception {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(AppRun.texts(dialog.getWindow().getDecorView()).contains(title));
        // The first EditText found depth-first in the dialog gets the password. If there is none,
        // editText returns null and this line throws.
        editText(dialog.getWindow().getDecorView()).setText(pwd);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.settle();
    }

    private static boolean showing(String title) {
        // getShownDialogs also lists dialogs already dismissed, so isShowing is checked as well as
        // the title.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && AppRun.texts(dialog.getWindow().getDecorView()).contains(title)) return true;
        }
        return false;
    }

    private static EditText editText(View view) {
        // Depth-first in child order, so the first EditText in layout order wins; null if the tree
        // has none.
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = editText(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static View row(Activity screen, int position) {
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // Scrolling first makes the row at that position bound. Otherwise
        // findViewHolderForAdapterPosition can return null and .itemView throws.
        list.scrollToPosition(position);
        AppRun.idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** W1: the balances show; with no pay password the wallet asks for one, twice, and saves it. */
    @Test
    public void walletShowsTheBalancesAndAsksForAPayPassword() throws Exception {
        Activity wallet = open(mineTab(), R.id.ll_wallet);
        assertTrue(wallet instanceof MineWalletActivity);
        String shown = AppRun.texts(wallet);
        // The seeded balances: 1280.50 is the withdrawable amount stored as kitedMoney.
        assertTrue(shown, shown.contains("1280.50") && shown.contains("356.00"));

        // With no pay password stored, opening the wallet raises the set dialog at once. It must
        // be answered twice with the same value.
        payPasswordDialog(wallet.getString(R.string.please_setting_pay_pwd_text), "135790");
        payPasswordDialog(wallet.getString(R.string.please_reset_pay_pwd_text), "135790");
        assertEquals(wallet.getString(R.string.setting_pwd_success_text), toast());
        assertEquals(Md5AES.encryption("135790"), wallet().get("payPassword").getAsString());
    }

    /** W2: the pay password is changed with the old one, then reset by an SMS code. */
    @Test
    public void payPasswordIsChangedWithTheOldOneAndResetBySmsCode() throws Exception {
        givePayPassword("135790");
        Activity manager = open(open(mineTab(), R.id.ll_wallet), R.id.ll_pwd_manager);
        assertTrue(manager instanceof SettingPayPwdActivity);
        manager.findViewById(R.id.rl_update_pwd).performClick();
        AppRun.settle();
        // Changing asks three times: old password, new password, new password again.
        payPasswordDialog(manager.getString(R.string.please_enter_old_pay_pwd_text), "135790");
        payPasswordDialog(manager.getString(R.string.please_setting_pay_pwd_text), "246800");
        payPasswordDialog(manager.getString(R.string.please_reset_pay_pwd_text), "246800");
        assertEquals(manager.getString(R.string.setting_pwd_success_text), toast());
        assertEquals(Md5AES.encryption("246800"), wallet().get("payPassword").getAsString());

        Activity find = open(manager, R.id.rl_forget_pwd);
        assertTrue(find instanceof FindPayPwdActivity);
        // A number other than the owner's; the refusal test shows the owner's own number is turned
        // away.
        type(find, R.id.et_phone, "13900000009");
        find.findViewById(R.id.btn_code).performClick();
        AppRun.settle();
        type(find, R.id.et_verify, server.smsCode("13900000009", "3"));
        type(find, R.id.et_pwd, "112233");
        find.findViewById(R.id.btn_login).performClick();
        AppRun.settle();
        assertEquals(find.getString(R.string.set_new_pwd_success_text), toast());
        assertTrue(find.isFinishing());
        assertEquals(Md5AES.encryption("112233"), wallet().get("payPassword").getAsString());
    }

    /** W2: an empty answer to the password-state query on "forgot password" leaves the screen as it is. */
    @Test
    public void forgotPasswordWithAnEmptyStateReplyDoesNothing() throws Exception {
        givePayPassword("135790");
        Activity manager = open(open(mineTab(), R.id.ll_wallet), R.id.ll_pwd_manager);
        // Registered after the manager screen opened, so only the query made by the
        // forgot-password tap gets the empty reply.
        server.route("app/shopUser/queryWalletpwd", c -> null);
        // Cleared so a null toast below means the tap showed nothing.
        ShadowToast.reset();
        manager.findViewById(R.id.rl_forget_pwd).performClick();
        AppRun.settle();
        assertNull(shadowOf(manager).getNextStartedActivity());
        assertNull(toast());
    }

    /** W3: two cards added (each with the SMS code sent to its phone), the second made default (listed first), then the tapped card deleted. */
    @Test
    public void bankCardsAreAddedMadeDefaultAndTheTappedOneDeleted() throws Exception {
        givePayPassword("135790");
        Activity cards = open(open(mineTab(), R.id.ll_wallet), R.id.ll_bank_card);
        assertTrue(cards instanceof WalletBankCardActivity);
        String[][] added = {{"工商银行", "6222021234567894"}, {"建设银行", "6217001234567893"}};
        for (String[] card : added) {
            cards.findViewById(R.id.iv_right_).performClick();
            ShadowActivity.IntentForResult request = shadowOf(cards).getNextStartedActivityForResult();
            Activity add = AppRun.start(request.intent);
            type(add, R.id.et_name, "王老板");
            type(add, R.id.et_bank_type, card[0]);
            type(add, R.id.et_card_num, card[1]);
            type(add, R.id.et_phone, OWNER_PHONE);
            add.findViewById(R.id.btn_confirm).performClick();
            AppRun.settle();
            // Confirming before any code was sent is refused with the code-error message.
            assertEquals("验证码错误", toast());
            add.findViewById(R.id.tv_code).performClick();
            AppRun.settle();
            type(add, R.id.et_code, server.smsCode(OWNER_PHONE, "4"));
            add.findViewById(R.id.btn_confirm).performClick();
            AppRun.settle();
            assertTrue(add.isFinishing());
            // Each add returns RESULT_OK to the card list, which then lists the new card.
            shadowOf(cards).receiveResult(request.intent, Activity.RESULT_OK, null);
            AppRun.settle();
        }
        // The first card added is listed first.
        assertTrue(AppRun.texts(row(cards, 0)).contains("工商银行"));
        // The second card's number shows only its last four digits, 7893 of 6217001234567893.
        assertTrue(AppRun.texts(row(cards, 1)).contains("**** **** **** 7893"));

        row(cards, 1).findViewById(R.id.tv_default).performClick();
        AppRun.settle();
        // After row 1 is made default, it moves to the top, so row 0 now reads the second bank.
        assertTrue(AppRun.texts(row(cards, 0)).contains("建设银行"));

        // Row 1 is now the first card added; deleting it leaves only the default one.
        row(cards, 1).findViewById(R.id.tv_delete).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.settle();
        assertEquals(1, server.all("bankcards", "userId", "1").size());
        assertEquals("建设银行", server.all("bankcards", "userId", "1").get(0).get("bankName").getAsString());
        assertEquals(1, ((RecyclerView) cards.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    /** W4: to the default card, a wrong pay password refused, the right one → balance drops, record shown. */
    @Test
    public void withdrawToTheDefaultCardWithThePayPassword() throws Exception {
        givePayPassword("135790");
        // As the owner's first card, it is made the default.
        giveCard("900", "工商银行", "6222021234567894");
        Activity wallet = open(mineTab(), R.id.ll_wallet);
        ShadowActivity.IntentForResult request = withdrawRequest(wallet, 0);
        Activity withdraw = AppRun.start(request.intent);
        AppRun.settle();
        String shown = AppRun.texts(withdraw);
        assertTrue(shown, shown.contains("工商银行") && shown.contains("1280.50"));

        // 1280.50 minus 280.5 leaves 1000.00, the balance the wallet shows after the result comes
        // back.
        type(withdraw, R.id.et_money, "280.5");
        withdraw.findViewById(R.id.btn_withdraw).performClick();
        payPasswordDialog("请输入支付密码", "000000");
        assertEquals("支付密码错误", toast());
        // A refused password moves no money.
        assertEquals("1280.50", wallet().get("kitedMoney").getAsString());

        withdraw.findViewById(R.id.btn_withdraw).performClick();
        payPasswordDialog("请输入支付密码", "135790");
        assertEquals(withdraw.getString(R.string.withdraw_request_text), toast());
        assertTrue(withdraw.isFinishing());
        // The wallet only updates once it receives the withdraw screen's OK result.
        shadowOf(wallet).receiveResult(request.intent, Activity.RESULT_OK, null);
        AppRun.settle();
        assertTrue(AppRun.texts(wallet).contains("1000.00"));

        Activity records = open(wallet, R.id.ll_payment);
        shown = AppRun.texts(row(records, 0));
        // Row 0 is the newest record, the withdrawal just made.
        assertTrue(shown, shown.contains(records.getString(R.string.withdraw_record_text)) && shown.contains("280.5"));
    }

    /** W4: with no wallet data (the balance reply was empty) a withdrawal asks for nothing and moves no money. */
    @Test
    public void withdrawWithoutWalletDataDoesNothing() throws Exception {
        givePayPassword("135790");
        server.route("app/shopUser/getWalletDto", c -> null);
        Activity wallet = open(mineTab(), R.id.ll_wallet);
        Activity withdraw = AppRun.start(withdrawRequest(wallet, 1).intent);
        AppRun.settle();
        type(withdraw, R.id.tv_tiedi, "wang@example.com");
        type(withdraw, R.id.et_money, "100");
        // The same dialog before and after the click means no pay-password dialog was raised.
        Dialog before = ShadowDialog.getLatestDialog();
        withdraw.findViewById(R.id.btn_withdraw).performClick();
        AppRun.idle();
        assertSame(before, ShadowDialog.getLatestDialog());
        assertEquals("1280.50", wallet().get("kitedMoney").getAsString());
    }

    /** W5: the records come a page at a time, newest first, each type with its label. */
    @Test
    public void paymentRecordsArePagedWithEachTypeLabelled() throws Exception {
        Activity records = open(open(mineTab(), R.id.ll_wallet), R.id.ll_payment);
        assertTrue(records instanceof PaymentRecordActivity);
        RecyclerView list = records.findViewById(R.id.recycler_view);
        // The first page holds 10 records. Scrolling to the last row loads the next page, bringing
        // the list to 12.
        assertEquals(10, list.getAdapter().getItemCount());
        list.scrollToPosition(9);
        AppRun.settle();
        assertEquals(12, list.getAdapter().getItemCount());

        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < 12; i++) {
            String text = AppRun.texts(row(records, i));
            shown.append(text);
            // a top-up is money in
            if (text.contains(records.getString(R.string.charge_text))) assertTrue(text, text.contains("+¥100.0"));
        }
        // The later timestamp comes first in the joined text, so records are newest first.
        assertTrue(shown.indexOf("2024-03-12 10:40:00") < shown.indexOf("2024-03-01 09:12:00"));
        // Each of the six record types must have its label somewhere in the 12 rows.
        for (int label : new int[]{R.string.goods_deal_text, R.string.charge_text, R.string.withdraw_record_text,
                R.string.refund_record_text, R.string.return_record_text, R.string.other_deal_text}) {
            assertTrue(shown.toString(), shown.indexOf(records.getString(label)) >= 0);
        }
    }

    /** W5: the records screen left before its page comes closes its loading dialog. */
    @Test
    public void leavingTheRecordsScreenEarlyClosesItsLoadingDialog() throws Exception {
        Activity wallet = open(mineTab(), R.id.ll_wallet);
        // The records screen is taken without settling, so its loading dialog is still up when
        // checked.
        wallet.findViewById(R.id.ll_payment).performClick();
        Activity records = AppRun.next(wallet);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        records.onBackPressed();
        AppRun.settle();
        // The dialog must no longer be showing once the screen has been left.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** W6: settings → change the login password → logged out; the new password logs in. */
    @Test
    public void loginPasswordChangeLogsOutAndTheNewOneLogsIn() throws Exception {
        Activity settings = open(mineTab(), R.id.ll_setting);
        assertTrue(settings instanceof SettingActivity);
        Activity update = open(settings, R.id.ll_setting_login_pwd);
        assertTrue(update instanceof UpdateLoginPwdActivity);
        type(update, R.id.et_current_pwd, "wrong1");
        type(update, R.id.et_pwd, "abc12345");
        type(update, R.id.et_confirm_pwd, "abc12345");
        update.findViewById(R.id.btn_commit).performClick();
        AppRun.settle();
        // A wrong current password is refused by the server's message and nothing is logged out.
        assertEquals("原密码错误", toast());

        type(update, R.id.et_current_pwd, OWNER_PASSWORD);
        update.findViewById(R.id.btn_commit).performClick();
        AppRun.settle();
        assertTrue(AppRun.next(update) instanceof LoginActivity);
        // The saved user entry under this Hawk key is cleared on logout.
        assertNull(Hawk.get("com_selviro_zd_server_utils.UserInfoDto"));
        // logIn is the inherited helper; the new password must reach the main screen.
        assertTrue(logIn(OWNER_PHONE, "abc12345") instanceof MainActivity);
    }

    /** W6: settings → watermark: the picked image is uploaded and saved. */
    @Test
    public void watermarkImageIsUploadedAndSaved() throws Exception {
        Activity settings = open(mineTab(), R.id.ll_setting);
        Activity watermark = open(settings, R.id.ll_setting_watermark);
        assertTrue(watermark instanceof WatermarkSettingActivity);
        RecyclerView grid = watermark.findViewById(R.id.recycler_view);
        // The first grid cell is the add slot for the watermark image.
        grid.getChildAt(0).findViewById(R.id.iv_grid_img).performClick();
        AppRun.pick(watermark, AppRun.image("mark.png"));
        AppRun.settle();
        assertEquals(watermark.getString(R.string.upload_img_successful_text), toast());
        // The image address is saved on the shop settings record keyed by shopUserId "1".
        String saved = server.find("shopSets", "shopUserId", "1").get("setImage").getAsString();
        assertTrue(saved, saved.startsWith("http://images.example/"));
    }

    // ---- the rules these jobs rest on ----

    /** With no pay password, withdraw, bank cards and password management each ask for one first; differing entries save nothing. */
    @Test
    public void withoutAPayPasswordEveryWalletEntryAsksForOne() throws Exception {
        Activity wallet = open(mineTab(), R.id.ll_wallet);
        String prompt = wallet.getString(R.string.please_setting_pay_pwd_text);
        for (int entry : new int[]{R.id.ll_withdraw, R.id.ll_bank_card, R.id.ll_pwd_manager}) {
            // Closes the prompt left open by opening the wallet or by the previous pass, so each
            // entry is checked from a clean state.
            ShadowDialog.getLatestDialog().dismiss();
            assertFalse(showing(prompt));
            wallet.findViewById(entry).performClick();
            AppRun.settle();
            // The entry starts no screen; it only raises the set prompt again.
            assertNull(shadowOf(wallet).getNextStartedActivity());
            assertTrue(showing(prompt));
        }
        ShadowDialog.getLatestDialog().dismiss();
        wallet.findViewById(R.id.ll_pwd_manager).performClick();
        AppRun.settle();
        payPasswordDialog(wallet.getString(R.string.please_setting_pay_pwd_text), "111111");
        payPasswordDialog(wallet.getString(R.string.please_reset_pay_pwd_text), "222222");
        // Two different entries are refused, and no payPassword is stored.
        assertEquals(wallet.getString(R.string.twice_enter_different_text), toast());
        assertFalse(wallet().has("payPassword"));

        givePayPassword("135790");
        // A fresh main screen and wallet: with a password stored, no set prompt appears.
        open(mineTab(), R.id.ll_wallet);
        assertFalse(showing(prompt));
    }

    /** Change: the old password must match and the new must differ; reset: another phone, its code, six characters. */
    @Test
    public void payPasswordChangeAndResetRefusals() throws Exception {
        givePayPassword("135790");
        Activity manager = open(open(mineTab(), R.id.ll_wallet), R.id.ll_pwd_manager);
        manager.findViewById(R.id.rl_update_pwd).performClick();
        AppRun.settle();
        // A wrong old password is only refused after all three entries.
        payPasswordDialog(manager.getString(R.string.please_enter_old_pay_pwd_text), "999999");
        payPasswordDialog(manager.getString(R.string.please_setting_pay_pwd_text), "246800");
        payPasswordDialog(manager.getString(R.string.please_reset_pay_pwd_text), "246800");
        assertEquals("原支付密码错误", toast());
        manager.findViewById(R.id.rl_update_pwd).performClick();
        AppRun.settle();
        payPasswordDialog(manager.getString(R.string.please_enter_old_pay_pwd_text), "135790");
        // A new password equal to the old one is refused with twice_enter_pwd_text.
        payPasswordDialog(manager.getString(R.string.please_setting_pay_pwd_text), "135790");
        payPasswordDialog(manager.getString(R.string.please_reset_pay_pwd_text), "135790");
        assertEquals(manager.getString(R.string.twice_enter_pwd_text), toast());

        Activity find = open(manager, R.id.rl_forget_pwd);
        // The owner's own number is refused at once, before any code is sent.
        type(find, R.id.et_phone, OWNER_PHONE);
        find.findViewById(R.id.btn_code).performClick();
        assertEquals(find.getString(R.string.please_enter_diff_text), toast());
        type(find, R.id.et_phone, "13900000009");
        find.findViewById(R.id.btn_code).performClick();
        AppRun.settle();
        String code = server.smsCode("13900000009", "3");
        type(find, R.id.et_verify, code);
        // Five characters are refused before the code is checked.
        type(find, R.id.et_pwd, "11223");
        find.findViewById(R.id.btn_login).performClick();
        assertEquals(find.getString(R.string.please_six_pwd_text), toast());
        // The same trick as in the shop tests gives a code sure to be wrong.
        type(find, R.id.et_verify, code.equals("000000") ? "111111" : "000000");
        type(find, R.id.et_pwd, "112233");
        find.findViewById(R.id.btn_login).performClick();
        AppRun.settle();
        assertEquals("验证码错误", toast());
        // After all these refusals the stored password is still the original.
        assertEquals(Md5AES.encryption("135790"), wallet().get("payPassword").getAsString());
    }

    /** The screen checks amount, balance and account before asking for the pay password; then to the payment account. */
    @Test
    public void withdrawalChecksAmountBalanceAndAccountFirst() throws Exception {
        givePayPassword("135790");
        Activity wallet = open(mineTab(), R.id.ll_wallet);
        Activity toCard = AppRun.start(withdrawRequest(wallet, 0).intent);
        AppRun.settle();
        type(toCard, R.id.et_money, "10");
        // Way 0 with no bank card saved is refused with the choose-bank message.
        toCard.findViewById(R.id.btn_withdraw).performClick();
        assertEquals(toCard.getString(R.string.please_choice_withdraw_bank_text), toast());

        ShadowActivity.IntentForResult request = withdrawRequest(wallet, 1);
        Activity withdraw = AppRun.start(request.intent);
        AppRun.settle();
        Dialog before = ShadowDialog.getLatestDialog();
        withdraw.findViewById(R.id.btn_withdraw).performClick();
        assertEquals(withdraw.getString(R.string.please_enter_money_text), toast());
        // One cent over the 1280.50 balance is refused as not enough.
        type(withdraw, R.id.et_money, "1280.51");
        withdraw.findViewById(R.id.btn_withdraw).performClick();
        assertEquals(withdraw.getString(R.string.withdraw_money_not_enough_text), toast());
        withdraw.findViewById(R.id.tv_all_withdraw).performClick();
        AppRun.idle();
        // The withdraw-all link fills in the full balance, shown as 1280.5 with no trailing zero.
        assertEquals("1280.5", ((EditText) withdraw.findViewById(R.id.et_money)).getText().toString());
        withdraw.findViewById(R.id.btn_withdraw).performClick();
        assertEquals("请输入支付宝账号", toast());
        // Every refusal so far came before the pay-password dialog, since the latest dialog is
        // unchanged.
        assertSame(before, ShadowDialog.getLatestDialog());

        type(withdraw, R.id.tv_tiedi, "wang@example.com");
        type(withdraw, R.id.et_money, "100");
        withdraw.findViewById(R.id.btn_withdraw).performClick();
        payPasswordDialog("请输入支付密码", "135790");
        assertTrue(withdraw.isFinishing());
        shadowOf(wallet).receiveResult(request.intent, Activity.RESULT_OK, null);
        AppRun.settle();
        // 1280.50 minus 100 leaves the 1180.50 the wallet now shows.
        assertTrue(AppRun.texts(wallet).contains("1180.50"));
    }
}
