/*
 * Stand-in for the app's backends (the two PN APIs, the portal API and the survey service), which
 * can't be had here: a small HTTP server on 127.0.0.1 (JDK's com.sun.net.httpserver). It keeps its
 * state in memory, seeded from stubs/backend/seed.json (read from the file system: the system
 * property bravilor.backend.seed, else stubs/backend/seed.json under the working directory), and
 * answers in the app's own JSON shapes: {"result": ..., "error": {"error_code", "error_message"}}.
 * SMS codes and new passwords are logged to stdout ("SMS to <phone>: ...") instead of being sent.
 * All four base URLs point at one server: PN1, PN2 and portal at http://127.0.0.1:PORT/api/, the
 * survey service at http://127.0.0.1:PORT.
 * Document links point at this server too (http://127.0.0.1:PORT/files/...): GET files/... answers a one-page PDF made for that path.
 * So does a deposit's payment page (payDeposite's payment_url, GET pay/ID), the bank's part: its "Оплатить" link leads to the
 * success_url, whose opening marks the deposit paid, as the bank tells the backend before it redirects there.
 */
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

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public class BackendServer {
    static final int PER_PAGE = 20;
    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    /** A refused request: HTTP status (200 with an error object, or 401) and the error. */
    static class Fail extends RuntimeException {
        final int http, code;
        Fail(int http, int code, String message) { super(message); this.http = http; this.code = code; }
    }

    /** One request as the handlers see it. */
    static class Req {
        String method, path;
        Matcher m;
        Map<String, String> query = new HashMap<>();
        Map<String, String> headers = new HashMap<>();
        byte[] raw;
        JsonObject body = new JsonObject();
        String p(int i) { return m.group(i); }
        int pi(int i) { return Integer.parseInt(m.group(i)); }
        String s(String k) { JsonElement e = body.get(k); return e == null || e.isJsonNull() ? query.get(k) : e.getAsString(); }
        int i(String k) { String v = s(k); if (v == null) throw new Fail(200, 100, "Не задан параметр " + k); return (int) Double.parseDouble(v); }
    }

    record Route(String method, Pattern pattern, Function<Req, Object> handler) {}

    final List<Route> routes = new ArrayList<>();
    final JsonObject seed;
    final List<JsonObject> users = new ArrayList<>(), buildings = new ArrayList<>(), flats = new ArrayList<>();
    final Map<String, JsonObject> sessions = new HashMap<>();       // X-TOKEN -> user
    final Map<String, JsonObject> registrations = new HashMap<>();  // registration X-TOKEN -> {phone, confirmed}
    final Map<String, String> codes = new HashMap<>();              // purpose:phone -> last SMS code
    final List<JsonObject> chat = new ArrayList<>();
    final Set<String> handedOver = new HashSet<>();                 // chats that the bot handed to a manager
    final Map<String, List<JsonObject>> surveyAnswers = new HashMap<>();
    final Random random = new Random();
    int nextId = 9000;
    HttpServer http;

    public BackendServer(JsonObject seed) {
        this.seed = seed;
        seed.getAsJsonArray("users").forEach(e -> users.add(initUser(e.getAsJsonObject())));
        seed.getAsJsonArray("buildings").forEach(e -> buildings.add(e.getAsJsonObject()));
        seed.getAsJsonArray("flats").forEach(e -> flats.add(e.getAsJsonObject()));
        authJob();
        registrationJob();
        profileJob();
        searchJob();
        buildingJob();
        flatJob();
        cartAndViewedJob();
        bookingJob();
        myObjectsJob();
        depositJob();
        concessionJob();
        loyaltyJob();
        chatAndContentJob();
        surveyJob();
        route("GET", "files/(.+)", req -> pdf(req.p(1)));
    }

    // ---- start ----

    public static JsonObject loadSeed() throws IOException {
        String path = System.getProperty("bravilor.backend.seed", "stubs/backend/seed.json");
        return JsonParser.parseString(Files.readString(Paths.get(path))).getAsJsonObject();
    }

    public static BackendServer start(int port) throws IOException {
        BackendServer server = new BackendServer(loadSeed());
        server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.http.createContext("/", server::serve);
        server.http.start();
        return server;
    }

    public int port() { return http.getAddress().getPort(); }

    public String apiUrl() { return "http://127.0.0.1:" + port() + "/api/"; }

    /** A document's link on this server (served by GET files/...). */
    String fileUrl(String path) { return "http://127.0.0.1:" + port() + "/files/" + path; }

    /** Points the app's base URLs (the system properties that BuildConfig and APIClient read) at this server. */
    public BackendServer useForApp() {
        for (String key : new String[]{"bravilor.pn.url", "bravilor.pn2.url", "bravilor.portal.url"}) System.setProperty(key, apiUrl());
        System.setProperty("feedback.baseUrl", "http://127.0.0.1:" + port());
        return this;
    }

    public void stop() { http.stop(0); }

    public static void main(String[] args) throws IOException {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Backend stand-in on " + server.apiUrl() + " (survey: http://127.0.0.1:" + server.port() + ")");
    }

    // ---- router ----

    void route(String method, String regex, Function<Req, Object> handler) {
        routes.add(new Route(method, Pattern.compile("/*" + regex + "/?"), handler));
    }

    void serve(HttpExchange ex) throws IOException {
        Req req = new Req();
        req.method = ex.getRequestMethod();
        req.path = ex.getRequestURI().getPath();
        String q = ex.getRequestURI().getRawQuery();
        if (q != null) for (String kv : q.split("&")) {
            String[] p = kv.split("=", 2);
            req.query.put(dec(p[0]), p.length > 1 ? dec(p[1]) : "");
        }
        ex.getRequestHeaders().forEach((k, v) -> req.headers.put(k.toLowerCase(), v.get(0)));
        req.raw = ex.getRequestBody().readAllBytes();
        String type = req.headers.getOrDefault("content-type", "");
        if (req.raw.length > 0 && !type.startsWith("multipart")) {
            try {
                JsonElement e = JsonParser.parseString(new String(req.raw, StandardCharsets.UTF_8));
                if (e.isJsonObject()) req.body = e.getAsJsonObject();
            } catch (RuntimeException ignored) {
                // not JSON: handlers read the raw bytes
            }
        }
        int status = 200;
        String out;
        byte[] file = null;
        try {
            Object result = dispatch(req);
            if (result instanceof byte[] b) file = b;  // a document under files/
            out = result instanceof Raw r ? r.json : file != null ? "" : GSON.toJson(envelope(result, null));
            if (result instanceof Raw r && r.status != 0) status = r.status;
        } catch (Fail f) {
            status = f.http;
            out = GSON.toJson(envelope(null, f));
        } catch (RuntimeException e) {
            status = 500;
            out = GSON.toJson(envelope(null, new Fail(500, 500, String.valueOf(e))));
        }
        byte[] bytes = file != null ? file : out.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", file != null ? "application/pdf" : out.startsWith("<") ? "text/html; charset=utf-8" : "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(bytes); }
    }

    Object dispatch(Req req) {
        String path = req.path.replaceFirst("^/api(-test)?/", "/");  // PN1's test base URL ends in api-test/
        boolean pathFound = false;
        for (Route r : routes) {
            Matcher m = r.pattern.matcher(path);
            if (!m.matches()) continue;
            pathFound = true;
            if (!r.method.equals(req.method)) continue;
            req.m = m;
            return r.handler.apply(req);
        }
        throw new Fail(pathFound ? 405 : 404, 404, "Нет метода " + req.method + " " + req.path);
    }

    /** A one-page PDF for a document: a blue bar and its path in Helvetica, with the xref offsets of its objects. */
    static byte[] pdf(String path) {
        String text = "0.2 0.4 0.8 rg 20 20 260 30 re f 0 g BT /F1 12 Tf 20 120 Td (" + path.replaceAll("[^\\w/.-]", "") + ") Tj ET";
        String[] objs = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 300 200] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream", "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder b = new StringBuilder("%PDF-1.4\n"), xref = new StringBuilder("xref\n0 " + (objs.length + 1) + "\n0000000000 65535 f \n");
        for (int i = 0; i < objs.length; i++) {
            xref.append(String.format("%010d 00000 n \n", b.length()));
            b.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int start = b.length();
        b.append(xref).append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n");
        return b.toString().getBytes(StandardCharsets.US_ASCII);
    }

    /** A body the handler wrote itself (the chat and survey services answer without the envelope). */
    record Raw(String json, int status) {}

    static JsonObject envelope(Object result, Fail f) {
        JsonObject o = new JsonObject();
        o.add("result", GSON.toJsonTree(result));
        o.add("error", f == null ? JsonNull.INSTANCE : obj("error_code", f.code, "error_message", f.getMessage()));
        return o;
    }

    // ---- helpers ----

    static String dec(String s) { return URLDecoder.decode(s, StandardCharsets.UTF_8); }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    static JsonObject pick(JsonObject from, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) o.add(k, from.has(k) ? from.get(k) : JsonNull.INSTANCE);
        return o;
    }

    static String str(JsonObject o, String k) { JsonElement e = o.get(k); return e == null || e.isJsonNull() ? null : e.getAsString(); }

    static double num(JsonObject o, String k) { JsonElement e = o.get(k); return e == null || e.isJsonNull() ? 0 : e.getAsDouble(); }

    static JsonArray arr(JsonObject o, String k) {
        if (!o.has(k) || !o.get(k).isJsonArray()) o.add(k, new JsonArray());
        return o.getAsJsonArray(k);
    }

    static List<String> strings(JsonElement e) {
        List<String> l = new ArrayList<>();
        if (e != null && e.isJsonArray()) e.getAsJsonArray().forEach(x -> l.add(x.getAsString()));
        return l;
    }

    static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()); }

    /** The app's Gson writes a Date in its default form ("May 17, 1990, 12:00:00 AM"); it is kept as the API's yyyy-MM-dd HH:mm:ss. */
    static String normalizeDate(String text) {
        for (java.text.DateFormat f : new java.text.DateFormat[]{new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"), new SimpleDateFormat("yyyy-MM-dd"),
                java.text.DateFormat.getDateTimeInstance(java.text.DateFormat.DEFAULT, java.text.DateFormat.DEFAULT, java.util.Locale.US)}) {
            try {
                return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(f.parse(text.replace('\u202f', ' ')));
            } catch (java.text.ParseException ignored) {
                // try the next form
            }
        }
        return text;
    }

    /** A phone as its 11 digits with the leading 7, whether it was written +7 999 ..., 8 999 ... or 999 .... */
    static String digits(String phone) {
        String d = phone == null ? "" : phone.replaceAll("\\D", "");
        return d.length() == 10 ? "7" + d : d.length() == 11 && d.startsWith("8") ? "7" + d.substring(1) : d;
    }

    JsonObject initUser(JsonObject u) {
        for (String k : new String[]{"cart", "searches", "viewed_flats", "viewed_objects", "reservations", "documents", "applications", "recommendations", "messages"}) arr(u, k);
        return u;
    }

    JsonObject user(Req req) {
        JsonObject u = sessions.get(req.headers.getOrDefault("x-token", ""));
        if (u == null) throw new Fail(401, 401, "Требуется авторизация");
        return u;
    }

    JsonObject userOrNull(Req req) { return sessions.get(req.headers.getOrDefault("x-token", "")); }

    JsonObject userByPhone(String phone) {
        return users.stream().filter(u -> digits(str(u, "phone")).equals(digits(phone))).findFirst().orElse(null);
    }

    /** Makes an SMS code for a purpose, logs it as its stand-in for delivery, and keeps it. */
    String sendCode(String purpose, String phone) {
        String code = String.format("%04d", random.nextInt(10000));
        codes.put(purpose + ":" + digits(phone), code);
        System.out.println("SMS to " + phone + ": code " + code + " (" + purpose + ")");
        return code;
    }

    void checkCode(String purpose, String phone, String code) {
        String key = purpose + ":" + digits(phone);
        if (code == null || !code.equals(codes.get(key))) throw new Fail(200, 107, "Неверный код из СМС");
        codes.remove(key);
    }

    String issueToken(JsonObject user) {
        String token = UUID.randomUUID().toString();
        sessions.put(token, user);
        return token;
    }

    JsonObject building(int id) {
        return buildings.stream().filter(b -> b.get("id").getAsInt() == id).findFirst().orElseThrow(() -> new Fail(200, 404, "Дом не найден"));
    }

    JsonObject flat(long id) {
        return flats.stream().filter(f -> f.get("id").getAsLong() == id).findFirst().orElseThrow(() -> new Fail(200, 404, "Помещение не найдено"));
    }

    JsonObject flatOf(Req req, String key) { return flat(req.i(key)); }

    static boolean has(JsonArray a, JsonElement v) {
        for (JsonElement e : a) if (e.getAsString().equals(v.getAsString())) return true;
        return false;
    }

    static void remove(JsonArray a, String v) {
        for (int i = a.size() - 1; i >= 0; i--) if (a.get(i).getAsString().equals(v)) a.remove(i);
    }

    JsonObject findIn(JsonObject user, String list, String key, String value) {
        for (JsonElement e : arr(user, list)) if (String.valueOf(value).equals(str(e.getAsJsonObject(), key))) return e.getAsJsonObject();
        throw new Fail(200, 404, "Не найдено: " + value);
    }

    // ---- jobs ----

    /** Login, logout, account deletion, password recovery, metrics. */
    void authJob() {
        route("POST", "auth", req -> {
            JsonObject u = userByPhone(req.s("username"));
            if (u == null || !str(u, "password").equals(req.s("password"))) throw new Fail(200, 106, "Неверный телефон или пароль");
            u.addProperty("last_auth", now());
            return issueToken(u);
        });
        route("POST", "receiveJ", req -> { user(req); return UUID.randomUUID().toString(); });
        route("POST", "logout", req -> { user(req); sessions.remove(req.headers.get("x-token")); return true; });
        route("POST", "deleteAccount", req -> {
            JsonObject u = user(req);
            users.remove(u);
            sessions.values().removeIf(x -> x == u);
            return true;
        });
        route("POST", "passwordReset", req -> {
            JsonObject u = userByPhone(req.s("phone"));
            if (u == null) throw new Fail(200, 104, "Пользователь с таким телефоном не найден");
            String password = String.format("%06d", random.nextInt(1000000));
            u.addProperty("password", password);
            System.out.println("SMS to " + str(u, "phone") + ": new password " + password);
            return true;
        });
        route("POST", "setMetrics", req -> true);
        route("POST", "confirmPush", req -> { JsonObject u = userOrNull(req); if (u != null) u.add("push", req.body); return obj("is_push", true); });
    }

    /** Registration: phone, SMS code, profile; the password comes by SMS. */
    void registrationJob() {
        Function<Req, Object> start = req -> {
            String phone = req.s("phone");
            if (digits(phone).length() < 11) throw new Fail(200, 101, "Неверный номер телефона");
            if (userByPhone(phone) != null) throw new Fail(200, 102, "Этот номер уже зарегистрирован");
            String token = UUID.randomUUID().toString();
            registrations.put(token, obj("phone", phone, "confirmed", false));
            sendCode("registration", phone);
            return obj("token", token, "message", "Код отправлен на номер " + phone);
        };
        route("POST", "registration", start);
        Function<Req, JsonObject> reg = req -> {
            JsonObject r = registrations.get(req.headers.getOrDefault("x-token", ""));
            if (r == null) throw new Fail(200, 103, "Регистрация не начата или уже завершена");
            return r;
        };
        route("POST", "regSendCodeAgain", req -> { sendCode("registration", str(reg.apply(req), "phone")); return true; });
        route("POST", "registerCode", req -> {
            JsonObject r = reg.apply(req);
            // a wrong code is answered false, as the app marks its field then
            if (!String.valueOf(req.s("code")).equals(codes.get("registration:" + digits(str(r, "phone"))))) return false;
            checkCode("registration", str(r, "phone"), req.s("code"));
            r.addProperty("confirmed", true);
            return true;
        });
        route("POST", "registerProfile", req -> {
            JsonObject r = reg.apply(req);
            if (!r.get("confirmed").getAsBoolean()) throw new Fail(200, 107, "Телефон не подтверждён");
            JsonObject u = initUser(req.body.deepCopy());
            u.addProperty("id", ++nextId);
            u.addProperty("lk_id", nextId);
            u.addProperty("phone", str(r, "phone"));
            u.addProperty("status", 1);
            String password = String.format("%06d", random.nextInt(1000000));
            u.addProperty("password", password);
            users.add(u);
            registrations.remove(req.headers.get("x-token"));
            System.out.println("SMS to " + str(u, "phone") + ": password " + password);
            return obj("status", "2", "message", "Регистрация завершена", "phone", str(u, "phone"), "token", issueToken(u));
        });
    }

    JsonObject userData(JsonObject u) {
        return pick(u, "id", "prclient_id", "client_id", "phone", "email", "nickname", "surname", "name", "patronymic", "birthday",
                "last_auth", "created_at", "status", "notify_sms", "notify_email", "notify_lkmsg", "avatar");
    }

    /** Profile, settings, passport, personal-data consent (plain and SMS-signed). */
    void profileJob() {
        route("POST", "getUser", req -> userData(user(req)));
        route("POST", "getBonuses", req -> {
            JsonObject u = user(req);
            return obj("card", str(u, "card"), "CurStatusId", 1, "CurStatusDescription", "Новосёл", "CurStatusPercent", 1.0,
                    "CurRecommendationCount", arr(u, "recommendations").size(), "CurApartmentsCount", arr(u, "contracts").size(), "recommendations", new JsonArray());
        });
        route("POST", "updateUser", req -> {
            JsonObject u = user(req);
            req.body.entrySet().forEach(e -> { if (!e.getValue().isJsonNull()) u.add(e.getKey(), e.getValue()); });
            if (u.has("birthday") && !u.get("birthday").isJsonNull()) u.addProperty("birthday", normalizeDate(str(u, "birthday")));
            return true;
        });
        route("POST", "uploadUserImage", req -> {
            JsonObject u = user(req);
            String url = "https://img.example/avatars/" + u.get("id").getAsInt() + "-" + (++nextId) + ".jpg";
            u.addProperty("avatar", url);
            return obj("image", url);
        });
        route("POST", "getPassport", req -> user(req).get("passport"));
        route("POST", "setPassportData", req -> { user(req).add("passport", req.body); return true; });
        route("POST", "getAcceptConditionsCode", req -> {
            JsonObject u = user(req);
            sendCode("sopd", str(u, "phone"));
            return obj("message", "Код отправлен на номер " + str(u, "phone"), "token", null);
        });
        route("POST", "verifyAcceptConditionsCode", req -> {
            JsonObject u = user(req);
            checkCode("sopd", str(u, "phone"), req.s("code"));
            u.addProperty("status", 1);
            return true;
        });
        route("POST", "acceptConditions", req -> {
            JsonObject u = user(req);
            if (!String.valueOf(req.s("surname")).equalsIgnoreCase(str(u, "surname"))) throw new Fail(200, 106, "Фамилия не совпадает с указанной при регистрации");
            u.addProperty("email", req.s("email"));
            u.addProperty("status", 1);
            return true;
        });
        route("POST", "getProfileLink", req -> seed.get("profile_links"));
    }

    // ---- search ----

    double price(JsonObject f) { return num(f, "price"); }

    /** The flats, commercial premises, parking places or storerooms that the filters sent select. */
    List<JsonObject> select(JsonObject fv) {
        String type = str(fv, "type");
        if (fv.has("parking") && !fv.get("parking").isJsonNull() && fv.get("parking").getAsBoolean()) type = "parking";
        if (fv.has("storeroom") && !fv.get("storeroom").isJsonNull() && fv.get("storeroom").getAsBoolean()) type = "storerooms";
        String kind = type == null ? "flats" : type;
        List<Predicate<JsonObject>> rules = new ArrayList<>();
        rules.add(f -> str(f, "kind").equals(kind));
        List<String> ids = strings(fv.get("ids"));
        if (!ids.isEmpty()) rules.add(f -> ids.contains(String.valueOf(f.get("building_id").getAsInt())));
        List<String> cities = strings(fv.get("cities"));
        if (!cities.isEmpty()) rules.add(f -> cities.contains(str(building(f.get("building_id").getAsInt()), "city")));
        List<String> place = strings(fv.get("place"));
        if (!place.isEmpty()) rules.add(f -> {
            JsonObject b = building(f.get("building_id").getAsInt());
            return place.contains(str(b, "slug")) || place.contains(str(b, "subway_name")) || place.contains(str(b, "region"))
                    || place.contains(String.valueOf(b.get("id").getAsInt()));
        });
        List<String> rooms = strings(fv.get("rooms"));
        if (!rooms.isEmpty()) rules.add(f -> rooms.contains(str(f, "rooms")));
        range(rules, fv, "price_from", "price_to", this::price);
        range(rules, fv, "area_from", "area_to", f -> num(f, "area"));
        range(rules, fv, "area_kitchen_from", "area_kitchen_to", f -> num(f, "area_kitchen"));
        range(rules, fv, "floor_from", "floor_to", f -> num(f, "floor"));
        range(rules, fv, "height_from", "height_to", f -> num(f, "height"));
        List<String> floor = strings(fv.get("floor"));
        if (floor.contains("1")) rules.add(f -> num(f, "floor") != 1);
        if (floor.contains("2")) rules.add(f -> num(f, "floor") != num(f, "floors"));
        String complete = str(fv, "complete");
        if (complete != null && !complete.isEmpty()) rules.add(f -> {
            String c = str(building(f.get("building_id").getAsInt()), "completion");
            return complete.equals("done") ? c.equals("done") : c.equals("done") || c.compareTo(complete) <= 0;
        });
        String toSubways = str(fv, "to_subways");
        if (toSubways != null && !toSubways.isEmpty()) rules.add(f -> num(building(f.get("building_id").getAsInt()), "time") <= Double.parseDouble(toSubways));
        for (String k : new String[]{"bathroom", "balcony"}) {
            List<String> v = strings(fv.get(k));
            if (!v.isEmpty()) rules.add(f -> v.contains(str(f, k)));
        }
        List<String> decoration = strings(fv.get("decoration"));
        if (!decoration.isEmpty()) rules.add(f -> decoration.contains(String.valueOf(f.get("decoration").getAsInt())));
        List<String> uniq = strings(fv.get("uniq"));
        if (!uniq.isEmpty()) rules.add(f -> strings(f.get("uniq")).containsAll(uniq));
        if (fv.has("concession") && !fv.get("concession").isJsonNull() && fv.get("concession").getAsInt() == 1) rules.add(f -> f.get("concession").getAsBoolean());
        if (fv.has("elite") && !fv.get("elite").isJsonNull() && fv.get("elite").getAsBoolean()) rules.add(f -> building(f.get("building_id").getAsInt()).get("elite").getAsBoolean());
        if (fv.has("mortgage_first_pay") && !fv.get("mortgage_first_pay").isJsonNull()) {
            double firstPay = fv.get("mortgage_first_pay").getAsDouble();
            rules.add(f -> firstPay >= price(f) * 0.15);
            if (fv.has("mortgage_per_month") && !fv.get("mortgage_per_month").isJsonNull()) {
                double perMonth = fv.get("mortgage_per_month").getAsDouble();
                rules.add(f -> monthly(price(f) - firstPay, 6.0, 30) <= perMonth);
            }
        }
        return flats.stream().filter(f -> rules.stream().allMatch(r -> r.test(f))).collect(Collectors.toList());
    }

    static void range(List<Predicate<JsonObject>> rules, JsonObject fv, String from, String to, Function<JsonObject, Double> value) {
        if (fv.has(from) && !fv.get(from).isJsonNull()) { double v = fv.get(from).getAsDouble(); rules.add(f -> value.apply(f) >= v); }
        if (fv.has(to) && !fv.get(to).isJsonNull()) { double v = fv.get(to).getAsDouble(); rules.add(f -> value.apply(f) <= v); }
    }

    static int monthly(double loan, double rate, int years) {
        double r = rate / 100 / 12;
        int n = years * 12;
        return (int) Math.round(loan <= 0 ? 0 : loan * r / (1 - Math.pow(1 + r, -n)));
    }

    static <T> JsonObject page(List<T> items, int page, Function<T, JsonObject> shape) {
        int p = Math.max(page, 1), total = items.size();
        JsonArray data = new JsonArray();
        items.stream().skip((long) (p - 1) * PER_PAGE).limit(PER_PAGE).forEach(i -> data.add(shape.apply(i)));
        return obj("total", total, "per_page", PER_PAGE, "current_page", p, "total_page", (total + PER_PAGE - 1) / PER_PAGE, "data", data);
    }

    Comparator<JsonObject> flatSort(String sort) {
        String key = sort == null ? "" : sort.replace("-", "");
        Comparator<JsonObject> c = switch (key) {
            case "price" -> Comparator.comparingDouble(this::price);
            case "area" -> Comparator.comparingDouble(f -> num(f, "area"));
            case "complete" -> Comparator.comparing(f -> str(building(f.get("building_id").getAsInt()), "completion"));
            default -> Comparator.comparingLong(f -> f.get("id").getAsLong());
        };
        return sort != null && sort.startsWith("-") ? c.reversed() : c;
    }

    String completion(JsonObject b) {
        String c = str(b, "completion");
        return c.equals("done") ? "Сдан" : c.replace("-", " г., ") + " кв.";
    }

    JsonObject flatDto(JsonObject f, JsonObject u) {
        return obj("id", f.get("id").getAsLong(), "image", "https://img.example/plans/" + f.get("id").getAsLong() + ".png", "price", (long) price(f),
                "rooms_title_short", str(f, "rooms_title_short"), "number", str(f, "number"), "area", num(f, "area"), "area_live", num(f, "area_live"),
                "floor", f.get("floor").getAsInt(), "floors", f.get("floors").getAsInt(),
                "date_complete", completion(building(f.get("building_id").getAsInt())), "in_cart", inCart(u, f), "tags", tags(f));
    }

    static List<String> tags(JsonObject f) {
        List<String> t = new ArrayList<>();
        if (f.get("concession").getAsBoolean()) t.add("Переуступка");
        if (f.get("decoration").getAsInt() == 2) t.add("С отделкой");
        return t;
    }

    boolean inCart(JsonObject u, JsonObject f) { return u != null && has(arr(u, "cart"), f.get("id")); }

    JsonObject buildingDto(JsonObject b, List<JsonObject> found) {
        List<JsonObject> mine = found.stream().filter(f -> f.get("building_id").getAsInt() == b.get("id").getAsInt()).toList();
        return obj("id", b.get("id").getAsInt(), "image", str(b, "image"), "title", str(b, "title"),
                "min", (long) mine.stream().mapToDouble(this::price).min().orElse(0), "completion", completion(b), "flats", mine.size(),
                "subway_name", str(b, "subway_name"), "subway_hex", str(b, "subway_hex"), "distance", obj("time", str(b, "distance").replaceAll("\\D", ""), "type", str(b, "distance_type").equals("foot") ? "пешком" : "транспортом", "icon", str(b, "distance_type")));
    }

    List<JsonObject> buildingsOf(List<JsonObject> found) {
        return buildings.stream().filter(b -> found.stream().anyMatch(f -> f.get("building_id").getAsInt() == b.get("id").getAsInt())).toList();
    }

    JsonObject filters() {
        List<String> types = List.of("flat", "object");
        JsonArray place = new JsonArray();
        for (JsonObject b : buildings) {
            place.add(obj("type", "object", "title", str(b, "title"), "subtitle", str(b, "address"), "color", null, "value", String.valueOf(b.get("id").getAsInt())));
            place.add(obj("type", "subway", "title", str(b, "subway_name"), "subtitle", str(b, "city"), "color", str(b, "subway_hex"), "value", str(b, "subway_name")));
        }
        for (JsonElement r : seed.getAsJsonArray("regions")) place.add(obj("type", "region", "title", r.getAsString(), "subtitle", null, "color", null, "value", r.getAsString()));
        List<JsonObject> all = flats.stream().filter(f -> str(f, "kind").equals("flats")).toList();
        Function<String, JsonObject> variants = k -> {
            JsonArray v = new JsonArray();
            all.stream().map(f -> str(f, k)).distinct().sorted().forEach(x -> v.add(obj("title", x, "value", x, "type", null, "example", null)));
            return obj("type", types, "title", k, "variants", v, "value", new JsonArray());
        };
        JsonArray decorations = new JsonArray();
        seed.getAsJsonArray("decorations").forEach(d -> decorations.add(obj("title", str(d.getAsJsonObject(), "name"), "value", d.getAsJsonObject().get("id").getAsInt())));
        JsonArray rooms = new JsonArray();
        all.stream().map(f -> pick(f, "rooms_title", "rooms")).map(o -> obj("title", str(o, "rooms_title"), "value", str(o, "rooms"))).distinct().forEach(rooms::add);
        JsonObject f = new JsonObject();
        f.add("place", obj("type", types, "title", "Метро, район, ЖК", "variants", place, "value", new JsonArray()));
        f.add("rooms", obj("type", types, "title", "Комнаты", "variants", rooms, "value", new JsonArray()));
        f.add("price_from", obj("type", types, "title", "Цена от", "min", (long) all.stream().mapToDouble(this::price).min().orElse(0), "value", null));
        f.add("price_to", obj("type", types, "title", "Цена до", "max", (long) all.stream().mapToDouble(this::price).max().orElse(0), "value", null));
        f.add("area_from", obj("type", types, "title", "Площадь от", "min", all.stream().mapToDouble(x -> num(x, "area")).min().orElse(0), "value", null));
        f.add("area_to", obj("type", types, "title", "Площадь до", "max", all.stream().mapToDouble(x -> num(x, "area")).max().orElse(0), "value", null));
        f.add("cities", obj("type", types, "title", "Город", "variants", seed.get("cities"), "value", new JsonArray()));
        f.add("complete", obj("type", types, "title", "Срок сдачи", "variants", List.of(obj("title", "Сдан", "value", "done"), obj("title", "До конца 2027", "value", "2027-4"), obj("title", "До конца 2028", "value", "2028-4")), "value", null));
        f.add("floor", obj("type", List.of("flat"), "title", "Этаж", "variants", List.of(obj("title", "Не первый", "value", 1), obj("title", "Не последний", "value", 2)), "value", new JsonArray()));
        f.add("decoration", obj("type", List.of("flat"), "title", "Отделка", "variants", decorations, "value", new JsonArray()));
        f.add("bathroom", variants.apply("bathroom"));
        f.add("balcony", variants.apply("balcony"));
        f.add("concession", obj("type", List.of("flat"), "title", "Переуступка", "variants", List.of(obj("title", "Только переуступка", "value", 1)), "value", null));
        f.add("floor_from", obj("type", List.of("flat"), "title", "Этаж от", "min", 1, "value", null));
        f.add("floor_to", obj("type", List.of("flat"), "title", "Этаж до", "max", all.stream().mapToInt(x -> x.get("floors").getAsInt()).max().orElse(1), "value", null));
        f.add("area_kitchen_from", obj("type", List.of("flat"), "title", "Кухня от", "min", 0.0, "value", null));
        f.add("area_kitchen_to", obj("type", List.of("flat"), "title", "Кухня до", "max", all.stream().mapToDouble(x -> num(x, "area_kitchen")).max().orElse(0), "value", null));
        f.add("height_from", obj("type", List.of("flat"), "title", "Потолки от", "min", 2, "value", null));
        f.add("height_to", obj("type", List.of("flat"), "title", "Потолки до", "max", all.stream().mapToDouble(x -> num(x, "height")).max().orElse(0), "value", null));
        f.add("to_subways", obj("type", types, "title", "До метро", "variants", List.of(obj("title", "Пешком", "variants",
                List.of(obj("title", "до 5 минут", "value", "5"), obj("title", "до 10 минут", "value", "10"), obj("title", "до 15 минут", "value", "15")))), "value", null));
        f.add("uniq", obj("type", List.of("flat"), "title", "Особенности", "variants", List.of(obj("title", "Панорамные окна", "value", 1), obj("title", "Высокие потолки", "value", 2)), "value", new JsonArray()));
        f.add("mortgage_first_pay", obj("type", types, "title", "Первый взнос", "min", 0, "value", null));
        f.add("mortgage_per_month", obj("type", types, "title", "Платёж в месяц", "max", 500000, "value", null));
        f.add("elite", obj("type", List.of("object"), "title", "Премиум", "variants", List.of(true, false), "value", null));
        f.add("parking", obj("type", List.of("space"), "title", "Машино-места", "variants", List.of(true, false), "value", null));
        f.add("storeroom", obj("type", List.of("space"), "title", "Кладовые", "variants", List.of(true, false), "value", null));
        JsonObject commercial = f.deepCopy();
        commercial.remove("rooms");
        // premises are sought by house and district: their places have no subway stations
        commercial.getAsJsonObject("place").getAsJsonArray("variants").asList().removeIf(v -> str(v.getAsJsonObject(), "type").equals("subway"));
        return obj("flats", f, "commercials", commercial);
    }

    /** Search: filters, counter, buildings, flats, map markers, saved searches. */
    void searchJob() {
        route("GET", "v1/search/filters", req -> filters());
        route("POST", "v1/search/counter", req -> {
            List<JsonObject> found = select(req.body);
            return obj("flats", found.size(), "objects", buildingsOf(found).size());
        });
        route("POST", "v1/search/spaces", req -> {
            JsonObject u = userOrNull(req);
            List<JsonObject> found = new ArrayList<>(select(req.body));
            found.sort(flatSort(req.query.get("sort")));
            return page(found, Integer.parseInt(req.query.getOrDefault("page", "1")), f -> flatDto(f, u));
        });
        route("POST", "v1/search/objects", req -> {
            List<JsonObject> found = select(req.body);
            List<JsonObject> list = new ArrayList<>(buildingsOf(found));
            String sort = req.query.getOrDefault("sort", "");
            if (sort.contains("name")) list.sort(Comparator.comparing(b -> str(b, "title")));
            if (sort.contains("price")) list.sort(Comparator.comparingDouble(b -> buildingDto(b, found).get("min").getAsDouble()));
            if (sort.contains("complete")) list.sort(Comparator.comparing(b -> str(b, "completion")));
            if (sort.startsWith("-")) java.util.Collections.reverse(list);
            return page(list, Integer.parseInt(req.query.getOrDefault("page", "1")), b -> buildingDto(b, found));
        });
        route("POST", "v1/search/map", req -> {
            List<JsonObject> found = select(req.body);
            return buildingsOf(found).stream().map(b -> {
                JsonObject d = buildingDto(b, found);
                return obj("id", d.get("id").getAsInt(), "title", str(b, "title"), "count", d.get("flats").getAsInt(), "min", d.get("min").getAsLong(),
                        "longitude", num(b, "longitude"), "latitude", num(b, "latitude"));
            }).toList();
        });
        route("POST", "v1/search/description", req -> obj("subtitle", describe(req.body)));
        route("GET", "v1/user/search", req -> arr(user(req), "searches"));
        route("POST", "v1/user/search", req -> {
            JsonObject u = user(req);
            JsonObject s = obj("id", ++nextId, "title", req.s("title"), "subtitle", describe(req.body.getAsJsonObject("filters")), "filters", req.body.get("filters"));
            arr(u, "searches").add(s);
            return true;
        });
        route("DELETE", "v1/user/search/(\\d+)", req -> {
            JsonArray list = arr(user(req), "searches");
            int before = list.size();
            for (int i = list.size() - 1; i >= 0; i--) if (list.get(i).getAsJsonObject().get("id").getAsString().equals(req.p(1))) list.remove(i);
            if (list.size() == before) throw new Fail(200, 404, "Поиск не найден");
            return true;
        });
    }

    String describe(JsonObject fv) {
        List<JsonObject> found = select(fv == null ? new JsonObject() : fv);
        List<String> parts = new ArrayList<>(strings(fv == null ? null : fv.get("rooms")));
        if (fv != null && fv.has("price_to") && !fv.get("price_to").isJsonNull()) parts.add("до " + fv.get("price_to").getAsLong() + " ₽");
        parts.add(found.size() + " предложений в " + buildingsOf(found).size() + " ЖК");
        return String.join(", ", parts);
    }

    // ---- buildings and flats ----

    JsonObject media(JsonObject b) {
        return obj("map", true, "panorama", str(b, "panorama"), "progress", arr(b, "progress").size() > 0,
                "camera", arr(b, "webcams").asList().stream().map(c -> obj("name", str(c.getAsJsonObject(), "title"), "url", str(c.getAsJsonObject(), "url"))).toList(),
                "tour", null, "furnishing", true, "window_plan", true);
    }

    List<JsonObject> banks(JsonObject b) {
        List<String> ids = strings(b.get("banks"));
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("banks")) {
            JsonObject bank = e.getAsJsonObject();
            if (!ids.contains(bank.get("id").getAsString())) continue;
            double rate = arr(bank, "programs").asList().stream().mapToDouble(p -> num(p.getAsJsonObject(), "min_rate")).min().orElse(0);
            l.add(obj("id", bank.get("id").getAsInt(), "name", str(bank, "name"), "image", str(bank, "image"), "min_rate", "от " + rate + "%"));
        }
        return l;
    }

    List<JsonObject> decorations(List<String> ids) {
        List<JsonObject> l = new ArrayList<>();
        seed.getAsJsonArray("decorations").forEach(d -> { if (ids.contains(d.getAsJsonObject().get("id").getAsString())) l.add(pick(d.getAsJsonObject(), "id", "name", "image")); });
        return l;
    }

    void viewed(JsonObject u, String list, JsonElement id) {
        if (u == null) return;
        JsonArray a = arr(u, list);
        remove(a, id.getAsString());
        a.add(id);
    }

    /** A building's plan in GeoJSON: one section around its point, the flat's own section on a flat's window plan. */
    String mapPlan(JsonObject b, boolean current) {
        double lat = num(b, "latitude"), lon = num(b, "longitude"), d = 0.001;
        return "{\"type\":\"FeatureCollection\",\"features\":[{\"type\":\"Feature\",\"properties\":{\"id\":" + b.get("id") + (current ? ",\"isCurrentSection\":true" : "")
                + "},\"geometry\":{\"type\":\"Polygon\",\"coordinates\":[[[" + (lon - d) + "," + (lat - d) + "],[" + (lon + d) + "," + (lat - d) + "],[" + (lon + d) + "," + (lat + d) + "],["
                + (lon - d) + "," + (lat + d) + "],[" + (lon - d) + "," + (lat - d) + "]]]}}]}";
    }

    /** Building card (new and old API), commercial building, map plan, progress, furnishing, webcams. */
    void buildingJob() {
        route("POST", "v2/building_objects/(\\d+)", req -> {
            JsonObject b = building(req.pi(1));
            viewed(userOrNull(req), "viewed_objects", b.get("id"));
            List<JsonObject> mine = flats.stream().filter(f -> f.get("building_id").getAsInt() == b.get("id").getAsInt()).toList();
            List<JsonObject> list = new ArrayList<>();
            JsonObject any = req.body.deepCopy();
            any.addProperty("type", "flats");
            any.add("ids", GSON.toJsonTree(List.of(b.get("id").getAsInt())));
            any.remove("rooms");
            List<JsonObject> all = select(any);
            if (!all.isEmpty()) list.add(obj("title", "Все квартиры", "min", (int) all.stream().mapToDouble(this::price).min().orElse(0), "completion", completion(b), "filter", any));
            mine.stream().filter(f -> str(f, "kind").equals("flats")).map(f -> str(f, "rooms")).distinct().forEach(rooms -> {
                JsonObject fv = req.body.deepCopy();
                fv.addProperty("type", "flats");
                fv.add("ids", GSON.toJsonTree(List.of(b.get("id").getAsInt())));
                fv.add("rooms", GSON.toJsonTree(List.of(rooms)));
                List<JsonObject> found = select(fv);
                if (found.isEmpty()) return;
                list.add(obj("title", str(found.get(0), "rooms_title"), "min", (int) found.stream().mapToDouble(this::price).min().orElse(0),
                        "completion", completion(b), "filter", fv));
            });
            for (String kind : List.of("parking", "storerooms")) {
                List<JsonObject> of = mine.stream().filter(f -> str(f, "kind").equals(kind)).toList();
                if (!of.isEmpty()) list.add(obj("title", str(of.get(0), "rooms_title"), "min", (int) of.stream().mapToDouble(this::price).min().orElse(0),
                        "completion", completion(b), "filter", obj("type", kind, "ids", List.of(b.get("id").getAsInt()))));
            }
            return obj("id", b.get("id").getAsInt(), "images", List.of(str(b, "image")), "video", str(b, "video"), "banner", seed.getAsJsonArray("discounts").asList().stream().map(e -> obj("id", e.getAsJsonObject().get("id").getAsInt(),
                            "name", str(e.getAsJsonObject(), "title"), "preview_description", str(e.getAsJsonObject(), "description"), "description", str(e.getAsJsonObject(), "description"))).toList(),
                    "slug", str(b, "slug"), "title", str(b, "title"), "min", (int) mine.stream().filter(f -> str(f, "kind").equals("flats")).mapToDouble(this::price).min().orElse(0),
                    "completion", completion(b), "flats", mine.stream().filter(f -> str(f, "kind").equals("flats")).count(),
                    "parking", mine.stream().filter(f -> str(f, "kind").equals("parking")).count(),
                    "storerooms", mine.stream().filter(f -> str(f, "kind").equals("storerooms")).count(),
                    "subway_name", str(b, "subway_name"), "subway_hex", str(b, "subway_hex"), "distance", str(b, "distance"),
                    "description_full", str(b, "description"), "longitude", str(b, "longitude"), "latitude", str(b, "latitude"), "has", media(b),
                    "list", list, "decorations", decorations(strings(b.get("decorations"))), "banks", banks(b));
        });
        route("GET", "v1/building_objects/(\\d+)/map_plan", req -> mapPlan(building(req.pi(1)), false));
        route("GET", "v1/furnishing", req -> seed.getAsJsonArray("furnishing").asList().stream().map(e -> {
            JsonObject f = e.getAsJsonObject();
            return obj("id", f.get("id").getAsInt(), "group", "Мебель", "title", str(f, "title"), "rooms", 1, "price", f.get("price").getAsInt(),
                    "description", str(f, "description"), "elements", List.of(str(f, "description")), "images", List.of(str(f, "image")));
        }).toList());
        route("GET", "v1/viewed/objects", req -> {
            JsonObject u = user(req);
            return arr(u, "viewed_objects").asList().stream().map(id -> {
                JsonObject d = buildingDto(building(id.getAsInt()), flats);
                d.addProperty("distance", str(building(id.getAsInt()), "distance"));
                return pick(d, "id", "image", "title", "min", "completion", "flats", "subway_name", "subway_hex", "distance");
            }).toList();
        });
        Function<Integer, Object> progress = id -> {
            JsonObject b = building(id);
            List<JsonObject> items = arr(b, "progress").asList().stream().map(e -> {
                JsonObject p = e.getAsJsonObject();
                return obj("id", p.get("id").getAsInt(), "building_id", id, "title", str(p, "title"), "description", str(p, "description"), "photos", p.get("images"));
            }).toList();
            return obj("title", str(b, "title"), "buildings", List.of(obj("id", id, "building_object_id", id, "name", str(b, "title"), "construction_progress", items)));
        };
        route("GET", "v1/construction_progress/building_objects/(\\d+)", req -> progress.apply(req.pi(1)));
        route("GET", "v1/construction_progress/flats/(\\d+)", req -> progress.apply(flat(req.pi(1)).get("building_id").getAsInt()));
        route("POST", "getObjectCommercialSimple", req -> obj("object", oldBuilding(building(req.i("object_id")), "commercial")));
        route("POST", "getObjectOffers", req -> {
            JsonObject b = building(req.i("object_id"));
            return seed.getAsJsonArray("discounts").asList().stream().map(e -> obj("id", str(e.getAsJsonObject(), "id"), "name", str(e.getAsJsonObject(), "title"),
                    "preview_description", str(e.getAsJsonObject(), "description"), "description", str(e.getAsJsonObject(), "description"), "building_name", str(b, "title"))).toList();
        });
        route("POST", "getObjectSimple", req -> obj("object", oldBuilding(building(req.i("object_id")), "flats")));
        route("POST", "getObjectByParam", req -> buildings.stream().filter(b -> str(b, "slug").equals(req.s("param"))).findFirst()
                .orElseThrow(() -> new Fail(200, 404, "Дом не найден")).get("id").getAsInt());
        Function<JsonObject, Object> webcams = b -> obj("webcam", webcamMap(b));
        route("POST", "getObjectWebcam", req -> webcams.apply(building(req.i("object_id"))));
        route("POST", "getFlatWebcam", req -> webcams.apply(building(flatOf(req, "flat_id").get("building_id").getAsInt())));
        route("POST", "getObjectFinish", req -> decorationItems(strings(building(req.i("object_id")).get("decorations"))));
        route("POST", "getFlatFinish", req -> decorationItems(List.of(flatOf(req, "flat_id").get("decoration").getAsString())));
        route("POST", "transformationID", req -> {
            JsonObject b = req.body;
            return obj("flat_id", b.has("flat_id") && !b.get("flat_id").isJsonNull() ? b.get("flat_id").getAsInt() : null,
                    "object_id", b.has("object_id") && !b.get("object_id").isJsonNull() ? b.get("object_id").getAsInt() : null);
        });
        route("POST", "imageOrig", req -> "https://img.example/orig/" + req.s("name"));
    }

    /** The finishes in the old API's Decoration shape: id, description and a gallery of images. */
    List<JsonObject> decorationItems(List<String> ids) {
        List<JsonObject> l = new ArrayList<>();
        seed.getAsJsonArray("decorations").forEach(e -> {
            JsonObject d = e.getAsJsonObject();
            if (ids.contains(str(d, "id"))) l.add(obj("id", str(d, "id"), "description", str(d, "description"),
                    "gallery", strings(d.get("images")).stream().map(i -> obj("image", i, "title", str(d, "name"), "description", str(d, "description"))).toList()));
        });
        return l;
    }

    /** A building in the old API, its count and prices those of its premises of [kind] (flats, or commercial for the commercial card). */
    JsonObject oldBuilding(JsonObject b, String kind) {
        List<JsonObject> mine = flats.stream().filter(f -> f.get("building_id").getAsInt() == b.get("id").getAsInt()).toList();
        List<JsonObject> sold = mine.stream().filter(f -> str(f, "kind").equals(kind)).toList();
        return obj("id", str(b, "id"), "title", str(b, "title"), "area_name", str(b, "region"), "subway_color_hex", str(b, "subway_hex"),
                "subway_station_name", str(b, "subway_name"), "subway_distance", str(b, "distance"), "description", str(b, "description"),
                "cnt", sold.size(), "parking_cnt", mine.stream().filter(f -> str(f, "kind").equals("parking")).count(),
                "pantry_cnt", mine.stream().filter(f -> str(f, "kind").equals("storerooms")).count(),
                "price_min", sold.stream().mapToDouble(this::price).min().orElse(0), "price_max", sold.stream().mapToDouble(this::price).max().orElse(0),
                "area_all_min", mine.stream().mapToDouble(f -> num(f, "area")).min().orElse(0), "area_all_max", mine.stream().mapToDouble(f -> num(f, "area")).max().orElse(0),
                "completion_type", completion(b), "address", str(b, "address"), "lat", str(b, "latitude"), "lon", str(b, "longitude"), "elite", b.get("elite"),
                "photos", List.of(obj("image", str(b, "image"), "title", str(b, "title"), "description", null)), "video_review", str(b, "video"),
                "has_constructions", arr(b, "progress").size() > 0, "has_web_cam", arr(b, "webcams").size() > 0, "web_cam", webcamMap(b),
                "url_bravilor", "https://developer.example/" + str(b, "slug"), "has_panorama", b.has("panorama"), "panoramas", b.has("panorama") ? str(b, "panorama") : "", "showroom", "", "max_floors",
                mine.stream().mapToInt(f -> f.get("floors").getAsInt()).max().orElse(0), "decoration", decorations(strings(b.get("decorations"))).stream()
                        .map(d -> obj("id", str(d, "id"), "title", str(d, "name"), "image", str(d, "image"))).toList(),
                "flats", flatStats(mine, completion(b)));
    }

    /** A building's flats by rooms, as the old API's `flats` map of the site's links. */
    JsonObject flatStats(List<JsonObject> mine, String completion) {
        JsonObject map = new JsonObject();
        mine.stream().filter(f -> str(f, "kind").equals("flats")).map(f -> str(f, "rooms")).distinct().forEach(rooms -> {
            List<JsonObject> l = mine.stream().filter(f -> str(f, "kind").equals("flats") && str(f, "rooms").equals(rooms)).toList();
            map.add(rooms, obj("key", rooms, "cnt", l.size(), "completion_type", completion,
                    "price_min", String.valueOf(l.stream().mapToDouble(this::price).min().orElse(0)), "price_max", String.valueOf(l.stream().mapToDouble(this::price).max().orElse(0)),
                    "area_all_min", String.valueOf(l.stream().mapToDouble(f -> num(f, "area")).min().orElse(0)), "area_all_max", String.valueOf(l.stream().mapToDouble(f -> num(f, "area")).max().orElse(0))));
        });
        return map;
    }

    JsonObject webcamMap(JsonObject b) {
        JsonObject map = new JsonObject();
        arr(b, "webcams").forEach(c -> map.add(str(c.getAsJsonObject(), "id"), c));
        return map;
    }

    /** A flat in the old API's Flat shape (string numbers, state: 1 free, 2 booked by another, 4 booked by this user). */
    JsonObject oldFlat(JsonObject f, JsonObject u) {
        JsonObject b = building(f.get("building_id").getAsInt());
        boolean mine = u != null && arr(u, "reservations").asList().stream().anyMatch(r -> str(r.getAsJsonObject(), "flat_id").equals(str(f, "id")));
        int state = mine ? 4 : reserved(f) ? 2 : 1;
        JsonObject mortgage = new JsonObject();
        for (JsonObject t : mortgageTerms(b, price(f), price(f) * 0.2, 30))
            mortgage.add(str(t, "id"), obj("id", t.get("id").getAsInt(), "bank_id", t.get("bank_id").getAsInt(), "bank_name", str(t, "bank_name"), "bank_logo", str(t, "bank_logo"),
                    "program_name", str(t, "program_name"), "min_rate", num(t, "min_rate"), "first_pay", 20.0));
        return obj("id", str(f, "id"), "area", str(f, "area"), "area_all", str(f, "area"), "area_kitchen", str(f, "area_kitchen"), "area_living", str(f, "area_live"),
                "address", str(b, "address"), "balcony", str(f, "balcony"), "images", List.of(), "building_title", str(b, "title"), "building_id", str(b, "id"),
                "completion_type", completion(b), "object_id", str(b, "id"), "object_title", str(b, "title"), "floor", str(f, "floor"), "floors", str(f, "floors"),
                "type_bathroom", str(f, "bathroom"), "image", "https://img.example/plans/" + str(f, "id") + ".png", "ceiling_height", str(f, "height"),
                "web_cam", webcamMap(b), "has_web_cam", arr(b, "webcams").size() > 0, "has_constructions", arr(b, "progress").size() > 0,
                "decoration", decorations(List.of(f.get("decoration").getAsString())).stream().map(d -> obj("id", str(d, "id"), "title", str(d, "name"), "image", str(d, "image"))).toList(),
                "advantages", tags(f), "latitude", str(b, "latitude"), "longitude", str(b, "longitude"), "mortgage", mortgage, "has_mortgage", mortgage.size() > 0,
                "mortgage_min_rate", String.valueOf(mortgageTerms(b, price(f), price(f), 30).stream().mapToDouble(t -> num(t, "min_rate")).min().orElse(0)),
                "totalcost", String.valueOf((long) price(f)), "totalcost_base", String.valueOf((long) price(f)), "num_rooms", str(f, "rooms"), "number", str(f, "number"),
                "subway", str(b, "subway_name"), "subway_distance", str(b, "distance"), "subway_color_hex", str(b, "subway_hex"),
                "url_bravilor", "https://developer.example/" + str(b, "slug") + "/flats/flat/" + str(f, "id"), "studio", str(f, "rooms").equals("studio"),
                "isCommercial", str(f, "kind").equals("commercial"), "elite", b.get("elite"), "in_cart", inCart(u, f), "state", state,
                "state_description", state == 1 ? "доступна к покупке" : state == 4 ? "забронирована вами" : "забронирована другим клиентом");
    }

    List<JsonObject> mortgageTerms(JsonObject b, double price, double down, int years) {
        List<String> ids = strings(b.get("banks"));
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("banks")) {
            JsonObject bank = e.getAsJsonObject();
            if (!ids.contains(bank.get("id").getAsString())) continue;
            for (JsonElement pe : arr(bank, "programs")) {
                JsonObject p = pe.getAsJsonObject();
                int pay = monthly(price - down, num(p, "min_rate"), years);
                l.add(obj("id", p.get("id").getAsInt(), "bank_id", bank.get("id").getAsInt(), "bank_name", str(bank, "name"), "bank_logo", str(bank, "image"),
                        "program_name", str(p, "program_name"), "description", str(p, "description"), "min_rate", num(p, "min_rate"), "period", years,
                        "mortgage_pay", (int) (price - down), "monthly_payment", pay, "available", down >= price * num(p, "first_pay") / 100));
            }
        }
        l.sort(Comparator.comparingInt(t -> t.get("monthly_payment").getAsInt()));
        return l;
    }

    /** Flat, commercial, parking and storeroom cards; decorations; mortgage programmes. */
    void flatJob() {
        route("GET", "v1/flats/(\\d+)", req -> {
            JsonObject f = flat(req.pi(1)), b = building(f.get("building_id").getAsInt()), u = userOrNull(req);
            viewed(u, "viewed_flats", f.get("id"));
            double p = price(f);
            return obj("id", f.get("id").getAsInt(), "slug", str(b, "slug") + "-" + str(f, "number"), "images", List.of("https://img.example/plans/" + str(f, "id") + ".png"),
                    "price", (int) p, "rooms_title", str(f, "rooms_title"), "rooms_title_short", str(f, "rooms_title_short"), "area", num(f, "area"),
                    "floor", f.get("floor").getAsInt(), "floors", f.get("floors").getAsInt(), "object_title", str(b, "title"),
                    "subway_name", str(b, "subway_name"), "subway_hex", str(b, "subway_hex"), "distance", str(b, "distance"),
                    "longitude", str(b, "longitude"), "latitude", str(b, "latitude"), "has", media(b), "tags", tags(f),
                    "payment_variants", List.of(obj("value", "full", "title", "100% оплата", "price", String.valueOf((long) p)),
                            obj("value", "credit", "title", "Ипотека", "price", "от " + mortgageTerms(b, p, p * 0.2, 30).stream().mapToInt(t -> t.get("monthly_payment").getAsInt()).min().orElse(0) + " ₽/мес")),
                    "can_reserve", !reserved(f), "parameters", List.of(obj("title", "Кухня", "value", num(f, "area_kitchen") + " м²"),
                            obj("title", "Потолки", "value", num(f, "height") + " м"), obj("title", "Санузел", "value", str(f, "bathroom"))),
                    "advantages", tags(f), "decorations", decorations(List.of(f.get("decoration").getAsString())), "banks", banks(b), "in_cart", inCart(u, f));
        });
        route("GET", "v1/flats/(\\d+)/window_plan", req -> mapPlan(building(flat(req.pi(1)).get("building_id").getAsInt()), true));
        route("GET", "v1/decorations/(\\d+)", req -> seed.getAsJsonArray("decorations").asList().stream().map(JsonElement::getAsJsonObject)
                .filter(d -> d.get("id").getAsInt() == req.pi(1)).findFirst().map(d -> pick(d, "id", "name", "description", "images"))
                .orElseThrow(() -> new Fail(200, 404, "Отделка не найдена")));
        route("POST", "getCommercialFlatSimple", req -> obj("flat", oldFlat(flatOf(req, "flat_id"), userOrNull(req))));
        route("POST", "getFlatSimple", req -> obj("flat", oldFlat(flatOf(req, "flat_id"), userOrNull(req))));
        route("POST", "getFlatSimpleLkId", req -> obj("flat", oldFlat(flatOf(req, "flat_id"), userOrNull(req))));
        Function<String, Function<Req, Object>> small = kind -> req -> {
            JsonObject f = flat(Long.parseLong(req.p(1))), b = building(f.get("building_id").getAsInt());
            if (!str(f, "kind").equals(kind)) throw new Fail(200, 404, "Помещение не найдено");
            return obj("id", f.get("id").getAsLong(), "slug", str(f, "number"), "images", List.of("https://img.example/plans/" + str(f, "id") + ".png"),
                    "price", price(f), "rooms_title", str(f, "rooms_title"), "rooms_title_short", str(f, "rooms_title_short"), "area", num(f, "area"),
                    "floor", f.get("floor").getAsInt(), "object_title", str(b, "title"), "in_cart", inCart(userOrNull(req), f), "can_reserve", !reserved(f),
                    "parameters", List.of(obj("title", "Номер", "value", str(f, "number")), obj("title", "Площадь", "value", num(f, "area") + " м²")));
        };
        route("GET", "v2/parking/(\\d+)", small.apply("parking"));
        route("GET", "v2/storeroom/(\\d+)", small.apply("storerooms"));
        route("POST", "phoneReserved", req -> {
            JsonObject f = flatOf(req, "flat_id");
            JsonObject u = userOrNull(req);
            if (u != null) arr(u, "applications").add(obj("type", "phone_reserve", "flat_id", f.get("id"), "date", now()));
            return obj("title", "Забронируйте по телефону", "text", str(f, "rooms_title") + " № " + str(f, "number"), "phone", seed.get("phone").getAsString());
        });
        route("POST", "getMortgageTerms", req -> {
            JsonObject f = flatOf(req, "flat_id");
            double p = price(f);
            int down = req.s("down_payment") == null ? (int) (p * 0.2) : req.i("down_payment");
            int period = req.s("period") == null ? 30 : req.i("period");
            List<JsonObject> terms = mortgageTerms(building(f.get("building_id").getAsInt()), p, down, period);
            return obj("down_payment", down, "monthly_payment", terms.isEmpty() ? 0 : terms.get(0).get("monthly_payment").getAsInt(), "period", period, "terms", terms);
        });
    }

    // ---- favourites, viewed ----

    JsonObject cartedDto(JsonObject f) {
        JsonObject b = building(f.get("building_id").getAsInt());
        return obj("id", f.get("id").getAsInt(), "image", "https://img.example/plans/" + str(f, "id") + ".png", "object_title", str(b, "title"),
                "address", str(b, "address"), "rooms_title_short", str(f, "rooms_title_short"), "number", str(f, "number"), "area", num(f, "area"),
                "date_complete", completion(b), "price", price(f), "base_price", price(f), "can_reserve", !reserved(f));
    }

    /** Favourites and recently viewed flats. */
    void cartAndViewedJob() {
        route("GET", "v1/user/cart", req -> arr(user(req), "cart").asList().stream().map(id -> cartedDto(flat(id.getAsLong()))).toList());
        route("POST", "v1/user/cart/(\\d+)", req -> {
            JsonObject u = user(req), f = flat(req.pi(1));
            if (!has(arr(u, "cart"), f.get("id"))) arr(u, "cart").add(f.get("id"));
            return true;
        });
        route("DELETE", "v1/user/cart/(\\d+)", req -> { remove(arr(user(req), "cart"), req.p(1)); return true; });
        route("POST", "getFavoriteFlats", req -> arr(user(req), "cart").asList().stream().map(id -> oldFlat(flat(id.getAsLong()), null)).toList());
        route("POST", "deleteFavoriteFlat", req -> { remove(arr(user(req), "cart"), req.s("flat_id")); return true; });
        route("GET", "v1/viewed/flats", req -> {
            JsonObject u = user(req);
            return arr(u, "viewed_flats").asList().stream().map(id -> flatDto(flat(id.getAsLong()), u)).toList();
        });
        route("GET", "v1/viewed/counter", req -> {
            JsonObject u = user(req);
            return obj("objects", arr(u, "viewed_objects").size(), "flats", arr(u, "viewed_flats").size());
        });
    }

    // ---- booking ----

    boolean reserved(JsonObject f) {
        return users.stream().anyMatch(u -> arr(u, "reservations").asList().stream()
                .anyMatch(r -> str(r.getAsJsonObject(), "flat_id").equals(str(f, "id"))));
    }

    /** The booking, or the contract signed after it, that holds a deposit. */
    JsonObject reservation(JsonObject u, String depositId) {
        if (depositId == null) throw new Fail(200, 100, "Не задан параметр deposit_id");
        for (JsonElement c : arr(u, "contracts")) if (depositId.equals(str(c.getAsJsonObject(), "deposit_id"))) return c.getAsJsonObject();
        return findIn(u, "reservations", "deposit_id", depositId);
    }

    /** The app sends the deposit id as deposit_id, and as deposite_id to payDeposite. */
    static String depositId(Req req) { return req.s("deposit_id") != null ? req.s("deposit_id") : req.s("deposite_id"); }

    /** The user's booking of a flat, made if there is none and the flat is free. */
    JsonObject reserve(JsonObject u, JsonObject f) {
        for (JsonElement e : arr(u, "reservations")) if (str(e.getAsJsonObject(), "flat_id").equals(str(f, "id"))) return e.getAsJsonObject();
        if (reserved(f)) throw new Fail(200, 108, "Помещение уже забронировано");
        JsonObject r = obj("id", ++nextId, "deposit_id", null, "flat_id", str(f, "id"), "stage", "request", "reserved_at", now(),
                "agreement_accepted", false, "deposit_paid", false);
        arr(u, "reservations").add(r);
        return r;
    }

    /** Booking a flat: reserve, passport, deposit agreement signed by SMS, payment, cancel, parking offer. */
    void bookingJob() {
        route("POST", "reserveFlat", req -> {
            JsonObject u = user(req), f = flatOf(req, "flat_id");
            JsonObject r = reserve(u, f);
            r.addProperty("electronic", req.body.has("electronic") && req.body.get("electronic").getAsBoolean());
            remove(arr(u, "cart"), str(f, "id"));
            return true;
        });
        route("POST", "getReserve", req -> {
            JsonObject u = user(req), f = flatOf(req, "flat_id");
            JsonObject r = arr(u, "reservations").asList().stream().map(JsonElement::getAsJsonObject).filter(x -> str(x, "flat_id").equals(str(f, "id"))).findFirst().orElse(null);
            JsonObject o = r == null ? obj("id", null, "flat_id", str(f, "id"), "deposit_id", null, "agreement_accepted", false, "deposit_paid", false) : r.deepCopy();
            int status = r == null ? 0 : switch (str(r, "stage")) { case "paid" -> 3; case "deposit" -> 2; default -> 1; };
            o.addProperty("status", status);
            o.addProperty("status_description", new String[]{"Квартира не забронирована", "На рассмотрении", "Оплатите залог", "Квартира забронирована"}[status]);
            o.addProperty("is_booking", r != null || !reserved(f));
            o.addProperty("deposit_payment", seed.get("deposit_payment").getAsInt());
            o.addProperty("passport_exists", u.has("passport"));
            o.addProperty("e_booking_payment_type", r == null ? null : str(r, "payment_type"));
            o.addProperty("e_booking_date_till", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + 3 * 86400000L)));
            return o;
        });
        route("POST", "createDeposit", req -> {
            JsonObject u = user(req), r = reserve(u, flatOf(req, "flat_id"));
            for (String k : new String[]{"payment_type", "bank_id", "bank_program_id", "contract_confirmed"}) if (req.body.has(k)) r.add(k, req.body.get(k));
            if (r.get("deposit_id").isJsonNull()) r.addProperty("deposit_id", ++nextId);
            r.addProperty("stage", "deposit");
            return r.get("deposit_id").getAsInt();
        });
        route("POST", "sendDepositeCode", req -> { JsonObject u = user(req); reservation(u, depositId(req)); sendCode("deposit", str(u, "phone")); return true; });
        route("POST", "acceptDepositeCode", req -> {
            JsonObject u = user(req), r = reservation(u, depositId(req));
            checkCode("deposit", str(u, "phone"), req.s("code"));
            r.addProperty("agreement_accepted", true);
            return true;
        });
        route("POST", "getFileDeposit", req -> { reservation(user(req), depositId(req)); return fileUrl("deposit/" + depositId(req) + ".pdf"); });
        route("POST", "payDeposite", req -> {
            JsonObject r = reservation(user(req), depositId(req));
            if (!r.get("agreement_accepted").getAsBoolean()) throw new Fail(200, 109, "Соглашение не подписано");
            String base = "http://127.0.0.1:" + port() + "/pay/" + str(r, "deposit_id");
            return obj("payment_url", base, "success_url", base + "/success", "cancel_url", base + "/cancel", "decline_url", base + "/decline");
        });
        route("POST", "payConfirm", req -> {
            JsonObject r = reservation(user(req), depositId(req));
            r.addProperty("deposit_paid", true);
            r.addProperty("stage", "paid");
            return true;
        });
        // the bank's payment page, as the payment step's WebView opens it; paying leads to the success_url, which marks the deposit paid
        route("GET", "pay/(\\d+)", req -> new Raw("<html><body><h1>Залог " + seed.get("deposit_payment").getAsInt() + " ₽</h1><a href=\"/pay/" + req.p(1)
                + "/success\">Оплатить</a> <a href=\"/pay/" + req.p(1) + "/cancel\">Отмена</a></body></html>", 0));
        route("GET", "pay/(\\d+)/(success|cancel|decline)", req -> {
            if (req.p(2).equals("success")) for (JsonObject u : users) for (JsonElement e : arr(u, "reservations")) if (req.p(1).equals(str(e.getAsJsonObject(), "deposit_id"))) {
                e.getAsJsonObject().addProperty("deposit_paid", true);
                e.getAsJsonObject().addProperty("stage", "paid");
            }
            return new Raw("<html><body><h1>" + req.p(2) + "</h1></body></html>", 0);
        });
        route("POST", "checkPayDeposite", req -> reservation(user(req), depositId(req)).get("deposit_paid").getAsBoolean());
        route("POST", "cancelReservation", req -> {
            JsonObject u = user(req);
            JsonArray list = arr(u, "reservations");
            for (int i = list.size() - 1; i >= 0; i--) {
                JsonObject r = list.get(i).getAsJsonObject();
                if (str(r, "flat_id").equals(req.s("flat_id")) || (depositId(req) != null && depositId(req).equals(str(r, "deposit_id")))) { list.remove(i); return true; }
            }
            throw new Fail(200, 404, "Бронь не найдена");
        });
        route("POST", "checkParkingBanner", req -> {
            JsonObject r = reservation(user(req), depositId(req));
            return !str(flat(r.get("flat_id").getAsLong()), "kind").equals("parking") && flats.stream().anyMatch(f -> str(f, "kind").equals("parking") && !reserved(f));
        });
        route("POST", "getBannerInfo", req -> obj("title", "Машино-место со скидкой", "sub_title", "Только для покупателей квартир", "description", "Скидка 5% на машино-место в вашем доме",
                "terms", List.of("Бронь в течение 3 дней", "Оплата вместе с квартирой"), "epilog", "Менеджер свяжется с вами"));
        route("POST", "sendParkingAnswer", req -> {
            arr(user(req), "applications").add(obj("type", "parking_offer", "deposit_id", depositId(req), "date", now()));
            return true;
        });
    }

    // ---- my objects ----

    JsonObject purchase(JsonObject r) {
        JsonObject f = flat(r.get("flat_id").getAsLong()), b = building(f.get("building_id").getAsInt());
        String kind = str(f, "kind");
        String type = kind.equals("parking") ? "parking" : kind.equals("storerooms") ? "pantry" : "flat";
        JsonObject item = obj("id", f.get("id").getAsInt(), "ik_id", f.get("id").getAsInt(), "deposit_id", r.get("deposit_id"), "object_title", str(b, "title"),
                "image", "https://img.example/plans/" + str(f, "id") + ".png", "area", num(f, "area"), "studio", str(f, "rooms").equals("studio"),
                "address", str(b, "address"), "totalcost", price(f), "totalcost_base", price(f), "rooms", str(f, f.has("num_rooms") ? "num_rooms" : "rooms"), "completion_type", completion(b),
                "floor", f.get("floor").getAsInt(), "floors", f.get("floors").getAsInt(),
                "allowed_action", r.get("deposit_paid").getAsBoolean() ? "return_deposit" : "continue_reservation",
                "number", str(f, "number"), "files", true);
        int status = switch (str(r, "stage")) { case "paid" -> 4; case "deposit" -> 2; default -> 1; };
        return obj("type", type, type + "_item", item, "status", status,
                "status_description", new String[]{"", "На рассмотрении", "Оплатите залог", "", "Квартира забронирована"}[status]);
    }

    JsonObject contractFlat(JsonObject c) {
        JsonObject f = flat(c.get("flat_id").getAsLong()), b = building(f.get("building_id").getAsInt());
        return obj("id", f.get("id").getAsInt(), "trade_id", str(c, "trade_id"), "concession_id", str(c, "trade_id"), "object_title", str(b, "title"),
                "image", "https://img.example/plans/" + str(f, "id") + ".png", "area", num(f, "area"), "studio", str(f, "rooms").equals("studio"),
                "address", str(b, "address"), "totalcost", num(c, "price"), "contract_price", num(c, "price"), "number", str(f, "number"),
                "rooms", str(f, "rooms"), "completion_type", completion(b), "floor", f.get("floor").getAsInt(), "floors", f.get("floors").getAsInt(),
                "allowed_action", c.has("deposit_id") ? "return_deposit" : "", "deposit_id", c.get("deposit_id"), "files", true, "concession_id_ik", str(c, "trade_id"), "assignment", assignment(c));
    }

    /** The concession offer of a contract: none yet (can start), then action (documents), sign, complete (on sale). */
    JsonObject assignment(JsonObject c) {
        JsonObject con = c.getAsJsonObject("concession");
        if (con == null) return obj("can", true, "status", null, "message", "Квартиру можно продать по переуступке", "link_cian", null, "link_avito", null, "price", null, "title", "Продать");
        String stage = str(con, "stage");
        return obj("can", true, "status", stage, "message", stage.equals("action") ? "Загрузите документы" : stage.equals("sign") ? "Подпишите соглашение" : "Квартира выставлена на продажу",
                "link_cian", stage.equals("complete") ? "https://cian.example/" + str(c, "trade_id") : null, "link_avito", stage.equals("complete") ? "https://avito.example/" + str(c, "trade_id") : null,
                "price", num(con, "price"), "title", "Переуступка");
    }

    List<JsonObject> schedule(JsonObject c) {
        int months = c.get("months").getAsInt(), part = (int) ((num(c, "price") - num(c, "paid")) / months);
        List<JsonObject> l = new ArrayList<>();
        for (int i = 1; i <= months; i++) l.add(obj("date", String.format("2027-%02d-01 00:00:00", i), "payment", part, "payment_write", 0, "debt", part * (months - i), "info", "Платёж " + i));
        return l;
    }

    /** My objects: counters, purchases, contracts, trade card, payment schedule and history, documents, messages. */
    void myObjectsJob() {
        route("POST", "getCounters", req -> {
            JsonObject u = user(req);
            return obj("in_cart", arr(u, "cart").size(), "in_reserved", arr(u, "reservations").size(), "in_concession", arr(u, "contracts").size(),
                    "new_messages", arr(u, "messages").asList().stream().filter(m -> m.getAsJsonObject().get("is_new").getAsBoolean()).count(),
                    "saved_searches", arr(u, "searches").size(), "viewed_objects", arr(u, "viewed_objects").size(), "viewed_flats", arr(u, "viewed_flats").size());
        });
        route("POST", "getAtTheStageOfPurchase", req -> arr(user(req), "reservations").asList().stream().map(r -> purchase(r.getAsJsonObject())).toList());
        route("POST", "getConcessionNew", req -> arr(user(req), "contracts").asList().stream().map(e -> {
            JsonObject c = e.getAsJsonObject();
            return obj("type", "flat", "flat_item", contractFlat(c), "status", 1, "status_description", str(c, "contract"));
        }).toList());
        route("POST", "getFlatContract", req -> {
            JsonObject c = findIn(user(req), "contracts", "trade_id", req.s("trade_id")), f = flat(c.get("flat_id").getAsLong()), b = building(f.get("building_id").getAsInt());
            return obj("trade_id", str(c, "trade_id"), "contract", str(c, "contract"), "address", str(b, "address"), "area", str(f, "area"), "area_all", num(f, "area"),
                    "building_id", str(b, "id"), "building_title", str(b, "title"), "completion_type", completion(b), "date_completion", completion(b),
                    "subway", str(b, "subway_name"), "subway_distance", str(b, "distance"), "status_id", "1", "status", "Договор зарегистрирован",
                    "share_status", "Оплачено " + (int) (100 * num(c, "paid") / num(c, "price")) + "%", "dev_info", List.of(obj("date", str(c, "date"), "info", "Договор подписан")),
                    "date_contract", str(c, "date"), "latitude", str(b, "latitude"), "longitude", str(b, "longitude"), "subway_color_hex", str(b, "subway_hex"),
                    "number", str(f, "number"), "type", "flat", "object_title", str(b, "title"), "object_id", str(b, "id"), "flat_id", str(f, "id"),
                    "image", "https://img.example/plans/" + str(f, "id") + ".png", "floor", str(f, "floor"), "floors", str(f, "floors"), "num_rooms", str(f, "rooms"),
                    "floor_image", "https://img.example/plans/" + str(f, "id") + "-floor.png",
                    "studio", str(f, "rooms").equals("studio"), "has_web_cam", arr(b, "webcams").size() > 0, "has_constructions", arr(b, "progress").size() > 0,
                    "has_payment_schedule", true, "has_payment_history", num(c, "paid") > 0,
                    "installment_pay", schedule(c).get(0).get("payment"), "installment_pay_date_to", schedule(c).get(0).get("date"),
                    "date_filing", str(c, "filing"), "package_number", str(c, "package_number"),
                    "date_contract_registration", str(c, "registration"), "registration_number", str(c, "registration_number"));
        });
        route("POST", "getContractPaymentSchedule", req -> {
            JsonObject c = findIn(user(req), "contracts", "trade_id", req.s("trade_id"));
            return obj("account", (int) num(c, "price"), "introduced", (int) num(c, "paid"), "remainder", (int) (num(c, "price") - num(c, "paid")), "info", str(c, "contract"), "schedule", schedule(c));
        });
        route("POST", "getContractPaymentHistory", req -> {
            JsonObject c = findIn(user(req), "contracts", "trade_id", req.s("trade_id"));
            return obj("account", (int) num(c, "price"), "introduced", (int) num(c, "paid"), "remainder", (int) (num(c, "price") - num(c, "paid")), "info", str(c, "contract"),
                    "history", List.of(obj("date", str(c, "date"), "payment", (int) num(c, "paid"), "payment_type", "Банковский перевод")));
        });
        route("POST", "getFiles", req -> {
            JsonObject u = user(req), f = flatOf(req, "flat_id"), b = building(f.get("building_id").getAsInt());
            List<JsonObject> files = new ArrayList<>();
            arr(u, "documents").forEach(d -> { if (str(d.getAsJsonObject(), "flat_id") == null || str(d.getAsJsonObject(), "flat_id").equals(str(f, "id"))) files.add(pick(d.getAsJsonObject(), "name", "date_download", "shelf_life", "file")); });
            files.add(obj("name", "Договор", "date_download", now(), "shelf_life", null, "file", fileUrl("contract/" + str(f, "id") + ".pdf")));
            return obj("object", str(b, "title"), "address", str(b, "address"), "files", files);
        });
        route("POST", "getMessages", req -> {
            JsonArray list = arr(user(req), "messages");
            JsonArray copy = list.deepCopy();
            list.forEach(m -> m.getAsJsonObject().addProperty("is_new", false));
            return copy;
        });
    }

    // ---- deposit return ----

    void document(JsonObject u, String name, String flatId) {
        arr(u, "documents").add(obj("name", name, "date_download", now(), "shelf_life", null, "file", fileUrl("docs/" + (++nextId) + ".pdf"), "flat_id", flatId));
    }

    /** How a deposit is returned: under a contract by an additional agreement (8), or with a pledge agreement's duplicate
     *  when it is mortgaged (9); for a booking by mortgage the user gives a reason first (1), with the card known the
     *  application is signed at once (4), else the card details come first (2). */
    static int returnMode(JsonObject r) {
        if (r.has("trade_id")) return r.has("mortgage") && r.get("mortgage").getAsBoolean() ? 9 : 8;
        return "mortgage".equals(str(r, "payment_type")) ? 1 : r.has("return_card") ? 4 : 2;
    }

    /** Return of a deposit: mode, reason, documents, card details, statements signed by SMS. */
    void depositJob() {
        route("POST", "returnDepositAdd", req -> {
            JsonObject r = reservation(user(req), req.s("id"));
            if (!r.has("return_mode")) r.addProperty("return_mode", returnMode(r));
            return obj("mode", r.get("return_mode").getAsInt(), "status", r.has("return_status") ? r.get("return_status").getAsBoolean() : false);
        });
        route("POST", "sendReturnConcession", req -> { reservation(user(req), req.s("id")).addProperty("return_reason", "concession"); return true; });
        route("POST", "getDocuments", req -> {
            JsonObject r = reservation(user(req), req.s("id"));
            JsonArray sent = arr(r, "return_files");
            List<JsonObject> l = new ArrayList<>();
            for (int t : new int[]{1, 6, 8, 14}) {  // pay check, contract, bank's refusal, card owner's application
                boolean exist = sent.asList().stream().anyMatch(x -> x.getAsJsonObject().get("type").getAsInt() == t);
                l.add(obj("type", t, "exist", exist, "accept", false, "comment", exist ? "На проверке" : null));
            }
            return l;
        });
        route("POST", "sendDocuments", req -> {
            JsonObject u = user(req), r = reservation(u, req.s("id"));
            JsonArray files = req.body.has("files") ? req.body.getAsJsonArray("files") : new JsonArray();
            arr(r, "return_files").addAll(files);  // each file {url, type} under its own type
            if (req.s("reason") != null) r.addProperty("return_reason", req.s("reason"));
            document(u, "Документы на возврат задатка", str(r, "flat_id"));
            return true;
        });
        route("POST", "returnDepositReq", req -> {
            JsonObject r = reservation(user(req), req.s("id"));
            r.add("return_card", req.body);
            return true;
        });
        route("POST", "returnDepositStatement", req -> {
            JsonObject u = user(req), r = reservation(u, req.s("id"));
            int type = req.i("type");
            String title = type == 2 ? "Дополнительное соглашение" : type == 3 ? "Дубликат договора залога" : "Заявление на возврат задатка";
            return obj("type", type, "title", title + " по брони № " + str(r, "deposit_id") + ", " + str(u, "surname") + " " + str(u, "name") + ", сумма "
                    + seed.get("deposit_payment").getAsInt() + " ₽" + (r.has("return_card") ? ", карта " + str(r.getAsJsonObject("return_card"), "card_number") : ""),
                    "content", fileUrl("return/" + str(r, "deposit_id") + "-" + type + ".pdf"));
        });
        route("POST", "sendReturnDepositCode", req -> {
            JsonObject u = user(req);
            reservation(u, req.s("id"));
            sendCode("return" + req.s("type"), str(u, "phone"));
            return true;
        });
        route("POST", "returnDepositAcceptCode", req -> {
            JsonObject u = user(req), r = reservation(u, req.s("id"));
            checkCode("return" + req.s("type"), str(u, "phone"), req.s("code"));
            r.addProperty("return_status", true);
            document(u, "Подписанное заявление на возврат", str(r, "flat_id"));
            return true;
        });
    }

    // ---- concession ----

    JsonObject contract(JsonObject u, String id) { return findIn(u, "contracts", "trade_id", id); }

    /** Concession: prices and profit, start, status and documents, upload, signing. */
    void concessionJob() {
        route("GET", "v1/concession/(\\w+)/prices", req -> {
            JsonObject f = flat(contract(user(req), req.p(1)).get("flat_id").getAsLong());
            List<JsonObject> like = flats.stream().filter(x -> str(x, "kind").equals("flats") && str(x, "rooms").equals(str(f, "rooms"))).toList();
            double perMeter = like.stream().mapToDouble(x -> price(x) / num(x, "area")).average().orElse(price(f) / num(f, "area"));
            double mid = perMeter * num(f, "area");
            return obj("min", Math.round(mid * 0.9), "middle", Math.round(mid), "max", Math.round(mid * 1.15));
        });
        route("POST", "v1/concession/(\\w+)/prices", req -> {
            JsonObject c = contract(user(req), req.p(1));
            return Math.round(Double.parseDouble(req.s("price")) - num(c, "price"));
        });
        route("POST", "v1/concession/(\\w+)", req -> {
            JsonObject c = contract(user(req), req.p(1));
            c.add("concession", obj("price", req.s("price"), "phone", req.s("phone"), "stage", "action", "docs", new JsonArray()));
            return true;
        });
        route("GET", "v1/concession/(\\w+)/docs", req -> {
            JsonObject c = contract(user(req), req.p(1));
            JsonObject con = c.getAsJsonObject("concession");
            if (con == null) throw new Fail(200, 404, "Переуступка не начата");
            List<JsonObject> docs = new ArrayList<>();
            String[] names = {"Паспорт", "Согласие супруга"};
            for (int i = 0; i < names.length; i++) {
                int id = i + 1;
                boolean up = has(arr(con, "docs"), new JsonPrimitive(id));
                docs.add(obj("id", id, "name", names[i], "is_file_uploaded", up, "is_accepted", false, "check_comment", up ? "На проверке" : null));
            }
            boolean complete = str(con, "stage").equals("complete");
            return obj("status", obj("type", complete ? "success" : "warn", "action", !complete, "text", complete ? "Договор подписан, квартира выставлена на продажу" : str(assignment(c), "message")),
                    "docs", docs, "info", obj("title", "Информационное письмо", "body", "Переуступка по договору " + str(c, "contract") + " за " + str(con, "price") + " ₽"));
        });
        route("POST", "v1/concession/(\\w+)/docs", req -> {
            JsonObject con = contract(user(req), req.p(1)).getAsJsonObject("concession");
            Matcher m = Pattern.compile("name=\"files\\[(\\d+)]\"").matcher(new String(req.raw, StandardCharsets.ISO_8859_1));
            int n = 0;
            for (; m.find(); n++) if (!has(arr(con, "docs"), new JsonPrimitive(m.group(1)))) arr(con, "docs").add(m.group(1));
            if (n == 0) throw new Fail(200, 100, "Нет файлов");
            if (arr(con, "docs").size() >= 2) con.addProperty("stage", "sign");
            return true;
        });
        route("GET", "v1/concession/(\\w+)/sign", req -> {
            contract(user(req), req.p(1));
            return obj("docs", List.of(obj("id", 1, "name", "Договор уступки", "url", fileUrl("concession/" + req.p(1) + "/1.pdf"))));
        });
        route("GET", "v1/concession/(\\w+)/sign/(\\d+)", req -> { contract(user(req), req.p(1)); return fileUrl("concession/" + req.p(1) + "/" + req.p(2) + ".pdf"); });
        route("POST", "v1/concession/(\\w+)/sign", req -> {
            JsonObject u = user(req), con = contract(u, req.p(1)).getAsJsonObject("concession");
            if (!new String(req.raw, StandardCharsets.ISO_8859_1).contains("name=\"files[0]\"")) throw new Fail(200, 100, "Нет подписи");
            if (!str(con, "stage").equals("sign")) throw new Fail(200, 111, "Сначала загрузите документы");
            con.addProperty("stage", "complete");
            document(u, "Подписанный договор уступки", null);
            return true;
        });
    }

    // ---- loyalty, referral, promo, credit, calls ----

    JsonObject invite(JsonObject u, int id) {
        for (JsonElement e : arr(u, "recommendations")) if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        throw new Fail(200, 404, "Рекомендация не найдена");
    }

    /** Privileges, discounts, referral programme (recommend, SMS/signature consent, reward), credit rating, calls. */
    void loyaltyJob() {
        route("POST", "getPrivilegePage", req -> {
            JsonObject u = user(req);
            return obj("card", obj("number", str(u, "card"), "expired", "2027-12-31 00:00:00", "status", "1", "status_name", "Новосёл"), "title", "Привилегии",
                    "description", "Программа лояльности для покупателей", "main_image", null, "banner_title", null, "banner_image", null, "banner_url", null, "statuses", seed.get("statuses"));
        });
        route("POST", "getPrivilegeCompare", req -> {
            user(req);
            JsonObject names = new JsonObject();
            seed.getAsJsonArray("statuses").forEach(s -> names.addProperty(str(s.getAsJsonObject(), "status"), str(s.getAsJsonObject(), "status_name")));
            Map<String, JsonObject> points = new java.util.LinkedHashMap<>();
            seed.getAsJsonArray("statuses").forEach(s -> strings(s.getAsJsonObject().get("list")).forEach(p ->
                    points.computeIfAbsent(p, k -> new JsonObject()).addProperty(str(s.getAsJsonObject(), "status"), "+")));
            return obj("description", "Сравнение статусов", "statuses", names, "list", points.entrySet().stream().map(e -> obj("title", e.getKey(), "variants", e.getValue())).toList());
        });
        route("GET", "v1/promotions", req -> obj("promotions", seed.get("discounts")));
        route("GET", "v1/promotions_count", req -> seed.getAsJsonArray("discounts").size());
        route("GET", "v1/personal_discounts", req -> {
            user(req);
            return obj("categories", List.of("Недвижимость"), "certificates", List.of(obj("id", 1, "name", "Сертификат на паркинг", "url", fileUrl("cert/1.pdf"), "expire", "2027-12-31")),
                    "promotions", seed.getAsJsonArray("discounts").asList().stream().map(d -> obj("id", d.getAsJsonObject().get("id").getAsInt(), "logo", null,
                            "name", str(d.getAsJsonObject(), "title"), "action", d.getAsJsonObject().get("percent").getAsInt() + "%", "category", "Недвижимость", "site", List.of(),
                            "phone", seed.get("phone").getAsString(), "email", null, "description", str(d.getAsJsonObject(), "description"), "promocode", null, "certificate", null)).toList());
        });
        route("GET", "v1/personal_discounts/(\\d+)/certificate_downloaded", req -> { arr(user(req), "applications").add(obj("type", "certificate", "id", req.pi(1), "date", now())); return true; });
        route("POST", "getProgramRecommendationStatic", req -> {
            JsonObject t = seed.getAsJsonObject("texts").getAsJsonObject("referral");
            return obj("banner_title", str(t, "title"), "banner_image", null, "title", str(t, "title"), "description", str(t, "text"),
                    "list", List.of("Оставьте контакты друга", "Друг покупает квартиру", "Вы получаете вознаграждение"), "title_2", "Условия", "list_2", List.of("Вознаграждение 1%"),
                    "footnote", null, "recommend_status", true);
        });
        route("POST", "getMyRecommendations", req -> arr(user(req), "recommendations"));
        route("POST", "recommend", req -> {
            JsonObject u = user(req);
            String phone = req.s("phone");
            if (userByPhone(phone) != null || arr(u, "recommendations").asList().stream().anyMatch(r -> digits(str(r.getAsJsonObject(), "phone")).equals(digits(phone))))
                return obj("status", false, "id", null, "message", "Этот человек уже приглашён или является клиентом", "agreement", false, "href", null);
            JsonObject r = obj("id", ++nextId, "name", req.s("name"), "phone", phone, "status", "1", "state_description", "Ожидает согласия", "description", null,
                    "date", new SimpleDateFormat("dd.MM.yyyy").format(new Date()), "amount", 0, "docs", new JsonArray(), "agreement", false, "sent", false);
            arr(u, "recommendations").add(r);
            return obj("status", true, "id", nextId, "message", "Подпишите согласие на передачу данных друга", "agreement", r.get("agreement").getAsBoolean(), "href", null);
        });
        route("POST", "getAgreementPersonalData", req -> {
            JsonObject u = user(req), r = invite(u, req.i("id"));
            return "Я, " + str(u, "surname") + " " + str(u, "name") + ", передаю данные " + str(r, "name") + " (" + str(r, "phone") + ") для участия в программе.";
        });
        route("POST", "getAgreementPersonalDataCode", req -> { JsonObject u = user(req); invite(u, req.i("id")); sendCode("agreement", str(u, "phone")); return true; });
        route("POST", "sendAgreementPersonalDataCode", req -> {
            JsonObject u = user(req), r = invite(u, req.i("id"));
            checkCode("agreement", str(u, "phone"), req.s("code"));
            r.addProperty("agreement", true);
            return true;
        });
        route("POST", "sendAgreementPersonalDataSignature", req -> {
            JsonObject r = invite(user(req), req.i("id"));
            if (req.s("signature") == null || req.s("signature").isEmpty()) throw new Fail(200, 100, "Нет подписи");
            r.addProperty("agreement", true);
            return true;
        });
        route("POST", "sendRecommendation", req -> {
            JsonObject r = invite(user(req), req.i("id"));
            if (!r.get("agreement").getAsBoolean()) throw new Fail(200, 110, "Согласие не подписано");
            r.addProperty("sent", true);
            r.addProperty("status", "2");
            r.addProperty("state_description", "Рекомендация отправлена");
            return true;
        });
        route("POST", "returnRewardContract", req -> { invite(user(req), req.i("id")); return List.of(obj("doc_title", "Договор на вознаграждение", "doc_id", 1, "doc_type", 1, "href", fileUrl("reward/" + req.s("id") + ".pdf"))); });
        route("POST", "returnRewardContractCode", req -> { JsonObject u = user(req); invite(u, req.i("id")); sendCode("reward", str(u, "phone")); return true; });
        route("POST", "sendRewardContractCode", req -> {
            JsonObject u = user(req), r = invite(u, req.i("id"));
            checkCode("reward", str(u, "phone"), req.s("code"));
            r.addProperty("reward_signed", true);
            r.addProperty("status", "4");
            r.addProperty("state_description", "Загрузите документы");
            return true;
        });
        route("POST", "sendRewardContractSignature", req -> {
            JsonObject r = invite(user(req), req.i("id"));
            if (req.s("signature") == null || req.s("signature").isEmpty()) throw new Fail(200, 100, "Нет подписи");
            r.addProperty("reward_signed", true);
            r.addProperty("status", "4");
            r.addProperty("state_description", "Загрузите документы");
            return true;
        });
        route("POST", "changePassportData", req -> {
            JsonObject r = invite(user(req), req.i("id"));
            r.add("passport_files", req.body.get("files"));
            r.addProperty("status", "5");
            r.addProperty("state_description", "Документы на проверке");
            return true;
        });
        route("POST", "returnReward", req -> {
            JsonObject u = user(req), r = invite(u, req.i("id"));
            if (!r.has("reward_signed")) throw new Fail(200, 110, "Договор на вознаграждение не подписан");
            r.add("bank", req.body);
            r.addProperty("status", "9");
            r.addProperty("state_description", "Ожидает выплаты вознаграждения");
            arr(u, "applications").add(obj("type", "reward", "id", r.get("id"), "date", now()));
            return true;
        });
        route("GET", "v1/credit_rating", req -> {
            JsonObject u = user(req);
            JsonObject app = u.getAsJsonObject("credit");
            double max = app == null ? 0 : num(app, "confirmed_income") * 0.5 * 240;
            double cheapest = flats.stream().filter(f -> str(f, "kind").equals("flats")).mapToDouble(this::price).min().orElse(0);
            String status = app == null ? "first_contact" : max >= cheapest ? "good_result" : "bad_result";
            return obj("status", status, "date", app == null ? null : str(app, "date"), "can_send", app == null, "max_price", Math.round(max), "max_term", 240,
                    "bank_count", seed.getAsJsonArray("banks").size(), "faq", List.of(obj("quest", "Это бесплатно?", "reply", "Да")));
        });
        route("GET", "v1/credit_rating/autocomplete", req -> {
            JsonObject u = user(req), p = u.getAsJsonObject("passport");
            return obj("first_name", str(u, "name"), "last_name", str(u, "surname"), "middle_name", str(u, "patronymic"), "birth_date", str(p, "date_of_birth"),
                    "birth_place", str(p, "place_of_birth"), "passport_series", str(p, "passport_serial"), "passport_number", str(p, "passport_number"),
                    "passport_unit_code", str(p, "issuing_authority_id"), "passport_unit_name", str(p, "issuing_authority"), "passport_obtained_at", str(p, "date_of_issue"),
                    "register_address", str(p, "registration_address"), "living_address", str(p, "actual_address"), "phone", str(u, "phone"), "email", str(u, "email"));
        });
        route("POST", "v1/credit_rating", req -> {
            JsonObject u = user(req), app = req.body.deepCopy();
            app.addProperty("date", now());
            u.add("credit", app);
            arr(u, "applications").add(obj("type", "credit", "date", now()));
            return true;
        });
        route("GET", "v1/phone/main", req -> seed.get("phone").getAsString());
        route("POST", "v2/recall", req -> {
            if (digits(req.s("phone")).length() < 11) throw new Fail(200, 101, "Неверный номер телефона");
            JsonObject u = userOrNull(req);
            JsonObject call = obj("type", "recall", "name", req.s("name"), "phone", req.s("phone"), "date", now());
            if (u != null) arr(u, "applications").add(call);
            System.out.println("Callback requested: " + call);
            return true;
        });
    }

    // ---- chat (portal), texts, stories ----

    Raw raw(Object o) { return new Raw(GSON.toJson(o), 0); }

    JsonObject chatUser(Req req) {
        JsonObject u = sessions.get(req.headers.getOrDefault("x-token", ""));
        if (u != null) return u;
        String lk = req.query.get("lk_id");
        return users.stream().filter(x -> lk != null && str(x, "lk_id") != null && str(x, "lk_id").equals(lk)).findFirst().orElse(null);
    }

    String chatId(Req req) { String c = req.query.get("cookie"); return c == null || c.isEmpty() ? "guest" : c; }

    /** A chat message; messFrom is "1" for the user, "2" for the operator, "3" for the bot; messStatus_id "1" sent, "2" read. */
    JsonObject chatMessage(String chatId, String from, String text) {
        boolean user = from.equals("1");
        JsonObject m = obj("mess_id", String.valueOf(++nextId), "chat_id", chatId, "user_id", chatId, "operator_id", user ? null : from.equals("3") ? "-1" : "op1",
                "messFrom", from, "mess", text, "messDate", now(), "messStatus_id", "1", "is_tech", "0", "files", null);
        chat.add(m);
        return m;
    }

    List<JsonObject> chatOf(String chatId) { return chat.stream().filter(m -> str(m, "chat_id").equals(chatId)).toList(); }

    /** Chat with a manager and its bot, text pages, stories and banners. */
    void chatAndContentJob() {
        route("POST", "getUserId", req -> new Raw(UUID.randomUUID().toString(), 0));  // read by the scalars converter: plain text
        route("POST", "init", req -> raw(obj("operator", operator(chatId(req), "op1"))));
        route("POST", "startChat", req -> {
            String id = chatId(req);
            if (chatOf(id).isEmpty()) chatMessage(id, "2", "Здравствуйте" + (req.query.get("username") == null ? "" : ", " + req.query.get("username")) + "! Чем помочь?");
            return raw(obj("messages", chatOf(id), "operator", operator(id, "op1"), "bot", handedOver.contains(id) ? null : bot(id)));
        });
        route("POST", "GetUpdatesApp", req -> raw(obj("error", null, "error_code", null, "result", chatOf(chatId(req)))));
        route("POST", "sendMessage", req -> {
            String id = chatId(req), text = req.query.get("message");
            if (text == null || text.isBlank()) return raw(obj("sendmess", false, "error", "Пустое сообщение", "error_code", "100"));
            JsonObject m = chatMessage(id, "1", text);
            JsonObject u = chatUser(req);
            if (u != null) arr(u, "messages").add(obj("id", nextId, "date", now(), "sender", "Вы", "sender_image", null, "subject", "Чат", "text", text, "is_new", false));
            chatMessage(id, "2", "Спасибо, менеджер ответит на: «" + text + "»");
            m.addProperty("messStatus_id", "2");
            return raw(obj("sendmess", true, "error", null, "error_code", null, "user_id", id, "operator_id", "op1", "messDate", str(m, "messDate"), "mess_id", str(m, "mess_id"), "chat_id", id));
        });
        route("POST", "sendBotMessage", req -> {
            // the app shows the chosen answer as its own row and the bot's reply from the chat, so neither the choice nor the question is sent again
            String id = chatId(req);
            handedOver.add(id);   // its next start carries no bot
            JsonObject reply = chatMessage(id, "3", "Вы выбрали: " + req.query.getOrDefault("answer", "") + ". Соединяю с менеджером.");
            JsonObject b = bot(id);
            b.add("label", JsonNull.INSTANCE);
            b.add("Mesages", obj("Mess", List.of(reply)));
            b.add("new_chat", obj("chat_id", id, "operator_id", "op1"));
            return raw(b);
        });
        Function<Req, List<JsonObject>> byIds = req -> {
            List<String> ids = List.of(req.query.getOrDefault("message_ids", "").split(","));
            return chat.stream().filter(m -> ids.contains(str(m, "mess_id"))).toList();
        };
        route("POST", "GetMessStatus", req -> raw(obj("error", null, "error_code", null, "result",
                byIds.apply(req).stream().map(m -> pick(m, "user_id", "mess_id", "messStatus_id", "chat_id")).toList())));
        route("POST", "SetMessStatus", req -> { byIds.apply(req).forEach(m -> m.addProperty("messStatus_id", "2")); return true; });
        route("POST", "getOperator", req -> raw(operator(req.query.getOrDefault("chatId", chatId(req)), req.query.get("operatorId"))));
        route("POST", "getText", req -> {
            String label = req.query.getOrDefault("label", "").replaceAll("/+$", "");
            JsonObject texts = seed.getAsJsonObject("texts");
            JsonObject t = texts.has(label) ? texts.getAsJsonObject(label) : texts.getAsJsonObject(label.substring(label.lastIndexOf('/') + 1));
            if (t == null) throw new Fail(200, 404, "Текст не найден");
            return t;
        });
        route("POST", "getStories", req -> seed.getAsJsonArray("stories"));   // OldStory.getImages needs each story's images
        route("POST", "getAppData", req -> {
            boolean logged = userOrNull(req) != null;
            List<JsonElement> stories = seed.getAsJsonArray("stories").asList().stream()
                    .filter(s -> s.getAsJsonObject().get(logged ? "show_logged" : "show_guest").getAsBoolean()).toList();
            return obj("stories", stories, "searches", seed.get("banners"));
        });
    }

    JsonObject operator(String chatId, String operatorId) {
        JsonObject o = seed.getAsJsonObject("operators").getAsJsonObject(String.valueOf(operatorId));
        if (o == null) throw new Fail(200, 404, "Оператор не найден");
        o = o.deepCopy();
        o.addProperty("chat_id", chatId);
        o.addProperty("user_id", chatId);
        return o;
    }

    JsonObject bot(String chatId) {
        return obj("chat_id", chatId, "error", null, "scenario_id", "1", "label", "Выберите тему",
                "button", List.of(obj("@text", "Покупка квартиры", "@attributes", obj("answer-id", "1", "data-action", "buy")),
                        obj("@text", "Мой договор", "@attributes", obj("answer-id", "2", "data-action", "contract"))),
                "input", null, "new_chat", null, "Mesages", null);
    }

    // ---- survey service (feedback SDK) ----

    /** Survey campaigns for the feedback SDK: a campaign a user has answered is not sent to that user again. */
    void surveyJob() {
        route("GET", "v\\d+/mobile/campaigns/([^/]+)", req -> {
            List<String> done = surveyAnswers.getOrDefault("answered:" + req.query.get("uid"), List.of()).stream().map(x -> str(x, "id")).toList();
            JsonArray campaigns = new JsonArray();
            seed.getAsJsonArray("campaigns").forEach(c -> { if (!done.contains(str(c.getAsJsonObject(), "campaignId"))) campaigns.add(c); });
            return raw(obj("campaigns", campaigns, "showCampaignsInterval", 0));
        });
        route("POST", "v\\d+/mobile/campaigns/([^/]+)/(\\d+)/checkattributes", req -> {
            JsonObject campaign = seed.getAsJsonArray("campaigns").asList().stream().map(JsonElement::getAsJsonObject)
                    .filter(c -> str(c, "campaignId").equals(req.p(2))).findFirst().orElseThrow(() -> new Fail(404, 404, "Нет кампании " + req.p(2)));
            Map<String, String> sent = new HashMap<>();
            arr(req.body, "attributes").forEach(a -> sent.put(str(a.getAsJsonObject(), "name"), str(a.getAsJsonObject(), "value")));
            JsonObject result = new JsonObject();
            JsonElement rules = campaign.getAsJsonArray("targeting").get(0).getAsJsonObject().get("attributes");
            if (rules != null && rules.isJsonArray()) rules.getAsJsonArray().forEach(e -> {
                JsonObject r = e.getAsJsonObject();
                String v = sent.get(str(r, "attributeName")), want = str(r, "value");
                boolean ok = v != null && switch (str(r, "rule")) {
                    case "contain" -> v.contains(want);
                    case "list" -> List.of(want.split(",")).contains(v);
                    case "numberRange" -> Double.parseDouble(v) >= Double.parseDouble(str(r, "valueFrom")) && Double.parseDouble(v) <= Double.parseDouble(str(r, "valueTo"));
                    default -> v.equals(want);
                };
                result.addProperty(str(r, "attributeName"), ok);
            });
            return raw(obj("checkAttributes", result.entrySet().stream().allMatch(x -> x.getValue().getAsBoolean()), "attributes", result));
        });
        route("POST", "v\\d+/mobile/(answers|visits|screenshots)", req -> {
            List<JsonObject> kept = surveyAnswers.computeIfAbsent(req.p(1), k -> new ArrayList<>());
            kept.add(req.body);
            if (req.p(1).equals("answers")) {
                surveyAnswers.computeIfAbsent("answered:" + str(req.body, "uid"), k -> new ArrayList<>()).add(obj("id", str(req.body, "campaignId")));
                return raw(obj("data", obj("id", kept.size())));
            }
            return raw(obj("message", "ok", "statusCode", 200));
        });
    }
}
