// Stands in for the comic API server the app talks to (paths /api/app/..., ApiResp JSON bodies):
// a small JDK HttpServer on 127.0.0.1 with its seed data in stubs/server/data/stubserver/data.json and
// solid-colour PNG placeholders for covers and pages. Nothing is ever paid by itself: only a test's
// own call to markOrderPaid marks an order paid.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Stream;

/**
 * All mutable state is guarded by this instance's monitor, because tests call config,
 * markOrderPaid, reset and awaitQuiet from their own threads while requests are routed on the
 * server's thread.
 */
public final class StubServer {
    /**
     * Page images cycle through these names, so an img/<name>.png resource must exist for each
     * one.
     */
    private static final String[] COLORS = {"red", "green", "blue", "orange", "purple", "gray"};
    /**
     * Kept in milliseconds; invite divides it by 1000 because adfree_until is stored in seconds.
     */
    private static final long DAY = 86_400_000L;

    private final HttpServer http;
    private final Map<String, String> tokens = new HashMap<>();        // session token -> user
    /**
     * Keyed by "o" plus the shared counter; each value holds user, type, item, pay_type and a paid
     * flag.
     */
    private final Map<String, JsonObject> orders = new HashMap<>();
    /**
     * The whole parameter map of each accepted feedback request, in arrival order.
     */
    private final List<Map<String, String>> feedback = new ArrayList<>();
    /**
     * A device redeems one invite in total, across all codes; an empty device string is itself one
     * device, so only the first request without a device gets through.
     */
    private final Set<String> boundDevices = new HashSet<>();
    /**
     * The parsed seed, edited in place by the routes, so every change lasts until the next reset.
     */
    private JsonObject db;
    /**
     * One counter shared by comment ids, account codes and order ids; reset does not clear it, so
     * ids keep growing across tests.
     */
    private int seq;
    /**
     * Requests currently inside handle; awaitQuiet waits while this is above zero.
     */
    private int inFlight;
    /**
     * When a request last started or finished, whichever was later, in epoch milliseconds.
     */
    private long lastDone;

    /** Port 0 picks a free port. */
    public StubServer(int port) throws IOException {
        // Binds to loopback only; a backlog of 0 leaves the queue length to the system.
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        // Every path goes to one handler, which serve then splits by path.
        http.createContext("/", this::handle);
        // Must come after the server is created, because reset fills {base} from getBase, which
        // reads the bound port.
        reset();
    }

    public static void main(String[] args) throws IOException {
        // Without an argument the server listens on 8765.
        StubServer server = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        server.start();
        System.out.println("Stub comic server on " + server.getBase());
    }

    public void start() { http.start(); }
    public void stop() { http.stop(0); }
    public int getPort() { return http.getAddress().getPort(); }
    /**
     * Image and payment URLs are built from this, so they always name the port actually bound.
     */
    public String getBase() { return "http://127.0.0.1:" + getPort(); }
    /** The app config served by /api/app/config; tests may change it, reset() restores it. */
    public synchronized JsonObject config() { return db.getAsJsonObject("config"); }
    /** The VIP packages served by /api/app/pay/packages, changed and restored the same way. */
    public synchronized JsonObject packages() { return db.getAsJsonObject("packages"); }
    /**
     * A new list, so later requests don't change what a test is iterating; the maps inside are the
     * same objects.
     */
    public synchronized List<Map<String, String>> feedback() { return new ArrayList<>(feedback); }

    /** Back to the seed data: accounts, comments, bookmarks, config; sessions, orders and feedback dropped. */
    public synchronized void reset() {
        // The seed is a classpath resource next to this class; {base} is replaced before parsing,
        // so seed URLs point at this server's real port.
        db = JsonParser.parseString(new String(read("data.json"), StandardCharsets.UTF_8).replace("{base}", getBase()))
                .getAsJsonObject();
        // The shared counter is deliberately left alone; only sessions, orders, feedback and
        // redeemed devices are cleared here.
        tokens.clear();
        orders.clear();
        feedback.clear();
        boundDevices.clear();
    }

