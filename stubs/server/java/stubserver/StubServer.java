/*
 * Stand-in for the app's backend web API. The maker's server can't be had, so this small HTTP
 * server on 127.0.0.1 takes its place for runs and tests: it answers the endpoints the app posts
 * to from the data in seed.json and seed/*.json and from what the app saves while it runs. It is
 * not the real server: it keeps and lists records, and works out the figures a reply gives
 * (counts, totals, dates in the form a screen reads, a person's notifications from the tasks
 * others gave them) from the records it keeps and what the request asks.
 */
package stubserver;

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

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Routes by the part of the path after ".../api/" (or after the first segment when there is no
 * "api" segment), with a trailing "/DeviceType=Android" dropped, so "demo/api/State" and
 * "DemoApi/api/State/DeviceType=Android" both reach the route "State". Each route in seed.json
 * names a reply template; lists in it are read from the kept collections, a route with "delete"
 * removes the records the request names and a route with "save" stores the posted record first.
 * Seeded values "@today-1|dd-MM-yyyy" or "@month+1" are dates near the day the server starts, and
 * "@server/..." is an address on this server. Posted files are kept, each under a path of its own
 * ("Uploads/3/bill.png"); a GET of a path that ends in a kept file's path serves it, else one
 * whose last segment names a kept file (the latest of that name) or one in the folder "files"
 * beside the seed.
 */
public final class StubServer {

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final HttpServer http;
    private final JsonObject company;
    private final Map<String, JsonArray> collections = new HashMap<>();
    private final Map<String, JsonObject> routes = new HashMap<>();
    /** Files by path, in the order kept: each one posted ("Uploads/3/bill.png") or PUT (its path) since. */
    private final Map<String, byte[]> files = new java.util.LinkedHashMap<>();
    private final Path fileFolder;
    private JsonObject lastFile = new JsonObject();
    /** The seed's records of each collection as the server started, whose ids count as given. */
    private final Map<String, JsonArray> seededRecords = new HashMap<>();
    /** The greatest id given so far in each collection's id field ("cartitems\nCartDetailId"). */
    private final Map<String, Long> lastIds = new HashMap<>();

