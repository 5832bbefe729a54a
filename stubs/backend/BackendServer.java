// Stand-in for the app's backend HTTP server, which can't be had: a small server on 127.0.0.1 that answers
// every path of com.torlerio.factory.data.remote.ApiService and the requests the app builds by hand, as
// {"code":..,"message":..,"data":..}, from the seed data it ships (seed.json) and from what the app posted.
// seed.json holds the collections and the route table (method name -> operation on a collection, see
// Store); login, SMS codes, registration, password change, uploads, payments, cart checkout, SMS
// sending, after-sales requests, an order's goods to buy again, contact import, post likes and a post's like state, freight and order-search counts have their own small handlers here. The server never calls out.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class BackendServer {

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final HttpServer http;
    private final Store store;
    private final JsonObject routes;
    private final Path uploads;
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();

    private BackendServer(int port) throws IOException {
        JsonObject seed;
        try (InputStream in = BackendServer.class.getResourceAsStream("/backend/seed.json")) {
            if (in == null) {
                throw new IOException("seed data /backend/seed.json not on the class path");
            }
            seed = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        store = new Store(seed.getAsJsonObject("collections"));
        routes = seed.getAsJsonObject("routes");
        uploads = Files.createTempDirectory("backend-uploads");
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a server on a free loopback port. */
    public static BackendServer start() throws IOException {
        return new BackendServer(0);
    }

    /** Starts a server on the given loopback port (0 = a free one). */
    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port);
    }

    /** The base URL, "http://127.0.0.1:PORT/", to put in the system property factory.api.host. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /**
     * For tests only: stands for the payment provider's notice that the order (shop-mall order id or
     * pay number, membership order pay number, or SMS package order pay number) was paid; false
     * changes nothing. Without it every payment stays unpaid.
     */
    public void setPaid(String orderId, boolean isPaid) {
        synchronized (store) {
            if (isPaid) {
                settle(orderId);
            }
        }
    }

    /** For tests only: the SMS code last sent to the phone (what the SMS would have carried), or null. */
    public String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** For tests only: a copy of the records the server holds in a collection (what the app stored there). */
    public JsonArray records(String coll) {
        synchronized (store) {
            JsonArray out = new JsonArray();
            for (JsonObject o : store.coll(coll)) {
                out.add(o.deepCopy());
            }
            return out;
        }
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("backend stand-in listening on " + server.url()
                + " (start the app with -Dfactory.api.host=" + server.url() + ")");
    }

    // ------------------------------------------------------------------------------------------ HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath().replaceAll("/+", "/");
            if (path.startsWith("/files/")) {
                serveFile(ex, path.substring("/files/".length()));
                return;
            }
            String name = path.substring(path.lastIndexOf('/') + 1);
            JsonElement route = routes.get(name);
            if (route == null || !route.isJsonObject()) {
                send(ex, 404, answer(404, "unknown path " + path, JsonNull.INSTANCE));
                return;
            }
            JsonObject req = params(ex);
            JsonObject out;
            try {
                out = answer(200, "success", dispatch(route.getAsJsonObject(), req));
            } catch (Store.Fail f) {
                out = answer(f.code, f.getMessage(), JsonNull.INSTANCE);
            } catch (RuntimeException e) {
                out = answer(500, "server error: " + e, JsonNull.INSTANCE);
            }
            send(ex, 200, out);
        } finally {
            ex.close();
        }
    }

    private static JsonObject answer(int code, String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.add("data", data == null ? JsonNull.INSTANCE : data);
        return o;
    }

    private static void send(HttpExchange ex, int status, JsonObject body) throws IOException {
        byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private void serveFile(HttpExchange ex, String name) throws IOException {
        Path file = uploads.resolve(name).normalize();
        if (!file.startsWith(uploads) || !Files.isRegularFile(file)) {
            ex.sendResponseHeaders(404, -1);
            return;
        }
        String type = Files.probeContentType(file);
        ex.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        ex.sendResponseHeaders(200, Files.size(file));
        try (OutputStream os = ex.getResponseBody()) {
            Files.copy(file, os);
        }
    }

    /** Query parameters plus the body: a JSON object's fields, form fields, or multipart parts (files saved, their URLs listed). */
    private JsonObject params(HttpExchange ex) throws IOException {
        JsonObject p = new JsonObject();
        addForm(p, ex.getRequestURI().getRawQuery());
        byte[] body = readAll(ex.getRequestBody());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase();
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (type.startsWith("multipart/")) {
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            multipart(p, body, ct.substring(ct.toLowerCase().indexOf("boundary=") + 9).replace("\"", ""));
        } else if (type.contains("x-www-form-urlencoded")) {
            addForm(p, text);
        } else if (text.startsWith("{")) {
            for (Map.Entry<String, JsonElement> e : new JsonParser().parse(text).getAsJsonObject().entrySet()) {
                p.add(e.getKey(), e.getValue());
            }
        }
        return p;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void addForm(JsonObject p, String form) throws UnsupportedEncodingException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            p.addProperty(k, v);
        }
    }

    private void multipart(JsonObject p, byte[] body, String boundary) throws IOException {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delim, start);
            if (next < 0) {
                break;
            }
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int dataStart = headEnd + 4;
            int dataEnd = Math.max(dataStart, next - 2); // CRLF before the next delimiter
            String name = headerParam(head, "name");
            String filename = headerParam(head, "filename");
            if (name != null) {
                if (filename == null) {
                    p.addProperty(name, new String(body, dataStart, dataEnd - dataStart, StandardCharsets.UTF_8));
                } else {
                    String stored = UUID.randomUUID() + "-" + filename.replaceAll("[^A-Za-z0-9._-]", "_");
                    Files.write(uploads.resolve(stored), java.util.Arrays.copyOfRange(body, dataStart, dataEnd));
                    JsonArray files = p.has(name) && p.get(name).isJsonArray() ? p.getAsJsonArray(name) : new JsonArray();
                    files.add(url() + "files/" + stored);
                    p.add(name, files);
                    JsonArray all = p.has("$files") ? p.getAsJsonArray("$files") : new JsonArray();
                    all.add(url() + "files/" + stored);
                    p.add("$files", all);
                }
            }
            pos = next;
        }
    }

    private static String headerParam(String head, String param) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + param + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    // ------------------------------------------------------------------------------------ handlers

    private JsonElement dispatch(JsonObject route, JsonObject req) {
        synchronized (store) {
            switch (Store.str(route, "op")) {
                case "login":
                    return login(req);
                case "smsSend":
                    return smsSend(req);
                case "smsCheck":
                    checkCode(Store.str(req, "phone"), Store.str(req, "smsCode"));
                    return JsonNull.INSTANCE;
                case "register":
                    return register(req);
                case "password":
                    return password(req);
                case "upload":
                    return upload(req);
                case "pay":
                    return pay(route, req);
                case "submitOrder":
                    return submitOrder(req);
                case "needNotes":
                    return new JsonPrimitive(needNotes(req));
                case "sendNotes":
                    return sendNotes(req);
                case "importContacts":
                    return importContacts(req);
                case "like":
                    return like(req);
                case "circleInfo":
                    return circleInfo(req);
                case "fare":
                    return fare(req);
                case "afterSale":
                    return afterSale(req);
                case "orderGoods":
                    return orderGoods(req);
                case "itemCounts":
                    return itemCounts(req);
                default:
                    return store.run(route, req);
            }
        }
    }

    /** Account + password, phone + SMS code (loginType 2); the operator's one-key login (loginType 1) has no operator here. */
    private JsonElement login(JsonObject req) {
        String type = Store.str(req, "loginType");
        JsonObject account;
        if ("1".equals(type)) {
            throw new Store.Fail(501, "one-key login is not available, please log in with your account or an SMS code");
        } else if ("2".equals(type) || !Store.str(req, "smsCode").isEmpty()) {
            String phone = Store.str(req, "phone");
            checkCode(phone, Store.str(req, "smsCode"));
            account = store.find("accounts", "phone", phone);
            if (account == null) {
                throw new Store.Fail(404, "no account for this phone number");
            }
            smsCodes.remove(phone);
        } else {
            account = store.find("accounts", "account", Store.str(req, "account"));
            if (account == null || !Store.str(account, "password").equals(Store.str(req, "pwd"))) {
                throw new Store.Fail(401, "wrong account or password");
            }
        }
        JsonObject data = account.deepCopy();
        data.remove("password");
        JsonObject factory = store.find("factories", "factoryId", Store.str(account, "factoryId"));
        data.add("factory", factory == null ? JsonNull.INSTANCE : factory.deepCopy());
        JsonObject token = new JsonObject();
        token.addProperty("access_token", UUID.randomUUID().toString().replace("-", ""));
        data.add("token", token);
        return data;
    }

    private JsonElement smsSend(JsonObject req) {
        String phone = Store.str(req, "phone");
        if (!phone.matches("1\\d{10}")) {
            throw new Store.Fail(400, "please enter a valid mobile number");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        System.out.println("[backend] SMS code for " + phone + ": " + code);
        return JsonNull.INSTANCE;
    }

    private void checkCode(String phone, String code) {
        if (code.isEmpty() || !code.equals(smsCodes.get(phone))) {
            throw new Store.Fail(403, "wrong or expired SMS code");
        }
    }

    /** A new factory with its administrator account. */
    private JsonElement register(JsonObject req) {
        String account = Store.str(req, "account");
        String password = Store.str(req, "password");
        if (account.isEmpty() || password.isEmpty()) {
            throw new Store.Fail(400, "account and password are required");
        }
        if (store.find("accounts", "account", account) != null) {
            throw new Store.Fail(409, "this account is already registered");
        }
        String factoryId = store.newId("F");
        JsonObject factory = new JsonObject();
        factory.addProperty("factoryId", factoryId);
        factory.addProperty("id", factoryId);
        for (String k : new String[]{"factoryName", "address", "contactPhone", "lat", "lon"}) {
            factory.addProperty(k, Store.str(req, k));
        }
        factory.addProperty("factoryFullName", "");
        factory.addProperty("factoryStatus", 1);
        store.coll("factories").add(factory);
        JsonObject user = new JsonObject();
        user.addProperty("userId", store.newId("U"));
        user.addProperty("id", Store.str(user, "userId"));
        user.addProperty("account", account);
        user.addProperty("password", password);
        user.addProperty("phone", Store.str(req, "contactPhone").isEmpty() ? account : Store.str(req, "contactPhone"));
        user.addProperty("nickName", Store.str(req, "factoryName"));
        user.addProperty("factoryId", factoryId);
        user.addProperty("salerRoleType", 1);
        user.addProperty("expireDate", "");
        user.addProperty("packageType", "");
        store.coll("accounts").add(user);
        return JsonNull.INSTANCE;
    }

    /** type 1 checks the current password, type 2 sets a new one. */
    private JsonElement password(JsonObject req) {
        JsonObject account = store.find("accounts", "userId", Store.str(req, "userId"));
        if (account == null) {
            throw new Store.Fail(404, "no such account");
        }
        String pwd = Store.str(req, "pwd");
        if ("1".equals(Store.str(req, "type"))) {
            if (!Store.str(account, "password").equals(pwd)) {
                throw new Store.Fail(401, "the current password is wrong");
            }
        } else {
            if (pwd.isEmpty()) {
                throw new Store.Fail(400, "the new password is empty");
            }
            account.addProperty("password", pwd);
        }
        return JsonNull.INSTANCE;
    }

    /** The URLs of the stored files, comma separated. */
    private JsonElement upload(JsonObject req) {
        String urls = Store.str(req, "$files");
        if (urls.isEmpty()) {
            throw new Store.Fail(400, "no file received");
        }
        return new JsonPrimitive(urls);
    }

    /**
     * Starts a payment: the order must exist and be unpaid; the answer carries the pay number for the
     * payment app. The order stays unpaid until the payment is confirmed (setPaid, tests only).
     */
    private JsonElement pay(JsonObject route, JsonObject req) {
        String payNo = Store.str(req, "orderPayNo");
        String coll = Store.str(route, "coll");
        JsonObject order = store.find(coll, "orderPayNo", payNo);
        if (order == null) {
            order = store.find(coll, "orderId", payNo);
        }
        if (order == null) {
            throw new Store.Fail(404, "no such order to pay");
        }
        if (!Store.str(order, "payDate").isEmpty()) {
            throw new Store.Fail(409, "this order is already paid");
        }
        order.addProperty("payType", Store.str(req, "payType"));
        JsonObject data = new JsonObject();
        data.addProperty("orderPayNo", payNo);
        data.addProperty("payInfo", "orderPayNo=" + payNo + "&payType=" + Store.str(req, "payType") + "&status=unpaid");
        return data;
    }

    /** Applies a confirmed payment to the shop-mall order, membership order or SMS package order it names. */
    private void settle(String id) {
        for (JsonObject o : store.coll("noteOrders")) {
            if (id.equals(Store.str(o, "orderPayNo")) && Store.str(o, "payDate").isEmpty()) {
                o.addProperty("payDate", Store.now());
                JsonObject pkg = store.find("notePackages", "factoryId", Store.str(o, "factoryId"));
                if (pkg == null) {
                    pkg = new JsonObject();
                    pkg.addProperty("factoryId", Store.str(o, "factoryId"));
                    pkg.addProperty("salerId", Store.str(o, "factoryId"));
                    pkg.addProperty("noteNum", 0);
                    store.coll("notePackages").add(pkg);
                }
                pkg.addProperty("noteNum", pkg.get("noteNum").getAsInt() + o.get("noteNum").getAsInt());
                pkg.addProperty("noteType", o.get("noteType").getAsInt());
            }
        }
        for (JsonObject o : store.coll("mallOrders")) {
            if (id.equals(Store.str(o, "orderId")) || id.equals(Store.str(o, "orderPayNo"))) {
                o.addProperty("orderStatus", 1);
                o.addProperty("payDate", Store.now());
                o.addProperty("payNo", id);
            }
        }
        for (JsonObject o : store.coll("packageOrders")) {
            if (id.equals(Store.str(o, "orderPayNo")) && Store.str(o, "payDate").isEmpty()) {
                o.addProperty("payDate", Store.now());
                JsonObject account = store.find("factories", "factoryId", Store.str(o, "factoryId"));
                JsonObject pkg = store.find("packages", "id", Store.str(o, "packageId"));
                if (account != null && pkg != null) {
                    java.util.Calendar c = java.util.Calendar.getInstance();
                    c.add(java.util.Calendar.MONTH, Integer.parseInt(Store.str(pkg, "months")));
                    String expire = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(c.getTime());
                    account.addProperty("expireDate", expire);
                    account.addProperty("packageType", Store.str(pkg, "packageType"));
                    account.addProperty("packageStatus", 1);
                    for (JsonObject a : store.coll("accounts")) {
                        if (Store.str(a, "factoryId").equals(Store.str(o, "factoryId"))) {
                            a.addProperty("expireDate", expire);
                            a.addProperty("packageType", Store.str(pkg, "packageType"));
                        }
                    }
                }
            }
        }
    }

    /**
     * The goods of a shop-mall order as they can be bought again: each line with its spec (priceId),
     * count and price, and the goods' supplier and current status from the mall (goods no longer in
     * the mall are off the shelf, goodsStatus "2").
     */
    private JsonElement orderGoods(JsonObject req) {
        JsonObject order = store.find("mallOrders", "orderId", Store.str(req, "orderId"));
        if (order == null) {
            throw new Store.Fail(404, "no such order");
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : order.getAsJsonArray("goodsList")) {
            JsonObject line = e.getAsJsonObject().deepCopy();
            JsonObject goods = store.find("goods", "goodsId", Store.str(line, "goodsId"));
            line.addProperty("goodsStatus", goods == null ? "2" : Store.str(goods, "goodsStatus"));
            for (String k : new String[]{"supplierSalerId", "supplierSalerName", "supplierSalerBrandName", "preSendDate", "minOrderNum"}) {
                if (goods != null && goods.has(k)) {
                    line.add(k, goods.get(k));
                }
            }
            line.addProperty("type", 0);
            out.add(line);
        }
        return out;
    }

    /** Turns the chosen cart lines (or, without them, the named specs) into an unpaid shop-mall order (goods plus the city's freight) and takes them out of the cart. */
    private JsonElement submitOrder(JsonObject req) {
        java.util.List<String> carIds = Store.split(Store.str(req, "carIds"));
        JsonArray goods = new JsonArray();
        double total = 0;
        int count = 0;
        for (JsonObject line : store.coll("cart")) {
            if (carIds.contains(Store.str(line, "carId"))) {
                JsonObject g = new JsonObject();
                for (String k : new String[]{"goodsId", "goodsName", "mainPic", "attrVal", "unit", "price", "memType", "priceId"}) {
                    g.add(k, line.has(k) ? line.get(k) : JsonNull.INSTANCE);
                }
                g.addProperty("goodsNum", Store.str(line, "goodsNum"));
                goods.add(g);
                total += Double.parseDouble(Store.str(line, "price")) * Double.parseDouble(Store.str(line, "goodsNum"));
                count += Integer.parseInt(Store.str(line, "goodsNum"));
            }
        }
        if (goods.size() == 0) {
            // bought without the cart (buy now, buy again): the specs and counts named in the request
            JsonElement specs = req.get("specGoodsInfoList");
            for (JsonElement e : specs != null && specs.isJsonArray() ? specs.getAsJsonArray() : new JsonArray()) {
                JsonObject wanted = e.getAsJsonObject();
                JsonObject spec = store.find("goodsSpecs", "goodsSpecId", Store.str(wanted, "priceId"));
                JsonObject item = spec == null ? null : store.find("goods", "goodsId", Store.str(spec, "goodsId"));
                if (item == null) {
                    throw new Store.Fail(404, "goods " + Store.str(wanted, "priceId") + " are no longer sold");
                }
                JsonObject g = new JsonObject();
                for (String k : new String[]{"goodsId", "goodsName", "mainPic", "unit", "memType"}) {
                    g.add(k, item.has(k) ? item.get(k) : JsonNull.INSTANCE);
                }
                g.add("attrVal", item.has("specValue") ? item.get("specValue") : JsonNull.INSTANCE);
                g.add("price", spec.get("price"));
                g.addProperty("priceId", Store.str(wanted, "priceId"));
                g.addProperty("goodsNum", Store.str(wanted, "goodsNum"));
                goods.add(g);
                total += spec.get("price").getAsDouble() * Double.parseDouble(Store.str(wanted, "goodsNum"));
                count += Integer.parseInt(Store.str(wanted, "goodsNum"));
            }
        }
        if (goods.size() == 0) {
            throw new Store.Fail(400, "no goods chosen");
        }
        store.removeIf("cart", l -> carIds.contains(Store.str(l, "carId")));
        JsonObject rate = store.find("fares", "cityId", Store.str(req, "deliveryCityId"));
        double fare = Math.round((rate == null ? 0 : rate.get("fare").getAsDouble()) * count * 100) / 100.0;
        total += fare;
        JsonObject order = new JsonObject();
        String id = store.newId("MO");
        order.addProperty("orderId", id);
        order.addProperty("orderPayNo", "P" + id);
        order.addProperty("salerId", Store.str(req, "salerId"));
        order.addProperty("orderStatus", -2);
        order.addProperty("createDate", Store.now());
        order.addProperty("payDate", "");
        order.addProperty("totalAmount", String.valueOf(Math.round(total * 100) / 100.0));
        order.addProperty("orderPayAmount", Math.round(total * 100) / 100.0);
        order.addProperty("totalGoodsNum", String.valueOf(count));
        order.addProperty("farePrice", String.valueOf(fare));
        order.addProperty("payType", 0);
        for (String k : new String[]{"deliveryAddress", "deliveryName", "deliveryPhone", "needReceipt", "organizationName",
                "taxpayerCode", "registeredAddress", "registeredPhone", "depositBank", "bankNumber"}) {
            order.addProperty(k, Store.str(req, k));
        }
        order.add("goodsList", goods);
        store.coll("mallOrders").add(0, order);
        JsonObject data = order.deepCopy();
        data.remove("goodsList");
        data.addProperty("payNo", Store.str(order, "orderPayNo"));
        return data;
    }

    /** Records an after-sales request of a shop-mall order; the order then carries its reason (cancelReason = the service type). */
    private JsonElement afterSale(JsonObject req) {
        JsonObject order = store.find("mallOrders", "orderId", Store.str(req, "orderId"));
        if (order == null) {
            throw new Store.Fail(404, "no such order");
        }
        JsonObject rec = new JsonObject();
        rec.addProperty("id", store.newId("AS"));
        for (String k : new String[]{"salerId", "orderId", "serviceType"}) {
            rec.addProperty(k, Store.str(req, k));
        }
        rec.addProperty("status", "0");
        rec.addProperty("createDate", Store.now());
        store.coll("afterSales").add(0, rec);
        order.addProperty("cancelReason", Store.str(req, "serviceType"));
        return rec.deepCopy();
    }

    /** Adds the chosen phone contacts as customers of the factory, skipping phones it already has; answers {addedNum}. */
    private JsonElement importContacts(JsonObject req) {
        String factoryId = Store.str(req, "factoryId");
        int added = 0;
        JsonElement users = req.get("users");
        for (JsonElement u : users != null && users.isJsonArray() ? users.getAsJsonArray() : new JsonArray()) {
            JsonObject c = u.getAsJsonObject();
            String phone = Store.str(c, "phone").replaceAll("[^0-9]", "");
            boolean known = false;
            for (JsonObject have : store.coll("customers")) {
                known |= phone.equals(Store.str(have, "phone")) && factoryId.equals(Store.str(have, "factoryId"));
            }
            if (phone.isEmpty() || known) {
                continue;
            }
            String id = store.newId("C");
            JsonObject cust = new JsonObject();
            for (String k : new String[]{"userId", "memId", "id"}) {
                cust.addProperty(k, id);
            }
            cust.addProperty("factoryId", factoryId);
            for (String k : new String[]{"nickName", "nickname", "customerName"}) {
                cust.addProperty(k, Store.str(c, "username"));
            }
            cust.addProperty("phone", phone);
            cust.addProperty("photo", Store.str(c, "avatars"));
            cust.addProperty("remark", "");
            cust.addProperty("regTime", Store.now());
            cust.addProperty("registerOrigin", "contacts");
            cust.addProperty("owing", "0");
            cust.addProperty("oweAmount", 0);
            cust.addProperty("debt", "0");
            cust.addProperty("orderTimes", 0);
            cust.add("tagIds", new JsonArray());
            cust.addProperty("tagNames", "");
            store.coll("customers").add(0, cust);
            added++;
        }
        JsonObject data = new JsonObject();
        data.addProperty("addedNum", added);
        return data;
    }

    /** One glass-circle post; relationId names the asking factory's like of it ("" when it has none). */
    private JsonElement circleInfo(JsonObject req) {
        JsonObject post = store.find("circles", "id", Store.str(req, "id"));
        if (post == null) {
            throw new Store.Fail(404, "no such post");
        }
        JsonObject data = post.deepCopy();
        JsonObject like = store.find("circleLikes", "key", Store.str(req, "factoryId") + "/" + Store.str(req, "id"));
        data.addProperty("relationId", like == null ? "" : Store.str(like, "id"));
        return data;
    }

    /** Likes a glass-circle post for the factory, or takes the like back; the post's like count follows. */
    private JsonElement like(JsonObject req) {
        JsonObject post = store.find("circles", "id", Store.str(req, "id"));
        if (post == null) {
            throw new Store.Fail(404, "no such post");
        }
        String key = Store.str(req, "factoryId") + "/" + Store.str(req, "id");
        boolean liked = store.removeIf("circleLikes", l -> key.equals(Store.str(l, "key"))) == 0;
        if (liked) {
            JsonObject l = new JsonObject();
            l.addProperty("id", store.newId("L"));
            l.addProperty("key", key);
            store.coll("circleLikes").add(l);
        }
        post.addProperty("likeCount", post.get("likeCount").getAsInt() + (liked ? 1 : -1));
        return new JsonPrimitive(liked ? 1 : 0);
    }

    /** Freight per goods line: the receiving city's rate (seed "fares") times the quantity; unknown cities ship free. */
    private JsonElement fare(JsonObject req) {
        JsonObject rate = store.find("fares", "cityId", Store.str(req, "receiptAreaCityId"));
        double perUnit = rate == null ? 0 : rate.get("fare").getAsDouble();
        JsonArray out = new JsonArray();
        JsonElement params = req.get("params");
        for (JsonElement p : params != null && params.isJsonArray() ? params.getAsJsonArray() : new JsonArray()) {
            JsonObject line = p.getAsJsonObject();
            JsonObject f = new JsonObject();
            f.addProperty("goodsId", Store.str(line, "goodsId"));
            long num = line.has("goodsNum") ? line.get("goodsNum").getAsLong() : 0;
            f.addProperty("goodsNum", num);
            f.addProperty("fare", Math.round(perUnit * num * 100) / 100.0);
            out.add(f);
        }
        return out;
    }

    /** The order search groups with the number of the factory's orders under each item (order field parentValue = itemValue). */
    private JsonElement itemCounts(JsonObject req) {
        String factoryId = Store.str(req, "factoryId");
        JsonArray list = new JsonArray();
        for (JsonObject g : store.coll("searchGroups")) {
            if (!factoryId.equals(Store.str(g, "factoryId"))) {
                continue;
            }
            JsonObject group = g.deepCopy();
            for (JsonElement e : group.getAsJsonArray("items")) {
                JsonObject item = e.getAsJsonObject();
                int n = 0;
                for (JsonObject o : store.coll("orders")) {
                    n += factoryId.equals(Store.str(o, "factoryId")) && "0".equals(Store.str(o, "delStatus"))
                            && Store.str(item, "itemValue").equals(Store.str(o, Store.str(item, "parentValue"))) ? 1 : 0;
                }
                item.addProperty("orderNum", String.valueOf(n));
            }
            list.add(group);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return data;
    }

    /** The customers a send goes to: the chosen ones, or all of the factory's when none are chosen. */
    private int recipients(JsonObject req) {
        String ids = Store.str(req, "userIds");
        if (!ids.isEmpty()) {
            return Store.split(ids).size();
        }
        int recipients = 0;
        for (JsonObject c : store.coll("customers")) {
            recipients += Store.str(c, "factoryId").equals(Store.str(req, "factoryId")) ? 1 : 0;
        }
        return recipients;
    }

    /** SMS messages a send would take: recipients times parts (one part up to 70 characters, longer texts 67 a part). */
    private int needNotes(JsonObject req) {
        int length = Store.str(req, "content").length();
        int parts = length <= 70 ? 1 : (length + 66) / 67;
        return recipients(req) * parts;
    }

    /** Sends only when the factory's paid SMS package holds enough messages; records the send. */
    private JsonElement sendNotes(JsonObject req) {
        int need = needNotes(req);
        JsonObject pkg = store.find("notePackages", "factoryId", Store.str(req, "factoryId"));
        int left = pkg == null ? 0 : pkg.get("noteNum").getAsInt();
        if (need == 0) {
            throw new Store.Fail(400, "no recipients");
        }
        if (left < need) {
            throw new Store.Fail(402, "not enough SMS messages left in your package (" + left + " left, " + need + " needed)");
        }
        pkg.addProperty("noteNum", left - need);
        JsonObject rec = new JsonObject();
        rec.addProperty("id", store.newId("N"));
        rec.addProperty("salerId", Store.str(req, "salerId"));
        rec.addProperty("noteContent", Store.str(req, "content"));
        rec.addProperty("totalSendNum", String.valueOf(need));
        rec.addProperty("totalSendOkNum", String.valueOf(recipients(req)));
        rec.addProperty("createDate", Store.now());
        rec.addProperty("sendStatus", 1);
        store.coll("noteRecords").add(0, rec);
        return rec.deepCopy();
    }
}
