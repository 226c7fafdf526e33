package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.obrilor.mynetwork.crypto.AesUtil;
import com.obrilor.mynetwork.crypto.Base64Util;
import com.obrilor.mynetwork.crypto.RsaKeys;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import stubserver.Model.Coin;
import stubserver.Model.Order;
import stubserver.Model.Pair;
import stubserver.Model.Record;
import stubserver.Model.Token;
import stubserver.Model.User;

/**
 * Stand-in for the app's backend (the API at https://trade.exchange.example), which is not
 * served: a small working server on the JDK's HTTP server for every route of
 * com.obrilor.api.ApiService, with its state (users, codes, tokens, balances, orders, records,
 * messages) in memory and every answer computed from what was sent. It listens on the loopback
 * address only; the app reaches it when the system property ibtc.base_url is set to baseUrl().
 *
 * Protocol, as agreed with com.obrilor.mynetwork.http.BaseRetrofitClient:
 * - Every answer is HTTP 200 with {"status","msg","data","sign"}; status 200 is success, 400 a
 *   refusal with its reason in msg, 104 the daily statement without a bound e-mail, 401 a token
 *   that is unknown or logged out, 402 no token, 403 an expired token, 405 a token replaced by a
 *   later login of the same user, 406 a login that needs the Google code. Unknown routes get HTTP
 *   404, failures of the server itself HTTP 500.
 * - The token comes in the header "Authorization: Bearer {access_token}" (the type word is not
 *   checked); tokens live TOKEN_LIFETIME_SECONDS and one per user.
 * - Signed requests carry sign (the 16-character AES key, RSA PKCS#1 v1.5 encrypted to the server
 *   key, Base64), pubKeyMd5 (MD5 of the public key text from api/getpublickey), data (Base64
 *   AES-128-CBC of the JSON fields, IV "1234567887654321") and pub (the client's PEM key); a bad
 *   signature or an unknown key MD5 is refused. Encrypted replies (login and its Google-code retry,
 *   getbank, userbalance) carry sign = a fresh AES key encrypted to pub and data = the Base64 AES
 *   cipher text of the JSON. The crypto is the app's own (com.obrilor.mynetwork.crypto).
 * - The login with the Google code is api/login again with "factory"; api/googlechange is
 *   handled as api/google. SMS-area ids are the dial codes. Order status: -1 open, 0 partly filled,
 *   1 filled, 2 cancelled, -2 cancelled after a partial fill. Record status: 0 pending, 1 done,
 *   2 rejected, 3 cancelled; type 1 deposit, 2 withdrawal, 3 reward.
 * Uploaded photos are served back at /files/{id}; /download/{name} serves a small update file
 * (for an app_link given to setVersion).
 *
 * Seed data (made at start): currencies HKD(1), BTC(2), ETH(3), XRP(4), XPT(5); pairs BTC/HKD,
 * ETH/HKD (home page) and XRP/HKD; the platform's FPS, bank and XPT receiving accounts; banners,
 * notices and adverts; version entry 16. Users come only from api/register.
 *
 * Use from tests or a start command:
 *   StubServer s = StubServer.start(0);   // 0 = any free port
 *   System.setProperty("ibtc.base_url", s.baseUrl());
 *   ... s.lastSmsCode(phone), s.currentGoogleCode(phone), s.available(phone, "BTC"), s.records(phone),
 *   s.credit(phone, "HKD", "1000"), s.approveRecord(oid), s.setVerified(phone, 1), s.setVersion(...)
 *   s.stop();
 * main() runs it on the port of the system property stub.port (default 8080) until killed.
 */
public final class StubServer {

    private final HttpServer server;
    private final ExecutorService pool;
    private final Exchange exchange = new Exchange();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final AtomicInteger inFlight = new AtomicInteger();
    private volatile long lastAnswered;

    private StubServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newFixedThreadPool(8, r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.createContext("/", this::serve);
    }