    /** Only tests call this: waits until no request has been open for [quietMs], so a test's leftover calls end before the next one. */
    public synchronized void awaitQuiet(long quietMs) throws InterruptedException {
        // While a request is open it waits a full quietMs, but is woken early by count's
        // notifyAll; once none are open it waits out the rest, e.g. quietMs 200 with the last
        // request 50 ms ago waits 150. wait releases the monitor, so handlers can still call count
        // meanwhile.
        for (long left; (left = inFlight > 0 ? quietMs : lastDone + quietMs - System.currentTimeMillis()) > 0; ) wait(left);
    }

    /**
     * Both the start and the end of a request stamp the time and wake awaitQuiet.
     */
    private synchronized void count(int d) { inFlight += d; lastDone = System.currentTimeMillis(); notifyAll(); }

    /** Only tests call this. A paid VIP order makes its user VIP. */
    public synchronized boolean markOrderPaid(String orderId) {
        // An unknown order id changes nothing.
        JsonObject o = orders.get(orderId);
        if (o == null) return false;
        o.addProperty("paid", true);
        // Marking the same order twice just sets the same flags again; orders of other types only
        // flip paid.
        if ("vip".equals(str(o, "type"))) account(str(o, "user")).addProperty("vip", 1);
        return true;
    }

    private void handle(HttpExchange ex) throws IOException {
        // Counted before the try, so the finally always pairs it with a decrement.
        count(1);
        // Closes the exchange on every path, including the early return after a 500.
        try (ex) {
            serve(ex);
        } finally {
            count(-1);
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        // The path only, without the query string, so /api/app/lists?area=2 still matches its
        // case.
        String path = ex.getRequestURI().getPath();
        byte[] body;
        if (path.startsWith("/img/")) {
            // Strips "/img/"; a missing or rejected name makes read return null and the request
            // end in 404.
            body = read("img/" + path.substring(5));
            ex.getResponseHeaders().set("Content-Type", "image/png");
        } else {
            Map<String, String> p = params(ex);
            JsonObject r;
            try {
                // A request without a token header looks up a null key, finds no user and so
                // reaches route with user null; the lock keeps routing from interleaving with
                // tests' own calls.
                synchronized (this) { r = route(path, p, account(tokens.get(ex.getRequestHeaders().getFirst("token")))); }
            } catch (RuntimeException e) {
                ex.sendResponseHeaders(500, -1);
                return;
            }
            // An unknown path gives null from route and so a 404 below.
            body = r == null ? null : r.toString().getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        }
        if (body == null) { ex.sendResponseHeaders(404, -1); return; }
        // API failures still come back as HTTP 200, with a non-zero code in the JSON.
        ex.sendResponseHeaders(200, body.length);
        ex.getResponseBody().write(body);
    }

    private JsonObject route(String path, Map<String, String> p, JsonObject user) {
        switch (path) {
            case "/api/app/lines/index":
                // A single API line with weight 100 at this server's own host and port.
                return ok(JsonParser.parseString("{\"ver\":1,\"api\":[{\"host\":\"127.0.0.1:" + getPort()
                        + "\",\"scheme\":\"http\",\"weight\":100}]}"));
            // The live config object is served, so a test's edits show up on the next request.
            case "/api/app/config": return ok(config());
            case "/api/app/home": {
                JsonObject d = new JsonObject();
                // The first six comics in seed order; the other lists are the full catalogue
                // sorted.
                d.add("commend", items(comics().limit(6)));
                d.add("popular", items(comics().sorted(desc("hits"))));
                d.add("lastupdate", items(comics().sorted(desc("updated"))));
                d.add("postdate", items(comics().sorted(desc("id"))));
                d.add("forend", items(comics().filter(c -> "完结".equals(str(c, "state_text")))));
                return ok(d);
            }
            case "/api/app/lists": {
                // An area of "0", "9" or empty means every area; otherwise it must equal the
                // comic's area as text, e.g. area=2 keeps comics whose area is 2.
                String area = p.getOrDefault("area", "0"), tag = p.getOrDefault("tag", "");
                JsonObject d = new JsonObject();
                d.add("list", items(comics()
                        .filter(c -> area.isEmpty() || area.equals("0") || area.equals("9") || area.equals(str(c, "area")))
                        .filter(c -> tag.isEmpty() || tag.equals("全部") || c.getAsJsonArray("tags").contains(new JsonPrimitive(tag)))));
                // Areas and tags are always the full seed lists, not narrowed by the filter.
                d.add("areas", db.get("areas"));
                d.add("tags", db.get("tags"));
                return ok(d);
            }
            case "/api/app/search": {
                // A blank keyword gives an empty list rather than everything; otherwise any comic
                // whose name or author contains it matches.
                String kw = p.getOrDefault("kw", "").trim();
                JsonObject d = new JsonObject();
                d.add("list", items(comics().filter(c -> !kw.isEmpty() && (str(c, "name").contains(kw) || str(c, "author").contains(kw)))));
                return ok(d);
            }
            case "/api/app/comic/info": {
                JsonObject c = comic(p.get("id"));
                if (c == null) return resp(1, "漫画不存在", null);
                // Copied so that adding first_cid and banner leaves the seed unchanged; a comic
                // without chapters gets first_cid 0.
                JsonObject d = c.deepCopy();
                JsonArray ch = c.getAsJsonArray("chapters");
                d.addProperty("first_cid", ch.isEmpty() ? 0 : ch.get(0).getAsJsonObject().get("id").getAsInt());
                d.addProperty("banner", str(c, "cover"));
                return ok(d);
            }
            case "/api/app/comic/related": {
                JsonObject c = comic(p.get("id"));
                if (c == null) return resp(1, "漫画不存在", null);
                // Other comics that share the area or at least one tag; the identity check works
                // because the stream yields the seed's own objects.
                return ok(items(comics().filter(o -> o != c && (str(o, "area").equals(str(c, "area"))
                        || o.getAsJsonArray("tags").asList().stream().anyMatch(c.getAsJsonArray("tags")::contains)))));
            }
            case "/api/app/chapter/read": return chapter(p.get("cid"), user);
            case "/api/app/comment/list": {
                // Looking up an id that has no comments stores an empty array for it, even when no
                // such comic exists.
                JsonArray list = comments(p.get("id"));
                JsonObject d = new JsonObject();
                d.addProperty("total", list.size());
                // Every comment is returned at once, so the page is always 1.
                d.addProperty("page", 1);
                d.add("list", list);
                return ok(d);
            }
            case "/api/app/comment/add": {
                if (user == null) return resp(401, "请先登录", null);
                String text = p.getOrDefault("content", "").trim();
                // The comic must exist and the content must not be blank after trimming.
                if (comic(p.get("id")) == null || text.isEmpty()) return resp(1, "评论失败", null);
                JsonObject cm = new JsonObject();
                cm.addProperty("id", ++seq);
                cm.addProperty("nick", str(user, "nick"));
                cm.addProperty("content", text);
                cm.addProperty("zan", 0);
                cm.addProperty("addtime", System.currentTimeMillis() / 1000);
                // New comments go to the end of the list.
                comments(p.get("id")).add(cm);
                return resp(0, "评论成功", null);
            }
            case "/api/app/user/bookmark": {
                if (user == null) return resp(401, "请先登录", null);
                JsonObject c = comic(p.get("mid"));
                if (c == null) return resp(1, "漫画不存在", null);
                JsonArray books = user.getAsJsonArray("books");
                // asList is a view backed by the array, so removeIf deletes from books itself;
                // this keeps one entry per comic, with the latest bookmark last.
                books.asList().removeIf(b -> str(b.getAsJsonObject(), "mid").equals(str(c, "id")));
                JsonObject b = new JsonObject();
                b.add("mid", c.get("id"));
                // A missing cid means 0; a non-numeric one throws, which serve turns into a 500.
                b.addProperty("cid", Integer.parseInt(p.getOrDefault("cid", "0")));
                b.add("bname", c.get("name"));
                b.add("cover", c.get("cover"));
                b.addProperty("read_name", p.getOrDefault("chapter_name", ""));
                books.add(b);
                return resp(0, "已加入书架", null);
            }
            case "/api/app/user/login": {
                JsonObject a = account(p.get("user"));
                // A missing user finds no account and a missing pass never equals the stored one,
                // so both give the same error.
                if (a == null || !str(a, "pass").equals(p.get("pass"))) return resp(1, "账号或密码错误", null);
                // The data is the bare token string.
                return ok(new JsonPrimitive(session(a)));
            }
            case "/api/app/user/logout":
                // The token comes from a parameter, not the header; an unknown token removes
                // nothing and still gets a success reply.
                tokens.remove(p.get("token"));
                return resp(0, "已退出", null);
            case "/api/app/user/register": {
                String u = p.getOrDefault("user", ""), pass = p.getOrDefault("pass", "");
                // Names need 5 to 16 ASCII letters or digits and passwords at least 5 characters,
                // so "ab12" is rejected.
                if (!u.matches("[A-Za-z0-9]{5,16}") || pass.length() < 5) return resp(1, "账号或密码格式不正确", null);
                if (account(u) != null) return resp(1, "用户名已存在", null);
                JsonObject a = JsonParser.parseString("{\"vip\":0,\"cion\":0,\"count\":0,\"adfree_until\":0,\"books\":[]}").getAsJsonObject();
                a.addProperty("user", u);
                a.addProperty("pass", pass);
                a.addProperty("email", p.getOrDefault("email", ""));
                a.addProperty("nick", u);
                // The invite code is 2000000 plus the next counter value, e.g. 2000004 when the
                // counter was at 3.
                a.addProperty("code", String.valueOf(2000000 + ++seq));
                // The invite's result is ignored, so a bad code never blocks registration; it runs
                // before the new account is added, so the new code cannot match itself.
                if (!p.getOrDefault("invite", "").isEmpty()) invite(p.get("invite"), p.getOrDefault("device", ""));
                db.getAsJsonArray("accounts").add(a);
                // Registering also logs in: the data carries a fresh session token.
                return resp(0, "注册成功", new JsonPrimitive(session(a)));
            }
            case "/api/app/user/info": {
                if (user == null) return resp(401, "请先登录", null);
                JsonObject u = new JsonObject(), d = new JsonObject();
                // Only these three fields are exposed, never the password.
                for (String k : new String[]{"nick", "vip", "cion"}) u.add(k, user.get(k));
                d.add("user", u);
                d.add("book", user.get("books"));
                return ok(d);
            }
            case "/api/app/user/feedback":
                // Content shorter than five characters after trimming is refused.
                if (p.getOrDefault("content", "").trim().length() < 5) return resp(1, "反馈内容太短", null);
                feedback.add(p);
                return resp(0, "感谢您的反馈", null);
            case "/api/app/promote/info": {
                if (user == null) return resp(401, "请先登录", null);
                JsonObject d = new JsonObject();
                for (String k : new String[]{"code", "count", "adfree_until"}) d.add(k, user.get(k));
                // The lifetime flag turns true at 10 or more counted invites.
                d.addProperty("lifetime", user.get("count").getAsInt() >= 10);
                d.add("rules", db.get("rules"));
                return ok(d);
            }
            case "/api/app/promote/bind": {
                // Binding needs no login; the code and device come straight from the parameters.
                String err = invite(p.getOrDefault("code", ""), p.getOrDefault("device", ""));
                return err == null ? resp(0, "绑定成功", null) : resp(1, err, null);
            }
            case "/api/app/pay/packages": return ok(db.get("packages"));
            case "/api/app/pay/order": {
                if (user == null) return resp(401, "请先登录", null);
                // The packages object must carry an enabled flag, or this throws and serve replies
                // 500.
                JsonObject pk = db.getAsJsonObject("packages");
                if (!pk.get("enabled").getAsBoolean()) return resp(1, "支付暂未开放", null);
                String type = p.getOrDefault("type", "");
                // The type must be a key of packages whose list holds an item with the requested
                // id.
                if (!pk.has(type) || pk.getAsJsonArray(type).asList().stream().noneMatch(i -> str(i.getAsJsonObject(), "id").equals(p.get("id"))))
                    return resp(1, "套餐不存在", null);
                String id = "o" + ++seq;
                JsonObject o = new JsonObject();
                o.addProperty("user", str(user, "user"));
                o.addProperty("type", type);
                o.addProperty("item", p.get("id"));
                o.addProperty("pay_type", p.get("pay_type"));
                o.addProperty("paid", false);
                orders.put(id, o);
                JsonObject r = resp(0, "订单已创建", null);
                // The payment URL sits beside code and msg, not under data.
                r.addProperty("url", getBase() + "/pay?order=" + id);
                return r;
            }
            case "/pay": {
                JsonObject o = orders.get(p.get("order"));
                // Only reports the order's state; nothing here ever marks an order paid.
                return o == null ? resp(1, "订单不存在", null) : resp(0, o.get("paid").getAsBoolean() ? "已支付" : "待支付", null);
            }
            default: return null;
        }
    }

    /** Pages of a chapter with its neighbours; a VIP chapter gives non-VIP readers code 109 and 2 free pages. */
    private JsonObject chapter(String cid, JsonObject user) {
        // Searches every comic's chapters in seed order and answers with the first chapter whose
        // id matches cid as text.
        for (JsonObject c : (Iterable<JsonObject>) comics()::iterator) {
            JsonArray chs = c.getAsJsonArray("chapters");
            for (int i = 0; i < chs.size(); i++) {
                JsonObject ch = chs.get(i).getAsJsonObject();
                if (!str(ch, "id").equals(cid)) continue;
                JsonObject nav = new JsonObject();
                nav.add("mid", c.get("id"));
                nav.add("cid", ch.get("id"));
                nav.add("cname", ch.get("name"));
                // Neighbours come from the same comic only, so the first chapter has no prev and
                // the last no next.
                if (i > 0) nav.add("prev", navChapter(chs.get(i - 1)));
                if (i < chs.size() - 1) nav.add("next", navChapter(chs.get(i + 1)));
                boolean vip = ch.has("vip") && ch.get("vip").getAsInt() == 1;
                // A VIP chapter needs a login before anything else is checked.
                if (vip && user == null) return resp(401, "请先登录", null);
                // Locked whenever the reader's vip is anything other than 1.
                boolean locked = vip && user.get("vip").getAsInt() != 1;
                int pages = ch.get("pages").getAsInt();
                JsonArray pics = new JsonArray();
                // A locked chapter of 5 pages yields 2 pages and one of 1 page yields 1.
                for (int k = 0; k < (locked ? Math.min(2, pages) : pages); k++) {
                    JsonObject pic = new JsonObject();
                    // The colour index is (chapter index + page index) mod 6, e.g. chapter 1, page
                    // 5 gives 6 mod 6 = 0, the first colour.
                    pic.addProperty("pic", getBase() + "/img/" + COLORS[(i + k) % COLORS.length] + ".png");
                    pics.add(pic);
                }
                // Code 109 still carries the free pages in data, and the chapter navigation is
                // added in both cases.
                JsonObject r = locked ? resp(109, "VIP 章节，开通 VIP 后继续阅读", pics) : ok(pics);
                r.add("chapter", nav);
                return r;
            }
        }
        return resp(1, "章节不存在", null);
    }

    /** Counts an invite for the owner of the code, once per device; each invite gives a day without ads. */
    private String invite(String code, String device) {
        // The first account whose code matches; str gives "" for an account without a code, so an
        // empty code would match such an account.
        JsonObject a = accounts().filter(o -> str(o, "code").equals(code)).findFirst().orElse(null);
        if (a == null) return "邀请码无效";
        // The device is recorded only once the code is known to be valid.
        if (!boundDevices.add(device)) return "该设备已经绑定过邀请码";
        a.addProperty("count", a.get("count").getAsInt() + 1);
        // A day is added to the later of now and the current expiry, e.g. now 1000 with 0 stored
        // gives 87400, and a second invite at once gives 173800.
        a.addProperty("adfree_until", Math.max(System.currentTimeMillis() / 1000, a.get("adfree_until").getAsLong()) + DAY / 1000); // seconds
        return null;
    }

    private String session(JsonObject account) {
        // A user may hold several tokens at once; each maps to the user name, and the account is
        // looked up again on every request.
        String token = UUID.randomUUID().toString();
        tokens.put(token, str(account, "user"));
        return token;
    }

    private static JsonObject navChapter(JsonElement ch) {
        JsonObject n = new JsonObject();
        n.add("id", ch.getAsJsonObject().get("id"));
        n.add("name", ch.getAsJsonObject().get("name"));
        return n;
    }

    /**
     * A key missing from a comic is stored as JSON null; a comic without chapters gets lastchapter
     * "" and last_cid 0.
     */
    private static JsonArray items(Stream<JsonObject> comics) {
        JsonArray out = new JsonArray();
        comics.forEach(c -> {
            JsonObject i = new JsonObject();
            for (String k : new String[]{"id", "name", "cover", "author", "intro", "state_text"}) i.add(k, c.get(k));
            JsonArray ch = c.getAsJsonArray("chapters");
            JsonObject last = ch.isEmpty() ? null : ch.get(ch.size() - 1).getAsJsonObject();
            i.addProperty("lastchapter", last == null ? "" : str(last, "name"));
            i.addProperty("last_cid", last == null ? 0 : last.get("id").getAsInt());
            out.add(i);
        });
        return out;
    }

    /**
     * A fresh stream over the live seed objects on each call, so changes made through it stay in
     * db.
     */
    private Stream<JsonObject> comics() { return db.getAsJsonArray("comics").asList().stream().map(JsonElement::getAsJsonObject); }
    private Stream<JsonObject> accounts() { return db.getAsJsonArray("accounts").asList().stream().map(JsonElement::getAsJsonObject); }
    private JsonObject comic(String id) { return comics().filter(c -> str(c, "id").equals(id)).findFirst().orElse(null); }
    private JsonObject account(String user) { return accounts().filter(a -> str(a, "user").equals(user)).findFirst().orElse(null); }

    /**
     * Creates the comment list on first use; a null id is stored under the key "null".
     */
    private JsonArray comments(String id) {
        JsonObject all = db.getAsJsonObject("comments");
        String key = String.valueOf(id);
        if (!all.has(key)) all.add(key, new JsonArray());
        return all.getAsJsonArray(key);
    }

    /**
     * Negating the value sorts largest first; Stream.sorted is stable here, so ties keep seed
     * order, and a comic missing the key makes this throw.
     */
    private static Comparator<JsonObject> desc(String key) { return Comparator.comparingLong(c -> -c.get(key).getAsLong()); }
    /**
     * A missing key or JSON null gives ""; numbers come back as text, e.g. id 3 gives "3", which
     * is how ids are compared with request parameters.
     */
    private static String str(JsonObject o, String key) { return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : ""; }
    private static JsonObject ok(JsonElement data) { return resp(0, "ok", data); }

    private static JsonObject resp(int code, String msg, JsonElement data) {
        JsonObject r = new JsonObject();
        r.addProperty("code", code);
        r.addProperty("msg", msg);
        // Data is left out entirely when null rather than sent as JSON null.
        if (data != null) r.add("data", data);
        return r;
    }

    /**
     * The body is read whatever the method; query and form pairs are joined, and form values win
     * on a duplicate name because they are put later.
     */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        String query = ex.getRequestURI().getRawQuery();
        String form = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> p = new HashMap<>();
        for (String pair : ((query == null ? "" : query) + "&" + form).split("&")) {
            int eq = pair.indexOf('=');
            // Pairs without '=' or with an empty name are skipped, e.g. "a=1&b&=2" keeps only a;
            // URLDecoder turns '+' into a space.
            if (eq > 0) p.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return p;
    }

    private static byte[] read(String name) {
        // A relative name resolves next to this class in package stubserver.
        try (InputStream in = StubServer.class.getResourceAsStream(name)) {
            // Names containing ".." or naming no resource give null, which callers turn into a 404
            // or treat as missing seed data.
            return in == null || name.contains("..") ? null : in.readAllBytes();
        } catch (IOException e) {
            return null;
        }
    }
}
