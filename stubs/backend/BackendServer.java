// Stand-in for the app's backend HTTP server, which can't be had: a small server on 127.0.0.1 that answers
// every path of com.torlerio.factory.data.remote.ApiService and the requests the app builds by hand, as
// {"code":..,"message":..,"data":..}, from the seed data it ships (seed.json) and from what the app posted.
// seed.json holds the collections and the route table (method name -> operation on a collection, see
// Store); login, SMS codes, registration, password change, uploads, payments, cart checkout, SMS
// sending, after-sales requests, an order's goods to buy again, contact import, post likes and a post's like
// state, freight, order-search counts, bank-card checks, withdrawals, customer credit accounts, loan contracts,
// the business dashboard, seen risks, walk-in and quotation orders, production documents, collected repair
// men, saved machines and the goods that fit them, mall sales documents and a factory's details by its id
// or member id have their own small handlers here; each write of an order leaves a row in its log. The
// server never calls out.
// Figures that sum other records are computed from them when asked: the credit overview, debtors and a
// customer's credit account from the credit records; the dashboard and the turnover analysis from the
// orders, collections and credit records, over periods counted back from today (the seed's dated
// records are moved to stand as near today as relativeDates in seed.json says); a factory's risk counts.
// Before each request (figures()) the records that carry such figures get them afresh: a credit bill's
// debt (its amount less the repayments on its order, none once the order is cancelled), overdue state
// (owing after its pay-back date) and month label (billType: overdue, due this month, later, repaid; none once cancelled) from its dates; a customer's
// order count, amount and last order time from its orders (not deleted, not cancelled), its debt,
// overdue part and owing mark from its credit records, its bills (what each order had paid, received or
// refunded, and what its credit bill still owes) and their received and unpaid totals; a factory's
// received, still-to-collect and total money and share bonus (and its glass and material income, the
// same two) from its collections and credit records, its risks counting only
// those found now, and whether its package has expired from its end date; a wallet's frozen money
// (and total) from its freeze records; a customer manager's count of factories served from the accounts
// having that manager; the trouble customers of risk types 1-3 (registered but never
// ordered, ordered after a bill of theirs fell overdue, no order for more than 15 days) with their
// days, order or bill count and money, from the customers' orders and credit records; a risk's count
// from the orders or trouble customers of its type (the risk analysis page lists only risks counting
// some, as the factory page and dashboard count them); a post's likes from the like records; a mall
// order's amount and goods count from its lines; a month report's turnover from the factory's collections
// of its month. A tag's customer count, the dashboard's month reports (from the month report records) and
// the customer analysis's monthly customer counts (from the customers' registration and last order) are
// made when asked. The seed holds none of these figures.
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
        shiftDates(seed.getAsJsonObject("relativeDates"));
        for (JsonObject c : store.coll("customers")) {
            syncTagNames(c);
        }
        routes = seed.getAsJsonObject("routes");
        uploads = Files.createTempDirectory("backend-uploads");
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Days and months from the seed's "today" (relativeDates.from) to the day the server starts, and its start time. */
    private static long shift;
    private static long months;
    private static String started = Store.now();

    /**
     * Moves the seed's dated records as many days nearer today as the seed's "today" is before the
     * day the server starts, so that periods counted back from today hold them; a month ("yyyy-MM")
     * moves from the seed's month to this month.
     */
    private void shiftDates(JsonObject dates) {
        started = Store.now();
        shift = java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.parse(Store.str(dates, "from")),
                java.time.LocalDate.now());
        months = java.time.temporal.ChronoUnit.MONTHS.between(java.time.YearMonth.parse(Store.str(dates, "from").substring(0, 7)),
                java.time.YearMonth.now());
        for (Map.Entry<String, JsonElement> e : dates.getAsJsonObject("fields").entrySet()) {
            java.util.List<String> fields = Store.split(e.getValue().getAsString());
            for (JsonObject record : store.coll(e.getKey())) {
                for (String f : fields) {
                    if ("year".equals(f)) {
                        String first = Store.str(record, fields.get(0));
                        if (first.length() >= 4) {
                            record.addProperty(f, first.substring(0, 4));
                        }
                    } else if (Store.str(record, f).length() >= 7) {
                        record.addProperty(f, seedDate(Store.str(record, f)));
                    }
                }
            }
        }
    }

    /**
     * For tests too: the date a seed date ("yyyy-MM-dd", a time may follow) or month ("yyyy-MM") stands
     * at in this run; a time that would come after the server's start stands at its start.
     */
    public static String seedDate(String date) {
        if (date.length() == 7) {
            return java.time.YearMonth.parse(date).plusMonths(months).toString();
        }
        String moved = java.time.LocalDate.parse(date.substring(0, 10)).plusDays(shift) + date.substring(10);
        return moved.length() > 10 && moved.compareTo(started) > 0 ? started.substring(0, Math.min(moved.length(), started.length())) : moved;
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
     * pay number, membership order pay number, SMS package order pay number, or the id of a factory
     * order a customer paid) was paid; false
     * changes nothing. Without it every payment stays unpaid.
     */
    public void setPaid(String orderId, boolean isPaid) {
        synchronized (store) {
            if (isPaid) {
                figures();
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
            figures();
            JsonArray out = new JsonArray();
            for (JsonObject o : store.coll(coll)) {
                out.add(o.deepCopy());
            }
            return out;
        }
    }

    /**
     * For tests only: stands for the vendor publishing a new release of the app for the device type:
     * its package is served here, and getUpdateAppInfo answers the new version with the package's URL.
     */
    public String release(String deviceType, String version, String tip, byte[] apk) throws IOException {
        String name = UUID.randomUUID() + "-factory-" + version + ".apk";
        Files.write(uploads.resolve(name), apk);
        String url = url() + "files/" + name;
        synchronized (store) {
            JsonObject entry = store.find("appVersions", "deviceType", deviceType);
            if (entry == null) {
                entry = new JsonObject();
                entry.addProperty("deviceType", deviceType);
                store.coll("appVersions").add(entry);
            }
            entry.addProperty("version", version);
            entry.addProperty("status", "0");
            entry.addProperty("tip", tip);
            entry.addProperty("downloadUrl", url);
        }
        return url;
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
                JsonElement data = dispatch(route.getAsJsonObject(), req);
                orderWritten(name, req, data);
                out = answer(200, "success", data);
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
            figures();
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
                case "analysis":
                    return analysis(req);
                case "riskSeen":
                    return riskSeen(req);
                case "cardBank":
                    return cardBank(req);
                case "withdraw":
                    return withdraw(req);
                case "creditInfo":
                    return creditInfo(req);
                case "creditOverview":
                    return creditOverview(req);
                case "debtors":
                    return debtors(route, req);
                case "addCart":
                    return addCart(route, req);
                case "turnoverDays":
                    return turnoverDays(req);
                case "turnoverMonths":
                    return turnoverMonths(req);
                case "contract":
                    return contract(req);
                case "tagList":
                    return tagList(req);
                case "tagGroups":
                    return tagGroups(req);
                case "tagSave":
                    return tagSave(req);
                case "tagDelete":
                    return tagDelete(req);
                case "customerTags":
                    return customerTags(req);
                case "customerInfo":
                    return customerInfo(req);
                case "memOrders":
                    return memOrders(req);
                case "customerAnalysis":
                    return customerAnalysis(req);
                case "analysisCustomers":
                    return analysisCustomers(req);
                case "walkOrder":
                    return store.run(route.getAsJsonObject("save"), walkOrder(req));
                case "quoteOrder":
                    return store.run(route.getAsJsonObject("save"), quoteOrder(req));
                case "document":
                    return document(req);
                case "maintainers":
                    return maintainers(route, req);
                case "saveMachine":
                    return saveMachine(req);
                case "specialGoods":
                    return specialGoods(req);
                case "salesOrder":
                    return salesOrder(req);
                case "factoryDetail":
                    return factoryDetail(req);
                default:
                    return store.run(route, req);
            }
        }
    }

    /** Account + password, phone + SMS code (loginType 2); the operator's one-key login (loginType 1) has no operator here. */
    /**
     * Repair men of a category (narrowed by a search keyword), or, asked with a factory id, the ones
     * that factory collected.
     */
    private JsonElement maintainers(JsonObject route, JsonObject req) {
        JsonArray found = store.run(route.getAsJsonObject("list"), req).getAsJsonArray();
        String factoryId = Store.str(req, "factoryId");
        if (factoryId.isEmpty()) {
            return found;
        }
        JsonArray collected = new JsonArray();
        for (JsonElement man : found) {
            String id = Store.str(man.getAsJsonObject(), "maintainerId");
            for (JsonObject f : store.coll("maintainerFavorites")) {
                if (factoryId.equals(Store.str(f, "factoryId")) && id.equals(Store.str(f, "maintainerId"))) {
                    collected.add(man);
                    break;
                }
            }
        }
        return collected;
    }

    /**
     * A factory's machine from the attribute values chosen for it (items of attrId and attrValueId:
     * the machine type first, then a value of each attribute of that type), each item named and
     * pictured from the attribute catalogue, with the part groups of its value.
     */
    private JsonElement saveMachine(JsonObject req) {
        JsonObject machine = new JsonObject();
        String machineId = store.newId("MC");
        machine.addProperty("id", machineId);
        machine.addProperty("factoryId", Store.str(req, "factoryId"));
        JsonArray items = new JsonArray();
        String typeId = "";
        JsonElement chosen = req.get("items");
        for (JsonElement e : chosen != null && chosen.isJsonArray() ? chosen.getAsJsonArray() : new JsonArray()) {
            String attrId = Store.str(e.getAsJsonObject(), "attrId");
            String valueId = Store.str(e.getAsJsonObject(), "attrValueId");
            JsonObject attr = null;
            for (JsonObject a : store.coll("specialAttrs")) {
                if (attrId.equals(Store.str(a, "id")) && typeId.equals(Store.str(a, "typeId"))) {
                    attr = a;
                }
            }
            JsonObject value = null;
            for (JsonElement v : attr == null ? new JsonArray() : attr.getAsJsonArray("attrValueEntityList")) {
                if (valueId.equals(Store.str(v.getAsJsonObject(), "id"))) {
                    value = v.getAsJsonObject();
                }
            }
            if (value == null) {
                throw new Store.Fail(400, "unknown attribute value " + attrId + "/" + valueId);
            }
            if (typeId.isEmpty()) {
                typeId = valueId;
            }
            JsonObject item = new JsonObject();
            item.addProperty("machineId", machineId);
            item.addProperty("attrId", attrId);
            item.addProperty("attrKey", Store.str(attr, "attrKey"));
            item.addProperty("attrValue", Store.str(value, "attrValue"));
            item.addProperty("attrValueId", valueId);
            item.addProperty("attrValuePic", Store.str(value, "attrValuePic"));
            item.add("childrenItems", value.has("childrenItems") ? value.get("childrenItems").deepCopy() : new JsonArray());
            item.addProperty("itemType", 0);
            items.add(item);
        }
        machine.add("items", items);
        machine.addProperty("itemType", 0);
        store.coll("machines").add(0, machine);
        return machine.deepCopy();
    }

    /**
     * The goods that fit a machine (a goods' fitValues name attribute values of the machine), of the
     * part group asked for (secondAttrValueId) or of every group.
     */
    private JsonElement specialGoods(JsonObject req) {
        JsonObject machine = store.find("machines", "id", Store.str(req, "machineId"));
        java.util.Set<String> values = new java.util.HashSet<>();
        if (machine != null) {
            for (JsonElement item : machine.getAsJsonArray("items")) {
                values.add(Store.str(item.getAsJsonObject(), "attrValueId"));
            }
        }
        String group = Store.str(req, "secondAttrValueId");
        JsonArray goods = new JsonArray();
        for (JsonObject g : store.coll("goods")) {
            boolean fits = false;
            for (String v : Store.split(Store.str(g, "fitValues"))) {
                fits |= values.contains(v);
            }
            if (fits && (group.isEmpty() || group.equals(Store.str(g, "partGroup")))) {
                goods.add(g.deepCopy());
            }
        }
        JsonObject data = new JsonObject();
        data.add("goodsList", goods);
        data.addProperty("totalCount", goods.size());
        return data;
    }

    /** The sale-out report of a mall order: a PDF of its goods and total, served under /files/, as its URL. */
    private JsonElement salesOrder(JsonObject req) {
        String orderId = Store.str(req, "orderId");
        JsonObject order = store.find("mallOrders", "orderId", orderId);
        if (order == null) {
            throw new Store.Fail(404, "no such order");
        }
        java.util.List<String> lines = new java.util.ArrayList<>();
        lines.add("Sales order " + orderId + " of " + Store.str(order, "createDate"));
        lines.add("Supplier: " + Store.str(order, "supplierSalerName"));
        lines.add("Deliver to: " + Store.str(order, "deliveryName") + ", " + Store.str(order, "deliveryAddress"));
        JsonElement goods = order.get("goodsList");
        for (JsonElement line : goods != null && goods.isJsonArray() ? goods.getAsJsonArray() : new JsonArray()) {
            JsonObject g = line.getAsJsonObject();
            lines.add(Store.str(g, "goodsName") + "  " + Store.str(g, "goodsNum") + " " + Store.str(g, "unit")
                    + " x " + Store.str(g, "price"));
        }
        lines.add("Total: " + Store.str(order, "payAmount"));
        String name = "sales-order-" + orderId.replaceAll("[^A-Za-z0-9]", "_") + ".pdf";
        try {
            Files.write(uploads.resolve(name), pdf(lines.toArray(new String[0])));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return new JsonPrimitive(url() + "files/" + name);
    }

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
        factory.addProperty("operatingStatus", "1");
        factory.addProperty("realnameAuthStatus", "0");
        factory.addProperty("hasExpired", 1);
        factory.addProperty("endDate", "");
        factory.addProperty("packageName", "");
        factory.addProperty("packageType", "");
        factory.addProperty("packageStatus", 0);
        factory.addProperty("expireDate", "");
        factory.addProperty("days", 0);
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
        for (JsonObject a : store.coll("accounts")) {
            // the customer manager of the factories (the seed's), as the other factories' accounts have
            if (a.has("customerManagerEntity")) {
                user.add("customerManagerEntity", a.get("customerManagerEntity").deepCopy());
                break;
            }
        }
        store.coll("accounts").add(user);
        factory.addProperty("ownerId", Store.str(user, "userId"));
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

    /**
     * Applies a confirmed payment to the shop-mall order, membership order, SMS package order or factory
     * order it names (an order on credit repays its credit bill).
     */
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
        for (JsonObject o : store.coll("orders")) {
            // a factory order the customer paid from their own side
            if (id.equals(Store.str(o, "orderId")) && !"1".equals(Store.str(o, "payStatus"))) {
                // what was still to pay is collected now (paid online by the customer); an order bought
                // on credit repays what its credit bill still owes, a repayment and a credit collection of it
                JsonObject credit = store.find("creditRecords", "orderId", id);
                double due = credit != null ? amount(credit, "debitAmount") : amount(o, "totalAmount") - amount(o, "payAmount");
                JsonObject collection = new JsonObject();
                collection.addProperty("id", id);
                collection.addProperty("salerId", Store.str(o, "factoryId"));
                collection.addProperty("memRemark", Store.str(o, "memRemark"));
                collection.addProperty("nickName", Store.str(o, "nickName"));
                collection.addProperty("photo", Store.str(o, "photo"));
                collection.addProperty("orderStatus", "1");
                // a credit collection opens its order (orderType 2), as the seed's own do
                collection.addProperty("orderType", credit != null ? "2" : Store.str(o, "orderType"));
                collection.addProperty("payAmount", plain(due));
                collection.addProperty("payTypeCode", credit != null ? "3" : "1");
                collection.addProperty("payType", credit != null ? "信用收款" : "微信");
                collection.addProperty("updateDate", Store.now());
                store.coll("turnover").add(0, collection);
                if (credit != null) {
                    JsonObject repayment = new JsonObject();
                    repayment.addProperty("id", store.newId("RP"));
                    repayment.addProperty("memId", Store.str(o, "memId"));
                    repayment.addProperty("orderId", id);
                    repayment.addProperty("amount", money(due));
                    repayment.addProperty("payBackDate", Store.now().substring(0, 10));
                    repayment.addProperty("payType", "1");
                    store.coll("repayRecords").add(0, repayment);
                    o.addProperty("billStatus", "2");
                } else {
                    o.addProperty("payAmount", amount(o, "totalAmount"));
                }
                o.addProperty("payStatus", "1");
                o.addProperty("payDate", Store.now());
                // an order waiting for its payment (orderStatus 0, or -2 待支付) is paid (1); one further along keeps its status
                if ("0".equals(Store.str(o, "orderStatus")) || "-2".equals(Store.str(o, "orderStatus"))) {
                    o.addProperty("orderStatus", "1");
                }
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
                    // what the factory card shows: the package's name and its end date (hasExpired follows it)
                    account.addProperty("packageName", Store.str(pkg, "packageName"));
                    account.addProperty("endDate", expire);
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
        java.util.Set<String> suppliers = new java.util.LinkedHashSet<>();
        for (JsonObject line : store.coll("cart")) {
            if (carIds.contains(Store.str(line, "carId"))) {
                suppliers.add(Store.str(line, "supplierSalerName"));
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
            boolean member = member(Store.str(req, "salerId"));
            for (JsonElement e : specs != null && specs.isJsonArray() ? specs.getAsJsonArray() : new JsonArray()) {
                JsonObject wanted = e.getAsJsonObject();
                JsonObject spec = store.find("goodsSpecs", "goodsSpecId", Store.str(wanted, "priceId"));
                JsonObject item = spec == null ? null : store.find("goods", "goodsId", Store.str(spec, "goodsId"));
                if (item == null) {
                    throw new Store.Fail(404, "goods " + Store.str(wanted, "priceId") + " are no longer sold");
                }
                atLeastMinimum(spec, Store.str(wanted, "goodsNum"));
                suppliers.add(Store.str(item, "supplierSalerName"));
                JsonObject g = new JsonObject();
                for (String k : new String[]{"goodsId", "goodsName", "mainPic", "unit"}) {
                    g.add(k, item.has(k) ? item.get(k) : JsonNull.INSTANCE);
                }
                JsonElement price = spec.get(member ? "memPrice" : "price");
                g.addProperty("memType", member ? "1" : "0");
                g.addProperty("attrVal", specValues(spec));
                g.add("price", price);
                g.addProperty("priceId", Store.str(wanted, "priceId"));
                g.addProperty("goodsNum", Store.str(wanted, "goodsNum"));
                goods.add(g);
                total += price.getAsDouble() * Double.parseDouble(Store.str(wanted, "goodsNum"));
                count += Integer.parseInt(Store.str(wanted, "goodsNum"));
            }
        }
        if (goods.size() == 0) {
            throw new Store.Fail(400, "no goods chosen");
        }
        store.removeIf("cart", l -> carIds.contains(Store.str(l, "carId")));
        JsonObject rate = store.find("fares", "cityId", Store.str(req, "deliveryCityId"));
        double fare = cents((rate == null ? 0 : rate.get("fare").getAsDouble()) * count);
        total += fare;
        JsonObject order = new JsonObject();
        String id = store.newId("MO");
        order.addProperty("orderId", id);
        order.addProperty("orderPayNo", "P" + id);
        order.addProperty("salerId", Store.str(req, "salerId"));
        order.addProperty("orderStatus", -2);
        order.addProperty("createDate", Store.now());
        order.addProperty("payDate", "");
        order.addProperty("totalAmount", String.valueOf(cents(total)));
        order.addProperty("orderPayAmount", cents(total));
        order.addProperty("payAmount", String.valueOf(cents(total)));
        suppliers.remove("");
        order.addProperty("supplierSalerName", String.join(",", suppliers));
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
            cust.addProperty("registerOrigin", "5");
            // a contact is not registered in the app yet: no credit (its order figures come from its orders)
            cust.addProperty("credit", "未注册");
            cust.addProperty("userType", "1");
            cust.addProperty("realname", "");
            cust.add("addressList", new JsonArray());
            cust.add("tagIds", new JsonArray());
            cust.addProperty("tagNames", "");
            store.coll("customers").add(0, cust);
            customerFigures(cust);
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
        return new JsonPrimitive(liked ? 1 : 0);
    }

    /**
     * Freight per goods and quantity: the receiving city's rate (seed "fares") times the quantity,
     * once for lines of the same goods and count; unknown cities ship free, no city gives no lines.
     */
    private JsonElement fare(JsonObject req) {
        if (Store.str(req, "receiptAreaCityId").isEmpty()) {
            // no receiving city yet: no freight to tell
            return new JsonArray();
        }
        JsonObject rate = store.find("fares", "cityId", Store.str(req, "receiptAreaCityId"));
        double perUnit = rate == null ? 0 : rate.get("fare").getAsDouble();
        JsonArray out = new JsonArray();
        java.util.Set<String> answered = new java.util.HashSet<>();
        JsonElement params = req.get("params");
        for (JsonElement p : params != null && params.isJsonArray() ? params.getAsJsonArray() : new JsonArray()) {
            JsonObject line = p.getAsJsonObject();
            JsonObject f = new JsonObject();
            f.addProperty("goodsId", Store.str(line, "goodsId"));
            long num = line.has("goodsNum") ? line.get("goodsNum").getAsLong() : 0;
            if (!answered.add(Store.str(line, "goodsId") + "/" + num)) {
                // the confirm page adds the answer to each line of these goods and count
                continue;
            }
            f.addProperty("goodsNum", num);
            f.addProperty("fare", cents(perUnit * num));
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

    /**
     * A walk-in order as the detail screens read it: the posted size lines (walkOrderGoodsList)
     * grouped into goods of the factory's glass catalogue, each with its sizes under "details".
     */
    private JsonObject walkOrder(JsonObject req) {
        JsonObject out = req.deepCopy();
        JsonElement lines = out.remove("walkOrderGoodsList");
        Map<String, JsonObject> goods = new java.util.LinkedHashMap<>();
        for (JsonElement e : lines != null && lines.isJsonArray() ? lines.getAsJsonArray() : new JsonArray()) {
            JsonObject line = e.getAsJsonObject();
            String goodsId = Store.str(line, "goodsId");
            JsonObject g = goods.get(goodsId);
            if (g == null) {
                g = new JsonObject();
                g.addProperty("goodsId", goodsId);
                for (JsonObject type : store.coll("glassTypes")) {
                    for (JsonElement item : type.getAsJsonArray("list")) {
                        if (goodsId.equals(Store.str(item.getAsJsonObject(), "id"))) {
                            g.addProperty("goodsName", Store.str(item.getAsJsonObject(), "spuName"));
                            g.addProperty("goodsPic", Store.str(item.getAsJsonObject(), "spuMainPic"));
                            g.addProperty("unitPrice", Store.str(item.getAsJsonObject(), "price"));
                        }
                    }
                }
                g.add("details", new JsonArray());
                goods.put(goodsId, g);
            }
            JsonObject size = line.deepCopy();
            size.addProperty("unitPrice", Store.str(g, "unitPrice"));
            g.getAsJsonArray("details").add(size);
        }
        JsonArray list = new JsonArray();
        for (JsonObject g : goods.values()) {
            list.add(g);
        }
        out.add("goodsList", list);
        for (String k : new String[]{"username", "nickName", "nickname"}) {
            out.addProperty(k, Store.str(req, "deliveryName"));
        }
        out.addProperty("remark", Store.str(req, "orderRemark"));
        if (Store.str(req, "orderId").isEmpty()) {
            out.addProperty("orderTime", Store.now().substring(11, 16));
        }
        numberNewOrder(req, out);
        return out;
    }

    /** A factory named by its id or by its member id (its owner's user id, as posts and chats name it). */
    private JsonElement factoryDetail(JsonObject req) {
        String id = Store.str(req, "f_id");
        JsonObject factory = store.find("factories", "factoryId", id);
        if (factory == null) {
            factory = store.find("factories", "ownerId", id);
        }
        if (factory == null) {
            throw new Store.Fail(404, "no such record");
        }
        return factory.deepCopy();
    }

    /**
     * After an order was created, edited, sent to the workshop, given a status, cancelled, rejected,
     * deleted or restored: a row of its log (what was done, when, the photo of who did it); a shipped
     * order also keeps the time it was shipped, a cancelled one its refund.
     */
    private void orderWritten(String method, JsonObject req, JsonElement data) {
        String isSendDept = Store.str(req, "isSendDept");
        String what;
        switch (method) {
            case "createOrder":
            case "createOrUpdateWalkOrder":
                what = Store.str(req, "orderId").isEmpty() ? "Order created" : "Order edited";
                break;
            case "setSendDept":
                what = "Sent to the workshop";
                break;
            case "modifyFaCheStatus":
                what = "3".equals(isSendDept) ? "Shipped" : "1".equals(isSendDept) ? "Sent to the workshop" : "Not sent to the workshop";
                break;
            case "cancelOrderById":
                what = "Order cancelled" + (Store.str(req, "remark").isEmpty() ? "" : ": " + Store.str(req, "remark"));
                break;
            case "rejectOrder":
                what = "Order rejected" + (Store.str(req, "reason").isEmpty() ? "" : ": " + Store.str(req, "reason"));
                break;
            case "deleteResumeOrder":
                what = "1".equals(Store.str(req, "delStatus")) ? "Order deleted" : "Order restored";
                break;
            default:
                return;
        }
        synchronized (store) {
            JsonObject order = store.find("orders", "orderId", data != null && data.isJsonObject() ? Store.str(data.getAsJsonObject(), "orderId") : "");
            if (order == null) {
                return;
            }
            if ("modifyFaCheStatus".equals(method)) {
                order.addProperty("sendOutDate", "3".equals(isSendDept) ? Store.now() : "");
            }
            if ("cancelOrderById".equals(method) || "rejectOrder".equals(method)) {
                // the route leaves the order's statuses as they stood: it gives back what the app's rule
                // (OrderUtil.getReturnMoney) gives for it, none where that is below 0 (payStatus 2, refunded),
                // then it is cancelled (its credit bill owes nothing then, see figures())
                double refund = refund(order);
                order.addProperty("refundMoney", cents(refund));
                order.addProperty("payStatus", refund > 0 ? "2" : Store.str(order, "payStatus"));
                order.addProperty("orderStatus", "-1");
            }
            JsonObject who = null;
            for (String k : new String[]{"userId", "oid", "operId"}) {
                if (who == null) {
                    who = store.find("accounts", "userId", Store.str(req, k));
                }
            }
            if (who == null) {
                JsonObject factory = store.find("factories", "factoryId", Store.str(order, "factoryId"));
                who = store.find("accounts", "userId", Store.str(factory, "ownerId"));
            }
            JsonObject row = new JsonObject();
            row.addProperty("id", store.newId("L"));
            row.addProperty("orderId", Store.str(order, "orderId"));
            row.addProperty("operType", "2");
            row.addProperty("changeDesc", what);
            row.addProperty("createDate", Store.now());
            row.addProperty("photo", Store.str(who, "photo"));
            store.coll("orderLogs").add(row);
        }
    }

    /** A new order (no orderId posted) takes the next number of its factory. */
    private void numberNewOrder(JsonObject req, JsonObject out) {
        if (Store.str(req, "orderId").isEmpty()) {
            int n = 1;
            for (JsonObject o : store.coll("orders")) {
                n += Store.str(o, "factoryId").equals(Store.str(req, "factoryId")) ? 1 : 0;
            }
            out.addProperty("orderDateNo", String.format("No.%03d", n));
        }
    }

    /** A quotation order as the detail screens read it: its pictures (posted as a list) as one comma-separated text. */
    private JsonObject quoteOrder(JsonObject req) {
        JsonObject out = req.deepCopy();
        out.addProperty("orderPics", Store.str(req, "orderPics"));
        numberNewOrder(req, out);
        return out;
    }

    /**
     * The order's production document: a one-page PDF with the order's number, customer, delivery
     * and glass sizes, written where the server serves files; the answer is its URL.
     */
    private JsonElement document(JsonObject req) {
        JsonObject order = store.find("orders", "orderId", Store.str(req, "orderId"));
        if (order == null || !Store.str(order, "factoryId").equals(Store.str(req, "salerId"))) {
            throw new Store.Fail(404, "no such order");
        }
        java.util.List<String> lines = new java.util.ArrayList<>();
        lines.add("Production document " + Store.str(order, "orderDateNo") + " (" + Store.str(order, "orderId") + ")");
        lines.add("Customer: " + Store.str(order, "deliveryName") + "  " + Store.str(order, "deliveryPhone"));
        lines.add("Address: " + Store.str(order, "deliveryAddress"));
        lines.add("Delivery date: " + Store.str(order, "preReceiveDate"));
        JsonElement goods = order.get("goodsList");
        for (JsonElement g : goods != null && goods.isJsonArray() ? goods.getAsJsonArray() : new JsonArray()) {
            JsonObject item = g.getAsJsonObject();
            lines.add(Store.str(item, "goodsName"));
            JsonElement details = item.get("details");
            for (JsonElement d : details != null && details.isJsonArray() ? details.getAsJsonArray() : new JsonArray()) {
                JsonObject size = d.getAsJsonObject();
                lines.add("  " + Store.str(size, "length") + " x " + Store.str(size, "width") + " mm, " + Store.str(size, "buyNum")
                        + " pcs, holes " + Store.str(size, "hole") + ", edges " + Store.str(size, "angle"));
            }
        }
        lines.add("Remark: " + Store.str(order, "orderRemark"));
        String name = "production-" + Store.str(order, "orderId") + ".pdf";
        try {
            Files.write(uploads.resolve(name), pdf(lines.toArray(new String[0])));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        String url = url() + "files/" + name;
        store.removeIf("documents", d -> Store.str(order, "orderId").equals(Store.str(d, "orderId")));
        JsonObject doc = new JsonObject();
        doc.addProperty("orderId", Store.str(order, "orderId"));
        doc.addProperty("url", url);
        doc.addProperty("createDate", Store.now());
        store.coll("documents").add(doc);
        return new JsonPrimitive(url);
    }

    /** The bank that issued a card number, known by its prefix (seed "cardBins"). */
    private JsonElement cardBank(JsonObject req) {
        String card = Store.str(req, "cardNo").replaceAll("\\s", "");
        for (JsonObject bin : store.coll("cardBins")) {
            if (!card.isEmpty() && card.startsWith(Store.str(bin, "bin"))) {
                return new JsonPrimitive(Store.str(bin, "bankName"));
            }
        }
        throw new Store.Fail(400, "no bank is known for this card number");
    }

    /**
     * Pays an amount of the factory's wallet out to a bank card: at most the balance, taken off the
     * balance (the total follows); recorded first in the withdrawal list; the wallet keeps the card for the next
     * withdrawal. Answers {money, fee}.
     */
    private JsonElement withdraw(JsonObject req) {
        JsonObject wallet = store.find("wallets", "salerId", Store.str(req, "salerId"));
        if (wallet == null) {
            throw new Store.Fail(404, "no wallet for this factory");
        }
        for (String k : new String[]{"payCard", "cardName", "bankNamn"}) {
            if (Store.str(req, k).isEmpty()) {
                throw new Store.Fail(400, "missing parameter " + k);
            }
        }
        java.math.BigDecimal money;
        try {
            money = new java.math.BigDecimal(Store.str(req, "money")).setScale(2, java.math.RoundingMode.HALF_UP);
        } catch (NumberFormatException e) {
            throw new Store.Fail(400, "the amount is not a number");
        }
        java.math.BigDecimal balance = new java.math.BigDecimal(Store.str(wallet, "balance"));
        if (money.signum() <= 0) {
            throw new Store.Fail(400, "the amount must be more than 0");
        }
        if (money.compareTo(balance) > 0) {
            throw new Store.Fail(400, "the amount is more than the balance");
        }
        java.math.BigDecimal fee = java.math.BigDecimal.ZERO.setScale(2);
        wallet.addProperty("balance", balance.subtract(money).setScale(2).toPlainString());
        wallet.addProperty("payCard", Store.str(req, "payCard"));
        wallet.addProperty("cardName", Store.str(req, "cardName"));
        wallet.addProperty("bankName", Store.str(req, "bankNamn"));
        JsonObject rec = new JsonObject();
        rec.addProperty("id", store.newId("W"));
        rec.addProperty("salerId", Store.str(wallet, "salerId"));
        rec.addProperty("memId", Store.str(req, "memId"));
        rec.addProperty("bankName", Store.str(req, "bankNamn"));
        rec.addProperty("createDate", Store.now());
        rec.addProperty("money", money.toPlainString());
        rec.addProperty("fee", fee.toPlainString());
        rec.addProperty("payCard", Store.str(req, "payCard"));
        rec.addProperty("cardName", Store.str(req, "cardName"));
        store.coll("withdrawals").add(0, rec);
        JsonObject data = new JsonObject();
        data.addProperty("money", money.toPlainString());
        data.addProperty("fee", fee.toPlainString());
        return data;
    }

    /** The credit records (bills bought on credit or cash on delivery, repaid or not) whose field holds the value. */
    private java.util.List<JsonObject> creditRecords(String field, String value) {
        java.util.List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonObject r : store.coll("creditRecords")) {
            if (value.equals(Store.str(r, field))) {
                out.add(r);
            }
        }
        return out;
    }

    private static double amount(JsonObject record, String field) {
        try {
            return Double.parseDouble(Store.str(record, field));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String money(double value) {
        return String.format(java.util.Locale.US, "%.2f", value);
    }

    /** A whole amount without decimals ("420"), another with them ("41.5"). */
    private static String plain(double value) {
        double cents = cents(value);
        return cents == Math.rint(cents) ? String.valueOf((long) cents) : String.valueOf(cents);
    }

    /** A credit bill is overdue while it owes after its pay-back date (the credit rules: not repaid by then). */
    private static boolean overdue(JsonObject record) {
        return amount(record, "debitAmount") > 0 && Store.str(record, "payBackDate").compareTo(Store.now().substring(0, 10)) < 0;
    }

    /**
     * A customer's credit account from its credit records: what it owes and in how many bills still
     * owing, this month's (billType 1), next month's (2) and overdue bills, the amount due next with
     * the first day a bill still owing is due,
     * the cash-on-delivery part (payType 2), and the limit the factory set.
     */
    private JsonElement creditInfo(JsonObject req) {
        String id = Store.str(req, "fids");
        JsonObject customer = store.find("customers", "userId", id);
        if (customer == null) {
            throw new Store.Fail(404, "no such customer");
        }
        double total = 0;
        double thisMonth = 0;
        double nextMonth = 0;
        double late = 0;
        double pending = 0;
        double cod = 0;
        String due = "";
        int owing = 0;
        for (JsonObject r : creditRecords("memId", id)) {
            double owed = amount(r, "debitAmount");
            if (owed <= 0) {
                continue; // repaid or cancelled: owes nothing
            }
            owing++;
            total += owed;
            thisMonth += "1".equals(Store.str(r, "billType")) ? owed : 0;
            nextMonth += "2".equals(Store.str(r, "billType")) ? owed : 0;
            cod += "2".equals(Store.str(r, "payType")) ? owed : 0;
            if (overdue(r)) {
                late += owed;
            } else {
                pending += owed;
                String day = Store.str(r, "payBackDate");
                due = due.isEmpty() || day.compareTo(due) < 0 ? day : due;
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("totalMoney", money(total));
        data.addProperty("pendingAmount", money(pending));
        data.addProperty("thisMonthBill", money(thisMonth));
        data.addProperty("nextMonthBill", money(nextMonth));
        data.addProperty("overdueBill", money(late));
        data.addProperty("cashOnDeliveryAmount", money(cod));
        data.addProperty("totalNum", String.valueOf(owing));
        data.addProperty("payBackDate", due);
        data.addProperty("id", id);
        data.addProperty("nickName", Store.str(customer, "nickName"));
        data.addProperty("photo", Store.str(customer, "photo"));
        data.addProperty("creditBillLimit", Store.str(customer, "credit"));
        return data;
    }

    /**
     * The factory's credit overview from its credit records: the debt on credit and cash on
     * delivery (payType 2) and their total, the days the bills were made, and the amount of the
     * bills not overdue with the last day they are due.
     */
    private JsonElement creditOverview(JsonObject req) {
        double credit = 0;
        double cod = 0;
        double bills = 0;
        double back = 0;
        String min = "";
        String max = "";
        String backDate = "";
        for (JsonObject r : creditRecords("factoryId", Store.str(req, "uid"))) {
            double owed = amount(r, "debitAmount");
            if ("2".equals(Store.str(r, "payType"))) {
                cod += owed;
            } else {
                credit += owed;
            }
            bills += amount(r, "billAmount");
            String day = Store.str(r, "orderDate");
            min = min.isEmpty() || day.compareTo(min) < 0 ? day : min;
            max = day.compareTo(max) > 0 ? day : max;
            if (!overdue(r)) {
                back += owed;
                backDate = Store.str(r, "payBackDate").compareTo(backDate) > 0 ? Store.str(r, "payBackDate") : backDate;
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("billAmount", bills);
        data.addProperty("minDate", min);
        data.addProperty("maxDate", max);
        data.addProperty("backMoney", back);
        data.addProperty("backDate", backDate);
        data.addProperty("creditDebitAmount", money(credit));
        data.addProperty("codDebitAmount", money(cod));
        data.addProperty("totalDebitAmount", money(credit + cod));
        return data;
    }

    /**
     * The factory's debtors, one for each customer with credit records still owing: what they owe, the overdue
     * part, and their remark; then listed as the route lists (paging, overdue filter, counts).
     */
    private JsonElement debtors(JsonObject route, JsonObject req) {
        Map<String, JsonObject> byCustomer = new java.util.LinkedHashMap<>();
        for (JsonObject r : store.coll("creditRecords")) {
            if (amount(r, "debitAmount") <= 0) {
                continue;
            }
            JsonObject d = byCustomer.get(Store.str(r, "memId"));
            if (d == null) {
                JsonObject customer = store.find("customers", "userId", Store.str(r, "memId"));
                d = new JsonObject();
                d.addProperty("memId", Store.str(r, "memId"));
                d.addProperty("factoryId", Store.str(r, "factoryId"));
                d.addProperty("nickname", Store.str(r, "nickname"));
                d.addProperty("headImg", Store.str(r, "headImg"));
                d.addProperty("memRemark", Store.str(customer, "remark"));
                d.addProperty("debitAmount", 0.0);
                d.addProperty("overdueAmount", 0.0);
                d.addProperty("overdue", "0");
                byCustomer.put(Store.str(r, "memId"), d);
            }
            d.addProperty("debitAmount", d.get("debitAmount").getAsDouble() + amount(r, "debitAmount"));
            if (overdue(r)) {
                d.addProperty("overdueAmount", d.get("overdueAmount").getAsDouble() + amount(r, "debitAmount"));
                d.addProperty("overdue", "1");
            }
        }
        store.coll("debtors").clear();
        store.coll("debtors").addAll(byCustomer.values());
        JsonObject list = route.deepCopy();
        list.addProperty("op", "list");
        return store.run(list, req);
    }

    /** Sets the factory's risks (riskCount) and hidden troubles (hideTroubleCount) not ignored, of which some are found now. */
    private void withRisks(JsonObject factory) {
        int risks = 0;
        int troubles = 0;
        for (JsonObject r : store.coll("risks")) {
            if (Store.str(factory, "factoryId").equals(Store.str(r, "salerId")) && amount(r, "warningOrderNum") > 0) {
                risks += "risk".equals(Store.str(r, "kind")) ? 1 : 0;
                troubles += "pitfall".equals(Store.str(r, "kind")) ? 1 : 0;
            }
        }
        factory.addProperty("riskCount", risks);
        factory.addProperty("hideTroubleCount", troubles);
    }

    /**
     * Adds goods to the cart in the spec chosen (goodsSpecId): the line carries that spec's price (its
     * member price and memType "1" for a member), minimum order and attribute values (attrVal, from
     * the goods' spec groups). A spec already in the factory's cart adds to that line's count and
     * takes the price the factory pays now.
     */
    private JsonElement addCart(JsonObject route, JsonObject req) {
        JsonObject spec = store.find("goodsSpecs", "goodsSpecId", Store.str(req, "goodsSpecId"));
        if (spec == null || !Store.str(spec, "goodsId").equals(Store.str(req, "goodsId"))) {
            throw new Store.Fail(404, "no such spec of these goods");
        }
        boolean member = member(Store.str(req, "salerId"));
        for (JsonObject line : store.coll("cart")) {
            if (Store.str(line, "salerId").equals(Store.str(req, "salerId")) && Store.str(line, "priceId").equals(Store.str(spec, "goodsSpecId"))) {
                line.addProperty("goodsNum", Integer.parseInt(Store.str(line, "goodsNum")) + Integer.parseInt(Store.str(req, "goodsNum")));
                line.add("price", spec.get(member ? "memPrice" : "price").deepCopy());
                line.addProperty("memType", member ? "1" : "0");
                return line.deepCopy();
            }
        }
        atLeastMinimum(spec, Store.str(req, "goodsNum"));
        JsonObject create = route.deepCopy();
        create.addProperty("op", "create");
        JsonObject line = store.find("cart", "carId", Store.str(store.run(create, req).getAsJsonObject(), "carId"));
        line.add("price", spec.get(member ? "memPrice" : "price").deepCopy());
        line.addProperty("memType", member ? "1" : "0");
        line.addProperty("memPrice", Store.str(spec, "memPrice"));
        line.add("minOrderNum", spec.get("minOrderNum").deepCopy());
        line.addProperty("priceId", Store.str(spec, "goodsSpecId"));
        line.addProperty("attrVal", specValues(spec));
        return line.deepCopy();
    }

    /** Refuses a count below the spec's minimum order. */
    private static void atLeastMinimum(JsonObject spec, String count) {
        if (Integer.parseInt(count) < spec.get("minOrderNum").getAsInt()) {
            throw new Store.Fail(400, "最小起订量是" + spec.get("minOrderNum").getAsInt());
        }
    }

    /** Whether the factory's package is paid (packageStatus 1, as settle() sets it) and not expired. */
    private boolean member(String factoryId) {
        JsonObject factory = store.find("factories", "factoryId", factoryId);
        return factory != null && "1".equals(Store.str(factory, "packageStatus"))
                && Store.str(factory, "expireDate").compareTo(Store.now()) > 0;
    }

    /** The attribute values of a spec (its attrIds in its goods' spec groups), comma separated. */
    private String specValues(JsonObject spec) {
        StringBuilder values = new StringBuilder();
        java.util.List<String> attrIds = Store.split(Store.str(spec, "attrIds"));
        for (JsonObject group : store.coll("goodsSpecGroups")) {
            if (!Store.str(spec, "goodsId").equals(Store.str(group, "goodsId"))) {
                continue;
            }
            for (JsonElement v : group.getAsJsonArray("specList")) {
                if (attrIds.contains(Store.str(v.getAsJsonObject(), "id"))) {
                    values.append(values.length() > 0 ? "," : "").append(Store.str(v.getAsJsonObject(), "attribValue"));
                }
            }
        }
        return values.toString();
    }

    /** The loan contract a customer signed (seed "contactUrls"): a PDF the server writes when first asked and serves under /files/. */
    private JsonElement contract(JsonObject req) {
        String userId = Store.str(req, "userId");
        JsonObject signed = store.find("contactUrls", "userId", userId);
        if (signed == null) {
            throw new Store.Fail(404, "this customer has signed no loan contract");
        }
        String url = Store.str(signed, "downloadUrl");
        if (url.isEmpty()) {
            JsonObject customer = store.find("customers", "userId", userId);
            String name = "loan-contract-" + userId.replaceAll("[^A-Za-z0-9]", "_") + ".pdf";
            try {
                Files.write(uploads.resolve(name), pdf("Loan contract", "Borrower: " + Store.str(customer, "nickName"),
                        "Credit limit: " + Store.str(customer, "credit")));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            url = url() + "files/" + name;
            signed.addProperty("downloadUrl", url);
        }
        JsonObject data = new JsonObject();
        data.addProperty("downloadUrl", url);
        data.addProperty("showUrl", url);
        return data;
    }

    /** A one-page PDF showing the given lines (ASCII). */
    private static byte[] pdf(String... lines) {
        StringBuilder text = new StringBuilder("BT /F1 14 Tf 72 760 Td 18 TL");
        for (String line : lines) {
            text.append(" (").append(line.replaceAll("[^ -~]", "?").replace("\\", "\\\\").replace("(", "\\(")
                    .replace(")", "\\)")).append(") '");
        }
        text.append(" ET");
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = out.length();
            out.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = out.length();
        out.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            out.append(String.format("%010d 00000 n \n", offset));
        }
        out.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref)
                .append("\n%EOF\n");
        return out.toString().getBytes(StandardCharsets.ISO_8859_1);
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

    /**
     * The business dashboard of the factory: its reports and observed days, with the risks it has
     * not ignored of which some are found now, and figures from the records: today's and yesterday's orders
     * (count, amount, customers) and collections, the collections of the last 7 days and 6 months,
     * the customers owing on credit and their share of the customers and of the orders' amount, and
     * the credit owed by the month it is due.
     */
    private JsonElement analysis(JsonObject req) {
        String salerId = Store.str(req, "salerId");
        JsonObject figures = store.find("analysis", "salerId", salerId);
        if (figures == null) {
            // a factory with no dashboard record yet: observed from today, its figures from its records
            figures = new JsonObject();
            figures.addProperty("effectiveDate", Store.now());
        }
        JsonObject data = figures.deepCopy();
        JsonArray risks = new JsonArray();
        for (JsonObject r : store.coll("risks")) {
            if (salerId.equals(Store.str(r, "salerId")) && "risk".equals(Store.str(r, "kind")) && amount(r, "warningOrderNum") > 0) {
                risks.add(r.deepCopy());
            }
        }
        data.add("riskList", risks);
        data.addProperty("warningItemNums", risks.size());
        java.time.LocalDate today = java.time.LocalDate.now();
        data.addProperty("days", java.time.temporal.ChronoUnit.DAYS.between(
                java.time.LocalDate.parse(day(Store.str(figures, "effectiveDate"))), today));
        dayOrders(data, "daily", salerId, today.toString());
        dayOrders(data, "yesterday", salerId, today.minusDays(1).toString());
        data.addProperty("dailyWaterAmount", collected(salerId, today, today));
        data.addProperty("yesterdayWaterAmount", collected(salerId, today.minusDays(1), today.minusDays(1)));
        JsonArray days = new JsonArray();
        for (int i = 6; i >= 0; i--) {
            JsonObject day = new JsonObject();
            day.addProperty("dayStr", today.minusDays(i).toString().substring(5));
            day.addProperty("dayWaterAmount", collected(salerId, today.minusDays(i), today.minusDays(i)));
            days.add(day);
        }
        data.add("recentSevenDaysWaterAmountList", days);
        JsonObject sixMonths = new JsonObject();
        sixMonths.add("sixMonths", turnoverMonths(req).getAsJsonObject().get("sixMonths"));
        for (JsonElement month : sixMonths.getAsJsonArray("sixMonths")) {
            JsonObject m = month.getAsJsonObject();
            m.addProperty("months", Integer.parseInt(Store.str(m, "months")) + "月");
        }
        JsonObject six = new JsonObject();
        six.add("data", sixMonths);
        data.add("recentSixWaterAmountData", six);
        java.util.Set<String> owing = new java.util.LinkedHashSet<>();
        double owed = 0;
        java.util.Map<String, Double> dueByMonth = new java.util.TreeMap<>();
        for (JsonObject r : creditRecords("factoryId", salerId)) {
            if (amount(r, "debitAmount") <= 0) {
                continue; // repaid or cancelled: owes nothing
            }
            owing.add(Store.str(r, "memId"));
            owed += amount(r, "debitAmount");
            String month = Store.str(r, "payBackDate").substring(0, 7);
            dueByMonth.put(month, dueByMonth.getOrDefault(month, 0.0) + amount(r, "debitAmount"));
        }
        double ordered = 0;
        for (JsonObject o : store.coll("orders")) {
            ordered += countedOrder(o, salerId) ? amount(o, "totalAmount") : 0;
        }
        int customers = customersOf(salerId).size();
        data.addProperty("oweCustomerNum", owing.size());
        data.addProperty("oweCustomerAmount", owed);
        data.addProperty("oweCustomerPercent", money(customers == 0 ? 0 : 100.0 * owing.size() / customers) + "%");
        data.addProperty("oweCustomerAmountPercent", money(ordered == 0 ? 0 : 100.0 * owed / ordered) + "%");
        JsonArray due = new JsonArray();
        for (Map.Entry<String, Double> m : dueByMonth.entrySet()) {
            JsonObject month = new JsonObject();
            month.addProperty("waitRepayMonth", Integer.parseInt(m.getKey().substring(5)));
            month.addProperty("waitRepayMonthAmount", m.getValue());
            due.add(month);
        }
        data.add("recentWaitRepayData", due);
        JsonArray reports = new JsonArray();
        for (JsonObject r : store.coll("monthReports")) {
            if (salerId.equals(Store.str(r, "factoryId")) && reports.size() < 2) {
                JsonObject report = new JsonObject();
                report.addProperty("monthlyMonth", Store.str(r, "monthName"));
                report.addProperty("monthWaterAmount", Store.str(r, "turnover"));
                report.addProperty("reportId", Store.str(r, "id"));
                reports.add(report);
            }
        }
        data.add("salerMonthlyReportData", reports);
        return data;
    }

    /** An order the factory took (not deleted, not cancelled). */
    private static boolean countedOrder(JsonObject o, String salerId) {
        return salerId.equals(Store.str(o, "factoryId")) && "0".equals(Store.str(o, "delStatus"))
                && !"-1".equals(Store.str(o, "orderStatus"));
    }

    /** The orders the factory took on the day: how many, their amount and their customers, as prefix + OrderNum etc. */
    private void dayOrders(JsonObject data, String prefix, String salerId, String date) {
        int count = 0;
        double total = 0;
        java.util.Set<String> customers = new java.util.HashSet<>();
        for (JsonObject o : store.coll("orders")) {
            if (countedOrder(o, salerId) && date.equals(day(Store.str(o, "createDate")))) {
                count++;
                total += amount(o, "totalAmount");
                customers.add(Store.str(o, "memId").isEmpty() ? Store.str(o, "deliveryPhone") : Store.str(o, "memId"));
            }
        }
        data.addProperty(prefix + "OrderNum", count);
        data.addProperty(prefix + "OrderBonusAmount", total);
        data.addProperty(prefix + "OrderCustomerNum", customers.size());
    }

    /** The money the factory collected (seed "turnover", the collection records) on the days from..to. */
    private double collected(String salerId, java.time.LocalDate from, java.time.LocalDate to) {
        double total = 0;
        for (JsonObject t : store.coll("turnover")) {
            String date = day(Store.str(t, "updateDate"));
            if (salerId.equals(Store.str(t, "salerId")) && date.compareTo(from.toString()) >= 0 && date.compareTo(to.toString()) <= 0) {
                total += amount(t, "payAmount");
            }
        }
        return cents(total);
    }

    /** The factory's collections of each of the last 30 days (today last) and their total. */
    private JsonElement turnoverDays(JsonObject req) {
        java.time.LocalDate today = java.time.LocalDate.now();
        JsonArray days = new JsonArray();
        double total = 0;
        for (int i = 29; i >= 0; i--) {
            java.time.LocalDate d = today.minusDays(i);
            double amount = collected(Store.str(req, "salerId"), d, d);
            total += amount;
            JsonObject day = new JsonObject();
            day.addProperty("dayStr", d.toString());
            day.addProperty("monthDay", d.toString().substring(5));
            day.addProperty("dayWaterAmount", plain(amount));
            days.add(day);
        }
        JsonObject data = new JsonObject();
        data.addProperty("startDay", today.minusDays(29).toString().substring(5));
        data.addProperty("stophDay", today.toString().substring(5));
        data.addProperty("totalTurnover", plain(total));
        data.add("thirtyDays", days);
        return data;
    }

    /** The factory's collections of each of the last 6 months (this month last), their total and the largest. */
    private JsonElement turnoverMonths(JsonObject req) {
        java.time.LocalDate first = java.time.LocalDate.now().withDayOfMonth(1);
        JsonArray months = new JsonArray();
        double total = 0;
        double max = 0;
        for (int i = 5; i >= 0; i--) {
            java.time.LocalDate m = first.minusMonths(i);
            double amount = collected(Store.str(req, "salerId"), m, m.plusMonths(1).minusDays(1));
            total += amount;
            max = Math.max(max, amount);
            JsonObject month = new JsonObject();
            month.addProperty("months", m.toString().substring(5, 7));
            month.addProperty("yearMonth", m.toString().substring(0, 7));
            month.addProperty("monthTurnover", plain(amount));
            months.add(month);
        }
        JsonObject data = new JsonObject();
        data.addProperty("startMonth", first.minusMonths(5).toString().substring(0, 7));
        data.addProperty("stophMonth", first.toString().substring(0, 7));
        data.addProperty("totalTurnover", plain(total));
        data.addProperty("maxTurnover", plain(max));
        data.add("sixMonths", months);
        return data;
    }

    /** The factory has seen the risks of a type (all types when none is named): their counts are no longer new. */
    private JsonElement riskSeen(JsonObject req) {
        String salerId = Store.str(req, "salerId");
        String typeId = Store.str(req, "typeId");
        for (JsonObject r : store.coll("risks")) {
            if (salerId.equals(Store.str(r, "salerId")) && (typeId.isEmpty() || typeId.equals(Store.str(r, "typeId")))) {
                r.addProperty("preWarningOrderNum", Store.str(r, "warningOrderNum"));
                r.addProperty("preRiskOrderNum", Store.str(r, "warningOrderNum"));
            }
        }
        return JsonNull.INSTANCE;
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

    // ------------------------------------------------------------------------- figures from records

    /**
     * Sets, before each request is answered, the figures of records that sum or count other
     * records, from those records as they stand: customers' orders, debts and bills, factories'
     * collections and credit, credit bills' debt and overdue state, trouble customers and risk counts, post likes,
     * factory orders' size lines (and the credit records of those orders) and mall orders' lines. The seed holds none of these figures.
     */
    private void figures() {
        for (JsonObject r : store.coll("creditRecords")) {
            // what a bill still owes (its amount less the repayments on its order, nothing once its order is
            // cancelled), whether it is overdue, and its label: none once cancelled, 4 repaid, 3 overdue, 1 due this
            // month, 2 due later
            JsonObject order = store.find("orders", "orderId", Store.str(r, "orderId"));
            boolean cancelled = "-1".equals(Store.str(order, "orderStatus"));
            r.addProperty("debitAmount", plain(cancelled ? 0 : amount(r, "billAmount") - repaid(order)));
            boolean late = overdue(r);
            r.addProperty("overdue", late ? "1" : "0");
            r.addProperty("overdueAmount", late ? amount(r, "debitAmount") : 0);
            r.addProperty("billType", cancelled ? "" : amount(r, "debitAmount") <= 0 ? "4" : late ? "3"
                    : Store.str(r, "payBackDate").startsWith(Store.now().substring(0, 7)) ? "1" : "2");
        }
        store.coll("bills").clear();
        for (JsonObject o : store.coll("orders")) {
            // a customer's bills: what an order (not deleted) had paid, received (1) or refunded (-1), and
            // what its credit bill still owes (0, to collect)
            if (!"0".equals(Store.str(o, "delStatus"))) {
                continue;
            }
            double paid = paid(o);
            double owed = amount(store.find("creditRecords", "orderId", Store.str(o, "orderId")), "debitAmount");
            String payDate = Store.str(o, "payDate");
            if (paid > 0) {
                bill(o, "1", amount(o, "refundMoney") > 0 ? -1 : 1, paid, "4".equals(Store.str(o, "payType")) ? "1" : Store.str(o, "payType"),
                        payDate.isEmpty() ? Store.str(o, "createDate") : payDate);
            }
            if (owed > 0) {
                bill(o, "2", 0, owed, "3", Store.str(o, "createDate"));
            }
        }
        for (JsonObject c : store.coll("customers")) {
            customerFigures(c);
        }
        for (JsonObject r : store.coll("monthReports")) {
            // a month report's turnover: the factory's collections of its month, as the dashboard's months count them
            java.time.LocalDate m = java.time.LocalDate.parse(Store.str(r, "monthName") + "-01");
            r.addProperty("turnover", plain(collected(Store.str(r, "factoryId"), m, m.plusMonths(1).minusDays(1))));
        }
        troubleCustomers();
        for (JsonObject r : store.coll("risks")) {
            // types above 3 list orders of the type, the others trouble customers of the type; counted
            // before the factories below count their risks
            boolean orders = amount(r, "typeId") > 3;
            int n = 0;
            for (JsonObject o : store.coll(orders ? "orders" : "troubleCustomers")) {
                n += Store.str(r, "typeId").equals(Store.str(o, "riskTypeId"))
                        && Store.str(r, "salerId").equals(Store.str(o, "factoryId"))
                        && (!orders || "0".equals(Store.str(o, "delStatus"))) ? 1 : 0;
            }
            r.addProperty("warningOrderNum", String.valueOf(n));
        }
        for (JsonObject f : store.coll("factories")) {
            String id = Store.str(f, "factoryId");
            double received = 0;
            double share = 0;
            for (JsonObject t : store.coll("turnover")) {
                if (id.equals(Store.str(t, "salerId"))) {
                    received += amount(t, "payAmount");
                    share += "4".equals(Store.str(t, "payTypeCode")) ? amount(t, "payAmount") : 0;
                }
            }
            double waiting = 0;
            for (JsonObject r : creditRecords("factoryId", id)) {
                waiting += amount(r, "debitAmount");
            }
            f.addProperty("totalReceivedMoney", cents(received));
            f.addProperty("totalWaitCollectMoney", cents(waiting));
            f.addProperty("totalCollectMoney", cents(received + waiting));
            f.addProperty("totalShareBonus", cents(share));
            // the collection records' header: all collected (glass income) and the share bonus (material income)
            f.addProperty("glassIncome", cents(received));
            f.addProperty("materialIncome", cents(share));
            // a package runs until its end date
            String end = Store.str(f, "endDate");
            f.addProperty("hasExpired", end.isEmpty() || end.compareTo(Store.now()) < 0 ? 1 : 0);
            withRisks(f);
        }
        for (JsonObject w : store.coll("wallets")) {
            double locked = 0;
            for (JsonObject z : store.coll("freezes")) {
                locked += Store.str(w, "salerId").equals(Store.str(z, "salerId")) ? amount(z, "lockMoney") : 0;
            }
            w.addProperty("totalLockMoney", money(locked));
            w.addProperty("totalBalance", money(amount(w, "balance") + locked));
        }
        for (JsonObject a : store.coll("accounts")) {
            // a customer manager's count of factories served: those whose accounts have that manager
            JsonElement manager = a.get("customerManagerEntity");
            if (manager != null && manager.isJsonObject()) {
                java.util.Set<String> served = new java.util.HashSet<>();
                for (JsonObject b : store.coll("accounts")) {
                    JsonElement m = b.get("customerManagerEntity");
                    if (m != null && m.isJsonObject() && Store.str(manager.getAsJsonObject(), "id").equals(Store.str(m.getAsJsonObject(), "id"))) {
                        served.add(Store.str(b, "factoryId"));
                    }
                }
                manager.getAsJsonObject().addProperty("zcCustomerServiceEnterpriseNum", String.valueOf(served.size()));
            }
        }
        for (JsonObject p : store.coll("circles")) {
            int likes = 0;
            for (JsonObject l : store.coll("circleLikes")) {
                likes += Store.str(l, "key").endsWith("/" + Store.str(p, "id")) ? 1 : 0;
            }
            p.addProperty("likeCount", likes);
        }
        for (JsonObject o : store.coll("orders")) {
            // an order's pieces and square metres: its goods' size lines
            long pieces = 0;
            double area = 0;
            JsonElement goods = o.get("goodsList");
            for (JsonElement g : goods != null && goods.isJsonArray() ? goods.getAsJsonArray() : new JsonArray()) {
                JsonElement sizes = g.getAsJsonObject().get("details");
                for (JsonElement e : sizes != null && sizes.isJsonArray() ? sizes.getAsJsonArray() : new JsonArray()) {
                    pieces += (long) amount(e.getAsJsonObject(), "buyNum");
                    area += amount(e.getAsJsonObject(), "buyNum") * amount(e.getAsJsonObject(), "length")
                            * amount(e.getAsJsonObject(), "width") / 1e6;
                }
            }
            String square = String.format(java.util.Locale.US, "%.2f", area);
            for (String k : new String[]{"buyNum", "sumGlassNum"}) {
                o.addProperty(k, String.valueOf(pieces));
            }
            o.addProperty("area", square);
            o.addProperty("sumGlassSquare", square);
        }
        for (JsonObject r : store.coll("creditRecords")) {
            JsonObject o = store.find("orders", "orderId", Store.str(r, "orderId"));
            if (o != null) {
                r.addProperty("area", Store.str(o, "area"));
                r.addProperty("buyNum", Store.str(o, "buyNum"));
            }
        }
        for (JsonObject o : store.coll("mallOrders")) {
            double total = amount(o, "farePrice");
            long pieces = 0;
            JsonElement lines = o.get("goodsList");
            for (JsonElement e : lines != null && lines.isJsonArray() ? lines.getAsJsonArray() : new JsonArray()) {
                total += amount(e.getAsJsonObject(), "price") * amount(e.getAsJsonObject(), "goodsNum");
                pieces += (long) amount(e.getAsJsonObject(), "goodsNum");
            }
            o.addProperty("totalAmount", String.valueOf(cents(total)));
            o.addProperty("totalGoodsNum", String.valueOf(pieces));
        }
    }

    /**
     * The trouble customers (risk types 1-3) from the customers' records, by what each type's name says:
     * 1 registered in the app and never ordered, 2 ordered after a credit bill of theirs fell overdue,
     * 3 no order for more than 15 days (the lost customers of the customer analysis page). Each carries
     * its days since registering (1) or its last order, and its credit bills and debt (2) or its orders
     * and spend.
     */
    private void troubleCustomers() {
        store.coll("troubleCustomers").clear();
        for (JsonObject c : store.coll("customers")) {
            String factoryId = Store.str(c, "factoryId");
            String last = day(Store.str(c, "orderTime"));
            int bills = 0;
            boolean afterOverdue = false;
            for (JsonObject r : creditRecords("memId", Store.str(c, "userId"))) {
                if (factoryId.equals(Store.str(r, "factoryId"))) {
                    bills++;
                    afterOverdue |= overdue(r) && last.compareTo(Store.str(r, "payBackDate")) > 0;
                }
            }
            long idle = daysSince(last);
            boolean[] types = {last.isEmpty() && !"未注册".equals(Store.str(c, "credit")), afterOverdue,
                    !last.isEmpty() && inGroup(c, "3", "", java.time.LocalDate.now().toString())};
            for (int type = 1; type <= 3; type++) {
                if (types[type - 1]) {
                    JsonObject t = new JsonObject();
                    t.addProperty("id", Store.str(c, "userId"));
                    for (String k : new String[]{"factoryId", "nickName", "remark", "photo"}) {
                        t.addProperty(k, Store.str(c, k));
                    }
                    t.addProperty("riskTypeId", String.valueOf(type));
                    t.addProperty("orderDay", String.valueOf(type == 1 ? daysSince(day(Store.str(c, "regTime"))) : idle));
                    t.addProperty("orderTotal", type == 2 ? String.valueOf(bills) : Store.str(c, "orderCount"));
                    t.addProperty("totalMoney", type == 2 ? plain(amount(c, "oweAmount")) : Store.str(c, "orderAmount"));
                    store.coll("troubleCustomers").add(t);
                }
            }
        }
    }

    /**
     * What a cancel gives back of the order as it stands, by the app's rule (OrderUtil.getReturnMoney):
     * all of a cash order, of one paid on delivery and of a credit bill repaid, else the cash part of
     * cash + credit; nothing for an order already cancelled or one waiting for its payment.
     */
    private static double refund(JsonObject order) {
        String status = Store.str(order, "orderStatus");
        String payType = Store.str(order, "payType");
        boolean repaid = "2".equals(Store.str(order, "billStatus"));
        if ("-1".equals(status) || "-2".equals(status) && !"4".equals(payType)) {
            return 0;
        }
        switch (payType) {
            case "1":
                return amount(order, "totalAmount");
            case "2":
                return "1".equals(status) && "1".equals(Store.str(order, "payStatus")) ? amount(order, "totalAmount") : 0;
            case "3":
                return repaid ? amount(order, "totalAmount") : 0;
            case "4":
                return amount(order, repaid ? "totalAmount" : "payAmount");
            default:
                return 0;
        }
    }

    /** What an order had paid: its paid part and the repayments of its credit bill. */
    private double paid(JsonObject order) {
        return amount(order, "payAmount") + repaid(order);
    }

    /** The repayments of the order's credit bill. */
    private double repaid(JsonObject order) {
        double repaid = 0;
        for (JsonObject p : store.coll("repayRecords")) {
            repaid += Store.str(order, "orderId").equals(Store.str(p, "orderId")) ? amount(p, "amount") : 0;
        }
        return repaid;
    }

    /** A bill of the order's customer (type 1 received, 2 owed) as the bill list reads it: its state, amount, pay type and time. */
    private void bill(JsonObject order, String type, int state, double amount, String payType, String time) {
        JsonObject b = new JsonObject();
        b.addProperty("id", "B" + type + Store.str(order, "orderId"));
        b.addProperty("orderId", Store.str(order, "orderId"));
        b.addProperty("salerId", Store.str(order, "factoryId"));
        b.addProperty("userId", Store.str(order, "memId"));
        b.addProperty("type", type);
        b.addProperty("orderStatus", state);
        b.addProperty("orderBonus", plain(amount));
        b.addProperty("totalAmount", amount(order, "totalAmount"));
        b.addProperty("orderType", (int) amount(order, "orderType"));
        b.addProperty("payType", payType);
        b.addProperty("payStatus", Store.str(order, "payStatus"));
        b.addProperty("billStatus", (int) amount(order, "billStatus"));
        b.addProperty("orderTime", time);
        store.coll("bills").add(b);
    }

    /** Days from a "yyyy-MM-dd" day to today (0 for none). */
    private static long daysSince(String day) {
        return day.isEmpty() ? 0 : java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.parse(day), java.time.LocalDate.now());
    }

    private static double cents(double value) {
        return Math.round(value * 100) / 100.0;
    }

    /**
     * A customer's figures: its orders (not deleted, not cancelled: how many, their amount, the
     * last one's time), its debt and the overdue part (credit records), and its bills received and
     * still owed.
     */
    private void customerFigures(JsonObject c) {
        String id = Store.str(c, "userId");
        String factoryId = Store.str(c, "factoryId");
        int orders = 0;
        double ordered = 0;
        String last = "";
        for (JsonObject o : store.coll("orders")) {
            if (countedOrder(o, factoryId) && id.equals(Store.str(o, "memId"))) {
                orders++;
                ordered += amount(o, "totalAmount");
                last = Store.str(o, "createDate").compareTo(last) > 0 ? Store.str(o, "createDate") : last;
            }
        }
        double owed = 0;
        double late = 0;
        for (JsonObject r : creditRecords("memId", id)) {
            if (factoryId.equals(Store.str(r, "factoryId"))) {
                owed += amount(r, "debitAmount");
                late += overdue(r) ? amount(r, "debitAmount") : 0;
            }
        }
        double paid = 0;
        double unpaid = 0;
        for (JsonObject b : store.coll("bills")) {
            if (id.equals(Store.str(b, "userId")) && factoryId.equals(Store.str(b, "salerId"))) {
                paid += "1".equals(Store.str(b, "orderStatus")) ? amount(b, "orderBonus") : 0;
                unpaid += "2".equals(Store.str(b, "type")) ? amount(b, "orderBonus") : 0;
            }
        }
        c.addProperty("orderTimes", orders);
        c.addProperty("orderCount", String.valueOf(orders));
        c.addProperty("consumeAmount", cents(ordered));
        c.addProperty("orderAmount", plain(ordered));
        c.addProperty("totalMoney", plain(ordered));
        c.addProperty("orderTime", last);
        c.addProperty("oweAmount", cents(owed));
        c.addProperty("debt", String.valueOf(cents(owed)));
        c.addProperty("debitAmount", String.valueOf(cents(owed)));
        c.addProperty("overdueAmount", cents(late));
        c.addProperty("owing", owed > 0 ? "1" : "0");
        c.addProperty("paidMoney", plain(paid));
        c.addProperty("receivables", plain(paid));
        c.addProperty("waitPayMoney", plain(unpaid));
    }

    // ------------------------------------------------------------------------------ customer tags

    /** The customer's tags as "name@*@name" (the form the app splits and shows), from its tagIds. */
    private void syncTagNames(JsonObject customer) {
        StringBuilder names = new StringBuilder();
        for (String id : Store.split(Store.str(customer, "tagIds"))) {
            JsonObject tag = store.find("tags", "id", id);
            if (tag != null) {
                names.append(names.length() > 0 ? "@*@" : "").append(Store.str(tag, "tagName"));
            }
        }
        customer.addProperty("tagNames", names.toString());
    }

    private java.util.List<JsonObject> customersOf(String factoryId) {
        java.util.List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonObject c : store.coll("customers")) {
            if (factoryId.equals(Store.str(c, "factoryId"))) {
                out.add(c);
            }
        }
        return out;
    }

    private static boolean hasTag(JsonObject customer, String tagId) {
        return Store.split(Store.str(customer, "tagIds")).contains(tagId);
    }

    private void setTags(JsonObject customer, java.util.Collection<String> tagIds) {
        JsonArray ids = new JsonArray();
        for (String id : tagIds) {
            ids.add(id);
        }
        customer.add("tagIds", ids);
        syncTagNames(customer);
    }

    private static String salerOf(JsonObject req) {
        String id = Store.str(req, "salerId");
        return id.isEmpty() ? Store.str(req, "factoryId") : id;
    }

    private JsonObject tagRecord(JsonObject tag, int type) {
        JsonObject t = new JsonObject();
        t.addProperty("id", Store.str(tag, "id"));
        t.addProperty("tagName", Store.str(tag, "tagName"));
        t.addProperty("type", type);
        int n = 0;
        for (JsonObject c : customersOf(Store.str(tag, "factoryId"))) {
            n += hasTag(c, Store.str(tag, "id")) ? 1 : 0;
        }
        t.addProperty("userCount", String.valueOf(n));
        return t;
    }

    /** The factory's tags with their customer counts ({list}); type 0 = not chosen. */
    private JsonElement tagList(JsonObject req) {
        JsonArray list = new JsonArray();
        for (JsonObject tag : store.coll("tags")) {
            if (salerOf(req).equals(Store.str(tag, "factoryId"))) {
                list.add(tagRecord(tag, 0));
            }
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return data;
    }

    /** Customers grouped by tag, then a last group of the customers without a tag. */
    private JsonElement tagGroups(JsonObject req) {
        String factoryId = salerOf(req);
        JsonArray list = new JsonArray();
        java.util.Set<String> tagged = new java.util.HashSet<>();
        for (JsonObject tag : store.coll("tags")) {
            if (!factoryId.equals(Store.str(tag, "factoryId"))) {
                continue;
            }
            JsonArray users = new JsonArray();
            for (JsonObject c : customersOf(factoryId)) {
                if (hasTag(c, Store.str(tag, "id"))) {
                    users.add(tagMember(c));
                    tagged.add(Store.str(c, "userId"));
                }
            }
            JsonObject g = tagRecord(tag, 0);
            g.add("list", users);
            list.add(g);
        }
        JsonArray rest = new JsonArray();
        for (JsonObject c : customersOf(factoryId)) {
            if (!tagged.contains(Store.str(c, "userId"))) {
                rest.add(tagMember(c));
            }
        }
        JsonObject g = new JsonObject();
        g.addProperty("id", "");
        g.addProperty("tagName", "未分组");
        g.addProperty("type", 0);
        g.addProperty("userCount", String.valueOf(rest.size()));
        g.add("list", rest);
        list.add(g);
        JsonObject data = new JsonObject();
        data.add("list", list);
        return data;
    }

    private static JsonObject tagMember(JsonObject c) {
        JsonObject u = new JsonObject();
        for (String k : new String[]{"memId", "customerName", "photo", "credit", "debt", "orderAmount", "orderTime", "tagNames"}) {
            u.add(k, c.has(k) ? c.get(k).deepCopy() : JsonNull.INSTANCE);
        }
        u.addProperty("type", 1);
        return u;
    }

    /** addUserTag (no tagId) and editUserTag: the tag's name, and exactly the customers memIds carry it. */
    private JsonElement tagSave(JsonObject req) {
        String factoryId = salerOf(req);
        String name = Store.str(req, "tagName").trim();
        if (name.isEmpty()) {
            throw new Store.Fail(400, "the tag name is empty");
        }
        java.util.List<String> memIds = Store.split(Store.str(req, "memIds"));
        String tagId = Store.str(req, "tagId");
        JsonObject tag;
        if (tagId.isEmpty()) {
            tag = new JsonObject();
            tagId = store.newId("T");
            tag.addProperty("id", tagId);
            tag.addProperty("factoryId", factoryId);
            tag.addProperty("type", 1);
            store.coll("tags").add(tag);
        } else {
            tag = store.find("tags", "id", tagId);
            if (tag == null) {
                throw new Store.Fail(404, "no such tag");
            }
            factoryId = Store.str(tag, "factoryId");
        }
        for (JsonObject other : store.coll("tags")) {
            if (other != tag && factoryId.equals(Store.str(other, "factoryId")) && name.equals(Store.str(other, "tagName"))) {
                if (Store.str(req, "tagId").isEmpty()) {
                    store.coll("tags").remove(tag);
                }
                throw new Store.Fail(409, "a tag with this name already exists");
            }
        }
        tag.addProperty("tagName", name);
        for (JsonObject c : customersOf(factoryId)) {
            java.util.LinkedHashSet<String> ids = new java.util.LinkedHashSet<>(Store.split(Store.str(c, "tagIds")));
            if (memIds.contains(Store.str(c, "userId"))) {
                ids.add(tagId);
            } else {
                ids.remove(tagId);
            }
            setTags(c, ids);
        }
        for (JsonObject c : customersOf(factoryId)) {
            syncTagNames(c);
        }
        return tagRecord(tag, 1);
    }

    private JsonElement tagDelete(JsonObject req) {
        String tagId = Store.str(req, "tagId");
        JsonObject tag = store.find("tags", "id", tagId);
        if (tag == null) {
            throw new Store.Fail(404, "no such tag");
        }
        store.coll("tags").remove(tag);
        for (JsonObject c : store.coll("customers")) {
            if (hasTag(c, tagId)) {
                java.util.List<String> ids = new java.util.ArrayList<>(Store.split(Store.str(c, "tagIds")));
                ids.remove(tagId);
                setTags(c, ids);
            }
        }
        return JsonNull.INSTANCE;
    }

    /** One customer's tags: the chosen tag ids plus new tags made from newTagNames ("name@*@name"). */
    private JsonElement customerTags(JsonObject req) {
        JsonObject customer = store.find("customers", "userId", Store.str(req, "memId"));
        if (customer == null) {
            throw new Store.Fail(404, "no such customer");
        }
        String factoryId = Store.str(customer, "factoryId");
        java.util.LinkedHashSet<String> ids = new java.util.LinkedHashSet<>();
        for (String id : Store.split(Store.str(req, "tagIds"))) {
            JsonObject tag = store.find("tags", "id", id);
            if (tag != null && factoryId.equals(Store.str(tag, "factoryId"))) {
                ids.add(id);
            }
        }
        for (String name : Store.str(req, "newTagNames").split("@\\*@")) {
            name = name.trim();
            if (name.isEmpty()) {
                continue;
            }
            JsonObject tag = null;
            for (JsonObject t : store.coll("tags")) {
                if (factoryId.equals(Store.str(t, "factoryId")) && name.equals(Store.str(t, "tagName"))) {
                    tag = t;
                }
            }
            if (tag == null) {
                tag = new JsonObject();
                tag.addProperty("id", store.newId("T"));
                tag.addProperty("factoryId", factoryId);
                tag.addProperty("tagName", name);
                tag.addProperty("type", 1);
                store.coll("tags").add(tag);
            }
            ids.add(Store.str(tag, "id"));
        }
        setTags(customer, ids);
        return JsonNull.INSTANCE;
    }

    /** The customer's record with its tags ({id, tagName}), under customerInfo. */
    private JsonElement customerInfo(JsonObject req) {
        JsonObject customer = store.find("customers", "userId", Store.str(req, "uid"));
        if (customer == null) {
            throw new Store.Fail(404, "no such customer");
        }
        JsonObject info = customer.deepCopy();
        JsonArray tags = new JsonArray();
        for (String id : Store.split(Store.str(customer, "tagIds"))) {
            JsonObject tag = store.find("tags", "id", id);
            if (tag != null) {
                tags.add(tagRecord(tag, 1));
            }
        }
        info.add("tags", tags);
        JsonObject data = new JsonObject();
        data.add("customerInfo", info);
        return data;
    }

    /**
     * One customer's orders by the status tab of the customer order screen (orderStatus, the
     * order's stage): 0 not sent to the workshop, 1 in production, 3 completed, 2 cancelled; all
     * without one. Newest first (by createDate), pages of 20.
     */
    private JsonElement memOrders(JsonObject req) {
        String memId = Store.str(req, "memId");
        String tab = Store.str(req, "orderStatus");
        java.util.List<JsonObject> found = new java.util.ArrayList<>();
        for (JsonObject o : store.coll("orders")) {
            if (!memId.equals(Store.str(o, "memId")) || !"0".equals(Store.str(o, "delStatus"))) {
                continue;
            }
            boolean keep = tab.isEmpty() || tab.equals(Store.str(o, "stage"));
            if (keep) {
                found.add(o);
            }
        }
        found.sort((a, b) -> Store.str(b, "createDate").compareTo(Store.str(a, "createDate")));
        int size = 20;
        int page = 1;
        try {
            page = Math.max(1, Integer.parseInt(Store.str(req, "pageNumber")));
        } catch (NumberFormatException ignored) {
            // the first page
        }
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) {
            list.add(found.get(i).deepCopy());
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("count", found.size());
        return data;
    }

    // ---------------------------------------------------------------------------- customer analysis

    /** The day part ("yyyy-MM-dd") of a date text, or "". */
    private static String day(String date) {
        return date.length() >= 10 ? date.substring(0, 10) : date;
    }

    /**
     * Whether the customer belongs to the analysis group (type) over the period startDate..endDate:
     * 1 new (registered in the period), 2 owing, 3 lost (registered by the period's end, with no counted
     * order in the 15 days up to it; later orders don't count), 4 not registered in the app.
     */
    private boolean inGroup(JsonObject c, String type, String start, String end) {
        switch (type) {
            case "1":
                String reg = day(Store.str(c, "regTime"));
                return !reg.isEmpty() && reg.compareTo(start) >= 0 && reg.compareTo(end) <= 0;
            case "2":
                return "1".equals(Store.str(c, "owing"));
            case "3":
                String from = java.time.LocalDate.parse(end).minusDays(15).toString();
                boolean ordered = false;
                for (JsonObject o : store.coll("orders")) {
                    String on = day(Store.str(o, "createDate"));
                    ordered |= countedOrder(o, Store.str(c, "factoryId")) && Store.str(c, "userId").equals(Store.str(o, "memId"))
                            && on.compareTo(from) >= 0 && on.compareTo(end) <= 0;
                }
                return !ordered && day(Store.str(c, "regTime")).compareTo(end) <= 0;
            case "4":
                return "未注册".equals(Store.str(c, "credit"));
            default:
                return true;
        }
    }

    /**
     * The analysis figures over the period, and the customers on the map: those of the group (type)
     * asked for, all without one. Without a period (客户分布 sends none), the analysis page's
     * default: the month up to today.
     */
    private JsonElement customerAnalysis(JsonObject req) {
        String factoryId = salerOf(req);
        String start = Store.str(req, "startDate");
        String end = Store.str(req, "endDate");
        if (end.isEmpty()) {
            end = java.time.LocalDate.now().toString();
            start = java.time.LocalDate.now().minusMonths(1).toString();
        }
        int[] counts = new int[5];
        JsonArray places = new JsonArray();
        for (JsonObject c : customersOf(factoryId)) {
            for (int t = 1; t <= 4; t++) {
                counts[t] += inGroup(c, String.valueOf(t), start, end) ? 1 : 0;
            }
            counts[0]++;
            if (c.has("lat") && c.has("lon") && inGroup(c, Store.str(req, "type"), start, end)) {
                JsonObject a = new JsonObject();
                for (String k : new String[]{"customerName", "lat", "lon", "memId", "photo", "regionName"}) {
                    a.add(k, c.has(k) ? c.get(k).deepCopy() : JsonNull.INSTANCE);
                }
                places.add(a);
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("customerTotalCount", counts[0]);
        data.addProperty("newCustomerCount", counts[1]);
        data.addProperty("debtCustomerCount", counts[2]);
        data.addProperty("leaveCustomerTotalCount", counts[3]);
        data.add("totalCustomers", stats(factoryId, "total"));
        data.add("leaveCustomers", stats(factoryId, "leave"));
        data.add("customerDistributionList", places);
        return data;
    }

    /**
     * The factory's customers month by month (the months of the seed's "customerStats", each stamped with
     * its first day): all of them registered by the month's end, or, for "leave", those of them lost by
     * the month's end (today for this month).
     */
    private JsonArray stats(String factoryId, String kind) {
        JsonArray out = new JsonArray();
        for (JsonObject s : store.coll("customerStats")) {
            if (factoryId.equals(Store.str(s, "factoryId")) && kind.equals(Store.str(s, "kind"))) {
                java.time.LocalDate first = java.time.LocalDate.parse(Store.str(s, "dateStr") + "-01");
                java.time.LocalDate end = first.plusMonths(1).minusDays(1);
                String last = (end.isAfter(java.time.LocalDate.now()) ? java.time.LocalDate.now() : end).toString();
                int n = 0;
                for (JsonObject c : customersOf(factoryId)) {
                    boolean registered = day(Store.str(c, "regTime")).compareTo(last) <= 0;
                    n += registered && (!"leave".equals(kind) || inGroup(c, "3", first.toString(), last)) ? 1 : 0;
                }
                JsonObject month = s.deepCopy();
                month.addProperty("dateTimestamp", first.atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli());
                month.addProperty("userCount", n);
                out.add(month);
            }
        }
        return out;
    }

    private JsonElement analysisCustomers(JsonObject req) {
        JsonArray list = new JsonArray();
        for (JsonObject c : customersOf(salerOf(req))) {
            if (inGroup(c, Store.str(req, "type"), Store.str(req, "startDate"), Store.str(req, "endDate"))) {
                list.add(tagMember(c));
            }
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return data;
    }
}