    /** Starts a server on the loopback address; port 0 picks a free port. */
    public static StubServer start(int port) throws IOException {
        StubServer s = new StubServer(port);
        s.server.start();
        return s;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The base URL for the app: http://{loopback address}:{port}/ (with the trailing slash). */
    public String baseUrl() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + port() + "/";
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws Exception {
        StubServer s = start(Integer.parseInt(System.getProperty("stub.port", "8080")));
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        System.out.println("Stub server listening on " + s.baseUrl());
        new CountDownLatch(1).await();
    }

    // ------------------------------------------------------------------ HTTP

    private void serve(HttpExchange http) throws IOException {
        inFlight.incrementAndGet();
        try {
            HttpRequest req = new HttpRequest(http);
            if (req.route.startsWith("files/")) {
                HttpRequest.FilePart f;
                synchronized (exchange) {
                    f = exchange.files.get(req.route.substring("files/".length()));
                }
                if (f == null) {
                    send(http, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(http, 200, f.contentType == null ? "application/octet-stream" : f.contentType, f.bytes);
                }
                return;
            }
            if (req.route.startsWith("download/")) {
                send(http, 200, "application/vnd.android.package-archive", updatePackage(req.route));
                return;
            }
            int httpStatus = exchange.knows(req.route) ? 200 : 404;
            Reply reply = exchange.handle(req);
            send(http, httpStatus, "application/json; charset=utf-8", envelope(reply).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(http, 500, "text/plain", ("Internal Server Error: " + e).getBytes(StandardCharsets.UTF_8));
        } finally {
            lastAnswered = System.currentTimeMillis();
            inFlight.decrementAndGet();
        }
    }

    /**
     * The file behind an app_link of this server (download/{name}, as a test gives it to setVersion):
     * 48 KiB made from the name, so that a download can be checked against what was served.
     */
    private static byte[] updatePackage(String route) {
        byte[] name = route.getBytes(StandardCharsets.UTF_8);
        byte[] body = new byte[48 * 1024];
        for (int i = 0; i < body.length; i++) {
            body[i] = (byte) (name[i % name.length] + i / name.length);
        }
        return body;
    }

    private String envelope(Reply reply) throws Exception {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", reply.status);
        m.put("msg", reply.msg);
        if (reply.encryptTo != null) {
            String key = AesUtil.generateRandomKey();
            m.put("data", Base64Util.encode(AesUtil.encryptToBytes(gson.toJson(reply.data), key)));
            m.put("sign", RsaKeys.encryptWithPublicKey(key, RsaKeys.parsePublicKey(reply.encryptTo)));
        } else {
            m.put("data", reply.data);
        }
        return gson.toJson(m);
    }

    private static void send(HttpExchange http, int status, String type, byte[] body) throws IOException {
        http.getResponseHeaders().set("Content-Type", type);
        http.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = http.getResponseBody()) {
                out.write(body);
            }
        }
        http.close();
    }

    // ------------------------------------------------------------------ test API: reading

    /** True when no request is being answered and the last answer went out at least millis ago. */
    public boolean quietFor(long millis) {
        return inFlight.get() == 0 && System.currentTimeMillis() - lastAnswered >= millis;
    }

    private User user(String phone) {
        User u = exchange.findUser(phone);
        if (u == null) {
            throw new IllegalArgumentException("no user with phone " + phone);
        }
        return u;
    }

    private Coin coin(String symbol) {
        for (Coin c : exchange.coins.values()) {
            if (c.symbol.equalsIgnoreCase(symbol)) {
                return c;
            }
        }
        throw new IllegalArgumentException("no currency " + symbol);
    }

    /** The server's public key as api/getpublickey sends it. */
    public String publicKeyPem() {
        return exchange.publicKeyPem;
    }

    /** The last SMS code sent to a phone (any area), or null. */
    public String lastSmsCode(String phone) {
        synchronized (exchange) {
            return exchange.lastSms.get(phone);
        }
    }

    /** The last e-mail code sent to an address, or null. */
    public String lastEmailCode(String email) {
        synchronized (exchange) {
            return exchange.lastEmail.get(email.toLowerCase());
        }
    }

    public boolean hasUser(String phone) {
        synchronized (exchange) {
            return exchange.findUser(phone) != null;
        }
    }

    public long userId(String phone) {
        synchronized (exchange) {
            return user(phone).userId;
        }
    }

    /** isverify: -1 not submitted or failed, 0 submitted and waiting for the review, 1 verified. */
    public int verifyStatus(String phone) {
        synchronized (exchange) {
            return user(phone).isverify;
        }
    }

    public String email(String phone) {
        synchronized (exchange) {
            return user(phone).email;
        }
    }

    /** The daily e-mail statement setting api/user_notice_setting keeps: "1" on, "0" off. */
    public String emailDailyStatement(String phone) {
        synchronized (exchange) {
            return user(phone).emailDailyStatement;
        }
    }

    /** The bound Google secret (Base32), or null when none is bound. */
    public String googleSecret(String phone) {
        synchronized (exchange) {
            return user(phone).googleSecret;
        }
    }

    /** The secret handed out by the last api/bindgoogle and not yet bound, or null. */
    public String pendingGoogleSecret(String phone) {
        synchronized (exchange) {
            return user(phone).pendingGoogleSecret;
        }
    }

    /** The code the bound secret gives now (server clock), for a login or a withdrawal. */
    public String currentGoogleCode(String phone) {
        synchronized (exchange) {
            return Totp.code(user(phone).googleSecret, exchange.now());
        }
    }

    /** The code any Base32 secret gives now (server clock). */
    public String googleCode(String secret) {
        synchronized (exchange) {
            return Totp.code(secret, exchange.now());
        }
    }

    /** The user's live access token, or null. */
    public String token(String phone) {
        synchronized (exchange) {
            long id = user(phone).userId;
            for (Token t : exchange.tokens.values()) {
                if (t.userId == id && "live".equals(t.state)) {
                    return t.value;
                }
            }
            return null;
        }
    }

    public BigDecimal available(String phone, String symbol) {
        synchronized (exchange) {
            return exchange.balance(user(phone), coin(symbol).wid).use;
        }
    }

    public BigDecimal locked(String phone, String symbol) {
        synchronized (exchange) {
            return exchange.balance(user(phone), coin(symbol).wid).lock;
        }
    }

    /** The user's orders, newest first, as api/detail shows them. */
    public List<Map<String, Object>> orders(String phone) {
        synchronized (exchange) {
            List<Map<String, Object>> list = new ArrayList<>();
            long id = user(phone).userId;
            for (int i = exchange.orders.size() - 1; i >= 0; i--) {
                Order o = exchange.orders.get(i);
                if (o.userId == id) {
                    list.add(exchange.orderJson(o));
                }
            }
            return list;
        }
    }

    /** The user's deposit and withdrawal records, newest first, with "oid" as their id. */
    public List<Map<String, Object>> records(String phone) {
        synchronized (exchange) {
            List<Map<String, Object>> list = new ArrayList<>();
            long id = user(phone).userId;
            for (int i = exchange.records.size() - 1; i >= 0; i--) {
                Record r = exchange.records.get(i);
                if (r.userId == id) {
                    list.add(exchange.recordJson(null, r));
                }
            }
            return list;
        }
    }

    /** The user's messages (title, body), newest first. */
    public List<String[]> messages(String phone) {
        synchronized (exchange) {
            List<String[]> list = new ArrayList<>();
            List<Model.Message> all = user(phone).messages;
            for (int i = all.size() - 1; i >= 0; i--) {
                list.add(new String[]{all.get(i).title, all.get(i).body});
            }
            return list;
        }
    }

    /** Bytes of an uploaded file, by the id at the end of its URL. */
    public byte[] file(String id) {
        synchronized (exchange) {
            HttpRequest.FilePart f = exchange.files.get(id);
            return f == null ? null : f.bytes;
        }
    }

    // ------------------------------------------------------------------ test API: arranging

    /** An account as api/register makes it (area = dial code, e.g. 852), for tests that start signed up. */
    public void addUser(int area, String phone, String password) {
        synchronized (exchange) {
            exchange.createUser(area, phone, password, null);
        }
    }

    /** A completed deposit of amount (decimal text) to the user; returns the record id. */
    public int credit(String phone, String symbol, String amount) {
        synchronized (exchange) {
            return exchange.credit(user(phone), coin(symbol), new BigDecimal(amount)).id;
        }
    }

    /** Approves a pending deposit (credited) or withdrawal (paid out). */
    public void approveRecord(int oid) {
        synchronized (exchange) {
            exchange.approve(record(oid));
        }
    }

    /** Rejects a pending record; a withdrawal's amount is unlocked. */
    public void rejectRecord(int oid) {
        synchronized (exchange) {
            exchange.reject(record(oid));
        }
    }

    private Record record(int oid) {
        for (Record r : exchange.records) {
            if (r.id == oid) {
                return r;
            }
        }
        throw new IllegalArgumentException("no record " + oid);
    }

    /** The real-name review of a submission: approved sets isverify 1, else -1 (failed, to submit again). */
    public void reviewKyc(String phone, boolean approved) {
        synchronized (exchange) {
            exchange.reviewKyc(user(phone), approved);
        }
    }

    /** Marks the user verified at the given level (1 basic, 2 advanced), with or without a submission. */
    public void setVerified(String phone, int level) {
        synchronized (exchange) {
            User u = user(phone);
            exchange.reviewKyc(u, true);
            u.level = level;
        }
    }

    /** Binds a new Google secret to the user, as a finished api/google binding leaves it; returns the secret. */
    public String bindGoogle(String phone) {
        synchronized (exchange) {
            User u = user(phone);
            u.googleSecret = Totp.newSecret();
            u.pendingGoogleSecret = null;
            return u.googleSecret;
        }
    }

    /** The review of a lost-authenticator request: approved unbinds Google. */
    public void reviewGoogleReset(String phone, boolean approved) {
        synchronized (exchange) {
            exchange.reviewGoogleReset(user(phone), approved);
        }
    }

    /** The version entry api/version answers: numeric version code, update_is ("1" optional), link. */
    public void setVersion(String versionCode, String updateIs, String appLink) {
        synchronized (exchange) {
            exchange.versionCode = versionCode;
            exchange.versionUpdateIs = updateIs;
            exchange.versionLink = appLink;
            exchange.versionTime = exchange.now() / 1000;
        }
    }

    /**
     * Moves a pair's last price, as a fill at that price would (api/digital shows it and its change);
     * returns the price it had.
     */
    public String setPrice(String pairName, String price) {
        synchronized (exchange) {
            for (Pair p : exchange.pairs.values()) {
                if (p.name.equals(pairName)) {
                    String was = p.lastPrice.toPlainString();
                    p.lastPrice = new BigDecimal(price);
                    return was;
                }
            }
            throw new IllegalArgumentException("no pair " + pairName);
        }
    }

    /** Makes the user's live token expired. */
    public void expireToken(String phone) {
        synchronized (exchange) {
            long id = user(phone).userId;
            for (Token t : exchange.tokens.values()) {
                if (t.userId == id && "live".equals(t.state)) {
                    t.expiresAt = exchange.now() - 1;
                }
            }
        }
    }

    /** Moves the server clock (tokens, codes, Google codes) forward by the given milliseconds. */
    public void advanceClock(long millis) {
        synchronized (exchange) {
            exchange.clockOffset += millis;
        }
    }
}
