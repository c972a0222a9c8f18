// Stand-in for the app's backend (test code, not the real service). A small HTTP server on the
// loopback interface that answers every path the app calls, by path only: the v1 API
// (/api/v1/<id>, form or multipart POSTs, envelope {"code":"1","msg":…,"data":…}), the
// document-to-PDF path, the WeChat/QQ sign-in calls and the TextIn image calls, plus the files,
// placeholder images and pages its replies point to. All state is kept in memory (uploads in a
// temp dir); the content comes from backend-data.json beside this class.
package com.elrivia.fuziprinter.standin;

import com.elrivia.fuziprinter.standin.Http.Part;
import com.elrivia.fuziprinter.standin.Http.Req;
import com.elrivia.fuziprinter.standin.Records.Account;
import com.elrivia.fuziprinter.standin.Records.Article;
import com.elrivia.fuziprinter.standin.Records.Collect;
import com.elrivia.fuziprinter.standin.Records.Feedback;
import com.elrivia.fuziprinter.standin.Records.PrintJob;
import com.elrivia.fuziprinter.standin.Records.Printer;
import com.elrivia.fuziprinter.standin.Records.StoredFile;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import static com.elrivia.fuziprinter.standin.Http.extOf;
import static com.elrivia.fuziprinter.standin.Http.fail;
import static com.elrivia.fuziprinter.standin.Http.now;
import static com.elrivia.fuziprinter.standin.Http.obj;
import static com.elrivia.fuziprinter.standin.Http.ok;
import static com.elrivia.fuziprinter.standin.Http.page;
import static com.elrivia.fuziprinter.standin.Http.parse;
import static com.elrivia.fuziprinter.standin.Http.parseForm;
import static com.elrivia.fuziprinter.standin.Http.parseInt;
import static com.elrivia.fuziprinter.standin.Http.parseMultipart;
import static com.elrivia.fuziprinter.standin.Http.reply;
import static com.elrivia.fuziprinter.standin.Http.send;
import static com.elrivia.fuziprinter.standin.Http.text;

public class BackendServer {

    private static final String V1 = "/api/v1/";
    /** The document-to-PDF path PrintPreviewActivity posts to through OkHttpManager. */
    private static final String CONVERT = "61dc1b1dae74e";
    private static final String NO_USER_MSG = "没有此用户，开始注册绑定跳转";

    private final HttpServer http;
    private final ExecutorService executor;
    private final File dir;
    private final JsonObject content;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Random random = new SecureRandom();
    private final Map<String, Route> routes = new HashMap<>();

    private int nextUserId = 1001;
    private int nextPrinterId = 1;
    private int nextFileId = 1;
    private int nextJobId = 1;
    private int nextAid = 1;
    private int nextFeedbackId = 1;
    private final Map<Integer, Account> accounts = new LinkedHashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<Integer, Printer> printers = new LinkedHashMap<>();
    private final Map<Integer, Integer> defaultPrinter = new HashMap<>();
    private final Map<Integer, StoredFile> files = new HashMap<>();
    private final List<PrintJob> jobs = new ArrayList<>();
    private final List<Collect> collects = new ArrayList<>();
    private final List<Feedback> feedback = new ArrayList<>();
    private final List<Article> articles = new ArrayList<>();
    /** WeChat access_token → the sign-in code it was issued for. */
    private final Map<String, String> wxTokens = new HashMap<>();
    private StoredFile apk;

