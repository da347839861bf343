/*
 * Part of the stand-in backend server: the orders and logistics endpoints: orders, refunds and returns, shipments, traces, carriers.
 * Orders ("orders", ShopsOrderDto-shaped) are placed by the seeded buyers; each one answered carries
 * its buyer as userDto (its shopUserId is the buyer's chat id) and the server's time as sysTime.
 * Refund and return requests ("refunds", "returns") are RefundDto-shaped and answered with their
 * order. Traces ("traces") are kept per waybill, LogisticsDto-shaped; a shipment with a known
 * carrier starts one. Cooperating carriers ("cooperationLogistics", each working with one seller)
 * take transport orders ("transports"). Lists are paged from page 1 (page 0 is the first page
 * too), newest order first.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import stubs.backend.BackendServer.Call;
import stubs.backend.BackendServer.Fail;

final class Orders {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** The day the seed's times are written for: at start they move so that this day is today. */
    private static final LocalDate SEED_DAY = LocalDate.of(2024, 5, 20);

    private Orders() {
    }

    static void register(final BackendServer s) {
        long days = ChronoUnit.DAYS.between(SEED_DAY, LocalDate.now());
        for (String key : new String[]{"orders", "refunds", "returns", "traces"}) shift(s.list(key), days);

        s.route("app/shopOrder/findOrderList_temple", c -> page(c, orders(s, c, o ->
                (c.get("orderState") == null || c.get("orderState").equals(str(o, "state")))
                        && (c.get("createBy") == null || c.get("createBy").equals(str(o, "userId"))))));
        s.route("app/shopOrder/findOrderList_shop", c -> page(c, orders(s, c, o -> {
            JsonObject buyer = s.find("buyers", "id", str(o, "userId"));
            return has(c.get("orderNo"), str(o, "orderNo")) && has(c.get("logisticsId"), str(o, "logisticsId"))
                    && (has(c.get("name"), str(o, "name")) || has(c.get("name"), str(buyer, "nickName")))
                    && (has(c.get("phone"), str(o, "phone")) || has(c.get("phone"), str(buyer, "mobile")));
        })));
        s.route("app/shopOrder/updateOrderMoney", c -> {
            JsonObject o = unpaid(order(s, c, c.need("orderId")), "改价");
            double total = Double.parseDouble(c.need("total"));
            if (total <= 0) throw new Fail("价格须大于0");
            o.addProperty("total", total);
            return view(s, o);
        });
        s.route("app/shopOrder/closeOrderById", c -> {
            JsonObject o = unpaid(order(s, c, c.need("orderId")), "取消");
            o.addProperty("closeReason", c.need("closeReason"));
            o.addProperty("state", "CANCEL");
            o.addProperty("modifiedBy", str(c.user, "id"));
            return view(s, o);
        });
        s.route("app/shopOrder/deleteOrderByIds", c -> {
            List<JsonObject> gone = new ArrayList<>();
            for (String id : c.need("orderIdsStr").split(",")) {
                JsonObject o = order(s, c, id);
                if (!"CANCEL".equals(str(o, "state"))) throw new Fail("只能删除已关闭的订单");
                gone.add(o);
            }
            for (JsonObject o : gone) s.list("orders").remove(o);
            return null;
        });
        s.route("app/shopOrder/shipments", c -> ship(s, c, c.need("shipperCode")));
        s.route("app/shopOrder/shipmentsSd", c -> ship(s, c, null));
        s.route("app/shopOrder/findOrdersShopScope", c -> {
            JsonArray recent = new JsonArray();
            Set<String> seen = new HashSet<>();
            List<JsonObject> shipped = orders(s, c, o -> str(o, "shipperCode") != null);
            shipped.sort((a, b) -> str(b, "shippingTime").compareTo(str(a, "shippingTime")));
            for (JsonObject o : shipped) {
                if (!seen.add(str(o, "shipperCode"))) continue;
                JsonObject scope = new JsonObject();
                scope.addProperty("shopScope", str(o, "shipperCode"));
                scope.addProperty("remark", str(o, "logisticName"));
                recent.add(scope);
            }
            return recent;
        });
        // LogisticsDto, which the app reads bare (not as a reply's data)
        s.bareRoute("api/ligistics/logisticsTracking", c -> {
            JsonObject trace = s.find("traces", "LogisticCode", c.need("logisticCode"));
            if (trace != null && c.need("shipperCode").equals(str(trace, "ShipperCode"))) {
                JsonObject out = trace.deepCopy();
                out.addProperty("Success", true);
                return out;
            }
            JsonObject none = new JsonObject();
            none.addProperty("ShipperCode", c.get("shipperCode"));
            none.addProperty("LogisticCode", c.get("logisticCode"));
            none.addProperty("Success", false);
            none.addProperty("Reason", "暂无轨迹信息");
            none.add("Traces", new JsonArray());
            return none;
        });

        s.route("app/shopOrder/findRefundsList", c -> requests(s, c, "refunds"));
        s.route("app/shopOrder/findReturnList", c -> requests(s, c, "returns"));
        s.route("app/shopOrder/refundAgreeOrderById", c -> {
            JsonObject r = request(s, c, "refunds");
            int to = c.num("refundsState", 0);
            if (r.get("refundsState").getAsInt() != 1 || (to != 2 && to != 3)) throw new Fail("该退款申请已处理");
            r.addProperty("refundsState", to);
            if (to == 2) r.addProperty("refundEndDate", now());
            return withOrder(s, r);
        });
        s.route("app/shopOrder/agreeReturnGoods", c -> {
            JsonObject r = request(s, c, "returns");
            int to = c.num("returnState", 0);
            if (r.get("returnState").getAsInt() != 1 || (to != 2 && to != 4)) throw new Fail("该退货申请已处理");
            r.addProperty("returnState", to);
            return withOrder(s, r);
        });
        s.route("app/shopOrder/confirmReturnGood", c -> {
            JsonObject r = request(s, c, "returns");
            if (r.get("returnState").getAsInt() != 3) throw new Fail("买家还未寄回商品");
            r.addProperty("returnState", 5);
            return withOrder(s, r);
        });

        s.route("back/member/sellerQueryMember", c -> s.all("cooperationLogistics", "sellerId", c.need("sellerId")));
        s.route("app/transport/addAndUpTransportGoods", c -> {
            JsonObject o = order(s, c, c.need("orderId"));
            if (!"PAY".equals(str(o, "state"))) throw new Fail("该订单不能发货");
            if (s.find("cooperationLogistics", "id", c.need("createById")) == null) throw new Fail("没有这家协作物流");
            JsonObject transport = new JsonObject();
            transport.addProperty("id", s.newId());
            for (String f : new String[]{"dealNo", "placeOrderTime", "sellerTel", "sellerName", "dealGoods", "consigneeInfo",
                    "addresserInfo", "remark", "confirmPhoto", "freightStatus", "sellerId", "orderId", "classifyGoods", "tryImages", "createById"}) {
                transport.addProperty(f, c.get(f));
            }
            s.list("transports").add(transport);
            o.addProperty("niulalaStatus", 0); // waits for the carrier to take it
            return transport;
        });
    }

    /** Ships a paid order, or changes the carrier and waybill of a shipped one; a typed carrier has no code. */
    private static JsonObject ship(BackendServer s, Call c, String shipperCode) {
        JsonObject o = order(s, c, c.need("orderId"));
        String state = str(o, "state"), waybill = c.need("logisticCode"), carrier = c.need("remark");
        if (!"PAY".equals(state) && !"LOGISTICS".equals(state)) throw new Fail("该订单不能发货");
        if ("PAY".equals(state)) {
            o.addProperty("state", "LOGISTICS");
            o.addProperty("shippingTime", now());
        }
        o.addProperty("logisticsId", waybill);
        o.addProperty("shipperCode", shipperCode);
        o.addProperty("logisticName", carrier);
        if (shipperCode != null && s.find("traces", "LogisticCode", waybill) == null) {
            JsonObject step = new JsonObject();
            step.addProperty("AcceptTime", now());
            step.addProperty("AcceptStation", "【" + carrier + "】已揽收");
            JsonObject trace = new JsonObject();
            trace.addProperty("ShipperCode", shipperCode);
            trace.addProperty("LogisticCode", waybill);
            trace.addProperty("State", "2");
            trace.add("Traces", new JsonArray());
            trace.getAsJsonArray("Traces").add(step);
            s.list("traces").add(trace);
        }
        return view(s, o);
    }

    /** The user's shop's orders that pass {@code test}, newest first, as answered. */
    private static List<JsonObject> orders(BackendServer s, Call c, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : s.all("orders", "shopId", str(c.user, "shopId"))) {
            if (test.test(o)) out.add(view(s, o));
        }
        out.sort((a, b) -> str(b, "ordertime").compareTo(str(a, "ordertime")));
        return out;
    }

    private static JsonObject order(BackendServer s, Call c, String id) {
        JsonObject o = s.find("orders", "id", id);
        if (o == null || !str(o, "shopId").equals(str(c.user, "shopId"))) throw new Fail("订单不存在");
        return o;
    }

    private static JsonObject unpaid(JsonObject o, String what) {
        if (!"NOT_PAY".equals(str(o, "state"))) throw new Fail("只有待付款的订单可以" + what);
        return o;
    }

    /** An order as answered: with its buyer and the server's time (the auto-receive countdown counts from it). */
    private static JsonObject view(BackendServer s, JsonObject o) {
        JsonObject out = o.deepCopy();
        JsonObject buyer = s.find("buyers", "id", str(o, "userId"));
        if (buyer != null) out.add("userDto", buyer.deepCopy());
        out.addProperty("sysTime", now());
        return out;
    }

    private static JsonArray page(Call c, List<JsonObject> all) {
        int rows = c.num("rows", 10), from = (Math.max(1, c.num("page", 1)) - 1) * rows;
        JsonArray out = new JsonArray();
        for (int i = from; i < Math.min(all.size(), from + rows); i++) out.add(all.get(i));
        return out;
    }

    /** The shop's refund or return requests, those of one order when "id" (its id or number) is sent. */
    private static JsonArray requests(BackendServer s, Call c, String list) {
        JsonArray out = new JsonArray();
        String id = c.get("id");
        for (JsonObject r : s.all(list, "shopId", str(c.user, "shopId"))) {
            JsonObject o = s.find("orders", "id", str(r, "orderId"));
            if (id == null || id.equals(str(r, "orderId")) || (o != null && id.equals(str(o, "orderNo")))) out.add(withOrder(s, r));
        }
        return out;
    }

    private static JsonObject request(BackendServer s, Call c, String list) {
        JsonObject r = s.find(list, "id", c.need("id"));
        if (r == null || !str(r, "shopId").equals(str(c.user, "shopId"))) throw new Fail("申请不存在");
        return r;
    }

    private static JsonObject withOrder(BackendServer s, JsonObject r) {
        JsonObject out = r.deepCopy();
        JsonObject o = s.find("orders", "id", str(r, "orderId"));
        if (o != null) out.add("order", view(s, o));
        return out;
    }

    /** True when no {@code key} is given or {@code value} contains it. */
    private static boolean has(String key, String value) {
        return key == null || (value != null && value.contains(key));
    }

    private static String str(JsonObject o, String field) {
        JsonElement v = o == null ? null : o.get(field);
        return v == null || v.isJsonNull() ? null : v.getAsString();
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    /** Moves every "yyyy-MM-dd HH:mm:ss" time in {@code e} by {@code days}. */
    private static void shift(JsonElement e, long days) {
        if (e.isJsonArray()) for (JsonElement item : e.getAsJsonArray()) shift(item, days);
        if (!e.isJsonObject()) return;
        for (Map.Entry<String, JsonElement> field : e.getAsJsonObject().entrySet()) {
            JsonElement v = field.getValue();
            if (v.isJsonPrimitive() && v.getAsString().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d")) {
                field.setValue(new JsonPrimitive(LocalDateTime.parse(v.getAsString(), TIME).plusDays(days).format(TIME)));
            } else {
                shift(v, days);
            }
        }
    }
}
