/*
 * Stand-in for the platform's server (sign-in, accounts, orders, reports), for tests and local runs only.
 * A MockWebServer with https on 127.0.0.1:443; stubs/hosts (-Djdk.net.hosts.file) maps the SDK's host names
 * here. It answers by path in the form the client's parsers read, keeps accounts and tokens in memory, and
 * records every request, orders included (params decoded, plus "_path" and "_host"), for tests to read.
 */
package com.elvovia.standin;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

public class PlatformServer extends Dispatcher {

    /** 账号 */
    private static class Account {
        int userId;
        String uid, name, password, token;
    }

    private static PlatformServer instance;
    private final MockWebServer server = new MockWebServer();
    private final List<Map<String, String>> requests = new ArrayList<>();
    private final Map<String, Account> accounts = new HashMap<>();  // by user name (reg / guest)
    private final Map<String, Account> sdkUsers = new HashMap<>();  // by channel uid (QuickChSDK logins)
    private final Map<String, Account> tokens = new HashMap<>();    // every token issued
    private int nextId = 10001;

    // test controls
    private int unboundStatusIDC = -1; // -1: card bound
    private boolean authRefused, paid, forcedUpdate;
    private String updateUrl, nextOthers, nextBindUrl, nextRefusal, nextFlag, nextCheckY;

