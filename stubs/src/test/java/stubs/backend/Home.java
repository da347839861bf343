/*
 * Part of the stand-in backend server: the home figures, banners, buyers' purchase requests and quotes.
 * Purchase requests ("sgs", FindGoodsDto fields plus the "type" and "searchType" they are filtered by) and the
 * banners (each with its detail page) are seeded from backend/seed.json; quotes ("quotes", BargainDto fields
 * plus searchId, shopId, quote, remark) are made by the shop and agreed to by buyers. The home figures are
 * counted from the orders.
 */
package stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import stubs.backend.BackendServer.Call;
import stubs.backend.BackendServer.Fail;

final class Home {

    private Home() {
    }

    static void register(final BackendServer s) {
        s.route("app/shopHomePage/getTotalMoney", c -> {
            LocalDate today = LocalDate.now();
            JsonObject out = new JsonObject();
            for (String period : new String[]{"day", "yesterday", "weekday", "month"}) {
                double money = 0;
                int orders = 0;
                Set<String> visitors = new HashSet<>();
                Set<String> payers = new HashSet<>();
                for (JsonElement e : s.list("orders")) {
                    JsonObject o = e.getAsJsonObject();
                    if (!c.user.has("shopId") || !text(o, "shopId").equals(text(c.user, "shopId"))) continue;
                    // visitors: the buyers who placed an order in the period; payers: those who paid one
                    if (in(period, text(o, "createTime"), today)) {
                        orders++;
                        visitors.add(text(o, "userId"));
                    }
                    if (!"CANCEL".equals(text(o, "state")) && in(period, text(o, "payTime"), today)) {
                        money += o.get("total").getAsDouble();
                        payers.add(text(o, "userId"));
                    }
                }
                out.addProperty(period + "TotalMoney", Math.round(money * 100) / 100.0);
                out.addProperty(period + "OrdersNum", orders);
                out.addProperty(period + "readsNum", visitors.size());
                if (period.equals("day") || period.equals("yesterday")) {
                    out.addProperty(period + "OrdersPayNum", payers.size());
                    out.addProperty(period + "AvgMoney", payers.isEmpty() ? 0 : Math.round(money * 100 / payers.size()) / 100.0);
                }
            }
            return out;
        });
        s.route("app/shopHomePage/getAss", c -> page(new ArrayList<>(objects(s, "banners")), c));
        // the banner's detail page (the app opens it in a web view): its own content
        s.openRoute("pages/Advertisement.html", c -> {
            JsonObject banner = s.find("banners", "id", c.get("id"));
            return banner == null ? null : "<html><body>" + text(banner, "newsVideo") + "</body></html>";
        });
        s.route("app/search/selectSgList", c -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject sg : objects(s, "sgs")) {
                if (!matches(sg, "id", c.get("id")) || !matches(sg, "searchType", c.get("searchType"))
                        || !matches(sg, "type", c.get("type")) || !matches(sg, "attribute", c.get("attribute"))
                        || c.get("title") != null && !text(sg, "title").contains(c.get("title"))) continue;
                JsonObject row = sg.deepCopy();
                row.add("qList", s.gson.toJsonTree(shopQuotes(s, c.user, text(sg, "id"))));
                out.add(row);
            }
            return page(out, c);
        });
        s.route("app/search/addAndChangeQuote", c -> {
            JsonObject sg = s.find("sgs", "id", c.need("searchId"));
            if (sg == null) throw new Fail("求购信息不存在");
            if ("FINISH".equals(text(sg, "searchType"))) throw new Fail("该求购已结束");
            if (!c.user.has("shopId")) throw new Fail("该账号还未有店铺！");
            List<JsonObject> mine = shopQuotes(s, c.user, text(sg, "id"));
            JsonObject quote = mine.isEmpty() ? new JsonObject() : mine.get(0);
            if (mine.isEmpty()) {
                quote.addProperty("id", s.newId());
                quote.addProperty("searchId", text(sg, "id"));
                quote.add("shopId", c.user.get("shopId"));
                quote.add("userId", c.user.get("id"));
                quote.addProperty("isAggreed", "N");
                quote.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                s.list("quotes").add(quote);
                sg.addProperty("giveNum", sg.get("giveNum").getAsInt() + 1);
            } else if (!"N".equals(text(quote, "isAggreed"))) {
                throw new Fail("买家已同意该报价，不能再修改");
            }
            quote.addProperty("quote", c.need("quote"));
            quote.addProperty("remark", c.get("remark"));
            quote.addProperty("imageUrl", c.get("imageUrl"));
            return quote;
        });
        s.route("app/search/selectQuotes", c -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject q : objects(s, "quotes")) {
                if (!text(q, "shopId").equals(text(c.user, "shopId")) || !matches(q, "isAggreed", c.get("isGet"))
                        || !matches(q, "searchId", c.get("searchId")) || !matches(q, "id", c.get("id"))) continue;
                JsonObject row = q.deepCopy();
                JsonObject sg = s.find("sgs", "id", text(q, "searchId"));
                row.add("sg", sg == null ? null : sg.deepCopy());
                out.add(row);
            }
            out.sort((a, b) -> text(b, "createTime").compareTo(text(a, "createTime")));
            return page(out, c);
        });
        s.route("api/user/getUserComentById.v1", c -> {
            List<JsonObject> out = new ArrayList<>();
            for (String id : c.need("idStr").split(",")) {
                JsonObject who = s.find("buyers", "id", id);
                if (who == null) who = s.find("users", "id", id);
                if (who == null) continue;
                JsonObject row = new JsonObject();
                row.addProperty("id", id);
                row.add("nickName", who.get("nickName"));
                row.add("avatar", who.get("avatar"));
                out.add(row);
            }
            return out;
        });
    }

    /** The quotes the user's shop made on the purchase request {@code searchId}. */
    private static List<JsonObject> shopQuotes(BackendServer s, JsonObject user, String searchId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject q : s.all("quotes", "searchId", searchId)) {
            if (text(q, "shopId").equals(text(user, "shopId"))) out.add(q);
        }
        return out;
    }

    /** Whether a time "yyyy-MM-dd HH:mm:ss" falls in today, yesterday, this week or this month. */
    private static boolean in(String period, String time, LocalDate today) {
        if (time.length() < 10) return false;
        LocalDate d = LocalDate.parse(time.substring(0, 10));
        switch (period) {
            case "day":
                return d.equals(today);
            case "yesterday":
                return d.equals(today.minusDays(1));
            case "weekday":
                return !d.isBefore(today.with(DayOfWeek.MONDAY)) && !d.isAfter(today);
            default:
                return d.getYear() == today.getYear() && d.getMonth() == today.getMonth() && !d.isAfter(today);
        }
    }

    private static boolean matches(JsonObject o, String field, String value) {
        return value == null || value.equals(text(o, field));
    }

    private static String text(JsonObject o, String field) {
        JsonElement v = o.get(field);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    private static List<JsonObject> objects(BackendServer s, String list) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.list(list)) out.add(e.getAsJsonObject());
        return out;
    }

    /** Page {@code page} (from 0) of {@code rows} rows. */
    private static List<JsonObject> page(List<JsonObject> all, Call c) {
        int rows = c.num("rows", 20);
        int from = Math.min(all.size(), c.num("page", 0) * rows);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + rows)));
    }
}
