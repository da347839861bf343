/*
 * Part of the stand-in backend server: the goods endpoints: goods per shop, categories, freight templates, specs and colours.
 * A shop's goods are on sale (goodsState 0), in the warehouse (1) or deleted (2); the one draft a shop has
 * (selectGoods_1) is a warehouse goods marked "draft", kept out of the lists until changeGoods publishes it.
 * Categories and freight templates come from seed.json; specs ("goodsSpecs") and colours ("goodsColors")
 * are kept per goods. Fields sent empty are left as they are.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stubs.backend.BackendServer.Call;
import stubs.backend.BackendServer.Fail;

final class Goods {

    static final int ON_SALE = 0, WAREHOUSE = 1, DELETED = 2;
    /** The goods fields addGoods sets from what is sent. */
    private static final String[] FIELDS = {"ftIds", "title", "imageUrl", "goodsInformation", "goodsDescribe", "parameters",
            "categorySecondId", "isUseCoupon", "isMenber", "tryImages", "imageDescribe"};

    private Goods() {
    }

    static void register(final BackendServer s) {
        s.route("app/category/selectGoods_1", c -> {
            String shopId = shopId(c);
            for (JsonObject g : s.all("goods", "shopId", shopId)) {
                if (g.has("draft")) return row(s, g);
            }
            JsonObject draft = new JsonObject();
            draft.addProperty("id", s.newId());
            draft.addProperty("shopId", shopId);
            draft.addProperty("draft", true);
            draft.addProperty("goodsState", WAREHOUSE);
            draft.addProperty("sales", 0);
            for (String field : FIELDS) draft.addProperty(field, field.startsWith("is") ? "N" : "");
            s.list("goods").add(draft);
            return row(s, draft);
        });
        s.route("app/category/changeGoods", c -> {
            JsonObject g = goods(s, c, c.need("id"));
            if (g.get("title").getAsString().isEmpty()) throw new Fail("请填写商品标题");
            if (s.all("goodsSpecs", "goodsId", g.get("id").getAsString()).isEmpty()) throw new Fail("请先添加商品规格");
            g.remove("draft");
            g.addProperty("goodsState", ON_SALE);
            return row(s, g);
        });
        s.route("app/category/getGoods", c -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject g : s.all("goods", "shopId", c.user.has("shopId") ? c.user.get("shopId").getAsString() : null)) {
                if (!g.has("draft") && g.get("goodsState").getAsInt() == c.num("goodsState", ON_SALE)) rows.add(row(s, g));
            }
            Collections.reverse(rows);
            int size = c.num("rows", 8), from = Math.min(c.num("page", 0) * size, rows.size());
            return new ArrayList<>(rows.subList(from, Math.min(from + size, rows.size())));
        });
        s.route("app/category/getOneGoods", c -> detail(s, goods(s, c, c.need("goodsId"))));
        s.route("app/category/changeGoodsState", c -> {
            int state = c.num("goodsState", -1);
            if (state != ON_SALE && state != WAREHOUSE) throw new Fail("商品状态错误");
            goods(s, c, c.need("id")).addProperty("goodsState", state);
            return null;
        });
        s.route("app/category/delGoods", c -> {
            goods(s, c, c.need("id")).addProperty("goodsState", DELETED);
            return null;
        });
        s.route("app/category/addGoods", c -> {
            JsonObject g = goods(s, c, c.need("id"));
            if (c.get("categorySecondId") != null && category(s, c.get("categorySecondId")) == null) throw new Fail("分类不存在");
            for (String field : FIELDS) {
                if (c.get(field) != null) g.addProperty(field, c.get(field));
            }
            return detail(s, g);
        });
        s.route("app/category/getCategory", c -> s.list("categories"));
        s.route("app/category/getFreight", c -> s.all("freights", "shopId", shopId(c)));
        s.route("app/category/getGoodsSpecification", c -> s.all("goodsSpecs", "goodsId", goods(s, c, c.need("goodsId")).get("id").getAsString()));
        s.route("app/category/addGoodsSpecification", c -> {
            JsonObject spec = c.get("id") != null ? spec(s, c, c.get("id")) : new JsonObject();
            spec.addProperty("size", c.need("size"));
            if (c.get("id") == null) {
                spec.addProperty("id", s.newId());
                spec.add("goodsId", goods(s, c, c.need("goodsId")).get("id"));
                s.list("goodsSpecs").add(spec);
            }
            return spec;
        });
        s.route("app/category/delGoodsSpecification", c -> {
            JsonObject spec = spec(s, c, c.need("id"));
            for (JsonObject color : s.all("goodsColors", "gsId", spec.get("id").getAsString())) s.list("goodsColors").remove(color);
            s.list("goodsSpecs").remove(spec);
            return null;
        });
        s.route("app/category/getGoodsColor", c -> s.all("goodsColors", "gsId", spec(s, c, c.need("gsId")).get("id").getAsString()));
        // numState 0 adds a colour to the spec gsId, 1 changes the colour id
        s.route("app/category/addGoodsColor", c -> {
            JsonObject spec = spec(s, c, c.need("gsId"));
            JsonObject color = c.num("numState", 0) == 0 ? new JsonObject() : s.find("goodsColors", "id", c.need("id"));
            if (color == null || color.has("gsId") && !color.get("gsId").equals(spec.get("id"))) throw new Fail("颜色不存在");
            color.addProperty("color", c.need("color"));
            color.addProperty("price", Double.parseDouble(c.need("price")));
            color.addProperty("num", Integer.parseInt(c.need("num")));
            color.addProperty("unit", c.get("unit"));
            color.addProperty("colorImage", c.get("colorImage"));
            if (!color.has("id")) {
                color.addProperty("id", s.newId());
                color.add("gsId", spec.get("id"));
                color.add("goodsId", spec.get("goodsId"));
                s.list("goodsColors").add(color);
            }
            return color;
        });
        s.route("app/category/delGoodsColor", c -> {
            JsonObject color = s.find("goodsColors", "id", c.need("id"));
            if (color == null) throw new Fail("颜色不存在");
            spec(s, c, color.get("gsId").getAsString());
            s.list("goodsColors").remove(color);
            return null;
        });
    }

    private static String shopId(Call c) {
        JsonElement shopId = c.user.get("shopId");
        if (shopId == null || shopId.isJsonNull()) throw new Fail("该账号还未有店铺");
        return shopId.getAsString();
    }

    /** The user's shop's goods {@code id}, unless deleted. */
    private static JsonObject goods(BackendServer s, Call c, String id) {
        JsonObject g = s.find("goods", "id", id);
        if (g == null || !g.get("shopId").getAsString().equals(shopId(c)) || g.get("goodsState").getAsInt() == DELETED) {
            throw new Fail("商品不存在");
        }
        return g;
    }

    /** A spec of one of the user's shop's goods. */
    private static JsonObject spec(BackendServer s, Call c, String id) {
        JsonObject spec = s.find("goodsSpecs", "id", id);
        if (spec == null) throw new Fail("规格不存在");
        goods(s, c, spec.get("goodsId").getAsString());
        return spec;
    }

    private static JsonObject category(BackendServer s, String secondId) {
        for (JsonElement one : s.list("categories")) {
            if (!one.getAsJsonObject().has("cslist")) continue;
            for (JsonElement two : one.getAsJsonObject().getAsJsonArray("cslist")) {
                if (two.getAsJsonObject().get("id").getAsString().equals(secondId)) return two.getAsJsonObject();
            }
        }
        return null;
    }

    /** GoodsDto, a list row: the stock is the colours' sum, the price the lowest colour price. */
    private static JsonObject row(BackendServer s, JsonObject g) {
        JsonObject row = new JsonObject();
        for (String field : new String[]{"id", "title", "imageUrl"}) row.add(field, g.get(field));
        int nums = 0;
        double price = Double.MAX_VALUE;
        for (JsonObject color : s.all("goodsColors", "goodsId", g.get("id").getAsString())) {
            nums += color.get("num").getAsInt();
            price = Math.min(price, color.get("price").getAsDouble());
        }
        row.addProperty("nums", nums);
        row.addProperty("goodsPrice", price == Double.MAX_VALUE ? 0 : price);
        JsonObject category = category(s, g.get("categorySecondId").getAsString());
        row.addProperty("categoryName", category == null ? "" : category.get("categorySecondName").getAsString());
        return row;
    }

    /** OneGoodsDto: the goods with its category name, price, freight templates (ftList) and specs (gsfList). */
    private static JsonObject detail(BackendServer s, JsonObject g) {
        JsonObject detail = g.deepCopy();
        detail.remove("draft");
        JsonObject row = row(s, g);
        detail.add("goodsPrice", row.get("goodsPrice"));
        detail.add("categorySecondName", row.get("categoryName"));
        JsonArray ftList = new JsonArray();
        for (String id : g.get("ftIds").getAsString().split(",")) {
            JsonObject template = s.find("freights", "id", id);
            if (template != null && template.get("shopId").equals(g.get("shopId"))) ftList.add(template);
        }
        detail.add("ftList", ftList);
        JsonArray gsfList = new JsonArray();
        for (JsonObject spec : s.all("goodsSpecs", "goodsId", g.get("id").getAsString())) gsfList.add(spec);
        detail.add("gsfList", gsfList);
        return detail;
    }
}