    /** Starts the server once per JVM; later calls return the same one. */
    public static synchronized PlatformServer start() {
        if (instance == null) {
            try {
                PlatformServer s = new PlatformServer();
                HeldCertificate.Builder cert = new HeldCertificate.Builder().commonName("localhost")
                        .addSubjectAlternativeName("localhost");
                for (String h : new String[]{"*.example", "*.platform.example", "*.vendor.example",
                        "*.sdkvendor.example", "*.gamehub.example"}) {
                    cert.addSubjectAlternativeName(h);
                }
                HandshakeCertificates hc = new HandshakeCertificates.Builder().heldCertificate(cert.build()).build();
                s.server.useHttps(hc.sslSocketFactory(), false);
                s.server.setDispatcher(s);
                s.server.start(InetAddress.getByName("sdk.vendor.example"), 443); // 127.0.0.1 through stubs/hosts
                s.reset();
                instance = s;
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return instance;
    }

    /** Clears the test controls (accounts, tokens and recorded requests stay). */
    public synchronized void reset() {
        unboundStatusIDC = -1;
        authRefused = paid = forcedUpdate = false;
        updateUrl = null;
        clearNextOrder();
    }

    /** The recorded requests whose path ends with pathSuffix, oldest first. */
    public synchronized List<Map<String, String>> requests(String pathSuffix) {
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> r : requests) {
            if (r.get("_path").endsWith(pathSuffix)) list.add(new LinkedHashMap<>(r));
        }
        return list;
    }

    /** getToken answers isBindCard 0 with this statusIDC (1 or 2) until a bind succeeds or reset(). */
    public synchronized void setUnboundCard(int statusIDC) { unboundStatusIDC = statusIDC; }
    public synchronized void setAuthRefused(boolean refused) { authRefused = refused; }
    public synchronized void setPaid(boolean p) { paid = p; }
    public synchronized void setNewVersion(String downloadUrl, boolean forced) { updateUrl = downloadUrl; forcedUpdate = forced; }
    // the next pay's order answers only (see order())
    public synchronized void setNextOrderOthers(String others) { nextOthers = others; }
    public synchronized void setNextOrderBind(String bindUrl) { nextBindUrl = bindUrl; }
    public synchronized void setNextOrderRefusal(String msg) { nextRefusal = msg; }
    public synchronized void setNextOrderFlag(String flag, String checkY) { nextFlag = flag; nextCheckY = checkY; }

    @Override
    public synchronized MockResponse dispatch(RecordedRequest r) {
        String target = r.getPath() == null ? "" : r.getPath();
        int q = target.indexOf('?');
        String path = q < 0 ? target : target.substring(0, q);
        Map<String, String> p = new LinkedHashMap<>();
        if (q >= 0) parse(target.substring(q + 1), p);
        parse(r.getBody().readUtf8(), p);
        p.put("_path", path);
        p.put("_host", String.valueOf(r.getHeader("Host")));
        requests.add(p);
        String body = answer(path, p);
        return body == null ? new MockResponse().setResponseCode(404)
                : new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8").setBody(body);
    }

    private String answer(String path, Map<String, String> p) {
        if (path.endsWith("/api/getToken.html")) return p.containsKey("extension") ? auth(p) : "{\"state\":1}";
        if (path.endsWith("/user/reg.do")) {
            if (accounts.containsKey(p.get("userName"))) return fail("用户名已存在");
            Account a = newAccount(p.get("userName"), p.get("password"), null);
            accounts.put(a.name, a);
            return ok(userData(a));
        }
        if (path.endsWith("/user/login.do")) {
            Account a = accounts.get(p.get("userName"));
            return a != null && a.password.equals(p.get("password")) ? ok(userData(a)) : fail("用户名或密码错误");
        }
        if (path.endsWith("/user/random.do")) {
            Account a = newAccount("guest" + nextId, UUID.randomUUID().toString().substring(0, 8), null);
            accounts.put(a.name, a);
            return ok(userData(a));
        }
        if (path.endsWith("/user/token.do")) {
            Account a = tokens.get(p.get("token"));
            return a != null ? ok(userData(a)) : fail("登录已过期，请重新登录");
        }
        if (path.endsWith("/idcard/appbind.do")) {
            if (tokens.get(p.get("token")) == null || empty(p.get("userID")) || empty(p.get("realName"))
                    || empty(p.get("idCard"))) return fail("实名信息不完整");
            unboundStatusIDC = -1;
            return "{\"state\":1,\"msg\":\"ok\"}";
        }
        if (path.endsWith("pay/getOrderNo.html") || path.endsWith("pay/getOrderUrl.html")
                || path.endsWith("pay/getOrderID.html")) return order(p);
        if (path.endsWith("/pay/status.html")) return ok("{\"paid\":" + (paid ? 1 : 0) + "}");
        if (path.endsWith("/api/checkGameUpdate.html")) {
            if (updateUrl == null) return ok("{\"isUpdate\":0}");
            return ok("{\"isUpdate\":1,\"isForce\":" + (forcedUpdate ? 1 : 0) + ",\"downloadUrl\":" + q(updateUrl)
                    + ",\"updateLog\":\"新版本\",\"gameVersion\":\"2.0\",\"sdkVersion\":\"4.0\"}");
        }
        if (path.startsWith("/sdk/getwdGameInfo/")) {
            Properties ini = new Properties();
            try (InputStreamReader in = new InputStreamReader(
                    new FileInputStream("src/main/assets/DEVELOPER_SCSYS_CONFIGS.ini"), StandardCharsets.UTF_8)) {
                ini.load(in);
            } catch (IOException e) {
                // no asset: defaults
            }
            return ok("{\"appID\":\"1001\",\"appKey\":" + q(ini.getProperty("ELVOVIA_APPKEY", "k1001"))
                    + ",\"channelID\":" + q(path.substring("/sdk/getwdGameInfo/".length())) + "}");
        }
        if (path.endsWith("/log/levelFlow.html")) return "success";
        if (path.endsWith("/api/deviceActive.html") || path.endsWith("/game/reportInfo") || path.endsWith("/reportLog")) {
            return "{\"state\":0,\"msg\":\"success\"}";
        }
        return null;
    }

    /** getToken: extension is the URL-encoded login JSON of the channel SDK, or a token from the account screens. */
    private String auth(Map<String, String> p) {
        if (authRefused) return fail("refused");
        String ext = decode(p.get("extension"));
        Account a;
        if (ext.startsWith("{")) {
            String uid = field(ext, "uid").isEmpty() ? field(ext, "userid") : field(ext, "uid");
            a = sdkUsers.get(uid);
            if (a == null) {
                a = newAccount(field(ext, "username"), "", uid);
                sdkUsers.put(uid, a);
            }
        } else {
            a = tokens.get(ext);
        }
        if (a == null) return fail("登录已过期，请重新登录");
        return ok("{\"userID\":" + a.userId + ",\"sdkUserID\":" + q(a.uid) + ",\"username\":" + q(a.name)
                + ",\"sdkUserName\":" + q(a.name) + ",\"token\":" + q(a.token) + ",\"extension\":" + q(ext)
                + ",\"suid\":" + q(a.uid) + ",\"isBindCard\":" + (unboundStatusIDC < 0 ? 1 : 0)
                + ",\"statusIDC\":" + Math.max(unboundStatusIDC, 0) + "}");
    }

    private String order(Map<String, String> p) {
        // getOrderNo picks the route (flag, checkY, bind); the route's order answer is the one kept (refusal, others)
        boolean route = p.get("_path").endsWith("getOrderNo.html");
        String refusal = route ? null : nextRefusal, others = route ? null : nextOthers, bind = route ? nextBindUrl : null;
        String flag = nextFlag, checkY = nextCheckY;
        if (route) {
            nextBindUrl = null;
            nextFlag = "r0";
            nextCheckY = "0";
        } else {
            clearNextOrder();
        }
        if (refusal != null) return fail(refusal);
        String id = "SO" + System.currentTimeMillis() + (nextId++);
        StringBuilder d = new StringBuilder("{\"order\":" + q(id) + ",\"extension\":" + q(p.get("extension"))
                + ",\"flag\":" + q(flag) + ",\"checkY\":" + q(checkY));
        if (others != null) d.append(",\"others\":").append(q(others));
        if (bind != null) d.append(",\"IDStatus\":1,\"bindUrl\":").append(q(bind));
        return ok(d.append('}').toString());
    }

    private void clearNextOrder() {
        nextOthers = nextBindUrl = nextRefusal = null;
        nextFlag = "r0";
        nextCheckY = "0";
    }

    private Account newAccount(String name, String password, String uid) {
        Account a = new Account();
        a.userId = nextId++;
        a.uid = uid != null ? uid : "u" + a.userId;
        a.name = name == null ? "" : name;
        a.password = password == null ? "" : password;
        a.token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(a.token, a);
        return a;
    }

    private static String userData(Account a) {
        return "{\"userId\":" + a.userId + ",\"token\":" + q(a.token) + ",\"userName\":" + q(a.name)
                + ",\"uid\":" + q(a.uid) + ",\"password\":" + q(a.password) + "}";
    }

    private static String ok(String data) { return "{\"state\":1,\"data\":" + data + "}"; }

    private static String fail(String msg) { return "{\"state\":0,\"msg\":" + q(msg) + "}"; }

    private static String q(String s) {
        return s == null ? "\"\"" : "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    /** A top-level string or number value of a flat JSON text ("" when absent). */
    private static String field(String json, String key) {
        Matcher m = Pattern.compile("\"" + key + "\"\\s*:\\s*\"?([^\",}]*)").matcher(json);
        return m.find() ? m.group(1).trim() : "";
    }

    private static boolean empty(String s) { return s == null || s.isEmpty(); }

    private static String decode(String s) {
        try {
            return s == null ? "" : URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static void parse(String form, Map<String, String> into) {
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            into.put(decode(i < 0 ? pair : pair.substring(0, i)), i < 0 ? "" : decode(pair.substring(i + 1)));
        }
    }
}
