/*
 * Stands in for the app's REST backend and for Pusher's service, neither of which can be had here.
 * One in-process server on 127.0.0.1 (free ports): the JDK's HTTP server answers every path of
 * AuthenticationNetworks, MainNetworks and MoreNetworks plus channels/authorize, computing each
 * answer from the Store (loaded from seed.json) and the request, and serves uploaded files back
 * under files/; PusherStandIn speaks the Pusher WebSocket protocol on a second port and gets a
 * "meeting" event for every chat message stored. Tests and the start command call start() and
 * pointAppHere().
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TreeSet;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import stubserver.Store.Meeting;
import stubserver.Store.User;

/**
 * Every HTTP request goes through handle, which turns answer's result into the response, or turns
 * any exception into a 500 with value false. answer serves files/ from the store's uploads and
 * parses the query and any form, JSON or multipart body into a Req. It then resolves the Bearer
 * token to a user and, while holding the store's lock, gives 401 to any path except login,
 * registration, senates and the forget-password steps when no user is found, before dispatching
 * through route. Handlers build {value, msg, data} in English only when X-localization is "en" and
 * in Arabic otherwise, and a null from route becomes a 404. The servers, store and ports are
 * static, so start, stop, reset and pointAppHere share one instance per JVM, and stop keeps the
 * backend port for the next start to try again.
 */
public class StubServer {

    public static final String PUSHER_KEY = "stub-key";
    private static final String PUSHER_SECRET = "stub-secret";
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("hh:mm a", Locale.US);
    private static final DateTimeFormatter DAY_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd hh:mm a", Locale.US);
    /** A small real PNG, 8x8 pixels: the seed users' pictures. */
    public static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAEUlEQVR42mPQqzXCihiGlgQAlgM3QYr963wAAAAASUVORK5CYII=");

    private static HttpServer http;
    private static PusherStandIn pusher;
    private static Store store;
    private static int httpPort, pusherPort;
    private static boolean pointed;

