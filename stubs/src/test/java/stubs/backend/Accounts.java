/*
 * Part of the stand-in backend server: the account and shop endpoints (SMS codes, register,
 * log in, password reset, uploads, the shop profile, push id, app version).
 */
package stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.UUID;

import stubs.backend.BackendServer.Fail;

final class Accounts {

    private Accounts() {
    }

    static void register(final BackendServer s) {
        s.openRoute("api/user/sendSmsCode.v1", c -> {
            s.makeSmsCode(c.need("mobile"), c.need("type"));
            return null;
        });
        s.openRoute("app/shopUser/shopRegister.v1", c -> {
            String mobile = c.need("mobile");
            if (s.find("users", "mobile", mobile) != null) throw new Fail("该手机号已注册");
            s.checkSmsCode(mobile, "1", c.get("smsCode"));
            JsonObject user = new JsonObject();
            user.addProperty("id", s.newId());
            user.addProperty("mobile", mobile);
            user.addProperty("nickName", c.get("nickName") != null ? c.get("nickName") : mobile);
            user.addProperty("password", c.need("password"));
            user.addProperty("isHaveShop", "N");
            // not verified: identity state "N", company state 1 (0 under review, 2 verified)
            user.addProperty("state", "N");
            user.addProperty("meState", 1);
            s.list("users").add(user);
            return login(user);
        });
        s.openRoute("app/shopUser/shopLogin.v1", c -> {
            JsonObject user = s.find("users", "mobile", c.need("account"));
            if (user == null || !user.get("password").getAsString().equals(c.get("password"))) {
                throw new Fail("账号或密码错误");
            }
            return login(user);
        });
        s.openRoute("api/user/updatePasswordBySmsCode.v1", c -> {
            JsonObject user = s.find("users", "mobile", c.need("mobile"));
            if (user == null) throw new Fail("该手机号未注册");
            s.checkSmsCode(c.get("mobile"), "3", c.get("smsCode"));
            user.addProperty("password", c.need("password"));
            return null;
        });
        s.openRoute("back/file/qiniuuploadFiles", c -> {
            if (!c.files.containsKey("img")) throw new Fail("没有图片");
            return s.storeImage(c.files.get("img"), c.params.get("img.filename"));
        });
        s.route("app/shopUser/addAndUpdateShop", c -> {
            JsonObject shop = s.find("shops", "id", c.user.has("shopId") ? c.user.get("shopId").getAsString() : null);
            if (shop == null) {
                shop = new JsonObject();
                shop.addProperty("id", s.newId());
                shop.addProperty("userId", c.user.get("id").getAsString());
                s.list("shops").add(shop);
                c.user.addProperty("shopId", shop.get("id").getAsString());
                c.user.addProperty("isHaveShop", "Y");
            }
            // a field sent empty is left as it was: each screen sends "" for the fields it does not edit
            for (String field : new String[]{"shopIntro", "shopName", "products", "cityName", "phone", "avatar", "remark", "psIds", "shopIntroPictureAdd"}) {
                if (c.get(field) != null) shop.addProperty(field, c.get(field));
            }
            return shopOf(s, c.user);
        });
        s.route("app/shopUser/getUserShop", c -> shopOf(s, c.user));
        s.route("app/shopUser/pushById.v1", c -> {
            c.user.addProperty("pushId", c.need("pushId"));
            return null;
        });
        s.route("api/version/getNewestAppVersion.v1", c -> s.data.get("version"));
    }

    /** A new login makes the user's earlier token invalid. */
    private static JsonObject login(JsonObject user) {
        user.addProperty("token", UUID.randomUUID().toString());
        JsonObject info = user.deepCopy();
        info.remove("password");
        return info;
    }

    /** The user's shop with the owner's nickname and avatar, or null while the user has none. */
    static JsonObject shopOf(BackendServer s, JsonObject user) {
        JsonElement shopId = user.get("shopId");
        JsonObject shop = shopId == null ? null : s.find("shops", "id", shopId.getAsString());
        if (shop == null) return null;
        JsonObject out = shop.deepCopy();
        if (!out.has("avatar") && user.has("avatar")) out.add("avatar", user.get("avatar"));
        out.add("nickName", user.get("nickName"));
        return out;
    }
}