    /** Starts the server on a free port of 127.0.0.1. */
    public BackendServer() throws IOException {
        dir = Files.createTempDirectory("backend-standin").toFile();
        try (InputStream in = BackendServer.class.getResourceAsStream("backend-data.json")) {
            if (in == null) {
                throw new IOException("backend-data.json is not on the class path");
            }
            content = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        loadContentFiles();
        registerRoutes();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-standin");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::handle);
        http.start();
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** "http://127.0.0.1:<port>", the value for the app's fuziprinter.server setting. */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
        deleteTree(dir);
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = new BackendServer();
        System.out.println(server.getBaseUrl());
    }

    // ---------------------------------------------------------------- API for the printer stand-in

    /**
     * The printer came onto the network wifiName (after getting Wi-Fi over BLE): it is registered
     * if new, online and authorised, so the user polling postPrinterStatus with a Wi-Fi name
     * becomes its manager when it has none.
     */
    public synchronized void printerJoined(String serial, String mac, String wifiName) {
        Printer p = printerBySerial(serial);
        if (p == null) {
            p = newPrinter(serial);
        }
        if (mac != null && !mac.isEmpty()) {
            p.mac = mac;
        }
        p.wifiName = wifiName == null ? "" : wifiName;
        p.online = true;
        p.authorised = true;
        p.updateTime = now();
    }

    public synchronized void setPrinterOffline(String serial) {
        Printer p = printerBySerial(serial);
        if (p != null) {
            p.online = false;
            p.updateTime = now();
        }
    }

    public synchronized void setBattery(String serial, int percent) {
        Printer p = printerBySerial(serial);
        if (p != null) {
            p.battery = percent;
        }
    }

    /**
     * The oldest queued job of the printer, now marked printing, or null: {id, type, files[{id,
     * name, ext, url}], pages, page_id, count, thickness}.
     */
    public synchronized JsonObject nextJob(String serial) {
        Printer p = printerBySerial(serial);
        for (PrintJob job : jobs) {
            if (p != null && job.printerId == p.id && job.status == 0) {
                job.status = 1;
                job.updateTime = now();
                JsonArray list = new JsonArray();
                for (StoredFile f : job.files) {
                    list.add(obj("id", f.id, "name", f.name, "ext", f.ext, "url", abs(f.path)));
                }
                return obj("id", job.id, "type", job.type, "files", list, "pages", job.pages,
                        "page_id", job.pageId, "count", job.count, "thickness", job.thickness);
            }
        }
        return null;
    }

    /** The printer finished (ok) or gave up on a job it took with nextJob. */
    public synchronized void finishJob(int jobId, boolean ok) {
        for (PrintJob job : jobs) {
            if (job.id == jobId) {
                job.status = ok ? 2 : 3;
                job.countFinish = ok ? job.count : 0;
                job.updateTime = now();
            }
        }
    }

    /** Sets the answer shown in the feedback details. */
    public synchronized void setReply(int feedbackId, String text) {
        for (Feedback f : feedback) {
            if (f.id == feedbackId) {
                f.reply = text;
                f.updateTime = now();
            }
        }
    }

    /** The last SMS code issued for a mobile number (what the user would read on the phone). */
    public synchronized String smsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    /** The version code the update check offers from now on (at start, app_version.version of the data file). */
    public synchronized void setAppVersion(int version) {
        content.getAsJsonObject("app_version").addProperty("version", version);
    }

    // ---------------------------------------------------------------- HTTP plumbing

    interface Handler {
        JsonObject handle(Req r) throws Exception;
    }

    private static final class Route {
        final boolean login;
        final Handler handler;

        Route(boolean login, Handler handler) {
            this.login = login;
            this.handler = handler;
        }
    }

    private void route(String id, boolean login, Handler handler) {
        routes.put(id, new Route(login, handler));
    }

    private void handle(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = ex.getRequestBody().readAllBytes();
            Map<String, String> query = parseForm(ex.getRequestURI().getRawQuery());
            if (path.equals(V1 + CONVERT)) {
                sendJson(ex, convertToPdf(parse(ex, body)));
            } else if (path.startsWith(V1)) {
                sendJson(ex, v1(path.substring(V1.length()), parse(ex, body)));
            } else if (path.startsWith("/files/")) {
                serveFile(ex, path.substring("/files/".length()));
            } else if (path.startsWith("/img/")) {
                send(ex, 200, "image/png", Placeholders.image(path.substring(5), 240, 240));
            } else if (path.startsWith("/qr/")) {
                serveQr(ex, path.substring(4));
            } else if (path.startsWith("/page/")) {
                String html = "<html><head><meta charset=\"utf-8\"><title>" + path.substring(6) + "</title></head>"
                        + "<body><h1>" + path.substring(6) + "</h1></body></html>";
                send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/sns/oauth2/access_token")) {
                sendJson(ex, wxAccessToken(query));
            } else if (path.equals("/sns/userinfo")) {
                sendJson(ex, wxUserInfo(query));
            } else if (path.equals("/oauth2.0/me")) {
                // QQ answers an unknown or missing access_token with an error inside the same
                // callback wrapper. Here any token gets an openid built from it, even an empty or
                // absent one, which gives "qqo-". The client_id is a fixed text rather than the id
                // of the calling app.
                String me = "callback( " + gson.toJson(obj("client_id", "YOUR_QQ_APP_ID",
                        "openid", "qqo-" + query.getOrDefault("access_token", ""))) + " );\n";
                send(ex, 200, "text/plain; charset=utf-8", me.getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/ai/service/v1/")) {
                sendJson(ex, textIn(path.substring("/ai/service/v1/".length()), ex, body));
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                sendJson(ex, reply("0", "服务器错误：" + e, null));
            } catch (IOException ignored) {
                // the client has gone
            }
        } finally {
            ex.close();
        }
    }

    private JsonObject v1(String id, Req r) throws Exception {
        Route route = routes.get(id);
        if (route == null) {
            return reply("0", "接口不存在", null);
        }
        synchronized (this) {
            if (route.login) {
                Integer userId = r.token == null ? null : tokens.get(r.token);
                r.user = userId == null ? null : accounts.get(userId);
                if (r.user == null) {
                    return reply("-201", "登录失效，请重新登录", null);
                }
            }
            return route.handler.handle(r);
        }
    }

    private void sendJson(HttpExchange ex, JsonObject json) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", gson.toJson(json).getBytes(StandardCharsets.UTF_8));
    }

    private void serveFile(HttpExchange ex, String name) throws IOException {
        File f = new File(dir, name);
        if (name.contains("/") || name.contains("\\") || name.startsWith(".") || !f.isFile()) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String ext = extOf(name);
        String type = ext.equals("pdf") ? "application/pdf"
                : ext.equals("png") ? "image/png"
                : ext.equals("jpg") || ext.equals("jpeg") ? "image/jpeg"
                : ext.equals("apk") ? "application/vnd.android.package-archive"
                : "application/octet-stream";
        send(ex, 200, type, Files.readAllBytes(f.toPath()));
    }