    /**
     * Starts both servers once and returns the API base URL. After stop it starts them again, the
     * backend on the same port if free and Pusher on a new one (the settings follow if set).
     */
    public static synchronized String start() {
        if (http != null)
            return baseUrl();
        try {
            http = bind(httpPort);
            http.createContext("/", StubServer::handle);
            http.setExecutor(Executors.newCachedThreadPool(task -> {
                Thread t = new Thread(task);
                t.setDaemon(true);
                return t;
            }));
            http.start();
            httpPort = http.getAddress().getPort();
            pusher = new PusherStandIn(0);
            pusher.start();
            for (int i = 0; i < 500 && pusher.getPort() <= 0; i++)
                Thread.sleep(10);
            pusherPort = pusher.getPort();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        if (store == null)
            reset();
        if (pointed)
            pointAppHere();
        System.out.println("[stub] backend " + baseUrl() + " pusher ws://127.0.0.1:" + pusherPort);
        return baseUrl();
    }

    private static HttpServer bind(int port) throws IOException {
        try {
            return HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            return HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        }
    }

    /** Stops both servers (the store is kept), e.g. for "server down" tests. */
    public static synchronized void stop() {
        if (http == null)
            return;
        http.stop(0);
        http = null;
        try {
            pusher.stop();
        } catch (Exception ignored) {
        }
        pusher = null;
    }

    /** Reloads the store from seed.json. */
    public static synchronized void reset() {
        store = Store.load(filesUrl());
        for (User u : store.users)
            if (u.image.startsWith(filesUrl()))
                store.uploads.put(u.image.substring(filesUrl().length()), upload("image/png", PNG));
    }

    public static Store store() {
        return store;
    }

    public static String baseUrl() {
        return "http://127.0.0.1:" + httpPort + "/api/";
    }

    private static String filesUrl() {
        return "http://127.0.0.1:" + httpPort + "/files/";
    }

    /** Starts the servers and sets the settings that point the app's API and Pusher client at them. */
    public static synchronized void pointAppHere() {
        start();
        pointed = true;
        System.setProperty("raadmeeting.api.url", baseUrl());
        System.setProperty("raadmeeting.pusher.host", "127.0.0.1");
        System.setProperty("raadmeeting.pusher.port", String.valueOf(pusherPort));
        System.setProperty("raadmeeting.pusher.encrypted", "false");
    }

    public static void main(String[] args) {
        pointAppHere();
    }

    static String sign(String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(PUSHER_SECRET.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(text.getBytes(StandardCharsets.UTF_8)))
                hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- requests ----

    static class Req {
        String path, lang;
        Map<String, List<String>> params = new HashMap<>();
        JsonObject json;
        Store.Upload file;
        String fileName;
        User user;
        String token;
        Matcher m;

        String p(String key) {
            List<String> v = params.get(key);
            return v == null ? null : v.get(0);
        }

        int id(int group) {
            return Integer.parseInt(m.group(group));
        }

        boolean is(String regex) {
            m = Pattern.compile(regex).matcher(path);
            return m.matches();
        }
    }

    static class Answer {
        int code = 200;
        String body;
        String type = "application/json; charset=utf-8";
        byte[] bytes;
    }

    private static void handle(HttpExchange ex) throws IOException {
        Answer a;
        try {
            a = answer(ex);
        } catch (Exception e) {
            e.printStackTrace();
            a = new Answer();
            a.code = 500;
            JsonObject o = new JsonObject();
            o.addProperty("value", false);
            o.addProperty("msg", e.toString());
            a.body = o.toString();
        }
        byte[] out = a.bytes != null ? a.bytes : a.body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", a.type);
        ex.sendResponseHeaders(a.code, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static Answer answer(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Answer a = new Answer();
        if (path.startsWith("/files/")) {
            Store.Upload u;
            synchronized (store) {
                u = store.uploads.get(path.substring("/files/".length()));
            }
            if (u == null) {
                a.code = 404;
                a.body = "";
            } else {
                a.type = u.contentType;
                a.bytes = u.bytes;
            }
            return a;
        }
        if (!path.startsWith("/api/")) {
            a.code = 404;
            a.body = "";
            return a;
        }
        Req r = new Req();
        r.path = path.substring("/api/".length());
        r.lang = "en".equals(ex.getRequestHeaders().getFirst("X-localization")) ? "en" : "ar";
        addParams(r, ex.getRequestURI().getRawQuery());
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded"))
            addParams(r, new String(body, StandardCharsets.UTF_8));
        else if (type != null && type.startsWith("application/json") && body.length > 0)
            r.json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
        else if (type != null && type.startsWith("multipart/form-data"))
            parseMultipart(r, body, type.substring(type.indexOf("boundary=") + 9));
        synchronized (store) {
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            if (auth != null && auth.startsWith("Bearer ")) {
                Integer id = store.tokens.get(auth.substring(7));
                if (id != null) {
                    r.user = store.user(id);
                    r.token = auth.substring(7);
                }
            }
            if (r.user == null && !r.is("login/member|register/member|senates|forget-password[123]")) {
                a.code = 401;
                a.body = fail(r, "unauthenticated");
                return a;
            }
            if (r.is("channels/authorize"))
                return authorize(r);
            a.body = route(r);
            if (a.body == null) {
                a.code = 404;
                a.body = fail(r, "not_found");
            }
            return a;
        }
    }

    private static void addParams(Req r, String query) throws IOException {
        if (query == null || query.isEmpty())
            return;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            r.params.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; )
            out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** Text parts become params; the part with a filename becomes the uploaded file. */
    private static void parseMultipart(Req r, byte[] body, String boundary) {
        byte[] delim = ("--" + boundary.replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length + 2;
            int next = indexOf(body, delim, start);
            if (next < 0)
                break;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headerEnd + 4, next - 2);
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            Matcher fileName = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            Matcher contentType = Pattern.compile("(?i)Content-Type: *(\\S+)").matcher(headers);
            if (fileName.find()) {
                r.fileName = fileName.group(1);
                r.file = upload(contentType.find() ? contentType.group(1) : "application/octet-stream", content);
            } else if (name.find()) {
                r.params.computeIfAbsent(name.group(1), k -> new ArrayList<>())
                        .add(new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++)
                if (data[i + j] != pattern[j])
                    continue outer;
            return i;
        }
        return -1;
    }

    private static Store.Upload upload(String contentType, byte[] bytes) {
        Store.Upload u = new Store.Upload();
        u.contentType = contentType;
        u.bytes = bytes;
        return u;
    }

    /** Keeps the request's file and returns the URL that serves it. */
    private static String keepFile(Req r) {
        String name = store.newId() + "-" + r.fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        store.uploads.put(name, r.file);
        return filesUrl() + name;
    }

    // ---- answers ----

    private static final Map<String, String[]> MSG = new HashMap<>();

    static {
        msg("done", "Done", "تم بنجاح");
        msg("unauthenticated", "Unauthenticated", "غير مصرح بالدخول");
        msg("not_found", "Not found", "غير موجود");
        msg("wrong_login", "Wrong phone or password", "رقم الجوال أو كلمة المرور غير صحيحة");
        msg("inactive", "Your account is not active yet", "حسابك غير مفعل بعد");
        msg("phone_taken", "This phone is already registered", "رقم الجوال مسجل من قبل");
        msg("password_mismatch", "The passwords do not match", "كلمتا المرور غير متطابقتين");
        msg("required", "Please fill all the fields", "من فضلك أكمل جميع الحقول");
        msg("registered", "Your account was created, wait for its activation", "تم إنشاء حسابك، انتظر تفعيله");
        msg("unknown_phone", "This phone is not registered", "رقم الجوال غير مسجل");
        msg("code_sent", "The code was sent to your phone", "تم إرسال الكود إلى جوالك");
        msg("wrong_code", "Wrong code", "الكود غير صحيح");
        msg("confirm_first", "Confirm the code first", "قم بتأكيد الكود أولا");
        msg("not_member", "You are not a member of this meeting", "أنت لست عضوا في هذا الاجتماع");
        msg("not_invited", "You are not invited to this meeting", "أنت غير مدعو لهذا الاجتماع");
        msg("not_boss", "Only the senate's boss can do this", "هذا الإجراء لرئيس المجلس فقط");
        msg("not_in_senate", "The member is not in this senate", "العضو ليس في هذا المجلس");
        msg("wrong_password", "Wrong password", "كلمة المرور غير صحيحة");
        msg("wrong_old_password", "The old password is wrong", "كلمة المرور القديمة غير صحيحة");
        msg("finished", "The meeting is finished", "الاجتماع منتهي");
        msg("invalid", "Invalid data", "بيانات غير صحيحة");
    }

    private static void msg(String key, String en, String ar) {
        MSG.put(key, new String[]{en, ar});
    }

    /** {"k1": v1, ...} from key/value pairs; a value is a JsonElement, Number, String or null. */
    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            if (kv[i + 1] instanceof JsonElement)
                o.add((String) kv[i], (JsonElement) kv[i + 1]);
            else if (kv[i + 1] instanceof Number)
                o.addProperty((String) kv[i], (Number) kv[i + 1]);
            else
                o.addProperty((String) kv[i], (String) kv[i + 1]);
        }
        return o;
    }

    private static JsonArray array(List<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items)
            a.add(e);
        return a;
    }

    private static String text(Req r, String key) {
        return MSG.get(key)[r.lang.equals("en") ? 0 : 1];
    }

    private static String name(Req r, String ar, String en) {
        return r.lang.equals("en") ? en : ar;
    }

    private static String fail(Req r, String key) {
        JsonObject o = new JsonObject();
        o.addProperty("value", false);
        o.addProperty("msg", text(r, key));
        return o.toString();
    }

    private static String ok(Req r, JsonElement data) {
        return ok(r, data, "done");
    }

    private static String ok(Req r, JsonElement data, String msgKey) {
        JsonObject o = new JsonObject();
        o.addProperty("value", true);
        if (data != null)
            o.add("data", data);
        o.addProperty("msg", text(r, msgKey));
        return o.toString();
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String route(Req r) {
        if (r.is("login/member")) return login(r);
        if (r.is("register/member")) return register(r);
        if (r.is("senates")) return senates(r);
        if (r.is("forget-password1")) return forget1(r);
        if (r.is("forget-password2")) return forget2(r);
        if (r.is("forget-password3")) return forget3(r);
        if (r.is("edit-profile")) return editProfile(r);
        if (r.is("logout")) {
            store.tokens.remove(r.token);
            return ok(r, null);
        }
        if (r.is("site/terms")) return ok(r, obj("value", store.terms.get(r.lang)));
        if (r.is("contact")) return contact(r);
        if (r.is("notifications")) return notifications(r);
        if (r.is("available-dates")) return availableDates(r);
        if (r.is("home")) return home(r);
        if (r.is("last-meetings")) return lastMeetings(r);
        if (r.is("members/(\\d+)")) return members(r, r.id(1));
        if (r.is("meetings/create")) return createMeeting(r);
        if (r.is("chats")) return sendMessage(r, store.meeting(parseInt(r.p("meeting_id"))));
        if (r.is("chats/(\\d+)")) return messages(r, store.meeting(r.id(1)));
        if (r.is("recommendations-delete/(\\d+)")) return deleteRecommendation(r, r.id(1));
        if (r.is("delete-clause/(\\d+)")) return deleteClause(r, r.id(1));
        if (r.is("vote/(\\d+)/(\\w+)")) return voters(r, r.id(1), r.m.group(2));
        if (!r.is("(meetings|finish-meeting|meeting-acceptable|create-vote|recommendations-update|recommendations)/(\\d+)(/[\\w-]+)?"))
            return null;
        Meeting m = store.meeting(r.id(2));
        String what = r.m.group(1) + (r.m.group(3) == null ? "" : r.m.group(3));
        if (m == null)
            return fail(r, "not_found");
        if (what.equals("meeting-acceptable/accept") || what.equals("meeting-acceptable/refuse"))
            return answerInvitation(r, m, what.endsWith("accept"));
        if (!store.isMember(m, r.user.id))
            return fail(r, "not_member");
        switch (what) {
            case "meetings": return ok(r, details(r, m));
            case "meetings/schedules": return ok(r, withBoss(page(r, schedulesJson(r, m), 10, "schedules"), m));
            case "meetings/clauses": return clauses(r, m);
            case "meetings/votes": return results(r, m);
            case "recommendations": return ok(r, withBoss(page(r, recommendationsJson(r, m), 1000, "recommendations"), m));
            case "create-vote": return vote(r, m);
        }
        if (store.bossOf(m.senate_id) != r.user.id)
            return fail(r, "not_boss");
        switch (what) {
            case "finish-meeting": return finish(r, m);
            case "meetings/add-clauses": return addClause(r, m);
            case "meetings/add-recommendations": return addRecommendation(r, m);
            case "recommendations-update": return updateRecommendations(r, m);
        }
        return null;
    }

    private static int parseInt(String s) {
        try {
            return Integer.parseInt(s);
        } catch (Exception e) {
            return -1;
        }
    }

    // ---- authentication ----

    private static JsonObject userJson(Req r, User u, String token) {
        List<JsonObject> senates = new ArrayList<>();
        for (Store.SenateRole s : u.senates)
            senates.add(senateJson(r, store.senate(s.id), s.role));
        return obj("id", u.id, "name", u.name, "phone", u.phone, "email", u.email, "token", token,
                "image", u.image, "is_active", u.is_active, "senates", array(senates));
    }

    private static JsonObject senateJson(Req r, Store.Senate s, String role) {
        JsonObject o = obj("id", s.id, "name", name(r, s.name_ar, s.name_en));
        if (role != null)
            o.addProperty("role", role);
        return o;
    }

    /** A new token for an active user; inactive accounts get their data without a token. */
    private static String loggedIn(Req r, User u) {
        String token = null;
        if (u.is_active == 1) {
            token = UUID.randomUUID().toString().replace("-", "");
            store.tokens.put(token, u.id);
        }
        return ok(r, userJson(r, u, token), u.is_active == 1 ? "done" : "inactive");
    }

    private static String login(Req r) {
        User u = store.userByPhone(String.valueOf(r.p("phone")));
        if (u == null || !u.password.equals(r.p("password")))
            return fail(r, "wrong_login");
        if (!empty(r.p("fcm_android_token")))
            u.fcm_android_token = r.p("fcm_android_token");
        return loggedIn(r, u);
    }

    /** An inactive account with the member role in the chosen senates. */
    private static String register(Req r) {
        List<String> senateIds = r.params.get("senate_id[]");
        if (empty(r.p("name")) || empty(r.p("phone")) || empty(r.p("password")) || senateIds == null)
            return fail(r, "required");
        if (store.userByPhone(r.p("phone")) != null)
            return fail(r, "phone_taken");
        if (!r.p("password").equals(r.p("password_confirmation")))
            return fail(r, "password_mismatch");
        User u = new User();
        for (String id : senateIds) {
            Store.SenateRole s = new Store.SenateRole();
            s.id = parseInt(id);
            s.role = "member";
            if (store.senate(s.id) == null)
                return fail(r, "invalid");
            u.senates.add(s);
        }
        u.id = store.newId();
        u.name = r.p("name");
        u.email = r.p("email");
        u.phone = r.p("phone");
        u.password = r.p("password");
        u.fcm_android_token = r.p("fcm_android_token");
        u.is_active = 0;
        store.users.add(u);
        return ok(r, userJson(r, u, null), "registered");
    }

    private static String senates(Req r) {
        List<JsonObject> list = new ArrayList<>();
        for (Store.Senate s : store.senates)
            list.add(senateJson(r, s, null));
        return ok(r, array(list));
    }

    /** Makes a 4-digit code and logs it: it stands in for the SMS. */
    private static String forget1(Req r) {
        String phone = String.valueOf(r.p("phone"));
        if (store.userByPhone(phone) == null)
            return fail(r, "unknown_phone");
        String code = String.format("%04d", new Random().nextInt(10000));
        store.resetCodes.put(phone, code);
        store.confirmedPhones.remove(phone);
        System.out.println("[stub] forget-password code for " + phone + ": " + code);
        return ok(r, null, "code_sent");
    }

    private static String forget2(Req r) {
        String code = store.resetCodes.get(String.valueOf(r.p("phone")));
        if (code == null || !code.equals(r.p("code")))
            return fail(r, "wrong_code");
        store.confirmedPhones.add(r.p("phone"));
        return ok(r, null);
    }

    private static String forget3(Req r) {
        String phone = String.valueOf(r.p("phone"));
        if (!store.confirmedPhones.contains(phone))
            return fail(r, "confirm_first");
        if (empty(r.p("password")))
            return fail(r, "required");
        if (!r.p("password").equals(r.p("password_confirmation")))
            return fail(r, "password_mismatch");
        User u = store.userByPhone(phone);
        u.password = r.p("password");
        store.confirmedPhones.remove(phone);
        store.resetCodes.remove(phone);
        return loggedIn(r, u);
    }

    /** Changes only the fields sent; the password only with the right old_password. */
    private static String editProfile(Req r) {
        User u = r.user;
        String phone = r.p("phone");
        if (!empty(phone) && !phone.equals(u.phone) && store.userByPhone(phone) != null)
            return fail(r, "phone_taken");
        if (!empty(r.p("password")) && !u.password.equals(r.p("old_password")))
            return fail(r, "wrong_old_password");
        if (!empty(r.p("name")))
            u.name = r.p("name");
        if (!empty(r.p("email")))
            u.email = r.p("email");
        if (!empty(phone))
            u.phone = phone;
        if (!empty(r.p("password")))
            u.password = r.p("password");
        if (!empty(r.p("fcm_android_token")))
            u.fcm_android_token = r.p("fcm_android_token");
        if (r.file != null)
            u.image = keepFile(r);
        return ok(r, userJson(r, u, r.token));
    }

    // ---- more ----

    private static String contact(Req r) {
        if (empty(r.p("name")) || empty(r.p("email")) || empty(r.p("message")))
            return fail(r, "required");
        Store.Contact c = new Store.Contact();
        c.user_id = r.user.id;
        c.name = r.p("name");
        c.email = r.p("email");
        c.message = r.p("message");
        store.contacts.add(c);
        return ok(r, null);
    }

    /** Computed from the store: invitations, answers to the boss's invitations, meetings started and finished. */
    private static String notifications(Req r) {
        List<JsonObject> list = new ArrayList<>();
        for (Meeting m : store.meetings) {
            if (!store.isMember(m, r.user.id))
                continue;
            boolean boss = store.bossOf(m.senate_id) == r.user.id;
            Store.Invitation mine = store.invitation(m, r.user.id);
            if (mine != null)
                list.add(obj("title", name(r, "دعوة لاجتماع جديد", "New meeting invitation"),
                        "body", m.title + " " + m.start.format(DAY_TIME), "created_at", mine.invited_at));
            if (boss)
                for (Store.Invitation i : m.invitations)
                    if (!i.status.equals("default"))
                        list.add(obj("title", i.status.equals("accept") ? name(r, "تم قبول الدعوة", "Invitation accepted")
                                        : name(r, "تم رفض الدعوة", "Invitation refused"),
                                "body", store.user(i.user_id).name + " - " + m.title, "created_at", i.answered_at));
            if ((boss || !mine.status.equals("refuse")) && Store.millis(m.start) <= System.currentTimeMillis())
                list.add(obj("title", name(r, "بدأ الاجتماع", "The meeting started"), "body", m.title,
                        "created_at", Store.millis(m.start)));
            if (m.status.equals("finished"))
                list.add(obj("title", name(r, "انتهى الاجتماع", "The meeting finished"), "body", m.title,
                        "created_at", m.finished_at));
        }
        list.sort(Comparator.comparingLong((JsonObject o) -> o.get("created_at").getAsLong()).reversed());
        return ok(r, page(r, list, 10, "notifications"));
    }

    /** One page ("page" param, from 1) of the list under the key, with "paginate". */
    private static JsonObject page(Req r, List<JsonObject> all, int size, String key) {
        int page = Math.max(1, parseInt(r.p("page")));
        List<JsonObject> items = all.subList(Math.min(all.size(), (page - 1) * size), Math.min(all.size(), page * size));
        return obj("paginate", obj("current_page", page, "total_pages", (all.size() + size - 1) / size, "total", all.size()),
                key, array(items));
    }

    // ---- meetings ----

    private static List<Meeting> meetingsOf(User u) {
        List<Meeting> list = new ArrayList<>();
        for (Meeting m : store.meetings)
            if (store.isMember(m, u.id))
                list.add(m);
        list.sort(Comparator.comparing((Meeting m) -> m.start));
        return list;
    }

    /** type is the viewer's invitation (accept for the boss), date the start time as "hh:mm AM". */
    private static JsonObject meetingJson(Meeting m, User viewer) {
        Store.Invitation i = store.invitation(m, viewer.id);
        return obj("id", m.id, "name", m.title, "date", m.start.format(TIME), "status", m.status,
                "type", i == null ? "accept" : i.status, "channel_name", m.channel_name);
    }

    private static String availableDates(Req r) {
        TreeSet<String> dates = new TreeSet<>();
        for (Meeting m : meetingsOf(r.user))
            dates.add(m.start.toLocalDate().toString());
        JsonArray list = new JsonArray();
        for (String d : dates)
            list.add(d);
        return ok(r, list);
    }

    /** The user's meetings on "date" (y-m-d, zero-padded or not). */
    private static String home(Req r) {
        LocalDate day;
        try {
            String[] p = r.p("date").split("-");
            day = LocalDate.of(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]));
        } catch (Exception e) {
            return fail(r, "invalid");
        }
        List<JsonObject> list = new ArrayList<>();
        for (Meeting m : meetingsOf(r.user))
            if (m.start.toLocalDate().equals(day))
                list.add(meetingJson(m, r.user));
        return ok(r, page(r, list, 10, "meetings"));
    }

