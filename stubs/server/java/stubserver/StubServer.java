/*
 * Stand-in for the app's backend web API. The maker's server can't be had, so this small HTTP
 * server on 127.0.0.1 takes its place for runs and tests: it answers the endpoints the app posts
 * to from the data in seed.json and from what the app saves while it runs. It is not the real
 * server and does none of its business work beyond keeping and listing records.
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
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Routes by the part of the path after ".../api/" (or after the first segment when there is no
 * "api" segment), with a trailing "/DeviceType=Android" dropped, so "demo/api/State" and
 * "DemoApi/api/State/DeviceType=Android" both reach the route "State". Each route in seed.json
 * names a reply template; lists in it are read from the kept collections, and a route with
 * "save" stores the posted record first.
 */
public final class StubServer {

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final HttpServer http;
    private final JsonObject company;
    private final Map<String, JsonArray> collections = new HashMap<>();
    private final Map<String, JsonObject> routes = new HashMap<>();

    private StubServer(HttpServer http, JsonObject seed) {
        this.http = http;
        this.company = seed.getAsJsonObject("company");
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("collections").entrySet()) {
            collections.put(e.getKey().toLowerCase(Locale.ROOT), e.getValue().getAsJsonArray());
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
        StubServer server = new StubServer(http, seed);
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
            if (route == null) {
                status = 404;
                reply = "{\"message\":\"No such endpoint: " + key.replace("\"", "") + "\"}";
            } else {
                JsonElement body = readBody(exchange);
                synchronized (this) {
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

    private static JsonElement readBody(HttpExchange exchange) throws IOException {
        byte[] raw;
        try (InputStream in = exchange.getRequestBody()) {
            raw = in.readAllBytes();
        }
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type")).toLowerCase(Locale.ROOT);
        if (type.contains("multipart/")) {
            return parseMultipart(raw, type.replaceFirst(".*boundary=\"?([^\";]+).*", "$1"));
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
    private static JsonObject parseMultipart(byte[] raw, String boundary) {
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
                value = head.replaceFirst("(?s).*filename=\"([^\"]*)\".*", "$1");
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
        Ctx ctx = new Ctx(request);
        if (route.has("save")) {
            save(route, body, ctx);
        }
        JsonElement template = route.get("reply");
        evaluate(template, ctx);          // first pass: works out counts and pages for "@message" etc.
        return evaluate(template, ctx);
    }

    private JsonElement evaluate(JsonElement node, Ctx ctx) {
        if (node.isJsonObject()) {
            JsonObject obj = node.getAsJsonObject();
            if (obj.has("@list")) {
                return list(obj, ctx);
            }
            if (obj.has("@one")) {
                List<JsonObject> found = query(obj, obj.get("@one").getAsString(), ctx);
                return found.isEmpty() ? JsonNull.INSTANCE : project(found.get(0), obj);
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
            case "@now":
                return new JsonPrimitive(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
            case "@today":
                return new JsonPrimitive(today());
            default:
                return new JsonPrimitive(name);
        }
    }

    /**
     * A list node: {"@list": collection, "where": {field: requestKey}, "filter": [clauses],
     * "fields": {outKey: recordKey}, "page": {"number": requestKey, "size": requestKey}}.
     */
    private JsonArray list(JsonObject spec, Ctx ctx) {
        List<JsonObject> found = query(spec, spec.get("@list").getAsString(), ctx);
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
            out.add(project(record, spec));
        }
        return out;
    }

    private List<JsonObject> query(JsonObject spec, String collection, Ctx ctx) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : collection(collection)) {
            JsonObject record = e.getAsJsonObject();
            if (matches(record, spec, ctx.request)) {
                found.add(record);
            }
        }
        return found;
    }

    /**
     * "where" keeps records whose field equals the request's value; "filter" clauses are
     * {"field", "op": eq|ne|contains|month, "req": requestKey or "value": literal, "if": "key=value"};
     * a field "a|b" is met when either field is.
     * A request value that is missing, empty, "0" or "All" sets no condition (it asks for all).
     */
    private static boolean matches(JsonObject record, JsonObject spec, JsonObject request) {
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
                        default:
                            ok |= have.equalsIgnoreCase(wanted);
                    }
                }
                if (!ok) return false;
            }
        }
        return true;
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
     * "lookup": [{"field", "from", "match", "by", "take"}]}. Each posted object becomes a record
     * with a new id, or updates the record with the same id (or the same "key" fields).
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
        for (JsonObject input : posted) {
            JsonObject record = new JsonObject();
            if (route.has("fields")) {
                for (Map.Entry<String, JsonElement> f : route.getAsJsonObject("fields").entrySet()) {
                    JsonElement v = requestValue(input, f.getValue().getAsString());
                    record.add(f.getKey(), v == null ? JsonNull.INSTANCE : v.deepCopy());
                }
            } else {
                record = input.deepCopy();
            }
            if (route.has("lookup")) {
                for (JsonElement l : route.getAsJsonArray("lookup")) {
                    JsonObject lookup = l.getAsJsonObject();
                    String by = text(record.get(lookup.get("by").getAsString()));
                    for (JsonElement e : collection(lookup.get("from").getAsString())) {
                        if (by.equalsIgnoreCase(text(e.getAsJsonObject().get(lookup.get("match").getAsString())))) {
                            record.add(lookup.get("field").getAsString(), e.getAsJsonObject().get(lookup.get("take").getAsString()));
                            break;
                        }
                    }
                }
            }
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
            if (existing != null) {
                for (Map.Entry<String, JsonElement> e : record.entrySet()) {
                    if (!e.getKey().equals(idField)) existing.add(e.getKey(), e.getValue());
                }
                ctx.id = existing.get(idField);
            } else {
                long id = 0;
                for (JsonElement e : records) {
                    id = Math.max(id, toInt(text(e.getAsJsonObject().get(idField)), 0));
                }
                record.addProperty(idField, id + 1);
                records.add(record);
                ctx.id = record.get(idField);
            }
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
        JsonArray children = company.getAsJsonArray("childcompanies");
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
        JsonArray children = company.getAsJsonArray("childcompanies");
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
        for (JsonElement e : collection("dayinout")) {
            JsonObject r = e.getAsJsonObject();
            if (text(r.get("personid")).equals(personid) && text(r.get("date")).startsWith(today)) {
                doneDayIn = isAll(text(r.get("dayouttime"))) ? 1 : 2;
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

    /** A request field, its name matched without regard to case ("UserId", "userid", "UserID"). */
    private static JsonElement requestValue(JsonObject request, String key) {
        for (Map.Entry<String, JsonElement> e : request.entrySet()) {
            if (e.getKey().equalsIgnoreCase(key)) return e.getValue();
        }
        return null;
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
