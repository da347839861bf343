/*
 * Part of the stand-in backend server: the wallet and settings endpoints: balances, pay password, bank cards, withdrawals, records.
 */
package stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import stubs.backend.BackendServer.Fail;

final class Wallet {

    static final String NO_PAY_PASSWORD = "请先设置支付密码";
    static final String HAS_PAY_PASSWORD = "您已经设置过支付密码了，请放心使用";

    private Wallet() {
    }

    static void register(final BackendServer s) {
        s.route("app/shopUser/getWalletDto", c -> pick(wallet(s, c.user), "kitedMoney", "tradingMoney"));
        // the screens compare this text, not the code
        s.route("app/shopUser/queryWalletpwd", c -> wallet(s, c.user).has("payPassword") ? HAS_PAY_PASSWORD : NO_PAY_PASSWORD);
        s.route("app/shopUser/upWallet", c -> {
            JsonObject wallet = wallet(s, c.user);
            if (wallet.has("payPassword")) throw new Fail(HAS_PAY_PASSWORD);
            wallet.addProperty("payPassword", c.need("payPassword"));
            return null;
        });
        s.route("app/shopUser/updatePayPassword.v1", c -> {
            checkPayPassword(wallet(s, c.user), c.get("oldPassword"), "原支付密码错误");
            wallet(s, c.user).addProperty("payPassword", c.need("password"));
            return null;
        });
        s.route("api/myInfo/findPayPassword.v1", c -> {
            s.checkSmsCode(c.need("mobilePhone"), "3", c.get("smsCode"));
            wallet(s, c.user).addProperty("payPassword", c.need("newPayPassword"));
            return null;
        });
        // the default card first (the withdrawal screen takes the first card as the default)
        s.route("app/shopUser/getAllBankcards", c -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject card : s.all("bankcards", "userId", id(c.user))) {
                out.add("Y".equals(card.get("def").getAsString()) ? 0 : out.size(), pick(card, "id", "bankName", "cardNo"));
            }
            return out;
        });
        s.route("app/wallet/addBankcard", c -> {
            s.checkSmsCode(c.need("cardholderMobile"), "4", c.get("smsCode"));
            JsonObject card = new JsonObject();
            card.addProperty("id", s.newId());
            card.addProperty("userId", id(c.user));
            card.addProperty("bankName", c.need("bankName"));
            card.addProperty("cardNo", c.need("cardNo"));
            card.addProperty("cardholderName", c.need("cardholderName"));
            card.addProperty("cardholderMobile", c.need("cardholderMobile"));
            card.addProperty("def", s.all("bankcards", "userId", id(c.user)).isEmpty() ? "Y" : "N");
            s.list("bankcards").add(card);
            return null;
        });
        s.route("app/shopUser/addDefBankcard", c -> {
            JsonObject chosen = card(s, c.user, c.get("bankId"));
            for (JsonObject card : s.all("bankcards", "userId", id(c.user))) card.addProperty("def", card == chosen ? "Y" : "N");
            return null;
        });
        s.route("app/wallet/delBankcard", c -> {
            s.list("bankcards").remove(card(s, c.user, c.get("id")));
            return null;
        });
        s.route("app/shopOrder/saveShopKittingMoney", c -> {
            JsonObject wallet = wallet(s, c.user);
            if (!wallet.has("payPassword")) throw new Fail(NO_PAY_PASSWORD);
            checkPayPassword(wallet, c.get("payPwd"), "支付密码错误");
            BigDecimal total = new BigDecimal(c.need("total"));
            BigDecimal balance = new BigDecimal(wallet.get("kitedMoney").getAsString());
            if (total.signum() <= 0) throw new Fail("提现金额须大于0");
            if (total.compareTo(balance) > 0) throw new Fail("可提现余额不足");
            String kitType = c.need("kitType");
            if (kitType.equals("YL")) {
                card(s, c.user, c.get("bankId"));
            } else if (!kitType.equals("ZFB") && !kitType.equals("WX") || c.get("bankNo") == null) {
                throw new Fail("请输入提现账号");
            }
            wallet.addProperty("kitedMoney", money(balance.subtract(total)));
            JsonObject record = new JsonObject();
            record.addProperty("userId", id(c.user));
            record.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            record.addProperty("dealType", "KITING_DEAL");
            record.addProperty("dealMoney", total.doubleValue());
            s.list("payRecords").add(record);
            return null;
        });
        // newest first, page counted from 0; no dealType: every type
        s.route("app/shopUser/getDonationMoney", c -> {
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject record : s.all("payRecords", "userId", id(c.user))) {
                if (c.get("dealType") == null || c.get("dealType").equals(record.get("dealType").getAsString())) {
                    mine.add(0, pick(record, "createTime", "dealType", "dealMoney"));
                }
            }
            int rows = c.num("rows", 10);
            int from = Math.min(c.num("page", 0) * rows, mine.size());
            return mine.subList(from, Math.min(from + rows, mine.size()));
        });
        s.route("app/shopUser/updatePassword.v1", c -> {
            if (!c.user.get("password").getAsString().equals(c.get("oldPassword"))) throw new Fail("原密码错误");
            c.user.addProperty("password", c.need("password"));
            return null;
        });
        s.route("back/file/qiniuuploadFile", c -> {
            if (!c.files.containsKey("img")) throw new Fail("没有图片");
            return s.storeImage(c.files.get("img"), c.params.get("img.filename"));
        });
        s.route("app/shopUser/selectShopSet.v1", c -> setting(s, c.user));
        s.route("app/shopUser/addShopSet.v1", c -> {
            JsonObject setting = setting(s, c.user);
            for (String field : new String[]{"setImage", "logoImage", "appwersionName", "appwersionCode", "qtBack", "msgRemind"}) {
                if (c.params.containsKey(field)) setting.addProperty(field, c.get(field));
            }
            return null;
        });
    }

    private static String id(JsonObject user) {
        return user.get("id").getAsString();
    }

    /** The user's wallet, empty until income comes in. */
    private static JsonObject wallet(BackendServer s, JsonObject user) {
        JsonObject wallet = s.find("wallets", "userId", id(user));
        if (wallet == null) {
            wallet = new JsonObject();
            wallet.addProperty("userId", id(user));
            wallet.addProperty("kitedMoney", "0.00");
            wallet.addProperty("tradingMoney", "0.00");
            s.list("wallets").add(wallet);
        }
        return wallet;
    }

    private static void checkPayPassword(JsonObject wallet, String payPassword, String refusal) {
        if (!wallet.has("payPassword") || !wallet.get("payPassword").getAsString().equals(payPassword)) throw new Fail(refusal);
    }

    /** One of the user's own cards. */
    private static JsonObject card(BackendServer s, JsonObject user, String cardId) {
        JsonObject card = s.find("bankcards", "id", cardId);
        if (card == null || !id(user).equals(card.get("userId").getAsString())) throw new Fail("银行卡不存在");
        return card;
    }

    /** The shop's settings, made on first use. */
    private static JsonObject setting(BackendServer s, JsonObject user) {
        JsonObject setting = s.find("shopSets", "shopUserId", id(user));
        if (setting == null) {
            setting = new JsonObject();
            setting.addProperty("id", s.newId());
            setting.addProperty("shopUserId", id(user));
            setting.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            setting.addProperty("msgRemind", "Y");
            setting.addProperty("qtBack", "Y");
            s.list("shopSets").add(setting);
        }
        return setting;
    }

    private static String money(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** A copy holding only the DTO's fields. */
    private static JsonObject pick(JsonObject from, String... fields) {
        JsonObject out = new JsonObject();
        for (String field : fields) {
            JsonElement v = from.get(field);
            if (v != null) out.add(field, v);
        }
        return out;
    }
}