    /** The user's finished meetings, newest first. */
    private static String lastMeetings(Req r) {
        List<JsonObject> list = new ArrayList<>();
        for (Meeting m : meetingsOf(r.user))
            if (m.status.equals("finished"))
                list.add(0, meetingJson(m, r.user));
        return ok(r, page(r, list, 10, "meetings"));
    }

    /** The senate's active members other than the caller. */
    private static String members(Req r, int senateId) {
        if (store.senate(senateId) == null)
            return fail(r, "not_found");
        List<JsonObject> list = new ArrayList<>();
        for (User u : store.users)
            if (u.is_active == 1 && u.id != r.user.id && store.inSenate(u, senateId))
                list.add(obj("id", u.id, "name", u.name, "image", u.image));
        return ok(r, page(r, list, 10, "users"));
    }

    /** Body {title, start_date "dd-MM-yyyy H:m", members [ids], schedules [{ar_name, en_name}]}. */
    private static String createMeeting(Req r) {
        int senateId = parseInt(r.p("senate_id"));
        if (store.senate(senateId) == null || store.bossOf(senateId) != r.user.id)
            return fail(r, "not_boss");
        JsonObject b = r.json;
        if (b == null || !b.has("title") || empty(b.get("title").getAsString()) || !b.has("start_date"))
            return fail(r, "required");
        Meeting m = new Meeting();
        try {
            m.start = LocalDateTime.parse(b.get("start_date").getAsString().trim(), DateTimeFormatter.ofPattern("d-M-yyyy H:m"));
        } catch (Exception e) {
            return fail(r, "invalid");
        }
        if (b.has("members"))
            for (JsonElement e : b.getAsJsonArray("members")) {
                User u = store.user(e.getAsInt());
                if (u == null || u.id == r.user.id || !store.inSenate(u, senateId))
                    return fail(r, "not_in_senate");
                if (store.invitation(m, u.id) != null)
                    continue;
                Store.Invitation i = new Store.Invitation();
                i.user_id = u.id;
                i.invited_at = System.currentTimeMillis();
                m.invitations.add(i);
            }
        if (b.has("schedules"))
            for (JsonElement e : b.getAsJsonArray("schedules")) {
                Store.Schedule s = new Store.Schedule();
                s.id = store.newId();
                s.ar_name = e.getAsJsonObject().get("ar_name").getAsString();
                s.en_name = e.getAsJsonObject().get("en_name").getAsString();
                m.schedules.add(s);
            }
        m.id = store.newId();
        m.senate_id = senateId;
        m.title = b.get("title").getAsString();
        m.channel_name = "meeting." + m.id;
        store.meetings.add(m);
        return ok(r, meetingJson(m, r.user));
    }

