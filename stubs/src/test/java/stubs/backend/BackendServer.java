/*
 * Stand-in for the app's backend server, which can't be had here: a plain HTTP server on this
 * machine (the JDK's own), keeping users, tokens, shops and what buyers made in memory, seeded
 * from backend/seed.json. The app is pointed at it by the JVM's standard http.proxyHost /
 * http.proxyPort properties, so the fixed addresses the app names are never called; requests are
 * routed by the tail of their path. Replies have the form the app reads: {"code","msg","data"}.
 */
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class BackendServer {

    /** One endpoint: answers the data part of the reply, or throws {@link Fail}. */
    public interface Endpoint {
        Object answer(Call call);
    }

    /** A refused call: the app shows msg ("11002" logs it out). */
    public static class Fail extends RuntimeException {
        final String code;

        public Fail(String code, String msg) {
            super(msg);
            this.code = code;
        }

        public Fail(String msg) {
            this("1", msg);
        }
    }

    /** The fields of one request (form, query and multipart text parts), its files and its user. */
    public static class Call {
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, byte[]> files = new HashMap<>();
        public final String path;
        public JsonObject user;

        Call(String path) {
            this.path = path;
        }

        public String get(String name) {
            String v = params.get(name);
            return v == null || v.isEmpty() || v.equals("null") ? null : v;
        }

        public String need(String name) {
            String v = get(name);
            if (v == null) throw new Fail("缺少参数 " + name);
            return v;
        }

        public int num(String name, int dflt) {
            String v = get(name);
            return v == null ? dflt : Integer.parseInt(v);
        }
    }

    public final Gson gson = new GsonBuilder().serializeNulls().create();
    public final JsonObject data;
    private final HttpServer http;
    private final Map<String, Endpoint> routes = new LinkedHashMap<>();
    private final Map<String, Boolean> open = new HashMap<>();
    private final Map<String, Boolean> bare = new HashMap<>();
    private final Map<String, byte[]> images = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Random random = new Random();
    private int nextId = 1000;
    private int busy;
    private long lastReply;

    public BackendServer() throws IOException {
        InputStream seed = BackendServer.class.getResourceAsStream("/backend/seed.json");
        data = new JsonParser().parse(new InputStreamReader(seed, StandardCharsets.UTF_8)).getAsJsonObject();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
        Accounts.register(this);
        Home.register(this);
        Goods.register(this);
        Orders.register(this);
        Messages.register(this);
        Shop.register(this);
        Wallet.register(this);
    }

    /** Starts the server on a free port of this machine and points the app's HTTP calls at it. */
    public static BackendServer start() throws IOException {
        BackendServer server = new BackendServer();
        server.http.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.http.getAddress().getPort()));
        System.setProperty("http.nonProxyHosts", "");
        return server;
    }

    public void stop() {
        http.stop(0);
    }

    /** Adds an endpoint reached by a path ending in {@code path}; the call's token must be valid. */
    public void route(String path, Endpoint endpoint) {
        routes.put(path, endpoint);
    }

    /** Adds an endpoint that needs no login. */
    public void openRoute(String path, Endpoint endpoint) {
        routes.put(path, endpoint);
        open.put(path, true);
    }

    /** Adds an endpoint whose answer is the whole reply, not the data of one (calls the app reads bare). */
    public void bareRoute(String path, Endpoint endpoint) {
        routes.put(path, endpoint);
        bare.put(path, true);
    }

    public synchronized String newId() {
        return String.valueOf(++nextId);
    }

    public JsonArray list(String name) {
        if (!data.has(name)) data.add(name, new JsonArray());
        return data.getAsJsonArray(name);
    }

    public JsonObject find(String listName, String field, String value) {
        if (value == null) return null;
        for (JsonElement e : list(listName)) {
            JsonElement v = e.getAsJsonObject().get(field);
            if (v != null && !v.isJsonNull() && value.equals(v.getAsString())) return e.getAsJsonObject();
        }
        return null;
    }

    public List<JsonObject> all(String listName, String field, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list(listName)) {
            JsonElement v = e.getAsJsonObject().get(field);
            if (v != null && !v.isJsonNull() && value != null && value.equals(v.getAsString())) out.add(e.getAsJsonObject());
        }
        return out;
    }

    /** The code the phone of {@code mobile} was sent for {@code type} (as the phone would show it). */
    public synchronized String smsCode(String mobile, String type) {
        return smsCodes.get(mobile + "/" + type);
    }

    synchronized String makeSmsCode(String mobile, String type) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile + "/" + type, code);
        return code;
    }

    /** Refuses a code that was not sent to {@code mobile} for {@code type}; a code is used once. */
    synchronized void checkSmsCode(String mobile, String type, String code) {
        if (code == null || !code.equals(smsCodes.get(mobile + "/" + type))) throw new Fail("验证码错误");
        smsCodes.remove(mobile + "/" + type);
    }

    /** Stores an upload and answers the full URL it is served back at. */
    public synchronized String storeImage(byte[] bytes, String name) {
        String key = newId() + "_" + name.replaceAll("[^A-Za-z0-9._-]", "");
        images.put(key, bytes);
        return "http://images.example/" + key;
    }

    /** True when no call is in progress and the last reply went out at least {@code millis} ago. */
    public synchronized boolean quietFor(long millis) {
        return busy == 0 && System.currentTimeMillis() - lastReply >= millis;
    }

    private void handle(HttpExchange ex) throws IOException {
        synchronized (this) {
            busy++;
        }
        try {
            serve(ex);
        } finally {
            synchronized (this) {
                busy--;
                lastReply = System.currentTimeMillis();
            }
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        String host = ex.getRequestURI().getHost();
        if (host == null) host = String.valueOf(ex.getRequestHeaders().getFirst("Host"));
        String path = ex.getRequestURI().getPath();
        byte[] out;
        String type = "application/json;charset=utf-8";
        int status = 200;
        if (host.startsWith("images.example")) {
            out = images.get(path.substring(1));
            type = "image/png";
            if (out == null) {
                status = 404;
                out = new byte[0];
            }
        } else if (path.endsWith(".html")) {
            String page = page(ex, path);
            type = "text/html;charset=utf-8";
            if (page == null) status = 404;
            out = (page == null ? "" : page).getBytes(StandardCharsets.UTF_8);
        } else {
            out = answer(ex, path).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** A web page of the backend: its route answers the HTML, or null when there is no such page. */
    private synchronized String page(HttpExchange ex, String path) throws IOException {
        Call call = new Call(path);
        readForm(call, ex.getRequestURI().getRawQuery());
        String key = routeFor(path);
        return key == null ? null : (String) routes.get(key).answer(call);
    }

    /** The route whose path the request's path ends in, or null. */
    private String routeFor(String path) {
        String key = null;
        for (String k : routes.keySet()) {
            if (path.endsWith("/" + k)) key = k;
        }
        return key;
    }

    private String answer(HttpExchange ex, String path) throws IOException {
        Call call = new Call(path);
        readForm(call, ex.getRequestURI().getRawQuery());
        byte[] body = readAll(ex.getRequestBody());
        String contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (contentType.startsWith("multipart/")) {
            readMultipart(call, body, contentType.substring(contentType.indexOf("boundary=") + 9));
        } else {
            readForm(call, new String(body, StandardCharsets.UTF_8));
        }
        JsonObject reply = new JsonObject();
        String key = routeFor(path);
        try {
            if (key == null) throw new Fail("404", "没有这个接口: " + path);
            synchronized (this) {
                if (!open.containsKey(key)) {
                    call.user = find("users", "token", call.get("token"));
                    if (call.user == null) throw new Fail("11002", "登录已失效，请重新登录");
                }
                Object answer = routes.get(key).answer(call);
                if (bare.containsKey(key)) return gson.toJson(answer);
                reply.add("data", gson.toJsonTree(answer));
            }
            reply.addProperty("code", "0");
            reply.addProperty("msg", "成功");
        } catch (Fail f) {
            reply.addProperty("code", f.code);
            reply.addProperty("msg", f.getMessage());
        }
        return gson.toJson(reply);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) bytes.write(buf, 0, n);
        return bytes.toByteArray();
    }

    private static void readForm(Call call, String form) throws IOException {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) continue;
            call.params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /** multipart/form-data: text parts become fields, parts with a filename become files. */
    private static void readMultipart(Call call, byte[] body, String boundary) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary)) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            String content = part.substring(split + 4, part.length() - 2);
            String name = attribute(head, "name");
            String fileName = attribute(head, "filename");
            if (fileName != null) {
                call.files.put(name, content.getBytes(StandardCharsets.ISO_8859_1));
                call.params.put(name + ".filename", fileName);
            } else if (name != null) {
                call.params.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static String attribute(String head, String name) {
        int at = head.indexOf(" " + name + "=\"");
        if (at < 0) at = head.indexOf(";" + name + "=\"");
        if (at < 0) return null;
        int start = at + name.length() + 3;
        return head.substring(start, head.indexOf('"', start));
    }
}