    private StubServer(HttpServer http, JsonObject seed, Path fileFolder) {
        this.http = http;
        this.fileFolder = fileFolder;
        this.company = seed.getAsJsonObject("company");
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("collections").entrySet()) {
            collections.put(e.getKey().toLowerCase(Locale.ROOT), seeded(e.getValue()).getAsJsonArray());
            seededRecords.put(e.getKey().toLowerCase(Locale.ROOT), e.getValue().getAsJsonArray().deepCopy());
        }
        for (JsonElement r : seed.getAsJsonArray("routes")) {
            routes.put(r.getAsJsonObject().get("path").getAsString().toLowerCase(Locale.ROOT), r.getAsJsonObject());
        }
    }

    /** Usage: StubServer <port> [seed.json]. Port 0 picks a free port. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StubServer server = args.length > 1 ? start(port, Paths.get(args[1])) : start(port);
        System.out.println("Stand-in server listening on http://" + server.address() + "/");
    }

    /** Starts on 127.0.0.1 with the seed named by -Dstubserver.seed, else stubs/server/seed.json. */
    public static StubServer start(int port) throws IOException {
        return start(port, Paths.get(System.getProperty("stubserver.seed", "stubs/server/seed.json")));
    }

    public static StubServer start(int port, Path seedFile) throws IOException {
        JsonObject seed;
        try (Reader reader = Files.newBufferedReader(seedFile, StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(reader).getAsJsonObject();
        }
        // Each module's data and routes may stand in a file of its own in the folder "seed" beside it.
        Path more = seedFile.resolveSibling("seed");
        if (Files.isDirectory(more)) {
            try (java.nio.file.DirectoryStream<Path> files = Files.newDirectoryStream(more, "*.json")) {
                for (Path file : files) {
                    try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
                        JsonObject part = JsonParser.parseReader(reader).getAsJsonObject();
                        if (part.has("collections")) {
                            for (Map.Entry<String, JsonElement> e : part.getAsJsonObject("collections").entrySet()) {
                                seed.getAsJsonObject("collections").add(e.getKey(), e.getValue());
                            }
                        }
                        if (part.has("routes")) {
                            seed.getAsJsonArray("routes").addAll(part.getAsJsonArray("routes"));
                        }
                    }
                }
            }
        }
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        StubServer server = new StubServer(http, seed, seedFile.resolveSibling("files"));
        http.createContext("/", server::handle);
        http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** "127.0.0.1:port", the value the app's "welralor.server" setting takes. */
    public String address() {
        return "127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        String reply;
        try {
            String key = routeKey(exchange.getRequestURI().getRawPath());
            JsonObject route = routes.get(key.toLowerCase(Locale.ROOT));
            String path = URLDecoder.decode(exchange.getRequestURI().getRawPath().replace("+", "%2B"), StandardCharsets.UTF_8).replaceAll("/{2,}", "/");
            if (route == null && (exchange.getRequestMethod().equals("PUT") || file(path) != null)) {
                serveFile(exchange, path);
                return;
            }
            if (route == null) {
                status = 404;
                reply = "{\"message\":\"No such endpoint: " + key.replace("\"", "") + "\"}";
            } else {
                Map<String, byte[]> posted = new HashMap<>();
                JsonElement body = readBody(exchange, posted);
                String query = exchange.getRequestURI().getRawQuery();
                if (query != null && body.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> e : parseForm(query).entrySet()) {
                        if (!body.getAsJsonObject().has(e.getKey())) body.getAsJsonObject().add(e.getKey(), e.getValue());
                    }
                }
                synchronized (this) {
                    keep(route, body, posted);
                    reply = GSON.toJson(answer(route, body));
                }
            }
        } catch (RuntimeException e) {
            status = 500;
            reply = "{\"message\":" + GSON.toJson(String.valueOf(e)) + "}";
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static String routeKey(String rawPath) {
        String path = URLDecoder.decode(rawPath.replace("+", "%2B"), StandardCharsets.UTF_8).replaceAll("/{2,}", "/");
        int api = path.toLowerCase(Locale.ROOT).indexOf("/api/");
        if (api >= 0) {
            path = path.substring(api + 5);
        } else {
            path = path.replaceFirst("^/?[^/]*/?", "");
        }
        path = path.replaceFirst("(?i)/?DeviceType=Android$", "");
        return path.replaceAll("^/+|/+$", "");
    }

    // ---- request bodies: JSON, url-encoded forms and multipart forms all become one JSON value

    private static JsonElement readBody(HttpExchange exchange, Map<String, byte[]> posted) throws IOException {
        byte[] raw;
        try (InputStream in = exchange.getRequestBody()) {
            raw = in.readAllBytes();
        }
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type")).toLowerCase(Locale.ROOT);
        if (type.contains("multipart/")) {
            return parseMultipart(raw, type.replaceFirst(".*boundary=\"?([^\";]+).*", "$1"), posted);
        }
        String text = new String(raw, StandardCharsets.UTF_8).trim();
        if (type.contains("x-www-form-urlencoded")) {
            return parseForm(text);
        }
        if (text.isEmpty()) {
            return new JsonObject();
        }
        try {
            return JsonParser.parseString(text);
        } catch (RuntimeException notJson) {
            return parseForm(text);
        }
    }

    private static JsonObject parseForm(String text) {
        JsonObject form = new JsonObject();
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            form.addProperty(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return form;
    }

    /** Text parts keep their value; a file part is kept as its file name; a JSON part gives its fields too. */
    private static JsonObject parseMultipart(byte[] raw, String boundary, Map<String, byte[]> posted) {
        JsonObject form = new JsonObject();
        String all = new String(raw, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            String name = head.replaceFirst("(?s).*\\bname=\"([^\"]*)\".*", "$1");
            if (name.equals(head)) continue;
            String value = part.substring(split + 4).replaceFirst("\r\n$", "");
            if (head.contains("filename=\"")) {
                byte[] bytes = value.getBytes(StandardCharsets.ISO_8859_1);
                value = head.replaceFirst("(?s).*filename=\"([^\"]*)\".*", "$1");
                posted.put(name + "\n" + value, bytes);
            }
            String text = new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            form.addProperty(name, text);
            // A part that carries a JSON object (the app's "data" part) also gives its fields.
            if (text.trim().startsWith("{")) {
                try {
                    for (Map.Entry<String, JsonElement> e : JsonParser.parseString(text).getAsJsonObject().entrySet()) {
                        if (!form.has(e.getKey())) form.add(e.getKey(), e.getValue());
                    }
                } catch (RuntimeException notJson) {
                    // plain text that only looks like JSON stays as it is
                }
            }
        }
        return form;
    }

    // ---- answering a route

    /** What one request has to go on: its fields, and the counts and ids worked out for the reply. */
    private static final class Ctx {
        final JsonObject request;
        boolean counted;
        int count, total, size, current = 1, last = 1, next = 1;
        JsonElement id = JsonNull.INSTANCE;
        /** The value of the first "where" field of each record a delete removed. */
        final List<String> removed = new ArrayList<>();
        /** The records this request saved (new or changed), for a list node's "saved". */
        final List<JsonObject> saved = new ArrayList<>();

        Ctx(JsonObject request) {
            this.request = request;
        }
    }

    private JsonElement answer(JsonObject route, JsonElement body) {
        JsonObject request = body.isJsonArray() && body.getAsJsonArray().size() > 0 && body.getAsJsonArray().get(0).isJsonObject()
                ? body.getAsJsonArray().get(0).getAsJsonObject()
                : body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        if (route.has("special")) {
            switch (route.get("special").getAsString()) {
                case "login":
                    return login(request);
                case "loginiphone":
                    return loginIphone(request);
                case "appconfig":
                    return appConfiguration(request);
                default:
                    throw new IllegalStateException("Unknown special route " + route.get("special"));
            }
        }
        route = chosen(countSwitch(route, request), request);
        answering = request;
        span(route, request);
        Ctx ctx = new Ctx(request);
        alsoDelete(route, request);
        if (route.has("delete")) {
            delete(route, ctx);
        }
        if (route.has("save")) {
            save(route, body, ctx);
        }
        JsonElement template = route.get("reply");
        evaluate(template, ctx);          // first pass: works out counts and pages for "@message" etc.
        return evaluate(template, ctx);
    }

    /**
     * "switch": {"on": requestKey, "cases": {value: {routeKeys}}}: the case that the request's value
     * names (else the case "*") adds its keys (save, delete, fields, reply...) over the route's own.
     * A nest's "switch" chooses the same way on each child's own field, over the nest's keys (each
     * working-window module counts the records of its own list).
     */
    private static JsonObject chosen(JsonObject route, JsonObject request) {
        if (!route.has("switch")) return route;
        JsonObject how = route.getAsJsonObject("switch");
        String value = switchValue(request, how.get("on").getAsString());
        JsonObject out = route.deepCopy();
        out.remove("switch");
        JsonElement chosen = how.getAsJsonObject("cases").get("*");
        for (Map.Entry<String, JsonElement> c : how.getAsJsonObject("cases").entrySet()) {
            if (c.getKey().equalsIgnoreCase(value)) chosen = c.getValue();
        }
        if (chosen != null) {
            for (Map.Entry<String, JsonElement> e : chosen.getAsJsonObject().entrySet()) out.add(e.getKey(), e.getValue());
        }
        return out;
    }

    /**
     * The value a "switch" chooses its case by: the request's, or "@absent" where the request has
     * no such field at all (one caller of a route sends fewer fields than the others, and reads
     * the reply in another form).
     */
    private static String switchValue(JsonObject request, String key) {
        return requestValue(request, key) == null ? "@absent" : request(request, key);
    }

    /**
     * A route's "span": {"from": requestKey, "to": requestKey, "date": [patterns]}: while it is
     * answered, the collection "@span" lists each day from the request's "from" date to its "to"
     * date (the "from" day alone where "to" is not asked), the latest first, each as {"date":
     * "yyyy-MM-dd"} (a report's days over the dates asked); a date that no pattern reads is today.
     */
    private void span(JsonObject route, JsonObject request) {
        collections.remove("@span");
        if (!route.has("span")) return;
        JsonObject how = route.getAsJsonObject("span");
        java.time.LocalDate from = spanDay(request(request, how.get("from").getAsString()), how);
        String to = how.has("to") ? request(request, how.get("to").getAsString()) : "";
        JsonArray days = new JsonArray();
        for (java.time.LocalDate d = to.isEmpty() ? from : spanDay(to, how); !d.isBefore(from); d = d.minusDays(1)) {
            JsonObject day = new JsonObject();
            day.addProperty("date", d.toString());
            days.add(day);
        }
        collections.put("@span", days);
    }

    /** A span's date read by its patterns, else today. */
    private static java.time.LocalDate spanDay(String date, JsonObject how) {
        try {
            return java.time.LocalDate.parse(requestDay(date, how));
        } catch (java.time.format.DateTimeParseException unread) {
            return java.time.LocalDate.now();
        }
    }

    private JsonElement evaluate(JsonElement node, Ctx ctx) {
        if (node.isJsonObject()) {
            JsonObject obj = node.getAsJsonObject();
            if (obj.has("@list")) {
                return list(obj, ctx);
            }
            if (obj.has("@one")) {
                List<JsonObject> found = ordered(unnest(query(obj, obj.get("@one"), ctx), obj, ctx.request), obj);
                if (!ctx.counted) {
                    ctx.counted = true;
                    ctx.count = Math.min(1, found.size());
                    ctx.total = found.size();
                }
                // "pluck" takes the field of the record as "fields"/"convert" shape it; "else" is the
                // value given when no record matches (a date the screen reads as text, or a node of
                // another collection's: a customer's last check-in, else the day of its DAR visit);
                // "order" picks which record is the one, as a list's (see {@link #ordered}).
                if (obj.has("pluck")) return found.isEmpty() && obj.has("else") ? evaluate(obj.get("else"), ctx)
                        : plucked(found.isEmpty() ? found : java.util.Collections.singletonList(nest(project(found.get(0), obj), found.get(0), obj).getAsJsonObject()), obj.get("pluck").getAsString());
                return found.isEmpty() ? JsonNull.INSTANCE : nest(project(found.get(0), obj), found.get(0), obj);
            }
            if (obj.has("@count")) {
                // {"@count": collection, "where"/"filter" as a list}: how many records match.
                return new JsonPrimitive(query(obj, obj.get("@count"), ctx).size());
            }
            JsonObject out = new JsonObject();
            for (Map.Entry<String, JsonElement> e : obj.entrySet()) {
                out.add(e.getKey(), evaluate(e.getValue(), ctx));
            }
            return out;
        }
        if (node.isJsonArray()) {
            JsonArray out = new JsonArray();
            for (JsonElement e : node.getAsJsonArray()) {
                out.add(evaluate(e, ctx));
            }
            return out;
        }
        if (node.isJsonPrimitive() && node.getAsJsonPrimitive().isString() && node.getAsString().startsWith("@")) {
            return placeholder(node.getAsString(), ctx);
        }
        return node;
    }

    private JsonElement placeholder(String name, Ctx ctx) {
        switch (name) {
            case "@message":
                return new JsonPrimitive(ctx.count > 0 ? "Data Found" : "No Data Found");
            case "@found":
                return new JsonPrimitive(ctx.count > 0);
            case "@count":
                return new JsonPrimitive(ctx.count);
            case "@total":
                return new JsonPrimitive(ctx.total);
            case "@size":
                return new JsonPrimitive(ctx.size);
            case "@first":
                return new JsonPrimitive(1);
            case "@current":
                return new JsonPrimitive(ctx.current);
            case "@last":
                return new JsonPrimitive(ctx.last);
            case "@next":
                return new JsonPrimitive(ctx.next);
            case "@id":
                return ctx.id;
            case "@filename":
                return lastFile.has("filename") ? lastFile.get("filename") : JsonNull.INSTANCE;
            case "@filepath":
                return lastFile.has("filepath") ? lastFile.get("filepath") : JsonNull.INSTANCE;
            default:
                if (name.startsWith("@req:")) return new JsonPrimitive(request(ctx.request, name.substring(5)));
                if (name.startsWith("@removed:") || name.startsWith("@missed:")) return removed(name, ctx);
                if (name.startsWith("@found:")) return foundText(name, ctx);
                if (name.matches(DATE) || name.startsWith("@server/")) return seeded(new JsonPrimitive(name));
                return new JsonPrimitive(name);
        }
    }

    /**
     * A list node: {"@list": collection, "where": {field: requestKey}, "filter": [clauses],
     * "fields": {outKey: recordKey}, "page": {"number": requestKey, "size": requestKey},
     * "nest": {outKey: {"from": collection, "match": childField, "by": recordField}},
     * "sum": {outKey: {"from", "match", "by", "field"}}, "join": {outKey: {...}}, "convert": {outKey: how},
     * "pluck": field, "order": fields, "group": field, "saved": true, "calc": {outKey: sum}} ("pluck" lists that
     * field's plain values; see {@link #nest}, {@link #convert}, {@link #ordered}, {@link #grouped}, {@link #saved}
     * and {@link #calcs}; "totals" and "sumfrom" see {@link #totalled} and {@link #summedFrom}; "append" {@link #appended};
     * "unless" {@link #taken}; "chain" {@link #chained}; "collect" {@link #collected}; "having" {@link #having}).
     */
    private JsonArray list(JsonObject spec, Ctx ctx) {
        List<JsonObject> found = chained(ordered(days(grouped(having(summedFrom(totalled(unnest(query(spec, spec.get("@list"), ctx), spec, ctx.request), spec, ctx.request), spec, ctx.request), spec), spec, ctx.request), spec, ctx.request), spec), spec);
        int total = found.size();
        if (spec.has("page")) {
            JsonObject page = spec.getAsJsonObject("page");
            int size = toInt(request(ctx.request, page.get("size").getAsString()), total);
            size = size > 0 ? size : Math.max(total, 1);
            int number = Math.max(1, toInt(request(ctx.request, page.get("number").getAsString()), 1));
            int last = Math.max(1, (total + size - 1) / size);
            int from = Math.min(total, (number - 1) * size);
            found = found.subList(from, Math.min(total, from + size));
            if (!ctx.counted) {
                ctx.size = size;
                ctx.current = number;
                ctx.last = last;
                ctx.next = number < last ? number + 1 : number;
            }
        }
        if (!ctx.counted) {
            ctx.counted = true;
            ctx.count = found.size();
            ctx.total = total;
        }
        JsonArray out = new JsonArray();
        for (JsonObject record : found) {
            out.add(spec.has("pluck") ? record.get(spec.get("pluck").getAsString()) : nest(project(record, spec), record, spec));
        }
        monthRows(out, spec);
        appended(out, spec, ctx);
        return collected(out, spec, ctx.request);
    }

    /**
     * "collect": {"by": field, "into": field, "where"/"filter"} on a list node lists its rows, with
     * those it appends, as one row per value of their "by" field, {by: value, into: [its rows]},
     * the earliest day first (each value read as a day, see {@link #day}), or with "listed": true
     * in the order their first rows are listed (the dashboard's notifications under Today, then
     * Earlier, as the list's "order" puts the newest first); its "where" and
     * "filter" keep the rows as shaped that meet them (a person's tasks, check-ins and orders as a
     * timeline of the days and type asked).
     */
    private static JsonArray collected(JsonArray rows, JsonObject spec, JsonObject request) {
        if (!spec.has("collect")) return rows;
        JsonObject how = spec.getAsJsonObject("collect");
        String by = how.get("by").getAsString();
        Map<String, JsonArray> groups = how.has("listed") ? new java.util.LinkedHashMap<>() : new java.util.TreeMap<>();
        for (JsonElement row : rows) {
            if (!row.isJsonObject() || !matches(row.getAsJsonObject(), how, request)) continue;
            JsonObject item = row.getAsJsonObject().deepCopy();
            String value = text(item.remove(by));
            groups.computeIfAbsent(day(value) + "\n" + value, k -> new JsonArray()).add(item);
        }
        JsonArray out = new JsonArray();
        for (Map.Entry<String, JsonArray> g : groups.entrySet()) {
            JsonObject group = new JsonObject();
            group.addProperty(by, g.getKey().substring(g.getKey().indexOf('\n') + 1));
            group.add(how.get("into").getAsString(), g.getValue());
            out.add(group);
        }
        return out;
    }

    /**
     * "chain": field on a list node gives each record found, for "fields" and "convert" to read, the
     * record listed before it in that field, the first its own (an auto check-in's leg starts where
     * the one before it was kept, the day's first where it stands).
     */
    private static List<JsonObject> chained(List<JsonObject> found, JsonObject spec) {
        if (!spec.has("chain")) return found;
        List<JsonObject> out = new ArrayList<>();
        JsonObject before = found.isEmpty() ? null : found.get(0);
        for (JsonObject record : found) {
            JsonObject copy = record.deepCopy();
            copy.add(spec.get("chain").getAsString(), before.deepCopy());
            out.add(copy);
            before = record;
        }
        return out;
    }

    /**
     * "append": {list node} on a list node lists after its own records those the other node lists,
     * in that node's own shape (a DAR day's visits, then the check-ins kept that day).
     */
    private void appended(JsonArray out, JsonObject spec, Ctx ctx) {
        if (spec.has("append")) out.addAll(list(spec.getAsJsonObject("append"), ctx));
    }

    /**
     * "order": field or [fields] on a list node lists the records by those fields of what the node
     * gives for each (after "fields" and "convert": a task's day bucket "1 Overdue"), compared as
     * text, before any page is cut; records that tie keep their kept order. A field written
     * "-field" lists the greatest first, and as the last field named, of records that tie the one
     * kept last (latest first). Values that are both numbers compare as numbers (an amount).
     * "order": {"on": requestKey, "cases": {value: field or [fields]}} lists by the fields the request's
     * value names, in kept order where it names none (a report's sort that the app asks).
     */
    private List<JsonObject> ordered(List<JsonObject> found, JsonObject spec) {
        JsonElement order = spec.get("order");
        if (order != null && order.isJsonObject()) order = order.getAsJsonObject().getAsJsonObject("cases").get(request(answering, order.getAsJsonObject().get("on").getAsString()));
        if (order == null) return found;
        JsonArray fields = new JsonArray();
        if (order.isJsonArray()) fields = order.getAsJsonArray(); else fields.add(order);
        Map<JsonObject, JsonElement> shown = new java.util.IdentityHashMap<>();
        for (JsonObject record : found) shown.put(record, nest(project(record, spec), record, spec));
        List<JsonObject> out = new ArrayList<>(found);
        for (int i = fields.size() - 1; i >= 0; i--) {
            String field = fields.get(i).getAsString().replaceFirst("^-", "");
            java.util.Comparator<JsonObject> by = java.util.Comparator.comparing(r -> shown.get(r).isJsonObject() ? text(shown.get(r).getAsJsonObject().get(field)) : "", StubServer::compared);
            if (fields.get(i).getAsString().startsWith("-") && i == fields.size() - 1) java.util.Collections.reverse(out);
            out.sort(fields.get(i).getAsString().startsWith("-") ? by.reversed() : by);
        }
        return out;
    }

    /** Two values for "order": as numbers where both are numbers, else as text. */
    private static int compared(String a, String b) {
        try {
            return Double.compare(Double.parseDouble(a), Double.parseDouble(b));
        } catch (NumberFormatException text) {
            return a.compareTo(b);
        }
    }

    /**
     * "totals": {"by": field, "as": field, "sum": {field: recordField}, "count": field} on a list node
     * lists the records found as one record per value of "by" ("@req:Key": the field the request's Key
     * names), at the place of the first: a copy of the first with the group's value in "as", each
     * "sum" field the total of that record field over the group and "count" the number of its
     * records (a customer's orders as one party with its amounts, an order line's category).
     * "by" and "as" may be lists of fields, see {@link #groupKey}.
     */
    private static List<JsonObject> totalled(List<JsonObject> found, JsonObject spec, JsonObject request) {
        if (!spec.has("totals")) return found;
        JsonObject how = spec.getAsJsonObject("totals");
        Map<String, JsonArray> groups = new java.util.LinkedHashMap<>();
        for (JsonObject record : found) groups.computeIfAbsent(groupKey(record, how.get("by"), request), k -> new JsonArray()).add(record);
        List<JsonObject> out = new ArrayList<>();
        for (Map.Entry<String, JsonArray> g : groups.entrySet()) {
            JsonObject first = g.getValue().get(0).getAsJsonObject().deepCopy();
            JsonArray as = new JsonArray();
            if (how.has("as")) as = how.get("as").isJsonArray() ? how.getAsJsonArray("as") : plural(how.get("as"));
            for (int i = 0; i < as.size(); i++) first.addProperty(as.get(i).getAsString(), g.getKey().split("\n", -1)[i]);
            for (Map.Entry<String, JsonElement> s : how.has("sum") ? how.getAsJsonObject("sum").entrySet() : new JsonObject().entrySet()) {
                first.add(s.getKey(), number(total(g.getValue(), s.getValue().getAsString(), null, null)));
            }
            if (how.has("count")) first.addProperty(how.get("count").getAsString(), g.getValue().size());
            out.add(first);
        }
        return out;
    }

    /**
     * A record's group in "totals" (its "by") or "group": its value of the field, or with [fields]
     * its values of them all, each field "a|b" the first of those the record has (see {@link #firstOf}),
     * so records of several collections group together (a tour's balance by payment mode and
     * currency, from "paymentmodeid" or an exchange's "targetpaymentmodeid"), and "@req:Key" the
     * field the request's Key names; a total's "as": [fields] then gives each value a field of its own.
     */
    private static String groupKey(JsonObject record, JsonElement fields, JsonObject request) {
        List<String> key = new ArrayList<>();
        for (JsonElement f : fields.isJsonArray() ? fields.getAsJsonArray() : plural(fields)) {
            String field = f.getAsString();
            key.add(field.startsWith("@req:") ? text(record.get(request(request, field.substring(5)))) : firstOf(record, field));
        }
        return String.join("\n", key);
    }

    /** One value as a list of one. */
    private static JsonArray plural(JsonElement one) {
        JsonArray out = new JsonArray();
        out.add(one);
        return out;
    }

    /**
     * "sumfrom": {field: {"from", "match": {fromField: recordField}, "field", "filter"}} on a list node
     * sets each record's field, before "fields" and "convert" read it, to the total of "field" over
     * the records of another collection that belong to it (each pair of fields equal) and meet the
     * "where"/"filter" clauses, literal or the request's (a target's actuals from the month's order
     * lines of its person and category).
     */
    private List<JsonObject> summedFrom(List<JsonObject> found, JsonObject spec, JsonObject request) {
        if (!spec.has("sumfrom")) return found;
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject record : found) {
            JsonObject copy = record.deepCopy();
            for (Map.Entry<String, JsonElement> s : spec.getAsJsonObject("sumfrom").entrySet()) {
                JsonObject how = s.getValue().getAsJsonObject();
                JsonArray belong = new JsonArray();
                for (JsonElement e : collection(how.get("from").getAsString())) {
                    if (matches(e.getAsJsonObject(), how, request) && belongs(record, e.getAsJsonObject(), how)) belong.add(e);
                }
                copy.add(s.getKey(), number(total(belong, how.get("field").getAsString(), null, null)));
            }
            out.add(copy);
        }
        return out;
    }

    /**
     * "having": sum on a list node keeps the records (after "sumfrom", before "group") whose sum,
     * worked out as a convert's "calc" from their fields, is above 0 (a counter's cart lines with
     * some quantity still pending).
     */
    private static List<JsonObject> having(List<JsonObject> found, JsonObject spec) {
        if (!spec.has("having")) return found;
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject record : found) {
            if (new Sum(spec.get("having").getAsString(), record, new JsonObject()).expression() > 0) out.add(record);
        }
        return out;
    }

    /** A total as a JSON number, a whole one without decimals (12, not 12.0). */
    private static JsonPrimitive number(double value) {
        java.math.BigDecimal d = java.math.BigDecimal.valueOf(value).stripTrailingZeros();
        return new JsonPrimitive(d.scale() < 0 ? d.setScale(0) : d);
    }

    /**
     * "group": field on a list node lists the records with the same value of that field as one (a
     * day's plan rows as the day), at the place of the first: the group's records taken in kept
     * order, a later one's fields over an earlier's, and each field named in "merge": [fields]
     * the distinct values of all of them joined by commas ("1" and "2,1" give "1,2"); "tally" counts
     * or totals each group's records (see {@link #tally}). "group": [fields] groups the records
     * whose fields are all the same (a sales person's cart lines for one customer); the fields are
     * read as a total's "by" (see {@link #groupKey}).
     */
    private static List<JsonObject> grouped(List<JsonObject> found, JsonObject spec, JsonObject request) {
        if (!spec.has("group")) return found;
        List<String> merge = new ArrayList<>();
        for (JsonElement m : spec.has("merge") ? spec.getAsJsonArray("merge") : new JsonArray()) merge.add(m.getAsString());
        Map<String, JsonObject> groups = new java.util.LinkedHashMap<>();
        Map<String, List<JsonObject>> members = new HashMap<>();
        for (JsonObject record : found) {
            String key = groupKey(record, spec.get("group"), request);
            members.computeIfAbsent(key, k -> new ArrayList<>()).add(record);
            JsonObject group = groups.get(key);
            if (group == null) {
                groups.put(key, record.deepCopy());
                continue;
            }
            for (Map.Entry<String, JsonElement> e : record.entrySet()) {
                if (!merge.contains(e.getKey())) {
                    group.add(e.getKey(), e.getValue().deepCopy());
                    continue;
                }
                java.util.Set<String> values = new java.util.LinkedHashSet<>();
                for (String v : (text(group.get(e.getKey())) + "," + text(e.getValue())).split(" *, *")) {
                    if (!v.isEmpty()) values.add(v);
                }
                group.addProperty(e.getKey(), String.join(",", values));
            }
        }
        for (Map.Entry<String, JsonObject> g : groups.entrySet()) tally(g.getValue(), members.get(g.getKey()), spec);
        return new ArrayList<>(groups.values());
    }

    /**
     * A group's "tally": {outField: recordField or "@count"} gives each group the number of its
     * records ("@count") or the total of that field over them (a client's active leads and their
     * estimated value, a day's service calls); a whole total is written without decimals.
     */
    private static void tally(JsonObject group, List<JsonObject> members, JsonObject spec) {
        if (!spec.has("tally")) return;
        JsonArray all = new JsonArray();
        members.forEach(all::add);
        for (Map.Entry<String, JsonElement> t : spec.getAsJsonObject("tally").entrySet()) {
            double sum = t.getValue().getAsString().equals("@count") ? members.size() : total(all, t.getValue().getAsString(), null, null);
            group.addProperty(t.getKey(), sum == Math.rint(sum) ? (Number) (long) sum : (Number) sum);
        }
    }

    /**
     * "days": {"field": dateField, "req": requestKey, "empty": {record}} on a list node lists every
     * day of the month the request's value names ("2026-3-01"), each day's record (its field
     * yyyy-MM-dd, or as {@link #day} reads it: a day-in's "2026-3-5") in its place and a copy of
     * "empty" with that date for a day that has none (a month's plan with its unplanned days); a
     * request without a month lists the records found.
     */
    private static List<JsonObject> days(List<JsonObject> found, JsonObject spec, JsonObject request) {
        if (!spec.has("days")) return found;
        JsonObject how = spec.getAsJsonObject("days");
        String field = how.get("field").getAsString();
        String month = yearMonth(request(request, how.get("req").getAsString()));
        if (!month.matches("\\d{4}-\\d{2}")) return found;
        Map<String, JsonObject> byDay = new HashMap<>();
        for (JsonObject record : found) byDay.putIfAbsent(day(text(record.get(field))), record);
        java.util.Calendar day = java.util.Calendar.getInstance();
        day.clear();
        day.set(Integer.parseInt(month.substring(0, 4)), Integer.parseInt(month.substring(5)) - 1, 1);
        List<JsonObject> out = new ArrayList<>();
        for (int d = 1; d <= day.getActualMaximum(java.util.Calendar.DAY_OF_MONTH); d++) {
            String date = String.format(Locale.US, "%s-%02d", month, d);
            JsonObject record = byDay.get(date);
            if (record == null) {
                record = how.getAsJsonObject("empty").deepCopy();
                record.addProperty(field, date);
            }
            out.add(record);
        }
        return out;
    }

    /**
     * "unnest": field on a list node lists the objects of that array field (or JSON text of one) of
     * each matching record, so lines kept in their record are listed on their own; "fields",
     * "convert" and the counts then apply to the lines, and "linewhere": {lineField: requestKey}
     * keeps the lines whose field equals the request's value (a "where" of the lines).
     */
    private static List<JsonObject> unnest(List<JsonObject> records, JsonObject spec, JsonObject request) {
        if (!spec.has("unnest")) return records;
        List<JsonObject> lines = new ArrayList<>();
        for (JsonObject record : records) {
            JsonElement field = parsed(record.get(spec.get("unnest").getAsString()));
            for (JsonElement e : field != null && field.isJsonArray() ? field.getAsJsonArray() : new JsonArray()) {
                if (e.isJsonObject() && (!spec.has("linewhere") || matches(e.getAsJsonObject(), lineWhere(spec), request))) lines.add(e.getAsJsonObject());
            }
        }
        return lines;
    }

    /** An unnest's "linewhere" as a spec with that "where". */
    private static JsonObject lineWhere(JsonObject spec) {
        JsonObject where = new JsonObject();
        where.add("where", spec.get("linewhere"));
        return where;
    }

    /** The records of the node's collection (or, named as a list, of each in turn; see {@link #counted}) that it keeps. */
    private List<JsonObject> query(JsonObject spec, JsonElement from, Ctx ctx) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : counted(from)) {
            if (!saved(e.getAsJsonObject(), spec, ctx)) continue;
            JsonObject record = lookedUp(e.getAsJsonObject(), spec);
            if (matches(record, spec, ctx.request) && !taken(record, spec)) {
                found.add(record);
            }
        }
        return found;
    }

    /**
     * "unless": {"when": [clauses], "from", "match": {fromField: recordField}, "filter"} on a list
     * node leaves out a record meeting "when" (literal clauses, as a lookup's) where a record of
     * another collection belongs to it (each pair of fields equal) and meets the filter's literal
     * clauses (see {@link #belonged}): a task's empty row of the day once the day holds an entry of
     * that task.
     */
    private boolean taken(JsonObject record, JsonObject spec) {
        if (!spec.has("unless")) return false;
        JsonObject how = spec.getAsJsonObject("unless");
        return lookupWhen(record, how) && belonged(record, how, new JsonObject());
    }

    /**
     * An "unless" or "named": whether some record of its "from" that meets its filter's clauses,
     * read against the request given, belongs to the record.
     */
    private boolean belonged(JsonObject record, JsonObject how, JsonObject request) {
        for (JsonElement e : collection(how.get("from").getAsString())) {
            if (matches(e.getAsJsonObject(), how, request) && belongs(record, e.getAsJsonObject(), how)) return true;
        }
        return false;
    }

    /**
     * Whether another collection's record belongs to this one: each pair of "match": {otherField:
     * recordField} equal, or with "match": otherField that field equal to the record's "by"; every
     * record belongs where "match" is left out. An other field "@req:Key" is the field the request's
     * Key names.
     */
    private boolean belongs(JsonObject record, JsonObject other, JsonObject how) {
        JsonObject pairs = new JsonObject();
        if (how.has("match") && how.get("match").isJsonObject()) {
            pairs = how.getAsJsonObject("match");
        } else if (how.has("match")) {
            pairs.add(how.get("match").getAsString(), how.get("by"));
        }
        for (Map.Entry<String, JsonElement> m : pairs.entrySet()) {
            String field = m.getKey().startsWith("@req:") ? request(answering, m.getKey().substring(5)) : m.getKey();
            if (!text(record.get(m.getValue().getAsString())).equalsIgnoreCase(text(other.get(field)))) return false;
        }
        return true;
    }

    /**
     * "saved": true on a list or one node keeps the records this request saved (a check-in's
     * answer from the record kept for it).
     */
    private static boolean saved(JsonObject record, JsonObject spec, Ctx ctx) {
        if (!spec.has("saved")) return true;
        for (JsonObject r : ctx.saved) {
            if (r == record) return true;
        }
        return false;
    }

    /**
     * "lookup": [{"field", "from", "match", "by", "take"}] on a list or one node: each record is read
     * with the fields its lookups fill (as a save's), so "where", "filter" and "fields" may use them
     * (the customer of an order line, from the customer map the line names).
     */
    private JsonObject lookedUp(JsonObject record, JsonObject spec) {
        if (!spec.has("lookup")) return record;
        JsonObject copy = record.deepCopy();
        for (JsonElement l : spec.getAsJsonArray("lookup")) lookUp(copy, l.getAsJsonObject());
        return copy;
    }

    /**
     * "where" keeps records whose field equals the request's value; "filter" clauses are
     * {"field", "op": eq|ne|contains|month|le|ge|in|since|until|same|any|day|months, "req": requestKey or "value": literal, "if": "key=value"}
     * (since/until: on or after/before the day asked, see {@link #day}; "same": equal in case too; "any": see {@link #anyAmong};
     * "day": the same calendar day; "months": on or after the day that many months before today, a last price's window);
     * a field "a|b" is met when either field is.
     * A request value that is missing, empty, "0" or "All" sets no condition (it asks for all).
     */
    private static boolean matches(JsonObject record, JsonObject spec, JsonObject request) {
        if (!within(record, spec, request)) return false;
        if (spec.has("where")) {
            for (Map.Entry<String, JsonElement> w : spec.getAsJsonObject("where").entrySet()) {
                String wanted = request(request, w.getValue().getAsString());
                if (!isAll(wanted) && !wanted.equalsIgnoreCase(text(record.get(w.getKey())))) {
                    return false;
                }
            }
        }
        if (spec.has("filter")) {
            for (JsonElement c : spec.getAsJsonArray("filter")) {
                JsonObject clause = c.getAsJsonObject();
                if (clause.has("if")) {
                    String[] cond = clause.get("if").getAsString().split("=", 2);
                    if (!request(request, cond[0]).equalsIgnoreCase(cond[1])) continue;
                }
                String wanted = clause.has("req") ? request(request, clause.get("req").getAsString()) : clause.get("value").getAsString();
                if (clause.has("req") && isAll(wanted)) continue;
                wanted = requestDay(wanted, clause);
                String op = clause.has("op") ? clause.get("op").getAsString() : "eq";
                boolean ok = false;
                for (String field : clause.get("field").getAsString().split("\\|")) {
                    String have = text(record.get(field));
                    switch (op) {
                        case "ne":
                            ok |= !have.equalsIgnoreCase(wanted);
                            break;
                        case "contains":
                            ok |= have.toLowerCase(Locale.ROOT).contains(wanted.toLowerCase(Locale.ROOT));
                            break;
                        case "month":
                            ok |= yearMonth(have).equals(yearMonth(wanted));
                            break;
                        case "le":
                            ok |= !have.isEmpty() && have.compareTo(wanted) <= 0;
                            break;
                        case "ge":
                            ok |= !have.isEmpty() && have.compareTo(wanted) >= 0;
                            break;
                        case "in":
                            ok |= among(have, wanted);
                            break;
                        case "since":
                            ok |= !have.isEmpty() && day(have).compareTo(day(wanted)) >= 0;
                            break;
                        case "until":
                            ok |= !have.isEmpty() && day(have).compareTo(day(wanted)) <= 0;
                            break;
                        case "same":
                            ok |= have.equals(wanted);
                            break;
                        case "any":
                            ok |= anyAmong(have, wanted);
                            break;
                        case "day":
                            ok |= !have.isEmpty() && day(have).equals(day(wanted));
                            break;
                        case "months":
                            ok |= !have.isEmpty() && day(have).compareTo(java.time.LocalDate.now().minusMonths(toInt(wanted, 0)).toString()) >= 0;
                            break;
                        default:
                            ok |= have.equalsIgnoreCase(wanted);
                    }
                }
                if (!ok) return false;
            }
        }
        return true;
    }

    /**
     * "within": {"list": requestKey, "field": elementKey, "value": elementKey}: the request's list of
     * chosen values (each element names a record field and a value, as a filter screen's selection
     * [{"filtertype": "categoryid", "value": "1"}]) keeps the records whose field holds one of the
     * values chosen for it, for every field named; an empty or missing list keeps all.
     */
    private static boolean within(JsonObject record, JsonObject spec, JsonObject request) {
        if (!spec.has("within")) return true;
        JsonObject how = spec.getAsJsonObject("within");
        JsonElement chosen = parsed(requestValue(request, how.get("list").getAsString()));
        if (chosen == null || !chosen.isJsonArray()) return true;
        Map<String, List<String>> values = new HashMap<>();
        for (JsonElement e : chosen.getAsJsonArray()) {
            if (!e.isJsonObject()) continue;
            String field = request(e.getAsJsonObject(), how.get("field").getAsString());
            values.computeIfAbsent(field, k -> new ArrayList<>()).add(request(e.getAsJsonObject(), how.get("value").getAsString()).toLowerCase(Locale.ROOT));
        }
        for (Map.Entry<String, List<String>> v : values.entrySet()) {
            if (!v.getValue().contains(text(record.get(v.getKey())).toLowerCase(Locale.ROOT))) return false;
        }
        return true;
    }

    /**
     * A filter clause's "date": [patterns] reads the request's date by the first pattern that fits
     * ("15/Dec/2026", "15-12-2026") and compares it written as yyyy-MM-dd, as the kept dates are.
     */
    private static String requestDay(String wanted, JsonObject clause) {
        if (!clause.has("date")) return wanted;
        for (JsonElement p : clause.getAsJsonArray("date")) {
            try {
                SimpleDateFormat in = new SimpleDateFormat(p.getAsString(), Locale.US);
                in.setLenient(false);
                return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(in.parse(wanted.trim()));
            } catch (java.text.ParseException notThisPattern) {
                // the next pattern may read it
            }
        }
        return wanted;
    }

    /**
     * The day of a date as yyyy-MM-dd, for the filter ops "since", "until" and "day": "05-01-2026",
     * "5-1-2026" and "05/01/2026" (day first, as leads and service calls keep them) and
     * "2026-01-05T10:00" all give "2026-01-05"; what is not a date is kept.
     */
    private static String day(String date) {
        String[] p = date.trim().replaceFirst("^([0-9]{1,2})[-/]([0-9]{1,2})[-/]([0-9]{4})", "$3-$2-$1").split("[^0-9]+");
        if (p.length < 3 || p[0].length() != 4) return date.trim();
        return String.format(Locale.US, "%s-%02d-%02d", p[0], Integer.parseInt(p[1]), Integer.parseInt(p[2]));
    }

    /** Filter op "in": the record's value is one of the comma-separated values asked ("101,102"). */
    private static boolean among(String have, String wanted) {
        return java.util.Arrays.asList(wanted.toLowerCase(Locale.ROOT).split(" *, *")).contains(have.toLowerCase(Locale.ROOT).trim());
    }

    private static JsonElement project(JsonObject record, JsonObject spec) {
        if (!spec.has("fields")) {
            return record.deepCopy();
        }
        JsonObject out = new JsonObject();
        for (Map.Entry<String, JsonElement> f : spec.getAsJsonObject("fields").entrySet()) {
            JsonElement v = record.get(f.getValue().getAsString());
            out.add(f.getKey(), v == null ? JsonNull.INSTANCE : v.deepCopy());
        }
        return out;
    }

    /**
     * {"save": collection, "id": idField, "fields": {recordKey: requestKey}, "key": [fields],
     * "lookup": [{"field", "from", "match", "by", "take", "in"}]}. Each posted object becomes a record
     * with a new id, or updates the record with the same id (or the same "key" fields).
     * A field given as "=value" takes that value ("=@today": today's date); a field named "@req:Key"
     * is the one the request's Key names, and one with "{Key}" in it see {@link #fieldNamed}.
     * "each": requestArray saves each element of that array (or the one object it names, or each
     * item of a comma-separated text), with the request's plain fields; a field "outer.inner"
     * takes a field of a nested object (see {@link #firstLine} where it is an array);
     * "json": [fields] keeps fields that hold JSON text as JSON; "gather": {recordField: {"from",
     * "where", "remove", "copy"}} puts the matching records of another collection into the saved record;
     * "sum": {recordField: {"of": arrayField, "field": lineField, "filter"}} totals the record's lines
     * (those meeting the filter, see {@link #meeting});
     * "convert" (see {@link #convert}) then works fields out of the record as it is kept;
     * "keep", "number" and "keepas" see {@link #keepsKept}, {@link #number} and {@link #keptAs}.
     */
    private void save(JsonObject route, JsonElement body, Ctx ctx) {
        JsonArray records = collection(route.get("save").getAsString());
        String idField = route.has("id") ? route.get("id").getAsString() : "id";
        List<JsonObject> posted = new ArrayList<>();
        if (body.isJsonArray()) {
            for (JsonElement e : body.getAsJsonArray()) {
                if (e.isJsonObject()) posted.add(e.getAsJsonObject());
            }
        } else {
            posted.add(ctx.request);
        }
        if (route.has("each")) {
            posted.clear();
            String each = route.get("each").getAsString();
            JsonElement items = split(parsed(requestValue(ctx.request, each)), each);
            if (items != null && items.isJsonObject()) {
                JsonArray one = new JsonArray();
                one.add(items);
                items = one;
            }
            for (JsonElement item : items != null && items.isJsonArray() ? items.getAsJsonArray() : new JsonArray()) {
                if (!item.isJsonObject()) continue;
                JsonObject one = item.getAsJsonObject().deepCopy();
                for (Map.Entry<String, JsonElement> e : ctx.request.entrySet()) {
                    if (e.getValue().isJsonPrimitive() && requestValue(one, e.getKey()) == null) one.add(e.getKey(), e.getValue());
                }
                posted.add(one);
            }
        }
        for (JsonObject input : posted) {
            JsonObject record = new JsonObject();
            if (route.has("fields")) {
                for (Map.Entry<String, JsonElement> f : route.getAsJsonObject("fields").entrySet()) {
                    String from = f.getValue().getAsString();
                    // "=value" is a value of the server's own ("=@today" today's date), not the request's.
                    JsonElement v = from.startsWith("=") ? seeded(new JsonPrimitive(from.substring(1))) : firstLine(input, from);
                    // "@req:Key" as a field's name: the request names the field it changes.
                    String field = f.getKey().startsWith("@req:") ? request(input, f.getKey().substring(5)) : fieldNamed(f.getKey(), input);
                    if (!field.isEmpty()) record.add(field, v == null ? JsonNull.INSTANCE : v.deepCopy());
                }
            } else {
                record = input.deepCopy();
            }
            if (route.has("json")) {
                for (JsonElement f : route.getAsJsonArray("json")) {
                    for (String k : new ArrayList<>(record.keySet())) {
                        if (k.equalsIgnoreCase(f.getAsString())) record.add(k, parsed(record.get(k)));
                    }
                }
            }
            lines(record, input, route);
            if (route.has("gather")) {
                for (Map.Entry<String, JsonElement> g : route.getAsJsonObject("gather").entrySet()) {
                    JsonObject how = g.getValue().getAsJsonObject();
                    JsonArray taken = new JsonArray();
                    for (Iterator<JsonElement> it = collection(how.get("from").getAsString()).iterator(); it.hasNext(); ) {
                        JsonObject line = it.next().getAsJsonObject();
                        if (matches(line, how, input)) {
                            taken.add(line.deepCopy());
                            if (how.has("remove") && how.get("remove").getAsBoolean()) it.remove();
                        }
                    }
                    record.add(g.getKey(), taken);
                }
            }
            if (route.has("sum")) {
                // {"sum": {recordField: {"of": arrayField, "field": lineField}}}: the total of the record's lines.
                for (Map.Entry<String, JsonElement> t : route.getAsJsonObject("sum").entrySet()) {
                    JsonObject how = t.getValue().getAsJsonObject();
                    JsonElement lines = record.get(how.get("of").getAsString());
                    record.addProperty(t.getKey(), total(meeting(lines, how), how.get("field").getAsString(), null, null));
                }
            }
            if (route.has("lookup")) {
                for (JsonElement l : route.getAsJsonArray("lookup")) {
                    JsonObject lookup = l.getAsJsonObject();
                    if (lookup.has("in")) {
                        lineLookup(record, lookup);
                    } else {
                        lookUp(record, lookup);
                    }
                }
            }
            keptAs(route, record, input);
            if (route.has("line") && saveLine(route, records, record, ctx)) continue;
            JsonObject existing = null;
            for (JsonElement e : records) {
                JsonObject old = e.getAsJsonObject();
                boolean same = !isAll(text(record.get(idField))) && text(record.get(idField)).equals(text(old.get(idField)));
                if (!same && route.has("key")) {
                    same = true;
                    for (JsonElement k : route.getAsJsonArray("key")) {
                        same &= text(record.get(k.getAsString())).equalsIgnoreCase(text(old.get(k.getAsString())));
                    }
                }
                if (same) {
                    existing = old;
                    break;
                }
            }
            once(route, record, input, existing);
            keptFiles(route, record, records, existing);
            if (existing != null) {
                for (Map.Entry<String, JsonElement> e : record.entrySet()) {
                    if (!e.getKey().equals(idField) && !keepsKept(route, e)) existing.add(e.getKey(), e.getValue());
                }
                ctx.saved.add(existing);
                convert(existing, existing, route);
                ctx.id = existing.get(idField);
            } else {
                convert(record, record, route);
                long id = nextId(route.get("save").getAsString(), idField, records);
                record.addProperty(idField, id);
                numbered(route, record, id, records);
                records.add(record);
                ctx.saved.add(record);
                ctx.id = record.get(idField);
            }
            keepLines(route, record, ctx);
            if (route.has("gather")) {
                // "copy": {"into", "link", "fields", "id"} also keeps each gathered line in another
                // collection, under the saved record's id, with a new id of its own in "id" where named
                // (an order's lines for its detail, a template's points for a checklist; see {@link #copied}).
                for (Map.Entry<String, JsonElement> g : route.getAsJsonObject("gather").entrySet()) {
                    JsonObject copy = g.getValue().getAsJsonObject().getAsJsonObject("copy");
                    for (JsonElement line : copy == null ? new JsonArray() : record.getAsJsonArray(g.getKey())) {
                        JsonObject out = new JsonObject();
                        for (Map.Entry<String, JsonElement> f : copy.getAsJsonObject("fields").entrySet()) {
                            JsonElement v = copied(line.getAsJsonObject(), record, f.getValue().getAsString());
                            out.add(f.getKey(), v == null ? JsonNull.INSTANCE : v.deepCopy());
                        }
                        out.add(copy.get("link").getAsString(), ctx.id);
                        if (copy.has("id")) out.addProperty(copy.get("id").getAsString(), nextId(copy.get("into").getAsString(), copy.get("id").getAsString(), collection(copy.get("into").getAsString())));
                        collection(copy.get("into").getAsString()).add(out);
                    }
                }
            }
        }
    }

    /**
     * A new record's id: one more than the greatest the collection's id field has held, in the seed,
     * in the records kept or in those given since and removed, so no id is given twice (a cart line
     * after an order took the cart's lines is not taken for one of them).
     */
    private long nextId(String collection, String idField, JsonArray records) {
        String key = collection.toLowerCase(Locale.ROOT) + "\n" + idField;
        long id = Math.max(lastIds.computeIfAbsent(key, k -> greatest(seededRecords.get(collection.toLowerCase(Locale.ROOT)), idField)), greatest(records, idField)) + 1;
        lastIds.put(key, id);
        return id;
    }

    /** The greatest whole number the records hold in that field, 0 where none does. */
    private static long greatest(JsonArray records, String field) {
        long id = 0;
        for (JsonElement e : records == null ? new JsonArray() : records) id = Math.max(id, toInt(text(e.getAsJsonObject().get(field)), 0));
        return id;
    }

    /**
     * A save's field "outer.inner" whose outer is an array (or JSON text of one) takes the field of
     * its first object (a lead activity's one dependency, posted as a list).
     */
    private static JsonElement firstLine(JsonObject input, String key) {
        JsonElement v = requestValue(input, key);
        int dot = key.indexOf('.');
        JsonElement lines = v == null && dot > 0 ? parsed(requestValue(input, key.substring(0, dot))) : null;
        if (lines == null || !lines.isJsonArray() || lines.getAsJsonArray().size() == 0 || !lines.getAsJsonArray().get(0).isJsonObject()) return v;
        return requestValue(lines.getAsJsonArray().get(0).getAsJsonObject(), key.substring(dot + 1));
    }

    /**
     * A gathered line's value for its "copy": the line's field, or where the line has none the saved
     * record's (the order's date and customer written into each of its lines); "=value" that value.
     */
    private static JsonElement copied(JsonObject line, JsonObject record, String key) {
        if (key.startsWith("=")) return new JsonPrimitive(key.substring(1));
        JsonElement v = requestValue(line, key);
        return v != null ? v : requestValue(record, key);
    }

    /**
     * A list the app sends as comma-separated text ("101,102"): one object per item, the item under
     * the key it was sent as; any other value as it is.
     */
    private static JsonElement split(JsonElement items, String key) {
        if (items == null || !items.isJsonPrimitive()) return items;
        JsonArray split = new JsonArray();
        for (String item : items.getAsString().split(",")) {
            JsonObject one = new JsonObject();
            one.addProperty(key, item.trim());
            if (!item.trim().isEmpty()) split.add(one);
        }
        return split;
    }

    /**
     * A save's field named with "{Key}" in it ("{type}placename") is the one the request's Key makes
     * of it ("dayinplacename"), so a day-in and the day-out that follows keep their places apart; a
     * Key "outer.inner" reads an array's first line as a field does ({@link #firstLine}), so a
     * service call's voice note is kept under the name it was recorded by ("{files.OriginalName}").
     */
    private static String fieldNamed(String field, JsonObject input) {
        return field.contains("{") ? filled(field, key -> firstLine(input, key)) : field;
    }

    /**
     * "keep": [fields] on a save: an update that sends one of these fields empty (a form that does
     * not show it) leaves the value the record has (a lead's contact, edited without it).
     */
    private static boolean keepsKept(JsonObject route, Map.Entry<String, JsonElement> field) {
        if (!route.has("keep") || !text(field.getValue()).isEmpty()) return false;
        for (JsonElement k : route.getAsJsonArray("keep")) {
            if (k.getAsString().equals(field.getKey())) return true;
        }
        return false;
    }

    /**
     * "number": {field: "CMP-%04d"} on a save: a new record's field is its new id in that pattern
     * (a service call's complaint number); {field: {"format": "%d", "per": field}} numbers it instead
     * among the kept records with the same value of that field (a lead activity's number in its
     * lead); an update keeps the number the record has.
     */
    private static void numbered(JsonObject route, JsonObject record, long id, JsonArray records) {
        if (!route.has("number")) return;
        for (Map.Entry<String, JsonElement> n : route.getAsJsonObject("number").entrySet()) {
            long number = id;
            JsonObject how = n.getValue().isJsonObject() ? n.getValue().getAsJsonObject() : null;
            if (how != null) {
                number = 1;
                for (JsonElement e : records) {
                    if (text(e.getAsJsonObject().get(how.get("per").getAsString())).equals(text(record.get(how.get("per").getAsString())))) number++;
                }
            }
            record.addProperty(n.getKey(), String.format(Locale.US, how != null ? how.get("format").getAsString() : n.getValue().getAsString(), number));
        }
    }

    /**
     * A lookup with "in": arrayField fills the field of each line of the record's array (an order's
     * or a requisition's items) from the other collection, as a plain lookup fills the record's own.
     */
    private void lineLookup(JsonObject record, JsonObject lookup) {
        JsonElement lines = record.get(lookup.get("in").getAsString());
        for (JsonElement line : lines != null && lines.isJsonArray() ? lines.getAsJsonArray() : new JsonArray()) {
            if (line.isJsonObject()) lookUp(line.getAsJsonObject(), lookup);
        }
    }

    /**
     * {"field", "from", "match", "by", "take"}: the target's field takes "take" of the record of "from" whose "match" is the target's "by";
     * a "take" of "array.field" takes the field of that array's first line (a product's first unit, the unit of a line placed from the cart);
     * with "split": true the "by" field holds several ids ("101,102") and the field takes each one's value, joined by commas
     * as they came ("Asha Mehta,Ravi Patel", the persons a lead is given to), an id that none has kept as it is.
     */
    private void lookUp(JsonObject target, JsonObject lookup) {
        if (!lookupWhen(target, lookup)) return;
        if (lookup.has("all")) {
            lookUpAll(target, lookup);
            return;
        }
        String by = text(target.get(lookup.get("by").getAsString()));
        if (lookup.has("split") && lookup.get("split").getAsBoolean()) {
            List<String> values = new ArrayList<>();
            for (String one : by.split(",")) {
                JsonElement found = lookedUp(lookup, one);
                values.add(found != null ? text(found) : one);
            }
            target.addProperty(lookup.get("field").getAsString(), String.join(",", values));
            return;
        }
        JsonElement found = lookedUp(lookup, by);
        if (found != null) target.add(lookup.get("field").getAsString(), found);
    }

    /**
     * The "take" of the first record of the lookup's "from" whose "match" is by (JsonNull where it lacks it), or null where none is;
     * with "remove": true that record is taken out of "from", so it is given once (a one-time code sent to a phone).
     */
    private JsonElement lookedUp(JsonObject lookup, String by) {
        for (JsonElement e : collection(lookup.get("from").getAsString())) {
            if (by.equalsIgnoreCase(text(e.getAsJsonObject().get(lookup.get("match").getAsString())))) {
                String take = lookup.get("take").getAsString();
                JsonElement value = take.contains(".") ? firstLine(e.getAsJsonObject(), take) : e.getAsJsonObject().get(take);
                if (lookup.has("remove") && lookup.get("remove").getAsBoolean()) collection(lookup.get("from").getAsString()).remove(e);
                return value != null ? value : JsonNull.INSTANCE;
            }
        }
        return null;
    }

    /**
     * "line": {"of": arrayField, "id": lineField}: the posted fields change the line of a kept
     * record's array whose id field equals the posted one (a distance typed into one visit of a kept
     * day), in place of a record of its own; a line that none holds changes nothing, or with
     * "else": collection the record of that collection with that id (a distance typed into a
     * check-in of the day). A line changed (or added, see {@link #addLine}) counts for "@found".
     */
    private boolean saveLine(JsonObject route, JsonArray records, JsonObject record, Ctx ctx) {
        JsonObject how = route.getAsJsonObject("line");
        String idField = how.get("id").getAsString();
        if (how.has("addto") && isAll(text(record.get(idField)))) return addLine(how, records, record, ctx);
        int changed = ctx.count;
        for (JsonElement e : records) {
            JsonElement lines = e.getAsJsonObject().get(how.get("of").getAsString());
            for (JsonElement line : lines != null && lines.isJsonArray() ? lines.getAsJsonArray() : new JsonArray()) {
                if (line.isJsonObject() && text(line.getAsJsonObject().get(idField)).equals(text(record.get(idField)))) {
                    for (Map.Entry<String, JsonElement> f : record.entrySet()) line.getAsJsonObject().add(f.getKey(), f.getValue());
                    ctx.id = record.get(idField);
                    ctx.counted = true;
                    ctx.count++;
                }
            }
        }
        for (JsonElement e : ctx.count == changed && how.has("else") ? collection(how.get("else").getAsString()) : new JsonArray()) {
            if (text(e.getAsJsonObject().get(idField)).equals(text(record.get(idField)))) {
                for (Map.Entry<String, JsonElement> f : record.entrySet()) e.getAsJsonObject().add(f.getKey(), f.getValue());
                ctx.id = record.get(idField);
                ctx.counted = true;
                ctx.count++;
            }
        }
        return true;
    }

    /**
     * "line" with "addto": {recordField: requestKey}: a posted line without an id ("" or "0") is added,
     * with the next line id of the collection, to the array of the first kept record whose fields
     * equal the request's values (a visitor added to the day's promotion of the person, found by his
     * id and the date); where none does, nothing is kept.
     */
    private static boolean addLine(JsonObject how, JsonArray records, JsonObject record, Ctx ctx) {
        String of = how.get("of").getAsString();
        String idField = how.get("id").getAsString();
        JsonObject owner = null;
        long id = 0;
        for (JsonElement e : records) {
            JsonObject kept = e.getAsJsonObject();
            boolean named = owner == null;
            for (Map.Entry<String, JsonElement> w : how.getAsJsonObject("addto").entrySet()) {
                String wanted = request(ctx.request, w.getValue().getAsString());
                named &= !wanted.isEmpty() && wanted.equalsIgnoreCase(text(kept.get(w.getKey())));
            }
            if (named) owner = kept;
            JsonElement lines = kept.get(of);
            for (JsonElement line : lines != null && lines.isJsonArray() ? lines.getAsJsonArray() : new JsonArray()) {
                if (line.isJsonObject()) id = Math.max(id, toInt(text(line.getAsJsonObject().get(idField)), 0));
            }
        }
        ctx.counted = true;
        if (owner == null) return true;
        if (!owner.has(of) || !owner.get(of).isJsonArray()) owner.add(of, new JsonArray());
        JsonObject line = record.deepCopy();
        line.addProperty(idField, String.valueOf(id + 1));
        owner.getAsJsonArray(of).add(line);
        ctx.id = line.get(idField);
        ctx.count = 1;
        return true;
    }

    /**
     * "keeplines": {arrayField: {"into": collection, "link": field, "lookup": [{"field", "from", "match",
     * "by", "take"}]}} keeps each line of the saved record's array as a record of its own in another
     * collection, under the saved record's id (in place of the lines it had), each with the lookups
     * named (a reload request's currencies, which its list then joins); with "by": field, under that
     * field of the record in place of its id (a checklist point's assignees, kept as its checklist's).
     */
    private void keepLines(JsonObject route, JsonObject record, Ctx ctx) {
        if (!route.has("keeplines")) return;
        for (Map.Entry<String, JsonElement> l : route.getAsJsonObject("keeplines").entrySet()) {
            JsonObject how = l.getValue().getAsJsonObject();
            JsonArray into = collection(how.get("into").getAsString());
            String link = how.get("link").getAsString();
            JsonElement owner = how.has("by") ? record.get(how.get("by").getAsString()) : ctx.id;
            for (Iterator<JsonElement> it = into.iterator(); it.hasNext(); ) {
                if (text(it.next().getAsJsonObject().get(link)).equals(text(owner))) it.remove();
            }
            JsonElement lines = record.get(l.getKey());
            for (JsonElement line : lines != null && lines.isJsonArray() ? lines.getAsJsonArray() : new JsonArray()) {
                JsonObject out = line.getAsJsonObject().deepCopy();
                out.add(link, owner);
                for (JsonElement k : how.has("lookup") ? how.getAsJsonArray("lookup") : new JsonArray()) {
                    lookUp(out, k.getAsJsonObject());
                }
                into.add(out);
            }
        }
    }

    /**
     * "once": {recordField: requestKey or "=value"} on a save: fields given only while the kept
     * record has no value for them yet (a new record, or the field missing, null, "", false or an
     * empty list), so a later save leaves them as they are (a visit's check-in time and flag, and
     * the contacts it was planned with, kept through its check-out).
     */
    private void once(JsonObject route, JsonObject record, JsonObject input, JsonObject existing) {
        if (!route.has("once")) return;
        for (Map.Entry<String, JsonElement> f : route.getAsJsonObject("once").entrySet()) {
            String have = existing == null ? "" : text(existing.get(f.getKey()));
            if (!have.isEmpty() && !have.equals("false") && !have.equals("[]")) continue;
            String from = f.getValue().getAsString();
            JsonElement v = from.startsWith("=") ? parsed(seeded(new JsonPrimitive(from.substring(1)))) : requestValue(input, from);
            record.add(f.getKey(), v == null ? JsonNull.INSTANCE : v.deepCopy());
        }
    }

    /**
     * "files": {recordField: {"id": lineField, "name": lineField}} on a save: each file posted with
     * the request is added to the record's array, after the lines the kept record has, as a line
     * with the file's name and a new id (one more than the highest line id of the collection): an
     * insurance's photos, listed as its attachments. A save without a file leaves the array as it is.
     */
    private void keptFiles(JsonObject route, JsonObject record, JsonArray records, JsonObject existing) {
        if (!route.has("files") || postedNames.isEmpty()) return;
        for (Map.Entry<String, JsonElement> f : route.getAsJsonObject("files").entrySet()) {
            String idField = f.getValue().getAsJsonObject().get("id").getAsString();
            long id = 0;
            for (JsonElement e : records) {
                JsonElement lines = e.getAsJsonObject().get(f.getKey());
                for (JsonElement line : lines != null && lines.isJsonArray() ? lines.getAsJsonArray() : new JsonArray()) {
                    if (line.isJsonObject()) id = Math.max(id, toInt(text(line.getAsJsonObject().get(idField)), 0));
                }
            }
            JsonElement kept = existing == null ? null : existing.get(f.getKey());
            JsonArray out = kept != null && kept.isJsonArray() ? kept.getAsJsonArray().deepCopy() : new JsonArray();
            for (String name : postedNames) {
                JsonObject line = new JsonObject();
                line.addProperty(idField, ++id);
                line.addProperty(f.getValue().getAsJsonObject().get("name").getAsString(), name);
                out.add(line);
            }
            record.add(f.getKey(), out);
        }
    }

    /**
     * "keepas": {"file": requestKey, "name": requestKey, "field": recordField} on a save: the kept file
     * the request's "file" names (see {@link #file}) is kept again under a path of its own that ends
     * in the request's "name", and the record's field takes that path (a document sent under the
     * upload library's name, joined to its task under the name it was picked by).
     */
    private void keptAs(JsonObject route, JsonObject record, JsonObject input) {
        if (!route.has("keepas")) return;
        JsonObject how = route.getAsJsonObject("keepas");
        String name = request(input, how.get("name").getAsString()).replaceFirst(".*[/\\\\]", "");
        try {
            byte[] bytes = file("/" + request(input, how.get("file").getAsString()));
            if (bytes != null && !name.isEmpty()) record.addProperty(how.get("field").getAsString(), keptAt(name, bytes));
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    /**
     * "lines": {recordField: {"of": requestKey, "fields": {lineField: postedLineKey}, "lookup": [...]}}:
     * each object of the posted array (or of the JSON text of one, or each item of comma-separated
     * text, under the key it was sent as) is kept in the record as a line
     * of the fields named ("=value" a literal, JSON text kept as JSON), with the line's "lookup"s
     * as a save's, so lines posted in one shape are read back in another; the line's "convert"
     * (see {@link #convert}) then works fields out of the line (an order line's amount, its
     * quantity times its rate).
     */
    private void lines(JsonObject record, JsonObject input, JsonObject route) {
        if (!route.has("lines")) return;
        for (Map.Entry<String, JsonElement> l : route.getAsJsonObject("lines").entrySet()) {
            JsonObject how = l.getValue().getAsJsonObject();
            JsonElement posted = split(parsed(requestValue(input, how.get("of").getAsString())), how.get("of").getAsString());
            JsonArray out = new JsonArray();
            for (JsonElement e : posted != null && posted.isJsonArray() ? posted.getAsJsonArray() : new JsonArray()) {
                if (!e.isJsonObject()) continue;
                JsonObject line = new JsonObject();
                for (Map.Entry<String, JsonElement> f : how.getAsJsonObject("fields").entrySet()) {
                    String from = f.getValue().getAsString();
                    JsonElement v = from.startsWith("=") ? parsed(seeded(new JsonPrimitive(from.substring(1)))) : requestValue(e.getAsJsonObject(), from);
                    line.add(f.getKey(), v == null ? JsonNull.INSTANCE : v.deepCopy());
                }
                for (JsonElement k : how.has("lookup") ? how.getAsJsonArray("lookup") : new JsonArray()) {
                    lookUp(line, k.getAsJsonObject());
                }
                convert(line, line, how);
                out.add(line);
            }
            record.add(l.getKey(), out);
        }
    }

    /**
     * A save's "sum" with "filter": the record's lines that meet its literal clauses (a travel
     * expense's type lines, not the detail lines under them); without one, all its lines.
     */
    private static JsonArray meeting(JsonElement lines, JsonObject how) {
        JsonArray out = new JsonArray();
        for (JsonElement e : lines != null && lines.isJsonArray() ? lines.getAsJsonArray() : new JsonArray()) {
            if (e.isJsonObject() && matches(e.getAsJsonObject(), how, new JsonObject())) out.add(e);
        }
        return out;
    }

    /** The total of a field over the items (only those whose field "match" equals "by", where given). */
    private static double total(JsonArray items, String field, String match, String by) {
        double sum = 0;
        for (JsonElement e : items) {
            if (!e.isJsonObject() || match != null && !by.equalsIgnoreCase(text(e.getAsJsonObject().get(match)))) continue;
            try {
                sum += Double.parseDouble(text(requestValue(e.getAsJsonObject(), field)).trim());
            } catch (NumberFormatException notANumber) {
                // a line without an amount adds nothing
            }
        }
        return sum;
    }

    /**
     * "alsodelete": {"delete": collection, "where": {...}} removes, with the records a route deletes,
     * those of another collection the request names as well (a deleted order's lines), leaving the
     * route's own count as it is.
     */
    private void alsoDelete(JsonObject route, JsonObject request) {
        if (route.has("alsodelete")) delete(route.getAsJsonObject("alsodelete"), new Ctx(request));
    }

    /** {"delete": collection, "where": {recordField: requestKey}}: removes the records the request names ("1,2": both). */
    private void delete(JsonObject route, Ctx ctx) {
        if (route.has("in")) {
            deleteLines(route, ctx);
            return;
        }
        JsonObject where = route.getAsJsonObject("where");
        int removed = 0;
        for (Iterator<JsonElement> it = collection(route.get("delete").getAsString()).iterator(); it.hasNext(); ) {
            JsonObject record = it.next().getAsJsonObject();
            boolean named = where.size() > 0;
            for (Map.Entry<String, JsonElement> w : where.entrySet()) {
                String wanted = request(ctx.request, w.getValue().getAsString());
                // A comma-separated value names several records.
                named &= !wanted.isEmpty() && java.util.Arrays.asList(wanted.toLowerCase(Locale.ROOT).split(" *, *"))
                        .contains(text(record.get(w.getKey())).toLowerCase(Locale.ROOT));
            }
            if (named) {
                ctx.removed.add(text(record.get(where.keySet().iterator().next())).toLowerCase(Locale.ROOT));
                it.remove();
                removed++;
            }
        }
        ctx.counted = true;
        ctx.count = removed;
    }

    /**
     * "@removed:Key" and "@missed:Key": those of the request's comma-separated values of Key that
     * named a record the delete removed, or that named none (a record already gone), joined by
     * commas.
     */
    private static JsonElement removed(String name, Ctx ctx) {
        boolean wanted = name.startsWith("@removed:");
        List<String> out = new ArrayList<>();
        for (String value : request(ctx.request, name.substring(name.indexOf(':') + 1)).split(" *, *")) {
            if (!value.isEmpty() && ctx.removed.contains(value.toLowerCase(Locale.ROOT)) == wanted) out.add(value);
        }
        return new JsonPrimitive(String.join(",", out));
    }

    /** "@found:yes text|no text": the first text where the request found (or removed) a record, else the second. */
    private static JsonElement foundText(String name, Ctx ctx) {
        String[] texts = name.substring(7).split("\\|", 2);
        return new JsonPrimitive(ctx.count > 0 ? texts[0] : texts.length > 1 ? texts[1] : "");
    }

    /**
     * A delete with "in": arrayField removes, from that array of each kept record, the lines whose
     * "where" fields equal the request's values, not whole records (a visitor kept inside a day's
     * promotion).
     */
    private void deleteLines(JsonObject route, Ctx ctx) {
        int removed = 0;
        for (JsonElement e : collection(route.get("delete").getAsString())) {
            JsonElement lines = e.getAsJsonObject().get(route.get("in").getAsString());
            for (Iterator<JsonElement> it = lines != null && lines.isJsonArray() ? lines.getAsJsonArray().iterator() : new JsonArray().iterator(); it.hasNext(); ) {
                JsonElement line = it.next();
                boolean named = line.isJsonObject();
                for (Map.Entry<String, JsonElement> w : route.getAsJsonObject("where").entrySet()) {
                    String wanted = request(ctx.request, w.getValue().getAsString());
                    named &= !wanted.isEmpty() && line.isJsonObject() && wanted.equalsIgnoreCase(text(line.getAsJsonObject().get(w.getKey())));
                }
                if (named) {
                    it.remove();
                    removed++;
                }
            }
        }
        ctx.counted = true;
        ctx.count = removed;
    }

    /**
     * "convert": {field: how} sets a field worked out from the record: how is
     * {"from": field, "map": {"1": true, "0": false}} (a value the map names, else the map's "*" where
     * given, else kept as it is),
     * {"from": field, "date": [inPattern, ..., outPattern]} (read by any pattern but the last, written
     * by the last; a date that none reads is kept), {"times": [fieldA, fieldB]} (their product) or
     * {"format": "{a} to {b}"} (a text of the record's fields; see {@link #served}) or {"from": arrayField,
     * "each": "{name}"} (that text of each object the array holds, joined by ", ") or {"from": dateField,
     * "today": [before, same, after]} (see {@link #dayBucket}) or {"calc": sum} (see {@link #calc}) or
     * {"distance": [points]} (see {@link #distance}) or {"from": dateField, "ago": [texts]} (see {@link #ago}).
     */
    private void convert(JsonObject out, JsonObject record, JsonObject spec) {
        if (!spec.has("convert")) return;
        for (Map.Entry<String, JsonElement> c : spec.getAsJsonObject("convert").entrySet()) {
            JsonObject how = c.getValue().getAsJsonObject();
            JsonElement from = how.has("from") ? requestValue(record, how.get("from").getAsString()) : null;
            JsonElement value = null;
            if (how.has("map")) {
                value = how.getAsJsonObject("map").get(text(from));
                if (value == null) value = how.getAsJsonObject("map").get("*");
                if (value == null) value = from;
            } else if (how.has("date")) {
                value = from;
                JsonArray patterns = how.getAsJsonArray("date");
                for (int i = 0; i < patterns.size() - 1 && value == from && !text(from).isEmpty(); i++) {
                    try {
                        SimpleDateFormat in = new SimpleDateFormat(patterns.get(i).getAsString(), Locale.US);
                        in.setLenient(false);
                        Date date = in.parse(text(from).trim());
                        value = new JsonPrimitive(new SimpleDateFormat(patterns.get(patterns.size() - 1).getAsString(), Locale.US).format(date));
                    } catch (java.text.ParseException notThisPattern) {
                        // the next pattern may read it
                    }
                }
            } else if (how.has("times")) {
                double product = 1;
                for (JsonElement f : how.getAsJsonArray("times")) {
                    try {
                        product *= Double.parseDouble(text(requestValue(record, f.getAsString())).trim());
                    } catch (NumberFormatException notANumber) {
                        product = 0;
                    }
                }
                value = new JsonPrimitive(product);
            } else if (how.has("format")) {
                value = served(format(how.get("format").getAsString(), record));
            } else if (how.has("each")) {
                List<String> texts = new ArrayList<>();
                JsonElement items = parsed(from);
                for (JsonElement e : items != null && items.isJsonArray() ? items.getAsJsonArray() : new JsonArray()) {
                    if (e.isJsonObject()) texts.add(format(how.get("each").getAsString(), e.getAsJsonObject()));
                }
                value = new JsonPrimitive(String.join(", ", texts));
            } else if (how.has("today")) {
                value = dayBucket(how.has("since") ? text(requestValue(record, how.get("since").getAsString())) : text(from), text(from), how.getAsJsonArray("today"));
            } else if (how.has("calc")) {
                value = calc(record, how);
            } else if (how.has("days")) {
                value = dayCount(record, how);
            } else if (how.has("distance")) {
                value = distance(record, how);
            } else if (how.has("ago")) {
                value = ago(text(from), how.getAsJsonArray("ago"));
            }
            target(out, c.getKey()).add(c.getKey().substring(c.getKey().lastIndexOf('.') + 1), value == null ? JsonNull.INSTANCE : value.deepCopy());
        }
    }

    /** A convert's field "outer.inner" is the field inner of the record's object outer (made where missing). */
    private static JsonObject target(JsonObject out, String field) {
        int dot = field.indexOf('.');
        if (dot < 0) return out;
        JsonElement outer = out.get(field.substring(0, dot));
        if (outer == null || !outer.isJsonObject()) {
            outer = new JsonObject();
            out.add(field.substring(0, dot), outer);
        }
        return target(outer.getAsJsonObject(), field.substring(dot + 1));
    }

    /**
     * convert's {"calc": "({a} - {b}) * {c} / 100", "of": arrayField, "scale": decimals}: a sum of the
     * record's numbers (+ - * / and brackets; a field that holds no number counts 0, a quotient by 0
     * is 0, "{lines.field}" is the total of that field over an array of objects, "{outer.inner}" a
     * field of an object). With "of" it is worked out for each line of that array (a field the line
     * lacks is the record's) and the results are added; "scale" rounds the result half up.
     */
    private static JsonElement calc(JsonObject record, JsonObject how) {
        List<JsonObject> lines = new ArrayList<>();
        if (how.has("of")) {
            JsonElement of = parsed(requestValue(record, how.get("of").getAsString()));
            for (JsonElement e : of != null && of.isJsonArray() ? of.getAsJsonArray() : new JsonArray()) {
                if (e.isJsonObject()) lines.add(e.getAsJsonObject());
            }
        } else {
            lines.add(new JsonObject());
        }
        double sum = 0;
        for (JsonObject line : lines) {
            sum += new Sum(how.get("calc").getAsString(), record, line).expression();
        }
        java.math.BigDecimal value = java.math.BigDecimal.valueOf(sum + 0.0);
        value = how.has("scale") ? value.setScale(how.get("scale").getAsInt(), java.math.RoundingMode.HALF_UP) : value.scale() < 0 ? value.setScale(0) : value;
        return new JsonPrimitive(value);
    }

    /** Reads one calc sum: expression = term (+|- term)*, term = factor (*|/ factor)*, factor = -factor | (expression) | number | {field}. */
    private static final class Sum {
        private final String text;
        private final JsonObject record, line;
        private int at;

        Sum(String text, JsonObject record, JsonObject line) {
            this.text = text;
            this.record = record;
            this.line = line;
        }

        double expression() {
            double value = term();
            while (true) {
                if (next('+')) value += term();
                else if (next('-')) value -= term();
                else return value;
            }
        }

        private double term() {
            double value = factor();
            while (true) {
                if (next('*')) {
                    value *= factor();
                } else if (next('/')) {
                    double by = factor();
                    value = by == 0 ? 0 : value / by;
                } else {
                    return value;
                }
            }
        }

        private double factor() {
            if (next('-')) return -factor();
            if (next('(')) {
                double value = expression();
                next(')');
                return value;
            }
            if (next('{')) {
                String field = text.substring(at, text.indexOf('}', at));
                at += field.length() + 1;
                Double value = number(line, field);
                value = value != null ? value : number(record, field);
                return value != null ? value : 0;
            }
            int start = at;
            while (at < text.length() && (Character.isDigit(text.charAt(at)) || text.charAt(at) == '.')) at++;
            return Double.parseDouble(text.substring(start, at));
        }

        private boolean next(char c) {
            while (at < text.length() && text.charAt(at) == ' ') at++;
            if (at < text.length() && text.charAt(at) == c) {
                at++;
                return true;
            }
            return false;
        }

        /** The field's number (0 where it holds none), the total over an array for "lines.field", or null where the object lacks it. */
        private static Double number(JsonObject object, String field) {
            JsonElement value = requestValue(object, field);
            int dot = field.indexOf('.');
            JsonElement outer = value == null && dot > 0 ? parsed(requestValue(object, field.substring(0, dot))) : null;
            if (outer != null && outer.isJsonArray()) return total(outer.getAsJsonArray(), field.substring(dot + 1), null, null);
            if (value == null) return null;
            try {
                return Double.parseDouble(text(value).trim());
            } catch (NumberFormatException notANumber) {
                return 0.0;
            }
        }
    }

    /**
     * convert's {"from": dateField, "today": [before, same, after]}: the value for a date (read as
     * yyyy-MM-dd from its start) before, on or after the day the server runs; a date that can't be
     * read gives none; one written dd-MM-yyyy (a lead's) is read so too. With "since": startField
     * the record spans its start to its end ("from"): before when it ended before today, after
     * when it starts after today, else the same day's.
     */
    private static JsonElement dayBucket(String start, String end, JsonArray values) {
        String first = start.trim().replaceFirst("^([0-9]{2})-([0-9]{2})-([0-9]{4})", "$3-$2-$1");
        String last = end.trim().replaceFirst("^([0-9]{2})-([0-9]{2})-([0-9]{4})", "$3-$2-$1");
        first = first.length() >= 10 ? first.substring(0, 10) : first;
        last = last.length() >= 10 ? last.substring(0, 10) : last;
        String date = "[0-9]{4}-[0-9]{2}-[0-9]{2}";
        if (!first.matches(date) || !last.matches(date)) return JsonNull.INSTANCE;
        return values.get(last.compareTo(today()) < 0 ? 0 : first.compareTo(today()) > 0 ? 2 : 1);
    }

    /**
     * convert's {"days": [startField, endField]}: the days from the one date to the other, both
     * counted (a tour from the 1st to the 6th lasts 6 days), each read as yyyy-MM-dd from its
     * start; a date that can't be read gives none. "texts": [oneDay, "%d Days"] gives it as the text
     * for one day or more (a service call's "3 Days").
     */
    private static JsonElement dayCount(JsonObject record, JsonObject how) {
        java.time.LocalDate[] dates = new java.time.LocalDate[2];
        for (int i = 0; i < 2; i++) {
            String date = text(requestValue(record, how.getAsJsonArray("days").get(i).getAsString())).trim();
            if (!date.matches("[0-9]{4}-[0-9]{2}-[0-9]{2}.*")) return JsonNull.INSTANCE;
            dates[i] = java.time.LocalDate.parse(date.substring(0, 10));
        }
        long days = java.time.temporal.ChronoUnit.DAYS.between(dates[0], dates[1]) + 1;
        return how.has("texts") ? new JsonPrimitive(String.format(Locale.US, how.getAsJsonArray("texts").get(days == 1 ? 0 : 1).getAsString(), days)) : new JsonPrimitive(days);
    }

    /**
     * convert's {"distance": [latField, longField, latField, longField]}: the kilometres between the
     * two points over the earth's surface, to one decimal ("4.2"); a point that can't be read gives none.
     */
    private static JsonElement distance(JsonObject record, JsonObject how) {
        double[] p = new double[4];
        for (int i = 0; i < 4; i++) {
            try {
                p[i] = Math.toRadians(Double.parseDouble(text(requestValue(record, how.getAsJsonArray("distance").get(i).getAsString())).trim()));
            } catch (NumberFormatException notANumber) {
                return JsonNull.INSTANCE;
            }
        }
        double a = Math.pow(Math.sin((p[2] - p[0]) / 2), 2) + Math.cos(p[0]) * Math.cos(p[2]) * Math.pow(Math.sin((p[3] - p[1]) / 2), 2);
        return new JsonPrimitive(java.math.BigDecimal.valueOf(2 * 6371 * Math.asin(Math.sqrt(a))).setScale(1, java.math.RoundingMode.HALF_UP).toPlainString());
    }

    /**
     * convert's {"from": dateField, "ago": [today, oneDay, "%d days ago"]}: the days from that date
     * (see {@link #day}) to the day the server runs, as the text for none, one or more (a
     * notification's age, "2 days ago"); a date that can't be read gives none.
     */
    private static JsonElement ago(String date, JsonArray texts) {
        try {
            long days = Math.max(0, java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.parse(day(date)), java.time.LocalDate.now()));
            return new JsonPrimitive(String.format(Locale.US, texts.get((int) Math.min(days, 2)).getAsString(), days));
        } catch (java.time.format.DateTimeParseException unread) {
            return JsonNull.INSTANCE;
        }
    }

    /**
     * A "format" text that starts "@server/" is an address on this server: "@server/{documentfullpath}"
     * makes a kept path ("Uploads/bill.png") the address that serves the file.
     */
    private JsonElement served(String text) {
        return text.startsWith("@server/") ? seeded(new JsonPrimitive(text)) : new JsonPrimitive(text);
    }

    /** "{a} to {b}": the template with each named field of the record in its place. */
    private static String format(String template, JsonObject record) {
        return filled(template, key -> requestValue(record, key));
    }

    /** The template with each "{key}" in it replaced by the text of the value that key gives. */
    private static String filled(String template, java.util.function.Function<String, JsonElement> value) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\\{([^}]+)\\}").matcher(template);
        StringBuffer out = new StringBuffer();
        while (m.find()) {
            m.appendReplacement(out, java.util.regex.Matcher.quoteReplacement(text(value.apply(m.group(1)))));
        }
        return m.appendTail(out).toString();
    }

    /** {"@one": collection, "pluck": field}: that field of the record as it is kept (a list the record holds), or an empty list. */
    private static JsonElement plucked(List<JsonObject> found, String field) {
        JsonElement value = found.isEmpty() ? null : found.get(0).get(field);
        return value == null ? new JsonArray() : value.deepCopy();
    }

    /** The request being answered (requests are answered one at a time), for {@link #joinBy}. */
    private JsonObject answering = new JsonObject();

    /**
     * A join's "by" names a field of the record, or as "@req:Key" the request's Key (the details of
     * the person asking, beside those of the record asked for).
     */
    private String joinBy(JsonObject record, String by) {
        return by.startsWith("@req:") ? request(answering, by.substring(5)) : text(record.get(by));
    }

    /**
     * {"values": {outField: {"from", "match", "by", "field"}}}: the plain values of one field of the
     * child records of another collection (an order's document paths as a list of texts).
     */
    private void values(JsonElement out, JsonObject record, JsonObject spec) {
        if (!spec.has("values") || !out.isJsonObject()) return;
        for (Map.Entry<String, JsonElement> n : spec.getAsJsonObject("values").entrySet()) {
            JsonObject how = n.getValue().getAsJsonObject();
            String by = text(record.get(how.get("by").getAsString()));
            JsonArray values = new JsonArray();
            for (JsonElement e : collection(how.get("from").getAsString())) {
                JsonObject child = e.getAsJsonObject();
                if (by.equalsIgnoreCase(text(child.get(how.get("match").getAsString())))) values.add(child.get(how.get("field").getAsString()));
            }
            out.getAsJsonObject().add(n.getKey(), values);
        }
    }

    /**
     * "count": {outField: {"from", "match", "by", "filter"}} on a list or one node, or in a "nest" for
     * each child: how many records of another collection belong to this record (their "match" field
     * equals its "by" field, or with "match": {fromField: recordField} each pair of fields is equal)
     * and meet the filter's clauses, literal or the request's (a person's pending approvals,
     * dashboard items of one module's code, or a person's tasks of a status in the dates asked);
     * the clauses may name the record counted into (see {@link #asked}), and "lines" counts a
     * record by its lines (see {@link #weight}). A "match" field "@req:Key" is the field of "from"
     * that the request's Key names (a filter value's products, by the filter's column). "distinct":
     * field counts only the first record of each value of that field (a counter's products); "any":
     * true gives whether one is counted (a checklist's edit right: made by or given to who asks).
     */
    private void count(JsonElement out, JsonObject record, JsonObject spec) {
        if (!spec.has("count") || !out.isJsonObject()) return;
        for (Map.Entry<String, JsonElement> c : spec.getAsJsonObject("count").entrySet()) {
            JsonObject how = c.getValue().getAsJsonObject();
            int n = 0;
            java.util.Set<String> seen = new java.util.HashSet<>();
            JsonObject asked = asked(record);
            for (JsonElement e : counted(how.get("from"))) {
                JsonObject child = e.getAsJsonObject();
                if (matches(child, how, asked) && belongs(record, child, how) && linked(child, record, how) && (!how.has("distinct") || seen.add(text(child.get(how.get("distinct").getAsString()))))) n += weight(child, how);
            }
            if (how.has("any")) out.getAsJsonObject().addProperty(c.getKey(), n > 0);
            else out.getAsJsonObject().addProperty(c.getKey(), how.has("share") ? share(n, how) : n);
        }
    }

    /**
     * A count's "share": true gives, in place of the number, its whole percentage of all the records
     * of "from" that meet the count's filter, whichever record they belong to (a status's part of a
     * person's telecalling); 0 where none does.
     */
    private int share(int n, JsonObject how) {
        int all = 0;
        for (JsonElement e : counted(how.get("from"))) {
            if (matches(e.getAsJsonObject(), how, answering)) all++;
        }
        return all == 0 ? 0 : Math.round(n * 100f / all);
    }

    /**
     * A count's "from" may name several collections, ["leads", "leadactivities"]: their records are
     * counted together (a person's leads and lead activities, as one module's list shows them); so
     * may a list node's "@list" (a tour's opening balances, exchanges and expenses, for "totals").
     */
    private JsonArray counted(JsonElement from) {
        if (!from.isJsonArray()) return collection(from.getAsString());
        JsonArray all = new JsonArray();
        for (JsonElement name : from.getAsJsonArray()) all.addAll(collection(name.getAsString()));
        return all;
    }

    /**
     * A count's "through": {"from": links, "match": {linkField: recordField}, "take": linkField,
     * "as": childField} counts only the records named by a link of this record (the points of the
     * checklists a person is on); its "unless": {"from", "match": {fromField: childField}, "filter"},
     * as a list node's, counts only those to which no record of another collection meeting the
     * filter belongs (a checklist none of whose points is still open; the clauses may name the
     * record counted into, see {@link #asked}), and "named", its mirror in the same shape, counts
     * only those to which one belongs, its clauses read against the request (a customer visited
     * since the date asked). A through's "from" may name several collections, its "match" may be
     * left out, and its "filter" keeps the links that meet it (a person's DAR days and check-ins
     * of the day counted into).
     */
    private boolean linked(JsonObject child, JsonObject record, JsonObject how) {
        JsonObject asked = how.has("through") || how.has("unless") ? asked(record) : null;
        if (how.has("through")) {
            JsonObject through = how.getAsJsonObject("through");
            boolean named = false;
            for (JsonElement e : counted(through.get("from"))) {
                JsonObject link = e.getAsJsonObject();
                named |= text(link.get(through.get("take").getAsString())).equalsIgnoreCase(text(child.get(through.get("as").getAsString())))
                        && belongs(record, link, through) && matches(link, through, asked);
            }
            if (!named) return false;
        }
        if (how.has("named") && !belonged(child, how.getAsJsonObject("named"), answering)) return false;
        return !how.has("unless") || !belonged(child, how.getAsJsonObject("unless"), asked);
    }

    /**
     * The request as a count's clauses read it: the request's fields and "@record", the record
     * counted into, so a clause {"req": "@record.date"} compares with that record's field (the
     * check-ins of the day a report lists).
     */
    private JsonObject asked(JsonObject record) {
        JsonObject asked = new JsonObject();
        for (Map.Entry<String, JsonElement> e : answering.entrySet()) asked.add(e.getKey(), e.getValue());
        asked.add("@record", record);
        return asked;
    }

    /**
     * A count's "lines": arrayField: a counted record that holds that array counts as its lines (a
     * kept DAR day as its visits), any other as one.
     */
    private static int weight(JsonObject counted, JsonObject how) {
        if (!how.has("lines")) return 1;
        JsonElement lines = parsed(counted.get(how.get("lines").getAsString()));
        return lines != null && lines.isJsonArray() ? lines.getAsJsonArray().size() : 1;
    }

    /**
     * A nest's "filter" keeps the children that meet it; its "convert", "join", "calc" and "nest"
     * work on each child as a list's do on its records, so a child holds children of its own (each
     * day of a person's report, each activity of the day).
     */
    private JsonElement worked(JsonElement out, JsonObject child, JsonObject how) {
        JsonObject more = new JsonObject();
        for (String key : new String[] {"convert", "join", "calc", "nest"}) {
            if (how.has(key)) more.add(key, how.get(key));
        }
        return more.size() == 0 ? out : nest(out, child, more);
    }

    /**
     * "calc": {outField: sum or {"calc": sum, "scale": decimals}} on a list or one node: each field
     * worked out, as a convert's "calc", from the numbers the node gives for the record, its counts
     * and sums among them (a leave balance as the allotment less the leave days kept).
     */
    private static void calcs(JsonElement out, JsonObject spec) {
        if (!spec.has("calc") || !out.isJsonObject()) return;
        for (Map.Entry<String, JsonElement> c : spec.getAsJsonObject("calc").entrySet()) {
            JsonObject how = c.getValue().isJsonObject() ? c.getValue().getAsJsonObject() : new JsonObject();
            if (!c.getValue().isJsonObject()) how.add("calc", c.getValue());
            out.getAsJsonObject().add(c.getKey(), calc(out.getAsJsonObject(), how));
        }
    }

    /**
     * {"nest": {outField: {"from", "match", "by", "split", "has", "with", "fields"}}}: the child records of another
     * collection (see {@link #nested}), each in the shape its "fields": {outKey: childKey} give where named
     * (a city as the {"id", "name"} pair a list entity reads);
     * {"sum": {outField: {"from", "match", "by", "field"}}}: the total of a field of those records;
     * {"join": {outField: {"from", "match", "by", "format", "sep"}}}: those records' texts ("{currency}
     * {amount}", or "@server/{filepath}" a kept file's address, see {@link #served}; "" where none
     * joins) joined by "sep" (", " where not given; "match" may pair several fields, see
     * {@link #joined}; "split" as a nest's); "convert" works fields out of the record; a "nest" may
     * "count" records of another collection into each child (see {@link #count}) and work on each
     * child further (see {@link #worked}); "calc" comes last (see {@link #calcs}).
     */
    private JsonElement nest(JsonElement out, JsonObject record, JsonObject spec) {
        count(out, record, spec);
        if (out.isJsonObject()) convert(out.getAsJsonObject(), record, spec);
        values(out, record, spec);
        lineJoin(out, spec);
        if (spec.has("join") && out.isJsonObject()) {
            for (Map.Entry<String, JsonElement> n : spec.getAsJsonObject("join").entrySet()) {
                JsonObject how = n.getValue().getAsJsonObject();
                List<String> texts = new ArrayList<>();
                for (JsonElement e : collection(how.get("from").getAsString())) {
                    if (joined(e.getAsJsonObject(), record, how)) {
                        texts.add(format(how.get("format").getAsString(), e.getAsJsonObject()));
                    }
                }
                out.getAsJsonObject().add(n.getKey(), served(String.join(how.has("sep") ? how.get("sep").getAsString() : ", ", texts)));
            }
        }
        if (spec.has("sum") && out.isJsonObject()) {
            for (Map.Entry<String, JsonElement> n : spec.getAsJsonObject("sum").entrySet()) {
                JsonObject how = n.getValue().getAsJsonObject();
                out.getAsJsonObject().addProperty(n.getKey(), total(collection(how.get("from").getAsString()),
                        how.get("field").getAsString(), how.get("match").getAsString(), text(record.get(how.get("by").getAsString()))));
            }
        }
        latest(out, record, spec);
        months(out, record, spec);
        calcs(out, spec);
        if (!spec.has("nest") || !out.isJsonObject()) return out;
        for (Map.Entry<String, JsonElement> n : spec.getAsJsonObject("nest").entrySet()) {
            JsonObject how = n.getValue().getAsJsonObject();
            JsonArray children = new JsonArray();
            for (JsonElement e : nestFrom(how, record)) {
                if (!nested(how, record, e.getAsJsonObject()) || how.has("filter") && !matches(e.getAsJsonObject(), how, answering)) continue;
                JsonObject child = with(carry(has(e.getAsJsonObject().deepCopy(), how), record, how), how);
                JsonObject own = chosen(how, child);
                count(child, child, own);
                children.add(worked(how.has("fields") ? project(child, how) : child, child, own));
            }
            out.getAsJsonObject().add(n.getKey(), children);
        }
        return out;
    }

    /**
     * A nest's "from": "@self" nests the record itself as its one child (a chart's bar as its one
     * segment); any other names the collection whose records are nested.
     */
    private JsonArray nestFrom(JsonObject how, JsonObject record) {
        if (!how.get("from").getAsString().equals("@self")) return collection(how.get("from").getAsString());
        JsonArray self = new JsonArray();
        self.add(record);
        return self;
    }

    /**
     * A join's "match" as {childField: by, ...} (in place of "match" and "by"): a child joins the
     * record when each pair is equal, each "by" a field of the record or "@req:Key" (an answer kept
     * for one question of the parent record the request names).
     */
    private boolean joined(JsonObject child, JsonObject record, JsonObject how) {
        JsonObject pairs = new JsonObject();
        if (how.get("match").isJsonObject()) {
            pairs = how.getAsJsonObject("match");
        } else {
            pairs.add(how.get("match").getAsString(), how.get("by"));
        }
        for (Map.Entry<String, JsonElement> m : pairs.entrySet()) {
            if (!nestMatch(how, joinBy(record, m.getValue().getAsString()), text(child.get(m.getKey())))) return false;
        }
        return true;
    }

    /**
     * "linejoin": {arrayField: {outField: {"from", "match", "format", "sep"}}} on a list node: each
     * object of the listed record's array is joined as a record of its own (see {@link #joined};
     * "@req:Key" pairs a field with the request's), so the lines a record holds show what another
     * collection keeps for them: a form's questions, each with the answer kept for the parent
     * record the request names.
     */
    private void lineJoin(JsonElement out, JsonObject spec) {
        if (!spec.has("linejoin") || !out.isJsonObject()) return;
        for (Map.Entry<String, JsonElement> l : spec.getAsJsonObject("linejoin").entrySet()) {
            JsonElement lines = parsed(out.getAsJsonObject().get(l.getKey()));
            for (JsonElement line : lines != null && lines.isJsonArray() ? lines.getAsJsonArray() : new JsonArray()) {
                if (!line.isJsonObject()) continue;
                for (Map.Entry<String, JsonElement> n : l.getValue().getAsJsonObject().entrySet()) {
                    JsonObject how = n.getValue().getAsJsonObject();
                    List<String> texts = new ArrayList<>();
                    for (JsonElement e : collection(how.get("from").getAsString())) {
                        if (joined(e.getAsJsonObject(), line.getAsJsonObject(), how)) texts.add(format(how.get("format").getAsString(), e.getAsJsonObject()));
                    }
                    line.getAsJsonObject().addProperty(n.getKey(), String.join(how.has("sep") ? how.get("sep").getAsString() : ", ", texts));
                }
            }
            if (lines != null) out.getAsJsonObject().add(l.getKey(), lines);
        }
    }

    /**
     * A nest without "match" and "by" nests every record of "from" (each task status under each
     * person); its "carry": [fields] copies those fields of the record it is nested in into each
     * child, so the child's "count" can match them (a person's tasks of each status).
     */
    private static JsonObject carry(JsonObject child, JsonObject record, JsonObject how) {
        for (JsonElement f : how.has("carry") ? how.getAsJsonArray("carry") : new JsonArray()) {
            JsonElement v = record.get(f.getAsString());
            child.add(f.getAsString(), v == null ? JsonNull.INSTANCE : v.deepCopy());
        }
        return child;
    }

    /**
     * Whether a child is nested under the record: its "match" field equals the record's "by" field,
     * or with "match": {childField: recordField} each pair is equal, as a join's (a kept line under its
     * own record and its own type).
     */
    private boolean nested(JsonObject how, JsonObject record, JsonObject child) {
        if (!how.has("match")) return true;
        if (!how.get("match").isJsonObject()) {
            return nestMatch(how, text(record.get(how.get("by").getAsString())), text(child.get(how.get("match").getAsString())));
        }
        return joined(child, record, how);
    }

    /** A nest's "split": true: the record's "by" field holds several ids ("1,2"); a child matching any is nested. */
    private static boolean nestMatch(JsonObject how, String by, String have) {
        return how.has("split") && how.get("split").getAsBoolean() ? among(have, by) : by.equalsIgnoreCase(have);
    }

    /**
     * A nest's "with": {childField: {"from", "match": {fromField: childField}, "filter"}}: each child
     * gets in that field the first record of another collection that belongs to it (each pair equal)
     * and meets the filter, whose clauses may name the child (see {@link #asked}), or null where none
     * does (a person's day-in kept on the day a report lists); "convert" then reads its fields
     * ("{dayin.dayinplacename}").
     */
    private JsonObject with(JsonObject child, JsonObject how) {
        if (!how.has("with")) return child;
        for (Map.Entry<String, JsonElement> w : how.getAsJsonObject("with").entrySet()) {
            JsonObject spec = w.getValue().getAsJsonObject();
            JsonElement found = JsonNull.INSTANCE;
            JsonObject asked = asked(child);
            for (JsonElement e : collection(spec.get("from").getAsString())) {
                if (found.isJsonNull() && matches(e.getAsJsonObject(), spec, asked) && belongs(child, e.getAsJsonObject(), spec)) found = e.deepCopy();
            }
            child.add(w.getKey(), found);
        }
        return child;
    }

    /**
     * A nest's "has": {childField: {"from", "match", "by"}}: each nested child gets whether any
     * record of "from" names it (its field "match" equals the child's field "by").
     */
    private JsonObject has(JsonObject child, JsonObject how) {
        if (!how.has("has")) return child;
        for (Map.Entry<String, JsonElement> h : how.getAsJsonObject("has").entrySet()) {
            JsonObject spec = h.getValue().getAsJsonObject();
            String by = text(child.get(spec.get("by").getAsString()));
            boolean found = false;
            for (JsonElement e : collection(spec.get("from").getAsString())) {
                found |= by.equalsIgnoreCase(text(e.getAsJsonObject().get(spec.get("match").getAsString())));
            }
            child.addProperty(h.getKey(), found);
        }
        return child;
    }

    // ---- figures worked out from the kept records (a report's counts, latest dates and checks)

    /**
     * A "switch" whose "on" is a count node, {"@count": collection, "where"/"filter"}: the case is
     * chosen by how many kept records match it ("0": none), so a change the request names no kept
     * record for is refused (a password change with a wrong old password).
     */
    private JsonObject countSwitch(JsonObject route, JsonObject request) {
        JsonElement on = route.has("switch") ? route.getAsJsonObject("switch").get("on") : null;
        if (on == null || !on.isJsonObject()) return route;
        JsonObject found = new JsonObject();
        found.addProperty("on", query(on.getAsJsonObject(), on.getAsJsonObject().get("@count"), new Ctx(request)).size());
        JsonObject out = route.deepCopy();
        out.getAsJsonObject("switch").addProperty("on", "on");
        return chosen(out, found);
    }

    /** Filter op "any": one of the record's comma-separated values ("101,102") is among those asked. */
    private static boolean anyAmong(String have, String wanted) {
        for (String one : have.split(" *, *")) {
            if (!one.isEmpty() && among(one, wanted)) return true;
        }
        return false;
    }

    /**
     * A lookup with "all": true fills the field with the "take" values of every record of "from"
     * that matches, joined by commas (the persons an idea is shared with, "101,102"), "" where none.
     */
    private void lookUpAll(JsonObject target, JsonObject lookup) {
        String by = text(target.get(lookup.get("by").getAsString()));
        List<String> values = new ArrayList<>();
        for (JsonElement e : collection(lookup.get("from").getAsString())) {
            if (by.equalsIgnoreCase(text(e.getAsJsonObject().get(lookup.get("match").getAsString())))) {
                values.add(text(e.getAsJsonObject().get(lookup.get("take").getAsString())));
            }
        }
        target.addProperty(lookup.get("field").getAsString(), String.join(",", values));
    }

    /**
     * A lookup's "when": [clauses] (literal, as a filter's) looks up only for a target that meets
     * them (a time entry's task name from the tasks only where the entry is a task's).
     */
    private static boolean lookupWhen(JsonObject target, JsonObject lookup) {
        if (!lookup.has("when")) return true;
        JsonObject spec = new JsonObject();
        spec.add("filter", lookup.get("when"));
        return matches(target, spec, new JsonObject());
    }

    /**
     * "latest": {outField: {"from", "match", "by", "field", "filter"}} on a list or one node: the
     * greatest value of that field (a date written yyyy-MM-dd, compared as text) among the records
     * of another collection that belong to this record and meet the filter (a person's last tour
     * plan day), "" where none does.
     */
    private void latest(JsonElement out, JsonObject record, JsonObject spec) {
        if (!spec.has("latest") || !out.isJsonObject()) return;
        for (Map.Entry<String, JsonElement> n : spec.getAsJsonObject("latest").entrySet()) {
            JsonObject how = n.getValue().getAsJsonObject();
            String by = text(record.get(how.get("by").getAsString()));
            String last = "";
            for (JsonElement e : collection(how.get("from").getAsString())) {
                JsonObject child = e.getAsJsonObject();
                String value = text(child.get(how.get("field").getAsString()));
                if (by.equalsIgnoreCase(text(child.get(how.get("match").getAsString()))) && matches(child, how, answering) && value.compareTo(last) > 0) last = value;
            }
            out.getAsJsonObject().addProperty(n.getKey(), last);
        }
    }

    private static final String[] MONTHS = {"January", "February", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December"};

    /**
     * "months": {"from": collection or [collections], "match": {childField: recordField}, "field":
     * dateField, "req": requestKey, "filter"} on a list node: each record gets the fields January
     * to December, how many records of "from" belong to it (each pair equal; a child field "a|b"
     * is met by either field, as collections that keep one thing under two names) and meet the
     * filter, in that month of the year of the request's date ("2026-01-01"); a date field "a|b"
     * is the first the child has. "head": {fields} puts a first row of those fields with each
     * month's name, "total": {fields} a last row of each month's total (a year's visits by type).
     */
    private void months(JsonElement out, JsonObject record, JsonObject spec) {
        if (!spec.has("months") || !out.isJsonObject()) return;
        JsonObject how = spec.getAsJsonObject("months");
        String year = yearMonth(request(answering, how.get("req").getAsString())).replaceFirst("-.*", "");
        int[] counts = new int[12];
        for (JsonElement e : counted(how.get("from"))) {
            JsonObject child = e.getAsJsonObject();
            boolean same = matches(child, how, answering);
            for (Map.Entry<String, JsonElement> m : how.getAsJsonObject("match").entrySet()) {
                same &= text(record.get(m.getValue().getAsString())).equalsIgnoreCase(firstOf(child, m.getKey()));
            }
            String month = yearMonth(firstOf(child, how.get("field").getAsString()));
            if (same && month.startsWith(year + "-") && month.length() == 7) counts[Integer.parseInt(month.substring(5)) - 1]++;
        }
        for (int i = 0; i < 12; i++) out.getAsJsonObject().addProperty(MONTHS[i], counts[i]);
    }

    /** A child's field "a|b": the value of the first of those fields it has. */
    private static String firstOf(JsonObject child, String fields) {
        for (String field : fields.split("\\|")) {
            if (child.has(field)) return text(child.get(field));
        }
        return "";
    }

    /** The "head" and "total" rows of a list node's "months" (see {@link #months}). */
    private static void monthRows(JsonArray rows, JsonObject spec) {
        JsonObject how = spec.has("months") ? spec.getAsJsonObject("months") : null;
        if (how == null) return;
        if (how.has("total")) {
            JsonObject total = how.getAsJsonObject("total").deepCopy();
            for (String month : MONTHS) {
                int sum = 0;
                for (JsonElement row : rows) sum += toInt(text(row.getAsJsonObject().get(month)), 0);
                total.addProperty(month, sum);
            }
            rows.add(total);
        }
        if (how.has("head")) {
            JsonObject head = how.getAsJsonObject("head").deepCopy();
            for (String month : MONTHS) head.addProperty(month, month);
            JsonArray all = new JsonArray();
            all.add(head);
            all.addAll(rows.deepCopy());
            while (rows.size() > 0) rows.remove(0);
            rows.addAll(all);
        }
    }

    // ---- files: kept from multipart posts and PUTs, served back by path

    /** The names of the files the request being answered posted, for a save's "files". */
    private final List<String> postedNames = new ArrayList<>();

    /** Keeps each posted file; a route with "upload" also lists it in that collection. */
    private void keep(JsonObject route, JsonElement body, Map<String, byte[]> posted) {
        postedNames.clear();
        for (Map.Entry<String, byte[]> f : posted.entrySet()) {
            String part = f.getKey().substring(0, f.getKey().indexOf('\n'));
            String name = f.getKey().substring(part.length() + 1).replaceFirst(".*[/\\\\]", "");
            String path = keptAt(name, f.getValue());
            postedNames.add(name);
            lastFile = new JsonObject();
            if (body.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : body.getAsJsonObject().entrySet()) {
                    if (e.getValue().isJsonPrimitive()) lastFile.add(e.getKey(), e.getValue());
                }
            }
            lastFile.addProperty("filename", name);
            lastFile.addProperty("filepath", path);
            lastFile.addProperty("size", f.getValue().length);
            lastFile.addProperty("part", part);
            if (route.has("upload")) collection(route.get("upload").getAsString()).add(lastFile.deepCopy());
        }
    }

    /** Keeps the bytes under a path of their own that ends in the name, "Uploads/<n>/<name>", and gives that path. */
    private String keptAt(String name, byte[] bytes) {
        String path = "Uploads/" + (files.size() + 1) + "/" + name;
        files.put(path, bytes);
        return path;
    }

    /** The kept file whose path the request's path ends in, else the latest kept under its last segment's name, else the seed folder's. */
    private byte[] file(String path) throws IOException {
        String name = path.substring(path.lastIndexOf('/') + 1);
        if (name.isEmpty()) return null;
        synchronized (this) {
            byte[] named = null;
            for (Map.Entry<String, byte[]> f : files.entrySet()) {
                if (path.endsWith("/" + f.getKey())) return f.getValue();
                if (f.getKey().endsWith("/" + name)) named = f.getValue();
            }
            if (named != null) return named;
        }
        Path seeded = fileFolder.resolve(name);
        return seeded.getParent().equals(fileFolder) && Files.isRegularFile(seeded) ? Files.readAllBytes(seeded) : null;
    }

    /** A PUT keeps the bytes under the path (as S3 keeps an object); a GET gives them back. */
    private void serveFile(HttpExchange exchange, String path) throws IOException {
        String name = path.substring(path.lastIndexOf('/') + 1);
        byte[] bytes;
        if (exchange.getRequestMethod().equals("PUT")) {
            try (InputStream in = exchange.getRequestBody()) {
                bytes = in.readAllBytes();
            }
            synchronized (this) {
                files.put(path.replaceFirst("^/+", ""), bytes);
            }
            try {
                StringBuilder md5 = new StringBuilder();
                for (byte b : java.security.MessageDigest.getInstance("MD5").digest(bytes)) md5.append(String.format("%02x", b));
                exchange.getResponseHeaders().set("ETag", "\"" + md5 + "\"");
            } catch (java.security.NoSuchAlgorithmException e) {
                throw new IllegalStateException(e);
            }
            bytes = new byte[0];
        } else {
            bytes = file(path);
            String type = java.net.URLConnection.guessContentTypeFromName(name);
            exchange.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        }
        exchange.sendResponseHeaders(200, exchange.getRequestMethod().equals("HEAD") || bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (!exchange.getRequestMethod().equals("HEAD")) out.write(bytes);
        }
    }

    // ---- the three answers worked out in code: sign-in and the per-user app configuration

    private JsonObject user(String username, String password) {
        for (JsonElement e : collection("users")) {
            JsonObject u = e.getAsJsonObject();
            if (text(u.get("username")).equalsIgnoreCase(username.trim()) && text(u.get("password")).equals(password)) {
                JsonObject person = one("persons", "personid", text(u.get("personid")));
                return person != null && person.get("isactive").getAsBoolean() ? u : null;
            }
        }
        return null;
    }

    /** The LoginEntity answer; a wrong user name or password gets Personid "0". */
    private JsonObject login(JsonObject request) {
        JsonObject user = user(request(request, "username"), request(request, "password"));
        JsonObject out = new JsonObject();
        if (user == null) {
            out.addProperty("Personid", "0");
            return out;
        }
        String personid = text(user.get("personid"));
        JsonObject person = one("persons", "personid", personid);
        JsonObject rights = one("rights", "personid", personid);
        out.addProperty("CompanyID", text(company.get("companyid")));
        out.addProperty("CompanyName", text(company.get("companyname")));
        out.add("Department", person.get("department"));
        out.add("Designation", person.get("designation"));
        out.addProperty("IsAdmin", text(person.get("isadmin")));
        out.addProperty("IsSuperUser", text(person.get("issuperuser")));
        out.add("Name", person.get("name"));
        out.addProperty("Personid", personid);
        out.add("ProfileImage", person.get("profileimage"));
        out.addProperty("ReportDuration", text(company.get("reportduration")));
        out.addProperty("TimeEntryDuration", text(company.get("timeentryduration")));
        out.add("UserName", user.get("username"));
        out.add("MenuData", rights == null ? JsonNull.INSTANCE : new JsonPrimitive(rights.get("menudata").toString()));
        out.addProperty("NeedAutoCheckIn", rights == null ? "false" : text(rights.get("needautocheckin")));
        JsonArray children = user.has("childcompanies") ? user.getAsJsonArray("childcompanies") : company.getAsJsonArray("childcompanies");
        out.add("ChildCompanyData", children == null || children.size() == 0 ? JsonNull.INSTANCE : new JsonPrimitive(children.toString()));
        out.addProperty("IsFirstLogin", user.get("isfirstlogin").getAsBoolean() ? "1" : "0");
        out.add("state", person.get("state"));
        out.add("city", person.get("city"));
        out.add("logo", company.get("logo"));
        out.add("banner", company.get("banner"));
        out.addProperty("isprofilepicright", rights != null && rights.get("isprofilepicright").getAsBoolean());
        out.addProperty("dayindayoutdiff", rights == null ? 0 : rights.get("dayindayoutdiff").getAsInt());
        out.addProperty("checkincheckoutdiff", rights == null ? 0 : rights.get("checkincheckoutdiff").getAsInt());
        out.add("displayviewwise", rights == null ? JsonNull.INSTANCE : rights.get("displayviewwise"));
        out.addProperty("allowAutoApproved", rights != null && rights.get("allowautoapproved").getAsBoolean());
        out.add("PersonRole", rights == null ? JsonNull.INSTANCE : rights.get("personrole"));
        out.add("UserTimeZoneID", company.get("usertimezoneid"));
        out.add("UserTimeZone", company.get("usertimezone"));
        out.add("UserTimeZoneAlias", company.get("usertimezonealias"));
        return out;
    }

    /** The IphoneLoginEntity answer of "loginiphone". */
    private JsonObject loginIphone(JsonObject request) {
        JsonObject user = user(request(request, "username"), request(request, "password"));
        JsonObject out = new JsonObject();
        out.addProperty("statuscode", user != null);
        if (user == null) {
            JsonObject error = new JsonObject();
            error.addProperty("message", "Username or Password is Wrong!!!");
            error.addProperty("errorcode", 1);
            out.add("errordata", error);
            return out;
        }
        String personid = text(user.get("personid"));
        JsonObject person = one("persons", "personid", personid);
        JsonObject rights = one("rights", "personid", personid);
        JsonObject data = new JsonObject();
        data.addProperty("personid", personid);
        data.add("name", person.get("name"));
        data.add("username", user.get("username"));
        data.add("profileimage", person.get("profileimage"));
        data.add("companyname", company.get("companyname"));
        data.addProperty("companyid", text(company.get("companyid")));
        data.addProperty("isadmin", text(person.get("isadmin")));
        data.add("department", person.get("department"));
        JsonArray children = user.has("childcompanies") ? user.getAsJsonArray("childcompanies") : company.getAsJsonArray("childcompanies");
        data.addProperty("childcompanycount", String.valueOf(children == null ? 0 : children.size()));
        data.add("childcompanydata", children == null ? new JsonArray() : children.deepCopy());
        data.add("MenuData", rights == null ? JsonNull.INSTANCE : rights.get("menudata").deepCopy());
        data.addProperty("timeentryduration", text(company.get("timeentryduration")));
        data.add("logo", company.get("logo"));
        data.addProperty("isprofilepicright", rights != null && rights.get("isprofilepicright").getAsBoolean());
        data.add("banner", company.get("banner"));
        data.addProperty("isfirstlogin", String.valueOf(user.get("isfirstlogin").getAsBoolean()));
        out.add("data", data);
        return out;
    }

    /**
     * The GetAppConfigurationEntity answer: the company's version and time settings, and the
     * user's state worked out from the kept records (active flag, today's day-in/out and leave,
     * today's calls, a force-sync asked for through UpdateSyncConfiguration).
     */
    private JsonObject appConfiguration(JsonObject request) {
        String personid = request(request, "userid");
        JsonObject person = one("persons", "personid", personid);
        JsonObject out = new JsonObject();
        out.addProperty("statuscode", person != null);
        if (person == null) {
            JsonObject error = new JsonObject();
            error.addProperty("message", "User not found");
            error.addProperty("errorcode", 1);
            out.add("errordata", error);
            return out;
        }
        String today = today();
        int doneDayIn = 0;
        // The Day In save keeps a record a day ("2026-12-5"), with its day-in and day-out times.
        String day = new SimpleDateFormat("yyyy-M-d", Locale.US).format(new Date());
        for (JsonElement e : collection("dayinoutdays")) {
            JsonObject r = e.getAsJsonObject();
            if (text(r.get("personid")).equals(personid) && text(r.get("day")).equals(day) && !isAll(text(r.get("dayin")))) {
                doneDayIn = isAll(text(r.get("dayout"))) ? 1 : 2;
            }
        }
        boolean onLeave = false;
        for (JsonElement e : collection("leaves")) {
            JsonObject r = e.getAsJsonObject();
            onLeave |= text(r.get("personid")).equals(personid)
                    && text(r.get("fromdate")).compareTo(today) <= 0 && text(r.get("todate")).compareTo(today) >= 0;
        }
        int calls = 0;
        for (JsonElement e : collection("checkins")) {
            JsonObject r = e.getAsJsonObject();
            if (text(r.get("personid")).equals(personid) && text(r.get("date")).startsWith(today)) calls++;
        }
        JsonObject sync = one("syncconfig", "userid", personid);
        JsonObject user = one("users", "personid", personid);
        JsonObject data = new JsonObject();
        data.addProperty("donedayin", doneDayIn);
        data.addProperty("onleave", onLeave);
        data.add("version", company.get("version"));
        data.addProperty("serverdatetime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        data.add("isactive", person.get("isactive"));
        data.addProperty("ispasswordchanged", user != null && user.has("passwordchanged") && user.get("passwordchanged").getAsBoolean());
        data.addProperty("darcallcount", calls);
        data.add("darcalllimit", company.get("darcalllimit"));
        data.addProperty("isforcelogout", false);
        data.addProperty("isforcesync", sync != null && Boolean.parseBoolean(text(sync.get("isforcesync"))));
        data.add("minversion", company.get("minversion"));
        data.add("maxversion", company.get("maxversion"));
        data.addProperty("isforceupdate", sync != null && Boolean.parseBoolean(text(sync.get("isforceupdate"))));
        data.add("needdayindayout", company.get("needdayindayout"));
        data.add("roundoff", company.get("roundoff"));
        data.add("usertimezoneid", company.get("usertimezoneid"));
        data.add("usertimezone", company.get("usertimezone"));
        data.add("usertimezonealias", company.get("usertimezonealias"));
        out.add("data", data);
        return out;
    }

    // ---- small helpers

    private JsonArray collection(String name) {
        return collections.computeIfAbsent(name.toLowerCase(Locale.ROOT), k -> new JsonArray());
    }

    private JsonObject one(String collection, String field, String value) {
        for (JsonElement e : collection(collection)) {
            if (text(e.getAsJsonObject().get(field)).equalsIgnoreCase(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * A request field, its name matched without regard to case ("UserId", "userid", "UserID");
     * "outer.inner" names a field of a nested object.
     */
    private static JsonElement requestValue(JsonObject request, String key) {
        for (Map.Entry<String, JsonElement> e : request.entrySet()) {
            if (e.getKey().equalsIgnoreCase(key)) return e.getValue();
        }
        int dot = key.indexOf('.');
        JsonElement outer = dot > 0 ? parsed(requestValue(request, key.substring(0, dot))) : null;
        return outer != null && outer.isJsonObject() ? requestValue(outer.getAsJsonObject(), key.substring(dot + 1)) : null;
    }

    private static String request(JsonObject request, String key) {
        return text(requestValue(request, key));
    }

    private static String text(JsonElement e) {
        if (e == null || e.isJsonNull()) return "";
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static boolean isAll(String value) {
        return value.isEmpty() || value.equals("0") || value.equalsIgnoreCase("all") || value.equalsIgnoreCase("null");
    }

    private static int toInt(String value, int fallback) {
        try {
            return (int) Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** "@today", "@today-1", "@month+1|yyyy-MM": a date near the day the server runs, in the given pattern. */
    private static final String DATE = "@(today|month)([+-][0-9]+)?(\\|.+)?";

    private static JsonElement date(String spec) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile(DATE).matcher(spec);
        m.matches();
        java.util.Calendar day = java.util.Calendar.getInstance();
        day.add(m.group(1).equals("month") ? java.util.Calendar.MONTH : java.util.Calendar.DAY_OF_MONTH,
                m.group(2) == null ? 0 : Integer.parseInt(m.group(2)));
        return new JsonPrimitive(new SimpleDateFormat(m.group(3) == null ? "yyyy-MM-dd" : m.group(3).substring(1), Locale.US).format(day.getTime()));
    }

    /** The seed's records with each date near today, and each "@server/..." address of this server, worked out. */
    private JsonElement seeded(JsonElement node) {
        if (node.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : node.getAsJsonObject().entrySet()) e.setValue(seeded(e.getValue()));
        } else if (node.isJsonArray()) {
            JsonArray array = node.getAsJsonArray();
            for (int i = 0; i < array.size(); i++) array.set(i, seeded(array.get(i)));
        } else if (node.isJsonPrimitive() && node.getAsJsonPrimitive().isString() && node.getAsString().startsWith("@")) {
            String text = node.getAsString();
            return text.matches(DATE) ? date(text) : text.startsWith("@server/") ? new JsonPrimitive("http://" + address() + text.substring(7)) : node;
        }
        return node;
    }

    /** A field that holds JSON text, as JSON. */
    private static JsonElement parsed(JsonElement value) {
        String text = value != null && value.isJsonPrimitive() ? value.getAsString().trim() : "";
        if (text.startsWith("[") || text.startsWith("{")) {
            try {
                return JsonParser.parseString(text);
            } catch (RuntimeException notJson) {
                return value;
            }
        }
        return value;
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    /** "2026-3-01", "2026-03-15T10:00" and "01-03-2026" all give "2026-03". */
    private static String yearMonth(String date) {
        String[] p = date.trim().split("[^0-9]+");
        if (p.length < 2) return date;
        if (p[0].length() == 4) return p[0] + "-" + (p[1].length() == 1 ? "0" + p[1] : p[1]);
        if (p.length > 2 && p[2].length() == 4) return p[2] + "-" + (p[1].length() == 1 ? "0" + p[1] : p[1]);
        return date;
    }
}