    /** The keys of both readers of meetings/{id}: the summary's Data and the details' MeetingData. */
    private static JsonObject details(Req r, Meeting m) {
        List<JsonObject> accepted = new ArrayList<>(), refused = new ArrayList<>(), members = new ArrayList<>();
        for (Store.Invitation i : m.invitations) {
            User u = store.user(i.user_id);
            JsonObject member = obj("id", u.id, "name", u.name, "image", u.image, "cause_of_refuse", i.cause_of_refuse);
            members.add(member);
            if (i.status.equals("accept"))
                accepted.add(member);
            else if (i.status.equals("refuse"))
                refused.add(member);
        }
        return obj("id", m.id, "title", m.title, "date", m.start.format(DAY_TIME), "status", m.status,
                "boss_id", store.bossOf(m.senate_id), "channel_name", m.channel_name,
                "accepted_votes", count(m, "accept", 0), "refused_votes", count(m, "refuse", 0),
                "objection_votes", count(m, "objection", 0), "accept_members", array(accepted),
                "refuse_members", array(refused), "members", array(members),
                "schedules", array(schedulesJson(r, m)), "recommendations", array(recommendationsJson(r, m)));
    }

    /** Votes of that value on one clause, or on every clause when clauseId is 0. */
    private static int count(Meeting m, String value, int clauseId) {
        int n = 0;
        for (Store.Vote v : m.votes)
            if (v.value.equals(value) && (clauseId == 0 || v.clause_id == clauseId))
                n++;
        return n;
    }

