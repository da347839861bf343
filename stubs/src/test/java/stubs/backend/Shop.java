/*
 * Part of the stand-in backend server: the shop profile and verification endpoints:
 * the shop's fields (addShop, a new phone needing the SMS code of type "2"), the owner's nickname
 * (updateInfo), the service guarantees on offer (selectPs, from seed.json), identity
 * verification (giveAuditOne) and company verification audits (giveAudit, excuteAudit). The
 * verification state stays on the user record as the app reads it: state ("Y" verified),
 * meState (0 under review, 2 verified), identityId (the user's audit) and reason (why it failed).
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import stubs.backend.BackendServer.Call;
import stubs.backend.BackendServer.Fail;

final class Shop {

    private static final String[] AUDIT_FIELDS = {"realName", "identit", "identityAdd", "licenseNo", "scope", "licenseAdd", "ShopImage", "businessCard", "ZFBNo"};

    private Shop() {
    }

    static void register(final BackendServer s) {
        s.route("app/shopUser/addShop", c -> {
            JsonObject shop = s.find("shops", "id", c.need("id"));
            if (shop == null || !shop.get("userId").getAsString().equals(c.user.get("id").getAsString())) throw new Fail("店铺不存在");
            for (String field : new String[]{"shopName", "shopIntro", "products", "cityName", "remark"}) {
                if (c.get(field) != null) shop.addProperty(field, c.get(field));
            }
            if (c.get("phone") != null) {
                s.checkSmsCode(c.get("phone"), "2", c.get("smsCode"));
                shop.addProperty("phone", c.get("phone"));
            }
            return null;
        });
        s.route("app/shopUser/updateInfo.v1", c -> {
            c.user.addProperty("nickName", c.need("nickName"));
            if (c.get("avatar") != null) c.user.addProperty("avatar", c.get("avatar"));
            JsonObject info = c.user.deepCopy();
            info.remove("password");
            return info;
        });
        s.route("app/api/privateServices/selectPs.v1", c -> {
            JsonArray groups = s.data.getAsJsonArray("privateServices");
            int type = c.num("type", -1);
            if (type < 0 || type >= groups.size()) throw new Fail("没有这类服务");
            return groups.get(type);
        });
        // the identity check answers at once: the app marks the user verified on success
        s.route("app/shopUser/giveAuditOne", c -> {
            c.user.addProperty("realName", c.need("realName"));
            c.user.addProperty("identit", c.need("identit"));
            c.user.addProperty("identityAdd", photos(c.need("identityAdd"), 3));
            c.user.addProperty("state", "Y");
            return null;
        });
        s.route("app/shopUser/giveAudit.v1", c -> {
            JsonObject audit = new JsonObject();
            audit.addProperty("id", s.newId());
            audit.addProperty("userId", c.user.get("id").getAsString());
            s.list("audits").add(audit);
            return audit(c, audit);
        });
        s.route("app/shopUser/excuteAudit.v1", c -> {
            JsonObject audit = s.find("audits", "id", c.need("id"));
            if (audit == null || !audit.get("userId").getAsString().equals(c.user.get("id").getAsString())) throw new Fail("认证记录不存在");
            return audit(c, audit);
        });
    }

    /** Files the sent papers in the audit (uploaded photos only) and puts the user under review. */
    private static Object audit(Call c, JsonObject audit) {
        if (c.get("identityAdd") != null) photos(c.get("identityAdd"), 3);
        for (String photo : new String[]{"licenseAdd", "ShopImage", "businessCard"}) {
            if (c.get(photo) != null) photos(c.get(photo), 1);
        }
        for (String field : AUDIT_FIELDS) audit.addProperty(field, c.get(field));
        c.user.addProperty("identityId", audit.get("id").getAsString());
        c.user.addProperty("meState", 0);
        c.user.remove("reason");
        return null;
    }

    /** {@code count} comma-joined URLs of uploaded images, or a refusal. */
    private static String photos(String urls, int count) {
        String[] each = urls.split(",");
        for (String url : each) {
            if (!url.startsWith("http://images.example/")) throw new Fail("图片未上传成功，请重新选择");
        }
        if (each.length != count) throw new Fail("请上传" + count + "张照片");
        return urls;
    }
}
