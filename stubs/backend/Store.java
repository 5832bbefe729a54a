// Stand-in for the data side of the app's backend server (which can't be had): in-memory collections of
// JSON records, seeded from seed.json, and the generic operations (list, get, create, update, delete,
// count, sum, distinct, value, toggle, upsert, group, compose; lists may be sorted) that the route table in seed.json maps the API methods onto.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class Store {

    /** A refused request: the server answers it with this code and message. */
    public static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private static final List<String> PAGE_KEYS = Arrays.asList("pageNumber", "pgNo", "pageNo");
    private static final List<String> SIZE_KEYS = Arrays.asList("pageSize", "pgSize");

    private final Map<String, List<JsonObject>> colls = new LinkedHashMap<>();
    private final AtomicLong seq = new AtomicLong(5000);

    Store(JsonObject collections) {
        for (Map.Entry<String, JsonElement> e : collections.entrySet()) {
            List<JsonObject> items = new ArrayList<>();
            for (JsonElement item : e.getValue().getAsJsonArray()) {
                items.add(item.getAsJsonObject().deepCopy());
            }
            colls.put(e.getKey(), items);
        }
    }

    /** The records of a collection (created empty on first use). Callers synchronize on the store. */
    synchronized List<JsonObject> coll(String name) {
        List<JsonObject> items = colls.get(name);
        if (items == null) {
            items = new ArrayList<>();
            colls.put(name, items);
        }
        return items;
    }

    String newId(String prefix) {
        return (prefix == null ? "" : prefix) + seq.incrementAndGet();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** A value as text: "" for missing or null, arrays joined with commas. */
    static String str(JsonObject o, String key) {
        if (o == null || key == null) {
            return "";
        }
        return text(o.get(key));
    }

    static String text(JsonElement v) {
        if (v == null || v.isJsonNull()) {
            return "";
        }
        if (v.isJsonPrimitive()) {
            return v.getAsString();
        }
        if (v.isJsonArray()) {
            StringBuilder sb = new StringBuilder();
            for (JsonElement x : v.getAsJsonArray()) {
                if (sb.length() > 0) {
                    sb.append(',');
                }
                sb.append(text(x));
            }
            return sb.toString();
        }
        return v.toString();
    }

    static List<String> split(String s) {
        List<String> out = new ArrayList<>();
        for (String x : s.split(",")) {
            if (!x.trim().isEmpty()) {
                out.add(x.trim());
            }
        }
        return out;
    }

    /** Runs one route of the table against the request parameters and returns the answer's data. */
    public synchronized JsonElement run(JsonObject route, JsonObject req) {
        String op = str(route, "op");
        switch (op) {
            case "list":
                return list(route, req);
            case "get":
                if (route.has("optional") && filter(route, req, null).isEmpty()) {
                    return JsonNull.INSTANCE;
                }
                return wrap(route, first(route, req));
            case "upsert":
                if (filterOrNone(route, req).isEmpty()) {
                    return create(route, req);
                }
                // the record keeps the dates it was created with
                JsonObject change = route.deepCopy();
                change.remove("stamp");
                return update(change, req);
            case "group":
                return group(route, req);
            case "value":
                return first(route, req).get(str(route, "field"));
            case "count":
                return new JsonPrimitive(filter(route, req, null).size());
            case "distinct":
                JsonArray values = new JsonArray();
                for (JsonObject item : filter(route, req, null)) {
                    JsonElement v = item.get(str(route, "field"));
                    if (v != null && !values.contains(v)) {
                        values.add(v);
                    }
                }
                return values;
            case "sum":
                return new JsonPrimitive(sum(filter(route, req, null), str(route, "field")));
            case "create":
                return create(route, req);
            case "update":
                return update(route, req);
            case "delete":
                for (JsonObject item : targets(route, req)) {
                    coll(str(route, "coll")).remove(item);
                }
                return JsonNull.INSTANCE;
            case "toggle":
                List<JsonObject> found = filter(route, req, null);
                if (found.isEmpty()) {
                    create(route, req);
                    return new JsonPrimitive(1);
                }
                coll(str(route, "coll")).removeAll(found);
                return new JsonPrimitive(0);
            case "compose":
                JsonObject data = new JsonObject();
                for (Map.Entry<String, JsonElement> part : route.getAsJsonObject("parts").entrySet()) {
                    data.add(part.getKey(), run(part.getValue().getAsJsonObject(), req));
                }
                return data;
            default:
                throw new IllegalArgumentException("unknown operation " + op);
        }
    }

    private JsonElement wrap(JsonObject route, JsonElement data) {
        if (route.has("wrap")) {
            JsonObject o = new JsonObject();
            o.add(str(route, "wrap"), data);
            return o;
        }
        return data;
    }

    /** The records that a key or a request-given match names; none when the request names none. */
    private List<JsonObject> filterOrNone(JsonObject route, JsonObject req) {
        boolean given = route.has("key") && !str(req, str(route, "key")).isEmpty();
        if (route.has("match")) {
            for (String k : route.getAsJsonObject("match").keySet()) {
                given |= !str(req, k).isEmpty();
            }
        }
        return given ? filter(route, req, null) : new ArrayList<JsonObject>();
    }

    /** Matching records grouped by the "by" field: the "copy" fields of each group's first record plus its records under "list". */
    private JsonArray group(JsonObject route, JsonObject req) {
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        for (JsonObject item : filter(route, req, null)) {
            JsonObject g = groups.get(str(item, str(route, "by")));
            if (g == null) {
                g = new JsonObject();
                for (String f : split(str(route, "copy"))) {
                    g.add(f, item.has(f) ? item.get(f).deepCopy() : JsonNull.INSTANCE);
                }
                g.add(str(route, "list"), new JsonArray());
                groups.put(str(item, str(route, "by")), g);
            }
            g.getAsJsonArray(str(route, "list")).add(item.deepCopy());
        }
        JsonArray out = new JsonArray();
        for (JsonObject g : groups.values()) {
            out.add(g);
        }
        return out;
    }

    private static double sum(List<JsonObject> items, String field) {
        double total = 0;
        for (JsonObject item : items) {
            try {
                total += Double.parseDouble(str(item, field));
            } catch (NumberFormatException ignored) {
                // a record without a figure adds nothing
            }
        }
        return Math.round(total * 100) / 100.0;
    }

    /** One page of the matching records, bare or under the route's list field with its counts. */
    private JsonElement list(JsonObject route, JsonObject req) {
        List<JsonObject> items = filter(route, req, null);
        if (route.has("newestFirst")) {
            // latest first by the named date field ("yyyy-MM-dd HH:mm:ss" text), as records made later stand
            String field = str(route, "newestFirst");
            items.sort((a, b) -> str(b, field).compareTo(str(a, field)));
        }
        if (route.has("sort")) {
            // {"param": request parameter, "field": numeric record field, "<param value>": "asc" or "desc"}
            JsonObject sort = route.getAsJsonObject("sort");
            String order = str(sort, str(req, str(sort, "param")));
            if (!order.isEmpty()) {
                final String field = str(sort, "field");
                final int sign = "desc".equals(order) ? -1 : 1;
                items.sort((a, b) -> sign * Double.compare(number(a, field), number(b, field)));
            }
        }
        List<JsonObject> page = items;
        String pageKey = firstPresent(req, route.has("page") ? Arrays.asList(str(route, "page")) : PAGE_KEYS);
        if (pageKey != null) {
            String sizeKey = firstPresent(req, route.has("size") ? Arrays.asList(str(route, "size")) : SIZE_KEYS);
            int size = route.has("defSize") ? route.get("defSize").getAsInt() : 10;
            int no = 1;
            try {
                no = Math.max(1, Integer.parseInt(str(req, pageKey)));
                if (sizeKey != null) {
                    size = Math.max(1, Integer.parseInt(str(req, sizeKey)));
                }
            } catch (NumberFormatException ignored) {
                // unreadable paging gives the first page
            }
            int from = Math.min(items.size(), (no - 1) * size);
            page = items.subList(from, Math.min(items.size(), from + size));
        }
        JsonArray arr = new JsonArray();
        for (JsonObject item : page) {
            arr.add(item.deepCopy());
        }
        if (route.has("groupBy")) {
            arr = groupPage(route.getAsJsonObject("groupBy"), arr);
        }
        if (!route.has("list")) {
            return arr;
        }
        JsonObject data = new JsonObject();
        data.add(str(route, "list"), arr);
        if (route.has("total")) {
            for (JsonElement f : route.getAsJsonArray("total")) {
                data.addProperty(f.getAsString(), items.size());
            }
        }
        if (route.has("counts")) {
            for (Map.Entry<String, JsonElement> c : route.getAsJsonObject("counts").entrySet()) {
                data.addProperty(c.getKey(), filter(route, req, c.getValue().getAsJsonObject()).size());
            }
        }
        if (route.has("parts")) {
            for (Map.Entry<String, JsonElement> part : route.getAsJsonObject("parts").entrySet()) {
                data.add(part.getKey(), run(part.getValue().getAsJsonObject(), req));
            }
        }
        return data;
    }

    /**
     * A page of records as groups of records with the same "field" value, in page order: each group
     * holds the value under "key" and its records under "items" (e.g. orders under their day).
     */
    private static JsonArray groupPage(JsonObject spec, JsonArray page) {
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        for (JsonElement e : page) {
            String value = str(e.getAsJsonObject(), str(spec, "field"));
            JsonObject g = groups.get(value);
            if (g == null) {
                g = new JsonObject();
                g.addProperty(str(spec, "key"), value);
                g.add(str(spec, "items"), new JsonArray());
                groups.put(value, g);
            }
            g.getAsJsonArray(str(spec, "items")).add(e);
        }
        JsonArray out = new JsonArray();
        for (JsonObject g : groups.values()) {
            out.add(g);
        }
        return out;
    }

    private static double number(JsonObject o, String field) {
        try {
            return Double.parseDouble(str(o, field));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String firstPresent(JsonObject req, List<String> keys) {
        for (String k : keys) {
            if (!str(req, k).isEmpty()) {
                return k;
            }
        }
        return null;
    }

    /**
     * The records that pass the route's filters: "where" (field: fixed value or list of values),
     * "match" (request parameter: field; skipped when the request leaves it empty), "key" (request
     * parameter holding the record id, must be given), "matchMap" (request value: record values), "like" (request parameter: fields searched for
     * it), "cnd" (request parameter of the form "field,value"), "range" (see inRange), "aboveZero" (a numeric field that must be above 0). "override" replaces filters on its fields ("*" drops the field's filter).
     */
    List<JsonObject> filter(JsonObject route, JsonObject req, JsonObject override) {
        Map<String, List<String>> eq = new LinkedHashMap<>();
        boolean matched = false;
        if (route.has("where")) {
            for (Map.Entry<String, JsonElement> w : route.getAsJsonObject("where").entrySet()) {
                eq.put(w.getKey(), w.getValue().isJsonArray() ? split(text(w.getValue())) : Arrays.asList(text(w.getValue())));
            }
        }
        if (route.has("match")) {
            for (Map.Entry<String, JsonElement> m : route.getAsJsonObject("match").entrySet()) {
                String v = str(req, m.getKey());
                if (!v.isEmpty()) {
                    eq.put(m.getValue().getAsString(), Arrays.asList(v));
                    matched = true;
                }
            }
        }
        if (route.has("key")) {
            String v = str(req, str(route, "key"));
            if (!v.isEmpty()) {
                eq.put(idField(route), split(v));
            } else if (!matched) {
                // the id may be left out only where the request names the records by its match parameters
                throw new Fail(400, "missing parameter " + str(route, "key"));
            }
        }
        if (route.has("matchMap")) {
            // request parameter: {"field": record field, "<request value>": [record values]}; values without an entry filter nothing
            for (Map.Entry<String, JsonElement> m : route.getAsJsonObject("matchMap").entrySet()) {
                JsonObject map = m.getValue().getAsJsonObject();
                String v = str(req, m.getKey());
                if (!v.isEmpty() && map.has(v)) {
                    eq.put(str(map, "field"), split(text(map.get(v))));
                }
            }
        }
        String cnd = route.has("cnd") ? str(req, str(route, "cnd")) : "";
        if (cnd.contains(",")) {
            eq.put(cnd.substring(0, cnd.indexOf(',')), Arrays.asList(cnd.substring(cnd.indexOf(',') + 1)));
        }
        if (override != null) {
            for (Map.Entry<String, JsonElement> o : override.entrySet()) {
                if ("*".equals(text(o.getValue()))) {
                    eq.remove(o.getKey());
                } else {
                    eq.put(o.getKey(), Arrays.asList(text(o.getValue())));
                }
            }
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject item : coll(str(route, "coll"))) {
            if (passes(item, eq) && liked(route, req, item) && inRange(route, req, item) && today(route, item)
                    && (!route.has("aboveZero") || number(item, str(route, "aboveZero")) > 0)) {
                out.add(item);
            }
        }
        return out;
    }

    private static boolean passes(JsonObject item, Map<String, List<String>> eq) {
        for (Map.Entry<String, List<String>> e : eq.entrySet()) {
            JsonElement v = item.get(e.getKey());
            List<String> have = v != null && v.isJsonArray() ? split(text(v)) : Arrays.asList(text(v));
            boolean any = false;
            for (String h : have) {
                any |= e.getValue().contains(h);
            }
            if (!any) {
                return false;
            }
        }
        return true;
    }

    private static boolean liked(JsonObject route, JsonObject req, JsonObject item) {
        if (!route.has("like")) {
            return true;
        }
        for (Map.Entry<String, JsonElement> l : route.getAsJsonObject("like").entrySet()) {
            String v = str(req, l.getKey()).toLowerCase();
            if (v.isEmpty()) {
                continue;
            }
            boolean hit = false;
            for (JsonElement f : l.getValue().getAsJsonArray()) {
                hit |= str(item, f.getAsString()).toLowerCase().contains(v);
            }
            if (!hit) {
                return false;
            }
        }
        return true;
    }

    /** "range" (request parameter "from,to": record date field): records dated within the two days, both included. */
    private static boolean inRange(JsonObject route, JsonObject req, JsonObject item) {
        if (!route.has("range")) {
            return true;
        }
        for (Map.Entry<String, JsonElement> r : route.getAsJsonObject("range").entrySet()) {
            List<String> bounds = split(str(req, r.getKey()));
            if (bounds.size() != 2) {
                continue;
            }
            Date day = day(str(item, r.getValue().getAsString()));
            Date from = day(bounds.get(0));
            Date to = day(bounds.get(1));
            if (day == null || from == null || to == null || day.before(from) || day.after(to)) {
                return false;
            }
        }
        return true;
    }

    /** "today" (record date field): records dated today. */
    private static boolean today(JsonObject route, JsonObject item) {
        return !route.has("today") || str(item, str(route, "today")).startsWith(now().substring(0, 10));
    }

    /** The day of a "yyyy-M-d" text (with or without zero padding and a time after it), or null. */
    private static Date day(String text) {
        try {
            return new SimpleDateFormat("yyyy-M-d").parse(text.length() > 10 ? text.substring(0, 10) : text);
        } catch (java.text.ParseException e) {
            return null;
        }
    }

    private static String idField(JsonObject route) {
        return route.has("id") ? str(route, "id") : "id";
    }

    private JsonObject first(JsonObject route, JsonObject req) {
        List<JsonObject> found = filter(route, req, null);
        if (found.isEmpty()) {
            throw new Fail(404, "no such record");
        }
        return found.get(0).deepCopy();
    }

    /** The records an update or delete works on; at least one filter must come from the request. */
    private List<JsonObject> targets(JsonObject route, JsonObject req) {
        boolean given = route.has("key");
        if (route.has("match")) {
            for (String k : route.getAsJsonObject("match").keySet()) {
                given |= !str(req, k).isEmpty();
            }
        }
        if (!given) {
            throw new Fail(400, "no record named");
        }
        List<JsonObject> found = filter(route, req, null);
        if (found.isEmpty()) {
            throw new Fail(404, "no such record");
        }
        return found;
    }

    /**
     * Copies the request's fields (renamed by "rename", limited to "only" if given) and the route's "set" into the item;
     * "derive" then sets fields that follow from others.
     */
    private void copyInto(JsonObject route, JsonObject req, JsonObject item) {
        JsonObject rename = route.has("rename") ? route.getAsJsonObject("rename") : new JsonObject();
        List<String> only = null;
        if (route.has("only")) {
            only = split(text(route.get("only")));
        }
        for (Map.Entry<String, JsonElement> e : req.entrySet()) {
            String k = e.getKey();
            if (PAGE_KEYS.contains(k) || SIZE_KEYS.contains(k) || (only != null && !only.contains(k))) {
                continue;
            }
            if (route.has("key") && k.equals(str(route, "key")) && !rename.has(k)) {
                continue;
            }
            item.add(rename.has(k) ? str(rename, k) : k, e.getValue().deepCopy());
        }
        if (route.has("set")) {
            for (Map.Entry<String, JsonElement> e : route.getAsJsonObject("set").entrySet()) {
                item.add(e.getKey(), e.getValue().deepCopy());
            }
        }
        if (route.has("derive")) {
            // "derive": {"field": {"from": "other field", "<its value>": "<value of field>"}}
            for (Map.Entry<String, JsonElement> e : route.getAsJsonObject("derive").entrySet()) {
                JsonObject rule = e.getValue().getAsJsonObject();
                String from = str(item, str(rule, "from"));
                if (rule.has(from)) {
                    item.add(e.getKey(), rule.get(from).deepCopy());
                }
            }
        }
        if (route.has("stamp")) {
            for (String f : split(text(route.get("stamp")))) {
                item.addProperty(f, "year".equals(f) ? now().substring(0, 4) : "orderDate".equals(f) ? now().substring(0, 10) : now());
            }
        }
    }

    /** Adds a record built from the request; "fill" copies fields from a record of another collection. */
    JsonElement create(JsonObject route, JsonObject req) {
        JsonObject item = new JsonObject();
        if (route.has("defaults")) {
            for (Map.Entry<String, JsonElement> e : route.getAsJsonObject("defaults").entrySet()) {
                item.add(e.getKey(), e.getValue().deepCopy());
            }
        }
        copyInto(route, req, item);
        String id = idField(route);
        if (str(item, id).isEmpty()) {
            item.addProperty(id, newId(str(route, "idPrefix")));
        }
        for (String alias : split(str(route, "alias"))) {
            item.add(alias, item.get(id).deepCopy());
        }
        if (route.has("fill")) {
            JsonObject fill = route.getAsJsonObject("fill");
            String ref = str(item, str(fill, "on"));
            for (JsonObject other : coll(str(fill, "coll"))) {
                if (!ref.isEmpty() && ref.equals(str(other, str(fill, "by")))) {
                    for (Map.Entry<String, JsonElement> f : fill.getAsJsonObject("fields").entrySet()) {
                        if (other.has(f.getValue().getAsString())) {
                            item.add(f.getKey(), other.get(f.getValue().getAsString()).deepCopy());
                        }
                    }
                }
            }
        }
        coll(str(route, "coll")).add(0, item);
        return "ids".equals(str(route, "result")) ? new JsonPrimitive(str(item, id)) : item.deepCopy();
    }

    private JsonElement update(JsonObject route, JsonObject req) {
        List<JsonObject> found = targets(route, req);
        StringBuilder ids = new StringBuilder();
        for (JsonObject item : found) {
            copyInto(route, req, item);
            ids.append(ids.length() > 0 ? "," : "").append(str(item, idField(route)));
        }
        // "result": "ids" answers the ids of the changed records (for methods whose data is a string)
        return "ids".equals(str(route, "result")) ? new JsonPrimitive(ids.toString()) : found.get(0).deepCopy();
    }

    /** Removes every record of the collection for which the test holds (used by the server's own handlers). */
    synchronized int removeIf(String coll, java.util.function.Predicate<JsonObject> test) {
        int n = 0;
        for (Iterator<JsonObject> it = coll(coll).iterator(); it.hasNext(); ) {
            if (test.test(it.next())) {
                it.remove();
                n++;
            }
        }
        return n;
    }

    /** The first record whose field holds the value, or null (the live record, not a copy). */
    synchronized JsonObject find(String coll, String field, String value) {
        for (JsonObject item : coll(coll)) {
            if (!value.isEmpty() && value.equals(str(item, field))) {
                return item;
            }
        }
        return null;
    }
}