    private static String answerInvitation(Req r, Meeting m, boolean accept) {
        Store.Invitation i = store.invitation(m, r.user.id);
        if (i == null)
            return fail(r, "not_invited");
        if (m.status.equals("finished"))
            return fail(r, "finished");
        i.status = accept ? "accept" : "refuse";
        i.cause_of_refuse = accept || r.p("cause_of_refuse") == null ? "" : r.p("cause_of_refuse");
        i.answered_at = System.currentTimeMillis();
        return ok(r, null);
    }

    private static String finish(Req r, Meeting m) {
        if (!r.user.password.equals(r.p("password")))
            return fail(r, "wrong_password");
        if (m.status.equals("finished"))
            return fail(r, "finished");
        m.status = "finished";
        m.finished_at = System.currentTimeMillis();
        return ok(r, null);
    }

    private static List<JsonObject> schedulesJson(Req r, Meeting m) {
        List<JsonObject> list = new ArrayList<>();
        for (Store.Schedule s : m.schedules)
            list.add(obj("id", s.id, "name", name(r, s.ar_name, s.en_name)));
        return list;
    }

    private static JsonObject withBoss(JsonObject o, Meeting m) {
        o.addProperty("boss_id", store.bossOf(m.senate_id));
        o.addProperty("channel_name", m.channel_name);
        return o;
    }

