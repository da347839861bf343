/*
 * Part of the stand-in backend server: the system notices (the chat itself is the in-process chat stand-in).
 * Notices belong to a shop ("shopId") and have a type (the app asks for "2"); isRead 1 = unread, 0 = read.
 */
package stubs.backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import stubs.backend.BackendServer.Fail;

final class Messages {

    private Messages() {
    }

    static void register(final BackendServer s) {
        // newest first, one page (page counts from 0) of the user's shop notices of the type asked for
        s.route("app/inform/getInformList", c -> {
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject n : s.all("notices", "shopId", shopId(c))) {
                if (n.get("type").getAsString().equals(c.need("type"))) mine.add(n);
            }
            mine.sort((a, b) -> b.get("createTime").getAsString().compareTo(a.get("createTime").getAsString()));
            int rows = c.num("rows", 10), from = c.num("page", 0) * rows;
            JsonObject page = new JsonObject();
            page.add("data", s.gson.toJsonTree(mine.subList(Math.min(from, mine.size()), Math.min(from + rows, mine.size()))));
            return page;
        });
        s.route("app/inform/delInforms", c -> {
            List<String> ids = Arrays.asList(c.need("idStr").split(","));
            int removed = 0;
            for (Iterator<?> it = s.list("notices").iterator(); it.hasNext(); ) {
                JsonObject n = (JsonObject) it.next();
                if (ids.contains(n.get("id").getAsString()) && n.get("shopId").getAsString().equals(shopId(c))) {
                    it.remove();
                    removed++;
                }
            }
            if (removed == 0) throw new Fail("消息不存在");
            return null;
        });
        // opening a notice reads it
        s.route("app/inform/findInformDetail", c -> {
            JsonObject n = s.find("notices", "id", c.need("informId"));
            if (n == null || !n.get("shopId").getAsString().equals(shopId(c))) throw new Fail("消息不存在");
            n.addProperty("isRead", 0);
            return n;
        });
    }

    private static String shopId(BackendServer.Call c) {
        return c.user.has("shopId") ? c.user.get("shopId").getAsString() : "";
    }
}