    private void serveQr(HttpExchange ex, String name) throws IOException {
        Printer p;
        synchronized (this) {
            p = printers.get(parseInt(name.replace(".png", ""), 0));
        }
        if (p == null) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 200, "image/png", Placeholders.qr(p.mac + "&" + p.serial, 240));
        }
    }

    // ---------------------------------------------------------------- JSON helpers

    /** A server path ("/…") made absolute on this server; other values are kept. */
    private String abs(String path) {
        return path != null && path.startsWith("/") ? getBaseUrl() + path : path;
    }

    private String img(String name) {
        return abs("/img/" + name);
    }

    // ---------------------------------------------------------------- routes

    private void registerRoutes() {
        // accounts (the first ones need no user-token)
        route("60d42d9a66980", false, this::phoneCode);
        route("60d433d62bb6f", false, this::phoneLogin);
        route("60ed2872cbfe3", false, this::phoneRegister);
        route("60d429a722ad7", false, this::otherLogin);
        route("60eeb400470f4", false, r -> bindPhone(r, true));
        route("60eeb741693b0", false, r -> bindPhone(r, false));
        route("60e6ae280930a", true, this::myInfo);
        route("60e6b0e2ec68e", true, this::editNickName);
        route("60fa21d76a8f1", true, this::closeAccount);
        // printers
        route("614acead9feb9", true, this::userChangePrinter);
        route("614aca0b1b917", true, this::printerStatus);
        route("61d4295521b28", true, this::printerBg);
        route("60dd9289ac4be", true, this::addDevice);
        route("60d41fc3d1a62", true, this::deviceList);
        route("60d45c87b7ed4", true, this::deviceInfo);
        route("61c2a11f1483f", true, this::updateWifiName);
        route("60d599e4a1736", true, this::printMmol);
        route("6163f94e04ace", true, this::disablePrinter);
        route("60d59696b9c6a", true, this::devicePersion);
        route("617ba0cd664d8", true, this::deletePersion);
        route("61b87afbbc25e", true, this::latestVer);
        route("61b98697a0525", true, this::updateFirmware);
        route("61bc1d082b9d8", true, this::share);
        // files, printing, favourites
        route("60dab4bbc6cf9", true, this::fileUpload);
        route("60f6801c1147d", true, this::fileUpload);
        route("60d44c1090e88", true, this::submitPrint);
        route("60d45637367e6", true, this::printRecord);
        route("60dace80de68c", true, this::deleteData);
        route("60d451def06b5", true, this::addCollect);
        route("60d456face0c1", true, this::collectList);
        route("60e002194b23a", true, this::cancelCollect);
        route("60e279d322cbf", true, this::editWeb);
        // content
        route("60d15486e3e81", false, this::banner);
        route("60d4458e35695", false, this::protocol);
        route("610398bc850f2", true, this::help);
        route("60d1554441a15", true, this::libType);
        route("60d596835b6ce", true, this::libArticles);
        route("6215d15160171", true, this::questionBank);
        route("6100ef39713b4", true, r -> ok(content.getAsJsonObject("service")));
        route("613c62ac8b5db", true, this::appUpdate);
        // feedback
        route("60e6b9130cfcb", true, this::idea);
        route("60e6b9e29d15c", true, this::ideaRecord);
        route("60e6ba927de14", true, this::ideaRecordDetails);
    }

    // ---------------------------------------------------------------- accounts

    private JsonObject phoneCode(Req r) {
        String mobile = r.str("mobile");
        if (!mobile.matches("1\\d{10}")) {
            return fail("手机号格式不正确");
        }
        String code = String.format("%04d", random.nextInt(10000));
        smsCodes.put(mobile, code);
        return ok("验证码已发送", obj("code", code));
    }

    /** True when code is the one issued for mobile; the code is used up. */
    private boolean takeCode(String mobile, String code) {
        if (code.isEmpty() || !code.equals(smsCodes.get(mobile))) {
            return false;
        }
        smsCodes.remove(mobile);
        return true;
    }

    private JsonObject phoneLogin(Req r) {
        String mobile = r.str("mobile");
        if (!takeCode(mobile, r.str("code"))) {
            return fail("验证码错误");
        }
        Account a = accountByMobile(mobile);
        if (a == null) {
            a = newAccount(mobile, "", "");
        }
        return ok("登录成功", obj("userinfo", userinfo(a, issueToken(a))));
    }

    private JsonObject phoneRegister(Req r) {
        String mobile = r.str("mobile");
        if (accountByMobile(mobile) != null) {
            return fail("该手机号已注册");
        }
        if (!takeCode(mobile, r.str("code"))) {
            return fail("验证码错误");
        }
        newAccount(mobile, "", "");
        return ok("注册成功", new JsonArray());
    }

    /** type 1: wx_unionid, type 2: qq_unionid. */
    private JsonObject otherLogin(Req r) {
        boolean wx = r.num("type", 1) == 1;
        String unionid = r.str(wx ? "wx_unionid" : "qq_unionid");
        if (unionid.isEmpty()) {
            return fail("参数错误");
        }
        Account a = accountByUnionid(unionid, wx);
        if (a == null) {
            return fail(NO_USER_MSG);
        }
        return ok("登录成功", obj("userinfo", userinfo(a, issueToken(a))));
    }

    /** Binds a WeChat (wx) or QQ union id to the account of a mobile checked by SMS code. */
    private JsonObject bindPhone(Req r, boolean wx) {
        String unionid = r.str("unionid");
        String mobile = r.str("mobile");
        String kind = wx ? "微信" : "QQ";
        if (unionid.isEmpty()) {
            return fail("参数错误");
        }
        Account bound = accountByUnionid(unionid, wx);
        if (bound != null && !bound.mobile.equals(mobile)) {
            return fail("该" + kind + "已绑定其他手机号");
        }
        Account a = accountByMobile(mobile);
        String current = a == null ? "" : wx ? a.wxUnionid : a.qqUnionid;
        if (!current.isEmpty() && !current.equals(unionid)) {
            return fail("该手机号已绑定其他" + kind);
        }
        if (!takeCode(mobile, r.str("code"))) {
            return fail("验证码错误");
        }
        if (a == null) {
            a = newAccount(mobile, r.str("nickName"), r.str("avatarUrl"));
        }
        if (wx) {
            a.wxUnionid = unionid;
        } else {
            a.qqUnionid = unionid;
        }
        return ok("绑定成功", obj("userinfo", userinfo(a, issueToken(a))));
    }

    private JsonObject myInfo(Req r) {
        Account a = r.user;
        Printer p = defaultPrinterOf(a);
        return ok(obj("id", a.id, "user_name", a.nickname, "mobile", a.mobile, "user_nickname", a.nickname,
                "qq_unionid", a.qqUnionid, "wx_unionid", a.wxUnionid, "head_img_id", a.headImgId,
                "head_img", abs(a.headImg), "printer_id", p == null ? 0 : p.id));
    }

    /** An empty user_nickname or head_img leaves that value as it is; head_img is an upload id. */
    private JsonObject editNickName(Req r) {
        Account a = r.user;
        String nickname = r.str("user_nickname");
        String head = r.str("head_img");
        if (nickname.isEmpty() && head.isEmpty()) {
            return fail("没有修改内容");
        }
        if (nickname.length() > 20) {
            return fail("昵称不能超过20个字");
        }
        if (!head.isEmpty()) {
            StoredFile f = files.get(parseInt(head, 0));
            if (f == null || !f.isImage()) {
                return fail("头像图片不存在");
            }
            a.headImg = f.path;
            a.headImgId = String.valueOf(f.id);
        }
        if (!nickname.isEmpty()) {
            a.nickname = nickname;
        }
        return ok("修改成功", obj("userinfo", userinfo(a, r.token)));
    }

    /** Deletes the account: its tokens stop working and it leaves every printer. */
    private JsonObject closeAccount(Req r) {
        Account a = r.user;
        accounts.remove(a.id);
        tokens.values().removeIf(id -> id == a.id);
        defaultPrinter.remove(a.id);
        for (Printer p : printers.values()) {
            if (p.isManager(a.id)) {
                release(p);
            }
            p.members.remove(a.id);
        }
        return ok("账号已注销", new JsonArray());
    }

    private Account newAccount(String mobile, String nickname, String headImg) {
        Account a = new Account();
        a.id = nextUserId++;
        a.mobile = mobile;
        a.nickname = nickname.isEmpty() ? "用户" + mobile.substring(Math.max(0, mobile.length() - 4)) : nickname;
        a.headImg = headImg.isEmpty() ? "/img/avatar.png" : headImg;
        accounts.put(a.id, a);
        return a;
    }

    private String issueToken(Account a) {
        String token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        tokens.put(token, a.id);
        return token;
    }

    private JsonObject userinfo(Account a, String token) {
        return obj("id", a.id, "user_name", a.nickname, "user_nickname", a.nickname, "head_img", abs(a.headImg),
                "mobile", a.mobile, "user_token", token, "sex", 0, "user_level", 0, "user_type", 0);
    }

    private Account accountByMobile(String mobile) {
        for (Account a : accounts.values()) {
            if (a.mobile.equals(mobile)) {
                return a;
            }
        }
        return null;
    }

    private Account accountByUnionid(String unionid, boolean wx) {
        for (Account a : accounts.values()) {
            if (unionid.equals(wx ? a.wxUnionid : a.qqUnionid)) {
                return a;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- printers

    private Printer newPrinter(String serial) {
        JsonObject d = content.getAsJsonObject("printer");
        Printer p = new Printer();
        p.id = nextPrinterId++;
        p.serial = serial;
        p.name = text(d, "name") + "-" + serial.substring(Math.max(0, serial.length() - 4));
        p.image = text(d, "image");
        p.model = text(d, "model");
        p.printProcedure = text(d, "print_procedure");
        p.voiceProcedure = text(d, "voice_procedure");
        p.voiceSerial = "V" + serial;
        p.supportMode = text(d, "support_mode");
        p.battery = d.get("battery").getAsInt();
        p.thickness = d.get("thickness").getAsInt();
        p.defaultMode = d.get("default_mode").getAsInt();
        p.voiceLimit = d.get("voice_limit").getAsInt();
        p.createTime = now();
        p.updateTime = p.createTime;
        printers.put(p.id, p);
        return p;
    }

    private Printer printerBySerial(String serial) {
        for (Printer p : printers.values()) {
            if (p.serial.equals(serial)) {
                return p;
            }
        }
        return null;
    }

    /** The printer with the id in field key if the user may use it, else null. */
    private Printer usablePrinter(Req r, String key) {
        Printer p = printers.get(r.num(key, 0));
        return p != null && p.canUse(r.user.id) ? p : null;
    }

    private Printer defaultPrinterOf(Account a) {
        Printer p = printers.get(defaultPrinter.getOrDefault(a.id, 0));
        if (p != null && p.canUse(a.id)) {
            return p;
        }
        for (Printer other : printers.values()) {
            if (other.canUse(a.id)) {
                defaultPrinter.put(a.id, other.id);
                return other;
            }
        }
        return null;
    }

    private boolean printing(Printer p) {
        for (PrintJob job : jobs) {
            if (job.printerId == p.id && job.status == 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * One printer record for all printer replies (default printer, list item, device info).
     * busy 1 = idle; busy_status 0 offline, 1 idle, 2 printing; link_status/online 1 = connected.
     */
    private JsonObject printerJson(Printer p, Account viewer) {
        int busyStatus = !p.online ? 0 : printing(p) ? 2 : 1;
        return obj("id", p.id, "serial", p.serial, "equipment_serial", p.serial, "name", p.name,
                "image", img(p.image), "model", p.model, "battery", p.battery,
                "online", p.online ? 1 : 0, "link_status", p.online ? 1 : 0,
                "busy", busyStatus == 1 ? 1 : 0, "busy_status", busyStatus, "status", p.authorised ? 1 : 0,
                "thickness", p.thickness, "default_mode", p.defaultMode, "voice_limit", p.voiceLimit,
                "wifi_name", p.wifiName, "wifi_ip", "", "mac_ip", p.mac, "bluetooth_ip", p.mac,
                "voice_serial", p.voiceSerial, "print_procedure", p.printProcedure,
                "voice_procedure", p.voiceProcedure, "support_mode", p.supportMode,
                "type_id", 1, "sku_id", 1, "sort", 0, "user_id", p.managerId == null ? 0 : p.managerId,
                "is_manager", p.isManager(viewer.id) ? 1 : 0,
                "create_time", p.createTime, "update_time", p.updateTime, "active_time", p.activeTime);
    }

    /** printer_id 0: the user's default printer; another id: make it the default. */
    private JsonObject userChangePrinter(Req r) {
        if (r.num("printer_id", 0) == 0) {
            Printer p = defaultPrinterOf(r.user);
            return p == null ? fail("当前用户无打印机") : ok(printerJson(p, r.user));
        }
        Printer p = usablePrinter(r, "printer_id");
        if (p == null) {
            return fail("打印机不存在");
        }
        defaultPrinter.put(r.user.id, p.id);
        return ok("切换成功", printerJson(p, r.user));
    }

    /**
     * The scan and authorisation poll. status 2 = the printer has a manager (the user then joins
     * by addDevice); an authorised printer without one takes the user polling with wifi_name
     * (after sending it Wi-Fi) as manager.
     */
    private JsonObject printerStatus(Req r) {
        String serial = r.str("serial");
        if (serial.isEmpty()) {
            return fail("打印机序列号不能为空");
        }
        Printer p = printerBySerial(serial);
        if (p == null) {
            p = newPrinter(serial);
        }
        int userId = r.user.id;
        if (r.has("wifi_name")) {
            p.wifiName = r.str("wifi_name");
        }
        if (p.managerId == null && p.authorised && r.has("wifi_name")) {
            p.managerId = userId;
            p.members.remove(userId);
            p.activeTime = now();
            defaultPrinter.put(userId, p.id);
        }
        return ok(obj("status", p.managerId != null ? 2 : 1, "id", p.id,
                "is_manager", p.isManager(userId) ? 1 : 0, "serial", p.serial));
    }

    private JsonObject printerBg(Req r) {
        Printer p = printerBySerial(r.str("serial"));
        return ok(obj("image", img(p != null ? p.image : text(content.getAsJsonObject("printer"), "image"))));
    }

    /** Joins a printer that already has a manager, by serial. */
    private JsonObject addDevice(Req r) {
        Printer p = printerBySerial(r.str("serial"));
        if (p == null || p.managerId == null) {
            return fail("该打印机暂无管理员");
        }
        if (!p.canUse(r.user.id)) {
            p.members.add(r.user.id);
        }
        defaultPrinter.put(r.user.id, p.id);
        return ok("添加成功", new JsonArray());
    }

    private JsonObject deviceList(Req r) {
        List<JsonObject> list = new ArrayList<>();
        for (Printer p : printers.values()) {
            if (p.canUse(r.user.id)) {
                list.add(printerJson(p, r.user));
            }
        }
        return ok(page(list, 1, 0));
    }

    private JsonObject deviceInfo(Req r) {
        Printer p = usablePrinter(r, "id");
        return p == null ? fail("打印机不存在") : ok(printerJson(p, r.user));
    }

    private JsonObject updateWifiName(Req r) {
        Printer p = usablePrinter(r, "id");
        if (p == null || !p.isManager(r.user.id)) {
            return fail("只有管理员可以配网");
        }
        if (!r.has("wifi_name")) {
            return fail("Wi-Fi名称不能为空");
        }
        p.wifiName = r.str("wifi_name");
        p.updateTime = now();
        return ok("修改成功", new JsonArray());
    }

    /** One of thickness (1-3), voice_limit (≥0, 0 = none), default_mode (1 remote, 2 LAN). */
    private JsonObject printMmol(Req r) {
        Printer p = usablePrinter(r, "printer_id");
        if (p == null || !p.isManager(r.user.id)) {
            return fail("只有管理员可以修改参数");
        }
        if (!r.has("thickness") && !r.has("voice_limit") && !r.has("default_mode")) {
            return fail("没有修改内容");
        }
        int thickness = r.num("thickness", p.thickness);
        int voiceLimit = r.num("voice_limit", p.voiceLimit);
        int mode = r.num("default_mode", p.defaultMode);
        if (thickness < 1 || thickness > 3) {
            return fail("打印浓度只能是1到3");
        }
        if (voiceLimit < 0) {
            return fail("语音打印页数不能小于0");
        }
        if (mode != 1 && mode != 2) {
            return fail("打印模式不正确");
        }
        p.thickness = thickness;
        p.voiceLimit = voiceLimit;
        p.defaultMode = mode;
        p.updateTime = now();
        return ok("设置成功", new JsonArray());
    }

    /** The manager unbinding frees the printer (members too); a member just leaves it. */
    private JsonObject disablePrinter(Req r) {
        Printer p = usablePrinter(r, "printer_id");
        if (p == null) {
            return fail("打印机不存在");
        }
        if (p.isManager(r.user.id)) {
            release(p);
        } else {
            p.members.remove(r.user.id);
            defaultPrinter.remove(r.user.id, p.id);
        }
        return ok("解绑成功", new JsonArray());
    }

    private void release(Printer p) {
        defaultPrinter.values().removeIf(id -> id == p.id);
        p.managerId = null;
        p.members.clear();
        p.authorised = false;
        p.updateTime = now();
    }

    private JsonObject devicePersion(Req r) {
        Printer p = usablePrinter(r, "printer_id");
        if (p == null) {
            return fail("打印机不存在");
        }
        List<Integer> ids = new ArrayList<>();
        if (p.managerId != null) {
            ids.add(p.managerId);
        }
        ids.addAll(p.members);
        List<JsonObject> list = new ArrayList<>();
        for (int id : ids) {
            Account a = accounts.get(id);
            list.add(obj("user_id", id, "user_name", a == null ? "" : a.nickname,
                    "is_manager", p.isManager(id) ? 1 : 0, "is_self", id == r.user.id ? 1 : 0));
        }
        return ok(page(list, 1, 0));
    }

    private JsonObject deletePersion(Req r) {
        Printer p = usablePrinter(r, "printer_id");
        if (p == null || !p.isManager(r.user.id)) {
            return fail("只有管理员可以移除成员");
        }
        int userId = r.num("user_id", 0);
        if (p.isManager(userId)) {
            return fail("不能移除管理员");
        }
        if (!p.members.remove(userId)) {
            return fail("该用户不是打印机成员");
        }
        defaultPrinter.remove(userId, p.id);
        return ok("移除成功", new JsonArray());
    }

    /** data = [the newer firmware from the data file], null when the printer has the latest. */
    private JsonObject latestVer(Req r) {
        Printer p = usablePrinter(r, "print_id");
        if (p == null) {
            return fail("打印机不存在");
        }
        JsonObject fw = content.getAsJsonObject("firmware");
        if (compareVersions(text(fw, "version"), p.printProcedure) <= 0) {
            return ok("已是最新版本", null);
        }
        // LatestVerBean reads data as a list: one entry, the newer firmware.
        return ok(List.of(obj("version", text(fw, "version"), "readme", text(fw, "readme"), "current", p.printProcedure)));
    }

    private JsonObject updateFirmware(Req r) {
        Printer p = usablePrinter(r, "print_id");
        if (p == null || !p.isManager(r.user.id)) {
            return fail("只有管理员可以升级固件");
        }
        String latest = text(content.getAsJsonObject("firmware"), "version");
        if (compareVersions(latest, p.printProcedure) <= 0) {
            return fail("已是最新版本");
        }
        if (!p.online) {
            return fail("打印机不在线");
        }
        p.printProcedure = latest;
        p.updateTime = now();
        return ok("设备准备升级", new JsonArray());
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = parseInt(i < x.length ? x[i] : "0", 0) - parseInt(i < y.length ? y[i] : "0", 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    /** A QR code of the printer's "MAC&serial" (what a new member scans). */
    private JsonObject share(Req r) {
        Printer p = usablePrinter(r, "printer_id");
        if (p == null) {
            return fail("打印机不存在");
        }
        String qr = abs("/qr/" + p.id + ".png");
        return ok(obj("qrcode_url", qr, "url", qr));
    }

    // ---------------------------------------------------------------- files and printing

    /** Stores bytes as a file served under /files/. */
    private StoredFile store(int userId, String name, String ext, byte[] data) throws IOException {
        StoredFile f = new StoredFile();
        f.id = nextFileId++;
        f.userId = userId;
        f.name = name;
        f.ext = ext;
        String stored = f.id + "-" + name.replaceAll("[^\\p{L}\\p{N}._-]", "_");
        if (!extOf(stored).equals(ext) && !ext.isEmpty()) {
            stored += "." + ext;
        }
        f.file = new File(dir, stored);
        Files.write(f.file.toPath(), data);
        f.path = "/files/" + URLEncoder.encode(stored, StandardCharsets.UTF_8).replace("+", "%20");
        files.put(f.id, f);
        return f;
    }

    /** Stores an uploaded part; the app sends the file name URL-encoded. */
    private StoredFile storePart(int userId, Part part, String dirHint) throws IOException {
        String name = part.filename == null ? "" : part.filename;
        try {
            name = URLDecoder.decode(name, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            // not encoded
        }
        String ext = extOf(name);
        if (ext.isEmpty()) {
            ext = !dirHint.isEmpty() ? dirHint.toLowerCase()
                    : part.contentType.contains("png") ? "png"
                    : part.contentType.startsWith("image/") ? "jpg" : "bin";
        }
        if (name.isEmpty()) {
            name = "file." + ext;
        }
        return store(userId, name, ext, part.data);
    }

    private JsonObject fileJson(StoredFile f) {
        return obj("id", f.id, "name", f.name, "ext", f.ext, "path", abs(f.path),
                "thumb", f.isImage() ? abs(f.path) : img(f.ext + ".png"));
    }

    /** Single upload (part "file" + text part "dir") or several (parts "file[]"). */
    private JsonObject fileUpload(Req r) throws IOException {
        if (r.files.isEmpty()) {
            return fail("请选择要上传的文件");
        }
        JsonArray list = new JsonArray();
        for (Part part : r.files) {
            list.add(fileJson(storePart(r.user.id, part, r.str("dir"))));
        }
        return ok("上传成功", list);
    }

    /** Queues a job: file_id is one id (document) or "id1,id2" (images). */
    private JsonObject submitPrint(Req r) {
        Printer p = usablePrinter(r, "printer_id");
        if (p == null) {
            return fail("请先添加打印机");
        }
        PrintJob job = new PrintJob();
        for (String id : r.str("file_id").split(",")) {
            StoredFile f = files.get(parseInt(id, 0));
            if (f == null) {
                return fail("文件不存在");
            }
            job.files.add(f);
        }
        job.id = nextJobId++;
        job.userId = r.user.id;
        job.printerId = p.id;
        job.type = r.num("print_type", 0) == 1 || job.files.get(0).isImage() ? 2 : 1;
        job.pages = r.str("file_print_page");
        job.pageId = r.num("page_id", 1);
        job.count = Math.max(1, r.num("count", 1));
        job.thickness = r.num("thickness", p.thickness);
        job.createTime = now();
        job.updateTime = job.createTime;
        jobs.add(job);
        return ok("提交成功", new JsonArray());
    }

    private boolean collected(Account a, int fileId) {
        for (Collect c : collects) {
            if (c.userId == a.id && c.type == 1 && c.collectId == fileId) {
                return true;
            }
        }
        return false;
    }

    private JsonObject printRecord(Req r) {
        List<JsonObject> list = new ArrayList<>();
        for (int i = jobs.size() - 1; i >= 0; i--) {
            PrintJob job = jobs.get(i);
            if (job.userId != r.user.id) {
                continue;
            }
            // one record per file, as the app reads a record as one file
            for (StoredFile f : job.files) {
                list.add(obj("id", job.id, "file_id", f.id, "name", f.name, "path", abs(f.path),
                        "file_url", abs(f.path), "ext", f.ext, "is_image", f.isImage() ? 1 : 0,
                        "is_collect", collected(r.user, f.id) ? 1 : 0, "file_count", job.files.size(),
                        "count", job.count, "count_finish", job.countFinish, "status", job.status,
                        "printer_id", job.printerId, "type", job.type, "thickness", job.thickness, "fail_id", 0,
                        "user_id", job.userId, "create_time", job.createTime, "update_time", job.updateTime));
            }
        }
        return ok(page(list, r.num("page", 1), 10));
    }

    /** Deletes print records: id is one id or "id1,id2". */
    private JsonObject deleteData(Req r) {
        List<String> ids = List.of(r.str("id").split(","));
        boolean removed = jobs.removeIf(job -> job.userId == r.user.id && ids.contains(String.valueOf(job.id)));
        return removed ? ok("删除成功", new JsonArray()) : fail("记录不存在");
    }

    /** type 1: collect_id = a file id; type 2: a web bookmark (collect_title, collect_url). */
    private JsonObject addCollect(Req r) {
        Collect c = new Collect();
        c.type = r.num("type", 1);
        if (c.type == 1) {
            StoredFile f = files.get(r.num("collect_id", 0));
            if (f == null) {
                return fail("文件不存在");
            }
            if (collected(r.user, f.id)) {
                return fail("不可重复收藏");
            }
            c.collectId = f.id;
            c.title = f.name;
        } else {
            if (!r.has("collect_url")) {
                return fail("网址不能为空");
            }
            c.title = r.has("collect_title") ? r.str("collect_title") : r.str("collect_url");
            c.url = r.str("collect_url");
        }
        c.aid = nextAid++;
        c.userId = r.user.id;
        c.createTime = now();
        collects.add(c);
        return ok("收藏成功", obj("aid", c.aid));
    }

    /** Favourites of one type, newest first; 10 a page when page is sent, else all. */
    private JsonObject collectList(Req r) {
        int type = r.num("type", 1);
        List<JsonObject> list = new ArrayList<>();
        for (int i = collects.size() - 1; i >= 0; i--) {
            Collect c = collects.get(i);
            if (c.userId != r.user.id || c.type != type) {
                continue;
            }
            StoredFile f = files.get(c.collectId);
            list.add(obj("aid", c.aid, "collect_id", c.collectId, "collect_title", c.title, "collect_url", c.url,
                    "file_url", f == null ? "" : abs(f.path), "ext", f == null ? "" : f.ext,
                    "is_image", f != null && f.isImage() ? 1 : 0, "type", c.type, "create_time", c.createTime));
        }
        return ok(r.has("page") ? page(list, r.num("page", 1), 10) : page(list, 1, 0));
    }

    private Collect ownCollect(Req r) {
        for (Collect c : collects) {
            if (c.aid == r.num("aid", 0) && c.userId == r.user.id) {
                return c;
            }
        }
        return null;
    }

    private JsonObject cancelCollect(Req r) {
        Collect c = ownCollect(r);
        if (c == null || r.has("type") && c.type != r.num("type", 0)) {
            return fail("收藏不存在");
        }
        collects.remove(c);
        return ok("取消收藏成功", new JsonArray());
    }

    private JsonObject editWeb(Req r) {
        Collect c = ownCollect(r);
        if (c == null || c.type != 2) {
            return fail("网址不存在");
        }
        if (r.has("collect_title")) {
            c.title = r.str("collect_title");
        }
        if (r.has("collect_url")) {
            c.url = r.str("collect_url");
        }
        return ok("修改成功", new JsonArray());
    }

    /**
     * Converts an uploaded document to PDF with LibreOffice (soffice on PATH); a PDF passes
     * through. Raw reply {code:200, data:"<pdf url>", msg}.
     */
    private JsonObject convertToPdf(Req r) throws Exception {
        if (r.files.isEmpty()) {
            return obj("code", 400, "msg", "请上传文件");
        }
        StoredFile upload;
        synchronized (this) {
            Integer userId = r.token == null ? null : tokens.get(r.token);
            upload = storePart(userId == null ? 0 : userId, r.files.get(0), "");
        }
        if (upload.ext.equals("pdf")) {
            return obj("code", 200, "data", abs(upload.path), "msg", "转换成功");
        }
        String soffice = findOnPath("soffice", "libreoffice");
        if (soffice == null) {
            return obj("code", 500, "msg", "文档转换服务不可用（未找到soffice）");
        }
        Path out = Files.createTempDirectory(dir.toPath(), ".convert");
        try {
            Process process = new ProcessBuilder(soffice, "-env:UserInstallation=" + out.resolve("profile").toUri(),
                    "--headless", "--convert-to", "pdf", "--outdir", out.toString(), upload.file.getPath())
                    .redirectErrorStream(true).redirectOutput(out.resolve("log.txt").toFile()).start();
            if (!process.waitFor(180, TimeUnit.SECONDS)) {
                process.destroyForcibly();
                return obj("code", 500, "msg", "文档转换超时");
            }
            String base = upload.file.getName().replaceAll("\\.[^.]*$", "");
            File pdf = out.resolve(base + ".pdf").toFile();
            if (!pdf.isFile()) {
                return obj("code", 500, "msg", "文档转换失败");
            }
            StoredFile converted;
            synchronized (this) {
                String name = upload.name.replaceAll("\\.[^.]*$", "") + ".pdf";
                converted = store(upload.userId, name, "pdf", Files.readAllBytes(pdf.toPath()));
            }
            return obj("code", 200, "data", abs(converted.path), "msg", "转换成功");
        } finally {
            deleteTree(out.toFile());
        }
    }

    private static String findOnPath(String... names) {
        String path = System.getenv("PATH");
        for (String name : names) {
            for (String d : path == null ? new String[0] : path.split(File.pathSeparator)) {
                File f = new File(d, name);
                if (f.canExecute()) {
                    return f.getPath();
                }
            }
        }
        return null;
    }

    private static void deleteTree(File f) {
        File[] children = f.listFiles();
        if (children != null) {
            for (File c : children) {
                deleteTree(c);
            }
        }
        f.delete();
    }

    // ---------------------------------------------------------------- content

    /** Generates the library files and the APK named in the data file. */
    private void loadContentFiles() throws IOException {
        for (JsonElement e : content.getAsJsonObject("library").getAsJsonArray("articles")) {
            JsonObject o = e.getAsJsonObject();
            Article a = new Article();
            a.id = o.get("id").getAsInt();
            a.categoryId = o.get("category_id").getAsInt();
            a.title = text(o, "title");
            a.name = text(o, "name");
            a.addTime = text(o, "add_time");
            String file = text(o, "file");
            byte[] data = extOf(file).equals("pdf") ? Placeholders.pdf(a.name) : Placeholders.image(a.name, 480, 640);
            a.file = store(0, file, extOf(file), data);
            articles.add(a);
        }
        JsonObject version = content.getAsJsonObject("app_version");
        apk = store(0, text(version, "apk"), "apk", Placeholders.apk(text(version, "readme")));
    }

    private JsonObject banner(Req r) {
        JsonArray list = new JsonArray();
        JsonArray banners = content.getAsJsonObject("banners").getAsJsonArray(r.str("typeid"));
        int max = r.num("pagesize", 0);
        if (banners != null) {
            for (JsonElement e : banners) {
                if (max > 0 && list.size() >= max) {
                    break;
                }
                JsonObject b = e.getAsJsonObject();
                list.add(obj("id", list.size() + 1, "typeid", r.str("typeid"), "name", text(b, "name"),
                        "thumb", img(text(b, "thumb")), "href", abs(text(b, "href"))));
            }
        }
        return ok(list);
    }

    /** category_id 15: service agreement, 17: privacy policy. */
    private JsonObject protocol(Req r) {
        JsonObject a = content.getAsJsonObject("agreements").getAsJsonObject(r.str("category_id"));
        return a == null ? fail("协议不存在") : ok(obj("title", text(a, "title"), "content", text(a, "content")));
    }

    private JsonObject help(Req r) {
        String keyword = r.str("keyword");
        List<JsonObject> list = new ArrayList<>();
        int id = 0;
        for (JsonElement e : content.getAsJsonArray("help")) {
            JsonObject h = e.getAsJsonObject();
            id++;
            if (text(h, "title").contains(keyword) || text(h, "content").contains(keyword)) {
                list.add(obj("id", id, "title", text(h, "title"), "content", text(h, "content")));
            }
        }
        return ok(page(list, r.num("page", 1), 10));
    }

    private JsonObject libType(Req r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : content.getAsJsonObject("library").getAsJsonArray("categories")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("pid").getAsInt() == r.num("pid", 0)) {
                list.add(obj("id", c.get("id").getAsInt(), "pid", c.get("pid").getAsInt(), "name", text(c, "name"),
                        "thumb_img", img(text(c, "thumb"))));
            }
        }
        return ok(page(list, 1, 0));
    }

    /** type 1: search by keyword; type 2: the articles of category_id. 10 a page. */
    private JsonObject libArticles(Req r) {
        boolean search = r.num("type", 2) == 1;
        String keyword = r.str("keyword");
        if (search && keyword.isEmpty()) {
            return fail("请输入搜索内容");
        }
        List<JsonObject> list = new ArrayList<>();
        for (Article a : articles) {
            boolean match = search ? a.title.contains(keyword) || a.name.contains(keyword)
                    : a.categoryId == r.num("category_id", -1);
            if (match) {
                StoredFile f = a.file;
                list.add(obj("id", a.id, "title", a.title, "name", a.name, "file", abs(f.path),
                        "img_url", f.isImage() ? abs(f.path) : img(f.ext + ".png"), "ext", f.ext,
                        "is_image", f.isImage() ? 1 : 0, "is_collection", collected(r.user, f.id) ? 1 : 0,
                        "file_id", f.id, "add_time", a.addTime, "status", 1));
            }
        }
        return ok(page(list, r.num("page", 1), 10));
    }

    private JsonObject questionBank(Req r) {
        List<JsonObject> list = new ArrayList<>();
        int id = 0;
        for (JsonElement e : content.getAsJsonArray("question_bank")) {
            JsonObject q = e.getAsJsonObject();
            list.add(obj("id", ++id, "title", text(q, "title"), "file", img(text(q, "file")), "url", abs(text(q, "url"))));
        }
        return ok(page(list, r.num("page", 1), r.num("list_rows", 10)));
    }

    private JsonObject appUpdate(Req r) {
        JsonObject v = content.getAsJsonObject("app_version");
        return ok(obj("version", v.get("version").getAsInt(), "is_force", v.get("is_force").getAsInt(),
                "url", abs(apk.path), "readme", text(v, "readme")));
    }

    // ---------------------------------------------------------------- feedback

    /** body, contact, thumb = "id1,id2" of photos uploaded through 60f6801c1147d. */
    private JsonObject idea(Req r) {
        if (!r.has("body")) {
            return fail("请输入反馈内容");
        }
        Feedback f = new Feedback();
        for (String id : r.str("thumb").split(",")) {
            if (!id.trim().isEmpty()) {
                StoredFile photo = files.get(parseInt(id, 0));
                if (photo == null) {
                    return fail("图片不存在");
                }
                f.thumbs.add(photo);
            }
        }
        f.id = nextFeedbackId++;
        f.userId = r.user.id;
        f.body = r.str("body");
        f.contact = r.str("contact");
        f.createTime = now();
        f.updateTime = f.createTime;
        feedback.add(f);
        return ok("提交成功", new JsonArray());
    }

    /** The reply: one set with setReply, else one from the data file whose key the body contains. */
    private String replyOf(Feedback f) {
        if (f.reply != null) {
            return f.reply;
        }
        for (Map.Entry<String, JsonElement> e : content.getAsJsonObject("feedback_replies").entrySet()) {
            if (f.body.contains(e.getKey())) {
                return e.getValue().getAsString();
            }
        }
        return "";
    }

    private JsonObject feedbackJson(Feedback f) {
        List<String> thumbs = new ArrayList<>();
        for (StoredFile photo : f.thumbs) {
            thumbs.add(abs(photo.path));
        }
        String reply = replyOf(f);
        return obj("id", f.id, "user_id", f.userId, "body", f.body, "contact", f.contact, "type", "",
                "status", 1, "is_replay", reply.isEmpty() ? 0 : 1, "replay", reply, "thumb", thumbs,
                "create_time", f.createTime, "update_time", f.updateTime);
    }

    private JsonObject ideaRecord(Req r) {
        List<JsonObject> list = new ArrayList<>();
        feedback.stream().filter(f -> f.userId == r.user.id)
                .sorted(Comparator.comparingInt((Feedback f) -> f.id).reversed())
                .forEach(f -> list.add(feedbackJson(f)));
        return ok(page(list, r.num("page", 1), r.num("list_rows", 10)));
    }

    private JsonObject ideaRecordDetails(Req r) {
        for (Feedback f : feedback) {
            if (f.id == r.num("id", 0) && f.userId == r.user.id) {
                return ok(feedbackJson(f));
            }
        }
        return fail("反馈不存在");
    }

    // ---------------------------------------------------------------- sign-in and TextIn stand-ins

    /** WeChat: the sign-in code identifies the WeChat user (openid wxo-<code>, unionid wxu-<code>). */
    private synchronized JsonObject wxAccessToken(Map<String, String> q) {
        // Unlike WeChat, which exchanges a sign-in code only once, only for a few minutes and only
        // with a matching appid and secret, this reads no query value but code. It accepts the
        // same code any number of times and gives the same openid and unionid for it each time.
        String code = q.getOrDefault("code", "");
        if (code.isEmpty()) {
            return obj("errcode", 40029, "errmsg", "invalid code");
        }
        // expires_in reports 7200 seconds as WeChat does, but nothing here expires this token; it
        // stays valid until the server stops. The refresh_token is not stored, so no call can use
        // it.
        String token = "wxat-" + Long.toHexString(random.nextLong());
        wxTokens.put(token, code);
        return obj("access_token", token, "expires_in", 7200, "refresh_token", "wxrt-" + Long.toHexString(random.nextLong()),
                "openid", "wxo-" + code, "scope", "snsapi_userinfo", "unionid", "wxu-" + code);
    }

    private synchronized JsonObject wxUserInfo(Map<String, String> q) {
        // WeChat's userinfo call also needs an openid that belongs to the token. This looks up
        // access_token alone and ignores openid and any other query value.
        String code = wxTokens.get(q.getOrDefault("access_token", ""));
        if (code == null) {
            return obj("errcode", 40001, "errmsg", "invalid credential, access_token is invalid");
        }
        return obj("openid", "wxo-" + code, "nickname", "微信用户" + code, "sex", 0, "province", "", "city", "",
                "country", "CN", "headimgurl", img("wx-" + code + ".png"), "privilege", new JsonArray(),
                "unionid", "wxu-" + code);
    }

    /** TextIn: hands the posted image back (base64) as the processed image. */
    private JsonObject textIn(String service, HttpExchange ex, byte[] body) {
        // The headers are read only for the content type. TextIn's app id and secret headers are
        // not checked, so a request without them succeeds here, where the service would refuse it.
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        byte[] image = body;
        if (type != null && type.startsWith("multipart/")) {
            List<Part> parts = parseMultipart(body, type);
            image = parts.isEmpty() ? new byte[0] : parts.get(0).data;
        }
        if (image.length == 0) {
            return obj("code", 40003, "message", "image is empty");
        }
        String b64 = Base64.getEncoder().encodeToString(image);
        JsonObject result = service.startsWith("crop_enhance_image")
                ? obj("image_list", List.of(obj("image", b64)))
                : obj("image", b64);
        return obj("code", 200, "message", "success", "result", result);
    }
}