    // ---- chat ----

    private static JsonObject messageJson(Store.Message msg) {
        User u = store.user(msg.user_id);
        return obj("id", msg.id, "user_id", u.id, "user_name", u.name, "user_image", u.image, "type", msg.type,
                "message", msg.message, "lat", msg.lat, "lng", msg.lng, "created_at", msg.created_at);
    }

    /** Newest first. */
    private static String messages(Req r, Meeting m) {
        if (m == null)
            return fail(r, "not_found");
        if (!store.isMember(m, r.user.id))
            return fail(r, "not_member");
        List<JsonObject> list = new ArrayList<>();
        for (Store.Message msg : m.messages)
            list.add(0, messageJson(msg));
        return ok(r, page(r, list, 20, "messages"));
    }

    /** Stores the message (photo and voice as a served file) and pushes it on the meeting's channel. */
    private static String sendMessage(Req r, Meeting m) {
        if (m == null)
            return fail(r, "not_found");
        if (!store.isMember(m, r.user.id))
            return fail(r, "not_member");
        if (m.status.equals("finished"))
            return fail(r, "finished");
        Store.Message msg = new Store.Message();
        msg.type = String.valueOf(r.p("type"));
        msg.message = r.p("message");
        if (msg.type.equals("photo") || msg.type.equals("voice")) {
            if (r.file == null)
                return fail(r, "required");
            msg.message = keepFile(r);
        } else if (msg.type.equals("location")) {
            try {
                msg.lat = Float.parseFloat(r.p("lat"));
                msg.lng = Float.parseFloat(r.p("lng"));
            } catch (Exception e) {
                return fail(r, "invalid");
            }
            if (msg.message == null)
                msg.message = "";
        } else if (!msg.type.equals("string")) {
            return fail(r, "invalid");
        } else if (empty(msg.message)) {
            return fail(r, "required");
        }
        msg.id = store.newId();
        msg.user_id = r.user.id;
        msg.created_at = System.currentTimeMillis();
        m.messages.add(msg);
        if (pusher != null)
            pusher.trigger("private-" + m.channel_name, "meeting", messageJson(msg).toString());
        return ok(r, null);
    }

    /** Pusher's private channel auth: "key:HMAC-SHA256(socket_id:channel_name)" for members of the meeting. */
    private static Answer authorize(Req r) {
        Answer a = new Answer();
        String channel = String.valueOf(r.p("channel_name"));
        for (Meeting m : store.meetings)
            if (channel.equals("private-" + m.channel_name) && store.isMember(m, r.user.id) && r.p("socket_id") != null) {
                a.body = obj("auth", PUSHER_KEY + ":" + sign(r.p("socket_id") + ":" + channel)).toString();
                return a;
            }
        a.code = 403;
        a.body = fail(r, "not_member");
        return a;
    }

    // ---- voting ----

    private static Store.Vote voteOf(Meeting m, int clauseId, int userId) {
        for (Store.Vote v : m.votes)
            if (v.clause_id == clauseId && v.user_id == userId)
                return v;
        return null;
    }

    /** selected and refuse_reason are the caller's own vote, "" before voting. */
    private static JsonObject clauseJson(Req r, Meeting m, Store.Clause c) {
        Store.Vote v = voteOf(m, c.id, r.user.id);
        return obj("id", c.id, "name", name(r, c.ar_name, c.en_name), "selected", v == null ? "" : v.value,
                "refuse_reason", v == null ? "" : v.reason);
    }

    private static String clauses(Req r, Meeting m) {
        List<JsonObject> list = new ArrayList<>();
        for (Store.Clause c : m.clauses)
            list.add(clauseJson(r, m, c));
        return ok(r, withBoss(obj("file", m.vote_file, "clauses", array(list)), m));
    }

    /** With a file part it sets the vote's explanation file, else it adds the clause ar_name/en_name. */
    private static String addClause(Req r, Meeting m) {
        if (m.status.equals("finished"))
            return fail(r, "finished");
        if (r.file != null) {
            m.vote_file = keepFile(r);
            return ok(r, obj("vote_file", m.vote_file));
        }
        if (empty(r.p("ar_name")) && empty(r.p("en_name")))
            return fail(r, "required");
        Store.Clause c = new Store.Clause();
        c.id = store.newId();
        c.ar_name = empty(r.p("ar_name")) ? r.p("en_name") : r.p("ar_name");
        c.en_name = empty(r.p("en_name")) ? r.p("ar_name") : r.p("en_name");
        m.clauses.add(c);
        return ok(r, clauseJson(r, m, c));
    }

    private static String deleteClause(Req r, int clauseId) {
        for (Meeting m : store.meetings)
            for (Store.Clause c : m.clauses)
                if (c.id == clauseId) {
                    if (store.bossOf(m.senate_id) != r.user.id)
                        return fail(r, "not_boss");
                    if (m.status.equals("finished"))
                        return fail(r, "finished");
                    m.clauses.remove(c);
                    m.votes.removeIf(v -> v.clause_id == clauseId);
                    return ok(r, null);
                }
        return fail(r, "not_found");
    }

    /** Records the caller's votes {"clauses":[{clause_id, value, reason}]}; items without a value are skipped. */
    private static String vote(Req r, Meeting m) {
        Store.Invitation mine = store.invitation(m, r.user.id);
        if (mine != null && mine.status.equals("refuse"))
            return fail(r, "not_member");
        if (m.status.equals("finished"))
            return fail(r, "finished");
        if (r.json == null || !r.json.has("clauses"))
            return fail(r, "required");
        List<Store.Vote> votes = new ArrayList<>();
        for (JsonElement e : r.json.getAsJsonArray("clauses")) {
            JsonObject item = e.getAsJsonObject();
            Store.Vote v = new Store.Vote();
            v.clause_id = item.get("clause_id").getAsInt();
            v.user_id = r.user.id;
            v.value = item.has("value") && !item.get("value").isJsonNull() ? item.get("value").getAsString() : "";
            v.reason = item.has("reason") && !item.get("reason").isJsonNull() ? item.get("reason").getAsString() : "";
            if (v.value.isEmpty())
                continue;
            boolean known = false;
            for (Store.Clause c : m.clauses)
                known |= c.id == v.clause_id;
            if (!known || !Arrays.asList("accept", "refuse", "objection").contains(v.value))
                return fail(r, "invalid");
            votes.add(v);
        }
        for (Store.Vote v : votes) {
            m.votes.remove(voteOf(m, v.clause_id, v.user_id));
            m.votes.add(v);
        }
        return ok(r, null);
    }

    /** Who voted that value (accept, refuse or objection) on the clause. */
    private static String voters(Req r, int clauseId, String status) {
        for (Meeting m : store.meetings)
            for (Store.Clause c : m.clauses)
                if (c.id == clauseId) {
                    if (!store.isMember(m, r.user.id))
                        return fail(r, "not_member");
                    List<JsonObject> list = new ArrayList<>();
                    for (Store.Vote v : m.votes)
                        if (v.clause_id == clauseId && v.value.equals(status)) {
                            User u = store.user(v.user_id);
                            list.add(obj("member_name", u.name, "member_image", u.image, "reason", v.reason));
                        }
                    return ok(r, array(list));
                }
        return fail(r, "not_found");
    }

    private static String results(Req r, Meeting m) {
        List<JsonObject> list = new ArrayList<>();
        for (Store.Clause c : m.clauses)
            list.add(obj("clause_id", c.id, "clause_name", name(r, c.ar_name, c.en_name),
                    "accepted", count(m, "accept", c.id), "refused", count(m, "refuse", c.id),
                    "objection", count(m, "objection", c.id)));
        return ok(r, withBoss(obj("votes", array(list)), m));
    }

    // ---- recommendations ----

    private static List<JsonObject> recommendationsJson(Req r, Meeting m) {
        List<JsonObject> list = new ArrayList<>();
        for (Store.Recommendation rec : m.recommendations)
            list.add(obj("id", rec.id, "name", name(r, rec.ar_name, rec.en_name), "status", rec.status, "file", rec.file));
        return list;
    }

    private static String addRecommendation(Req r, Meeting m) {
        if (empty(r.p("ar_name")) && empty(r.p("en_name")))
            return fail(r, "required");
        Store.Recommendation rec = new Store.Recommendation();
        rec.id = store.newId();
        rec.ar_name = empty(r.p("ar_name")) ? r.p("en_name") : r.p("ar_name");
        rec.en_name = empty(r.p("en_name")) ? r.p("ar_name") : r.p("en_name");
        if (r.file != null)
            rec.file = keepFile(r);
        m.recommendations.add(rec);
        return ok(r, obj("file", rec.file));
    }

    private static String deleteRecommendation(Req r, int id) {
        for (Meeting m : store.meetings)
            for (Store.Recommendation rec : m.recommendations)
                if (rec.id == id) {
                    if (store.bossOf(m.senate_id) != r.user.id)
                        return fail(r, "not_boss");
                    m.recommendations.remove(rec);
                    return ok(r, null);
                }
        return fail(r, "not_found");
    }

    /** {"recommendations":[{recommendation_id, status}]} with status done or not_done. */
    private static String updateRecommendations(Req r, Meeting m) {
        if (r.json == null || !r.json.has("recommendations"))
            return fail(r, "required");
        Map<Store.Recommendation, String> changes = new HashMap<>();
        for (JsonElement e : r.json.getAsJsonArray("recommendations")) {
            JsonObject item = e.getAsJsonObject();
            String status = item.get("status").getAsString();
            boolean found = false;
            for (Store.Recommendation rec : m.recommendations)
                if (rec.id == item.get("recommendation_id").getAsInt()) {
                    changes.put(rec, status);
                    found = true;
                }
            if (!found || !(status.equals("done") || status.equals("not_done")))
                return fail(r, "invalid");
        }
        for (Map.Entry<Store.Recommendation, String> c : changes.entrySet())
            c.getKey().status = c.getValue();
        return ok(r, null);
    }
}
