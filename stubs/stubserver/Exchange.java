package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obrilor.mynetwork.crypto.AesUtil;
import com.obrilor.mynetwork.crypto.Base64Util;
import com.obrilor.mynetwork.crypto.Md5Util;
import com.obrilor.mynetwork.crypto.RsaKeys;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.Model.Balance;
import stubserver.Model.Coin;
import stubserver.Model.GoogleReset;
import stubserver.Model.Kyc;
import stubserver.Model.LoginRecord;
import stubserver.Model.Message;
import stubserver.Model.OneTimeCode;
import stubserver.Model.Order;
import stubserver.Model.Pair;
import stubserver.Model.Record;
import stubserver.Model.Token;
import stubserver.Model.User;

/**
 * Part of the stand-in backend (see StubServer): the state in memory and every route of the
 * client's ApiService. One lock (this object) guards all state; each request runs under it.
 */
final class Exchange {

    static final int SUCCESS = 200;
    static final int FAIL = 400;
    static final int NO_EMAIL = 104;
    static final int TOKEN_ERROR = 401;
    static final int NOT_TOKEN = 402;
    static final int TOKEN_EXPIRED = 403;
    static final int ANOTHER_DEVICE_LOGIN = 405;
    static final int INPUT_GOOGLE = 406;

    static final long TOKEN_LIFETIME_SECONDS = 7200;
    static final long CODE_LIFETIME_MILLIS = 10 * 60 * 1000L;
    static final long GOOGLE_CHANGE_MILLIS = 10 * 60 * 1000L;
    static final BigDecimal TRADE_FEE_RATE = new BigDecimal("0.002");
    static final int PAGE_SIZE = 10;
    static final int HKD = 1;

    static final String FPS_NO = "88812345";
    static final String ACCOUNT_NAME = "Exchange Example Limited";
    static final String XPT_ACCOUNT = "XPT-EXCHANGE-0001";
    /** The platform's receiving banks: name, SWIFT code, account number. */
    static final String[][] BANKS = {
            {"Hang Seng Bank", "HASEHKHH", "239-123456-883"},
            {"The Hongkong and Shanghai Banking Corporation", "HSBCHKHHHKH", "004-567890-001"}};
    /** Phone areas: dial code (also the id), country. */
    static final Object[][] AREAS = {
            {852, "Hong Kong"}, {853, "Macau"}, {86, "China"}, {886, "Taiwan"},
            {65, "Singapore"}, {1, "United States"}, {44, "United Kingdom"}};

    private static final int ROUTE_AUTH = 1;
    private static final int ROUTE_SIGNED = 2;

    private interface Handler {
        Reply handle(Call c);
    }

    private static final class Route {
        final int flags;
        final Handler handler;

        Route(int flags, Handler handler) {
            this.flags = flags;
            this.handler = handler;
        }
    }

    /** One request after the envelope and the token are read. */
    private static final class Call {
        HttpRequest req;
        Map<String, String> p;
        User user;
        Token token;
    }

    private final SecureRandom random = new SecureRandom();
    private final Map<String, Route> routes = new HashMap<>();

    final KeyPair serverKeys;
    final String publicKeyPem;
    final String publicKeyMd5;

    final Map<Long, User> users = new LinkedHashMap<>();
    final Map<String, Token> tokens = new HashMap<>();
    final Map<String, OneTimeCode> smsCodes = new HashMap<>();
    final Map<String, OneTimeCode> emailCodes = new HashMap<>();
    final Map<String, String> lastSms = new HashMap<>();
    final Map<String, String> lastEmail = new HashMap<>();
    final Map<Integer, Coin> coins = new LinkedHashMap<>();
    final Map<Integer, Pair> pairs = new LinkedHashMap<>();
    final List<Order> orders = new ArrayList<>();
    final List<Record> records = new ArrayList<>();
    final Map<String, HttpRequest.FilePart> files = new HashMap<>();
    final List<Map<String, Object>> banners = new ArrayList<>();
    final List<Map<String, Object>> noticeInfo = new ArrayList<>();
    final List<Map<String, Object>> adverts = new ArrayList<>();

    String versionCode = "16";
    String versionName = "1.3.5";
    String versionLink = "https://exchange.example/download/app-release.apk";
    String versionUpdateIs = "1";
    long versionTime;

    long clockOffset;
    private long nextUserId = 100001;
    private int nextOrderId = 1;
    private int nextRecordId = 1;
    private int nextFileId = 1;
    private long seq;

    Exchange() {
        serverKeys = RsaKeys.generateKeyPair(2048);
        publicKeyPem = "-----BEGIN PUBLIC KEY-----\n" + Base64Util.encode(serverKeys.getPublic().getEncoded())
                + "\n-----END PUBLIC KEY-----";
        publicKeyMd5 = Md5Util.md5(publicKeyPem);
        versionTime = now() / 1000;
        seed();
        registerRoutes();
    }

    long now() {
        return System.currentTimeMillis() + clockOffset;
    }

    // ------------------------------------------------------------------ seed data

    private void seed() {
        addCoin(HKD, "HKD", "1", 2, "0.1", "10", "500", "100", "100", "1", "", false,
                "Deposit HKD by FPS or bank transfer with your reference number.");
        addCoin(2, "BTC", "2", 8, "0.1", "0.0005", "0.01", "0.001", "0.0001", "460000", "bc1q", false,
                "Send only BTC to this address.");
        addCoin(3, "ETH", "2", 8, "0.1", "0.005", "0.05", "0.01", "0.001", "25000", "0x", false,
                "Send only ETH to this address.");
        addCoin(4, "XRP", "2", 6, "0.1", "0.25", "5", "20", "1", "4.8", "r", true,
                "Send only XRP to this address and fill in the destination tag.");
        addCoin(5, "XPT", "2", 8, "0.1", "0.01", "1", "0.1", "0.1", "7600", "", false,
                "Deposit XPT to the platform account with your reference.");
        addPair(2, "BTC/HKD", 1, 4, true, "460000");
        addPair(3, "ETH/HKD", 1, 4, true, "25000");
        addPair(4, "XRP/HKD", 2, 2, false, "4.80");

        banners.add(tile("https://exchange.example/static/banner/btc.png", 1, 2, ""));
        banners.add(tile("https://exchange.example/static/banner/fees.png", 2, 0,
                "https://exchange.example/knowledge-base/platformfees2021/"));

        Map<String, Object> info = new LinkedHashMap<>();
        info.put("name", "Platform fee schedule");
        info.put("url", "https://exchange.example/knowledge-base/platformfees2021/");
        noticeInfo.add(info);
        Map<String, Object> info2 = new LinkedHashMap<>();
        info2.put("name", "News and announcements");
        info2.put("url", "https://exchange.example/knowledge-base/category/news/");
        noticeInfo.add(info2);

        adverts.add(tile("https://exchange.example/static/advert/eth.png", 1, 3, ""));
        adverts.add(tile("https://exchange.example/static/advert/kyc.png", 2, 0,
                "https://exchange.example/knowledge-base/kyc-aml/"));
    }

    /** A banner or advert: its image, type 1 (opens the trade screen of pair wid) or 2 (opens url). */
    private static Map<String, Object> tile(String img, int type, int wid, String url) {
        Map<String, Object> tile = new LinkedHashMap<>();
        tile.put("img", img);
        tile.put("type", type);
        tile.put("wid", wid);
        tile.put("url", url);
        return tile;
    }

    private void addCoin(int wid, String symbol, String vCoin, int decimals, String feeRatio, String minFee,
                         String maxFee, String minWithdraw, String minDeposit, String refPrice, String prefix,
                         boolean destTag, String note) {
        Coin c = new Coin();
        c.wid = wid;
        c.symbol = symbol;
        c.vCoin = vCoin;
        c.decimals = decimals;
        c.feeRatio = new BigDecimal(feeRatio);
        c.minFee = new BigDecimal(minFee);
        c.maxFee = new BigDecimal(maxFee);
        c.minWithdraw = new BigDecimal(minWithdraw);
        c.minDeposit = new BigDecimal(minDeposit);
        c.refPrice = new BigDecimal(refPrice);
        c.addressPrefix = prefix;
        c.destTag = destTag;
        c.depositNote = note;
        coins.put(wid, c);
    }

    private void addPair(int wid, String name, int tradeType, int decimalTrade, boolean featured, String price) {
        Pair p = new Pair();
        p.wid = wid;
        p.name = name;
        p.tradeType = tradeType;
        p.decimalTrade = decimalTrade;
        p.featured = featured;
        p.openPrice = new BigDecimal(price);
        p.lastPrice = p.openPrice;
        pairs.put(wid, p);
    }

    // ------------------------------------------------------------------ request handling

    private void registerRoutes() {
        route("api/getpublickey", 0, this::getPublicKey);
        route("api/smsarea", 0, this::smsAreas);
        route("api/sendsms", 0, this::sendSms);
        route("api/register", ROUTE_SIGNED, this::register);
        route("api/login", ROUTE_SIGNED, this::login);
        route("api/forget", ROUTE_SIGNED, this::forgetPassword);
        route("api/googlecertification", ROUTE_SIGNED, this::googleReset);
        route("api/notice", 0, this::notice);
        route("api/banner", 0, c -> Reply.ok("", banners));
        route("api/digital", 0, this::digital);
        route("api/currency", 0, this::currencyList);
        route("api/version", 0, this::version);

        route("api/updateinfo", ROUTE_AUTH, c -> Reply.ok("", userJson(c.user, c.token)));
        route("api/logout", ROUTE_AUTH, this::logout);
        route("api/sigin", ROUTE_AUTH, this::loginHistory);
        route("api/chengepassword", ROUTE_AUTH | ROUTE_SIGNED, this::changePassword);
        route("api/checksms", ROUTE_AUTH, this::checkSmsRoute);
        route("api/emailcode", ROUTE_AUTH, this::emailCode);
        route("api/bindemail", ROUTE_AUTH, this::bindEmail);
        route("api/user_notice_setting", ROUTE_AUTH, this::noticeSetting);
        route("api/realname", ROUTE_AUTH | ROUTE_SIGNED, this::realName);
        route("api/level_amount_info", ROUTE_AUTH, c -> Reply.ok("", levelAmount()));
        route("api/share", ROUTE_AUTH, this::share);
        route("api/message", ROUTE_AUTH, this::messages);
        route("api/bindgoogle", ROUTE_AUTH, this::googleKey);
        route("api/google", ROUTE_AUTH | ROUTE_SIGNED, this::bindGoogle);
        route("api/googlechange", ROUTE_AUTH, this::bindGoogle);

        route("api/fivecurrent", ROUTE_AUTH, this::fiveCurrent);
        route("api/webuy", ROUTE_AUTH | ROUTE_SIGNED, c -> placeOrder(c, true));
        route("api/wesell", ROUTE_AUTH | ROUTE_SIGNED, c -> placeOrder(c, false));
        route("api/revoke", ROUTE_AUTH, this::revoke);
        route("api/current", ROUTE_AUTH, c -> orderPage(c, "current"));
        route("api/detail", ROUTE_AUTH, c -> orderPage(c, "detail"));
        route("api/history", ROUTE_AUTH, c -> orderPage(c, "history"));

        route("api/userbalance", ROUTE_AUTH, this::userBalance);
        route("api/currencylist", ROUTE_AUTH, this::coinRecords);
        route("api/record", ROUTE_AUTH, this::recordList);
        route("api/currencydetails", ROUTE_AUTH, this::recordDetail);
        route("api/isallow", ROUTE_AUTH, this::isAllow);
        route("api/get_withdraw_remark_amount", ROUTE_AUTH, this::remarkAmount);
        route("api/getbank", ROUTE_AUTH | ROUTE_SIGNED, this::platformAccounts);
        route("api/deposit", ROUTE_AUTH, this::deposit);
        route("api/xptdeposit", ROUTE_AUTH, this::xptDeposit);
        route("api/withdraw", ROUTE_AUTH | ROUTE_SIGNED, this::withdraw);
        route("api/xptwithdraw", ROUTE_AUTH | ROUTE_SIGNED, this::xptWithdraw);
    }

    private void route(String path, int flags, Handler handler) {
        routes.put(path, new Route(flags, handler));
    }

    boolean knows(String route) {
        return routes.containsKey(route);
    }

    /**
     * Reads the token, opens a signed envelope (sign, pubKeyMd5, data) into plain fields, and runs
     * the route. Refusals come back as replies with a status other than SUCCESS.
     */
    synchronized Reply handle(HttpRequest req) {
        Route route = routes.get(req.route);
        if (route == null) {
            return Reply.refuse(404, "Unknown route");
        }
        Call c = new Call();
        c.req = req;
        c.p = new LinkedHashMap<>(req.params);
        try {
            readToken(c, (route.flags & ROUTE_AUTH) != 0);
            boolean enveloped = c.p.containsKey("sign") || c.p.containsKey("data") || c.p.containsKey("pubKeyMd5");
            if (enveloped) {
                openEnvelope(c.p);
            } else if ((route.flags & ROUTE_SIGNED) != 0) {
                throw Reply.refuse("This request must be signed");
            }
            return route.handler.handle(c);
        } catch (Reply refusal) {
            return refusal;
        }
    }

    private void readToken(Call c, boolean required) {
        String value = c.req.authorization == null ? null : c.req.authorization.trim();
        if (value != null && value.indexOf(' ') > 0) {
            value = value.substring(value.lastIndexOf(' ') + 1);
        }
        if (value == null || value.isEmpty()) {
            if (required) {
                throw Reply.refuse(NOT_TOKEN, "Please log in first");
            }
            return;
        }
        Token t = tokens.get(value);
        String problem = null;
        int status = 0;
        if (t == null || "logged_out".equals(t.state)) {
            status = TOKEN_ERROR;
            problem = "Your login is not valid, please log in again";
        } else if ("replaced".equals(t.state)) {
            status = ANOTHER_DEVICE_LOGIN;
            problem = "Your account has logged in on another device";
        } else if (now() > t.expiresAt) {
            status = TOKEN_EXPIRED;
            problem = "Your login has expired, please log in again";
        }
        if (problem != null) {
            if (required) {
                throw Reply.refuse(status, problem);
            }
            return;
        }
        c.token = t;
        c.user = users.get(t.userId);
    }

    private void openEnvelope(Map<String, String> p) {
        String sign = p.remove("sign");
        String md5 = p.remove("pubKeyMd5");
        String data = p.remove("data");
        if (sign == null || md5 == null || data == null) {
            throw Reply.refuse("Incomplete signature");
        }
        if (!publicKeyMd5.equals(md5)) {
            throw Reply.refuse("Unknown key, please fetch the public key again");
        }
        String sessionKey;
        try {
            sessionKey = RsaKeys.decryptWithPrivateKey(sign, serverKeys.getPrivate());
        } catch (Exception e) {
            throw Reply.refuse("Signature check failed");
        }
        String json;
        try {
            json = AesUtil.decryptToString(Base64Util.decode(data), sessionKey);
        } catch (Exception e) {
            json = null;
        }
        if (json == null) {
            throw Reply.refuse("Signature check failed");
        }
        try {
            JsonObject obj = JsonParser.parseString(json).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : obj.entrySet()) {
                JsonElement v = e.getValue();
                p.put(e.getKey(), v.isJsonNull() ? "" : v.isJsonPrimitive() ? v.getAsString() : v.toString());
            }
        } catch (Exception e) {
            throw Reply.refuse("Signature check failed");
        }
    }

    /** The reply of data encrypted to the caller's "pub" key. */
    private Reply encrypted(Call c, String msg, Object data) {
        String pub = c.p.get("pub");
        if (pub == null || pub.trim().isEmpty()) {
            throw Reply.refuse("Missing public key");
        }
        try {
            RsaKeys.parsePublicKey(pub);
        } catch (Exception e) {
            throw Reply.refuse("Invalid public key");
        }
        return new Reply(SUCCESS, msg, data, pub);
    }

    // ------------------------------------------------------------------ helpers

    String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    private String day(long millis) {
        return new SimpleDateFormat("yyyyMMdd").format(new Date(millis));
    }

    private static String text(Map<String, String> p, String key) {
        String v = p.get(key);
        return v == null ? "" : v.trim();
    }

    private static String require(Map<String, String> p, String key, String msg) {
        String v = text(p, key);
        if (v.isEmpty()) {
            throw Reply.refuse(msg);
        }
        return v;
    }

    private static BigDecimal positive(Map<String, String> p, String key, String msg) {
        String v = text(p, key).replace(",", "");
        try {
            BigDecimal d = new BigDecimal(v);
            if (d.signum() <= 0) {
                throw Reply.refuse(msg);
            }
            return d;
        } catch (NumberFormatException e) {
            throw Reply.refuse(msg);
        }
    }

    private static int page(Map<String, String> p) {
        try {
            return Math.max(1, Integer.parseInt(text(p, "page")));
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    private static <T> List<T> slice(List<T> all, int page) {
        int from = (page - 1) * PAGE_SIZE;
        if (from >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE_SIZE)));
    }

    static String fmt(BigDecimal v, int decimals) {
        return v.setScale(decimals, RoundingMode.DOWN).toPlainString();
    }

    private static String grouped(BigDecimal v) {
        return new DecimalFormat("#,##0.00").format(v.setScale(2, RoundingMode.DOWN));
    }

    private int area(String value) {
        String v = value == null ? "" : value.replace("+", "").trim();
        for (Object[] a : AREAS) {
            if (String.valueOf(a[0]).equals(v)) {
                return (Integer) a[0];
            }
        }
        throw Reply.refuse("Unknown area code");
    }

    User findUser(int area, String phone) {
        for (User u : users.values()) {
            if (u.areaId == area && u.phone.equals(phone)) {
                return u;
            }
        }
        return null;
    }

    User findUser(String phone) {
        for (User u : users.values()) {
            if (u.phone.equals(phone)) {
                return u;
            }
        }
        return null;
    }

    private String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return AesUtil.toHexUpper(b).toLowerCase();
    }

    private static String sha256(String text) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            return AesUtil.toHexUpper(d).toLowerCase();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private void checkPassword(String password, String confirm) {
        if (!password.equals(confirm)) {
            throw Reply.refuse("The two passwords are different");
        }
        if (password.length() < 6 || password.length() > 18) {
            throw Reply.refuse("The password must have 6 to 18 characters");
        }
    }

    private void setPassword(User u, String password) {
        u.passwordSalt = hex(8);
        u.passwordHash = sha256(u.passwordSalt + password);
    }

    private boolean passwordMatches(User u, String password) {
        return u.passwordHash.equals(sha256(u.passwordSalt + password));
    }

    /** Checks and uses up the SMS code of a phone: a code is good for one check only. */
    private void useSmsCode(int area, String phone, String code) {
        OneTimeCode oc = smsCodes.remove(area + ":" + phone);
        if (oc == null || now() > oc.expiresAt || !oc.code.equals(code.trim())) {
            throw Reply.refuse("Wrong or expired SMS verification code");
        }
    }

    private void checkUid(Call c, String key) {
        String v = text(c.p, key);
        if (!v.isEmpty() && !v.equals(String.valueOf(c.user.userId))) {
            throw Reply.refuse("The account does not match the login");
        }
    }

    void message(User u, String type, String title, String body) {
        Message m = new Message();
        m.time = time(now());
        m.type = type;
        m.title = title;
        m.body = body;
        u.messages.add(m);
    }

    Balance balance(User u, int wid) {
        Balance b = u.balances.get(wid);
        if (b == null) {
            b = new Balance();
            u.balances.put(wid, b);
        }
        return b;
    }

    BigDecimal priceHkd(Coin c) {
        if (c.wid == HKD) {
            return BigDecimal.ONE;
        }
        Pair p = pairs.get(c.wid);
        return p != null ? p.lastPrice : c.refPrice;
    }

    private Coin coin(Map<String, String> p, String key) {
        try {
            Coin c = coins.get(Integer.parseInt(text(p, key)));
            if (c != null) {
                return c;
            }
        } catch (NumberFormatException e) {
            // answered below
        }
        throw Reply.refuse("Unknown currency");
    }

    String storeFile(HttpRequest.FilePart part) {
        String id = (nextFileId++) + "-" + hex(4) + ".jpg";
        files.put(id, part);
        return id;
    }

    private String fileUrl(HttpRequest req, String id) {
        return id == null ? "" : (req == null ? "" : "http://" + req.host) + "/files/" + id;
    }

    private HttpRequest.FilePart photo(Call c, String name, String msg) {
        HttpRequest.FilePart f = c.req.files.get(name);
        if (f == null || f.bytes.length == 0) {
            throw Reply.refuse(msg);
        }
        return f;
    }

    // ------------------------------------------------------------------ keys, areas, codes

    private Reply getPublicKey(Call c) {
        Map<String, Object> key = new LinkedHashMap<>();
        key.put("publicKey", publicKeyPem);
        return Reply.ok("", key);
    }

    private Reply smsAreas(Call c) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Object[] a : AREAS) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", a[0]);
            m.put("name", String.valueOf(a[0]));
            m.put("country", a[1]);
            list.add(m);
        }
        return Reply.ok("", list);
    }

    /** reg "200": registration (phone must be new); reg "": password reset (phone must exist). */
    private Reply sendSms(Call c) {
        int area = area(c.p.get("area_id"));
        String phone = require(c.p, "phone", "Please enter the phone number");
        if (!phone.matches("\\d{4,15}")) {
            throw Reply.refuse("Invalid phone number");
        }
        User existing = findUser(area, phone);
        String reg = c.p.get("reg");
        if ("200".equals(reg) && existing != null) {
            throw Reply.refuse("This phone number is already registered");
        }
        if (reg != null && reg.isEmpty() && existing == null) {
            throw Reply.refuse("This phone number is not registered");
        }
        OneTimeCode oc = new OneTimeCode();
        oc.code = digits(6);
        oc.expiresAt = now() + CODE_LIFETIME_MILLIS;
        smsCodes.put(area + ":" + phone, oc);
        lastSms.put(phone, oc.code);
        // The code is only written to standard output and kept in lastSms, so no text message
        // reaches the phone, whereas the real service texts the code to the number.
        System.out.println("[stub server] SMS code for +" + area + " " + phone + ": " + oc.code);
        return Reply.ok("The verification code has been sent", null);
    }

    // ------------------------------------------------------------------ accounts

    private Reply register(Call c) {
        int area = area(c.p.get("area_id"));
        String phone = require(c.p, "phone", "Please enter the phone number");
        String code = require(c.p, "code", "Please enter the SMS verification code");
        String password = require(c.p, "password", "Please enter the password");
        String confirm = text(c.p, "con_password");
        if (!"200".equals(text(c.p, "terms"))) {
            throw Reply.refuse("Please accept the terms");
        }
        checkPassword(password, confirm);
        if (findUser(area, phone) != null) {
            throw Reply.refuse("This phone number is already registered");
        }
        String recommender = text(c.p, "recommender");
        User referrer = null;
        if (!recommender.isEmpty()) {
            for (User u : users.values()) {
                if (recommender.equalsIgnoreCase(u.recommenderCode)) {
                    referrer = u;
                }
            }
            if (referrer == null) {
                throw Reply.refuse("Referral code not found");
            }
        }
        useSmsCode(area, phone, code);
        createUser(area, phone, password, referrer);
        return Reply.ok("Registration successful, please log in", null);
    }

    /** A new account with a wallet for each currency, as api/register makes it. */
    User createUser(int area, String phone, String password, User referrer) {
        User u = new User();
        u.userId = nextUserId++;
        u.areaId = area;
        u.phone = phone;
        setPassword(u, password);
        u.fpsReference = "F" + u.userId;
        u.bankReference = "B" + u.userId;
        u.xptReference = "X" + u.userId;
        u.recommenderCode = newReferralCode();
        u.referrerId = referrer == null ? null : referrer.userId;
        u.createdAt = time(now());
        u.updatedAt = u.createdAt;
        for (Integer wid : coins.keySet()) {
            balance(u, wid);
        }
        users.put(u.userId, u);
        message(u, "0", "Welcome", "Your account has been created. Complete the real-name verification to deposit and withdraw.");
        return u;
    }

    private String newReferralCode() {
        String letters = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        while (true) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 6; i++) {
                sb.append(letters.charAt(random.nextInt(letters.length())));
            }
            boolean used = false;
            for (User u : users.values()) {
                used |= sb.toString().equals(u.recommenderCode);
            }
            if (!used) {
                return sb.toString();
            }
        }
    }

    /**
     * The user is found by area and phone; with Google bound, a login without "factory" gets
     * INPUT_GOOGLE and the client sends the login again with the code in "factory".
     */
    private Reply login(Call c) {
        int area = area(c.p.get("area_id"));
        String name = require(c.p, "user_name", "Please enter the account");
        String password = require(c.p, "password", "Please enter the password");
        User u = findUser(area, name);
        if (u == null || !passwordMatches(u, password)) {
            throw Reply.refuse("Wrong account or password");
        }
        if (u.googleBound()) {
            String factory = text(c.p, "factory");
            if (factory.isEmpty()) {
                throw Reply.refuse(INPUT_GOOGLE, "Please enter your Google verification code");
            }
            if (!Totp.verify(u.googleSecret, factory, now())) {
                throw Reply.refuse("Wrong Google verification code");
            }
        }
        if (c.p.get("pub") == null) {
            throw Reply.refuse("Missing public key");
        }
        u.playerId = text(c.p, "player_id");
        Token t = newToken(u);
        LoginRecord r = new LoginRecord();
        r.addTime = time(now());
        r.ip = c.req.remoteIp;
        r.type = "2";
        u.logins.add(r);
        return encrypted(c, "Login successful", userJson(u, t));
    }

    Token newToken(User u) {
        for (Token old : tokens.values()) {
            if (old.userId == u.userId && "live".equals(old.state)) {
                old.state = "replaced";
            }
        }
        Token t = new Token();
        t.value = hex(16);
        t.userId = u.userId;
        t.expiresAt = now() + TOKEN_LIFETIME_SECONDS * 1000;
        tokens.put(t.value, t);
        return t;
    }

    private void endSessions(User u) {
        for (Token t : tokens.values()) {
            if (t.userId == u.userId && "live".equals(t.state)) {
                t.state = "logged_out";
            }
        }
    }

    private Map<String, Object> userJson(User u, Token t) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("user_id", u.userId);
        m.put("area_id", u.areaId);
        m.put("area_name", u.areaId);
        m.put("user_name", u.phone);
        m.put("sex", u.sex);
        m.put("isverify", u.isverify);
        m.put("is_free", u.isFree);
        m.put("is_state", u.isState);
        m.put("email", u.email);
        m.put("fps_reference", u.fpsReference);
        m.put("bank_reference", u.bankReference);
        m.put("google_token", u.googleBound() ? "1" : "0");
        m.put("created_at", u.createdAt);
        m.put("updated_at", u.updatedAt);
        m.put("access_token", t.value);
        m.put("token_type", "Bearer");
        m.put("recommender_code", u.recommenderCode);
        m.put("email_dailystatement_status", u.emailDailyStatement);
        m.put("expires_in", (int) Math.max(0, (t.expiresAt - now()) / 1000));
        m.put("level", u.level);
        return m;
    }

    private Reply logout(Call c) {
        c.token.state = "logged_out";
        return Reply.ok("Logged out", null);
    }

    private Reply loginHistory(Call c) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = c.user.logins.size() - 1; i >= 0; i--) {
            LoginRecord r = c.user.logins.get(i);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("add_time", r.addTime);
            m.put("ip", r.ip);
            m.put("type", r.type);
            list.add(m);
        }
        return Reply.ok("", list);
    }

    private Reply forgetPassword(Call c) {
        int area = area(c.p.get("area_id"));
        String phone = require(c.p, "phone", "Please enter the phone number");
        String captcha = require(c.p, "captcha", "Please enter the SMS verification code");
        String password = require(c.p, "password", "Please enter the new password");
        checkPassword(password, text(c.p, "confirm_password"));
        User u = findUser(area, phone);
        if (u == null) {
            throw Reply.refuse("This phone number is not registered");
        }
        useSmsCode(area, phone, captcha);
        setPassword(u, password);
        u.updatedAt = time(now());
        endSessions(u);
        return Reply.ok("The password has been reset, please log in", null);
    }

    private Reply changePassword(Call c) {
        String old = require(c.p, "old_password", "Please enter the old password");
        String password = require(c.p, "password", "Please enter the new password");
        checkPassword(password, text(c.p, "confirm_password"));
        if (!passwordMatches(c.user, old)) {
            throw Reply.refuse("The old password is wrong");
        }
        setPassword(c.user, password);
        c.user.updatedAt = time(now());
        return Reply.ok("The password has been changed", null);
    }

    /** A checked SMS code of the user's own phone allows binding Google for ten minutes. */
    private Reply checkSmsRoute(Call c) {
        String captcha = require(c.p, "captcha", "Please enter the SMS verification code");
        useSmsCode(c.user.areaId, c.user.phone, captcha);
        c.user.googleChangeUntil = now() + GOOGLE_CHANGE_MILLIS;
        return Reply.ok("Verified", null);
    }

    private Reply emailCode(Call c) {
        String email = require(c.p, "email", "Please enter the e-mail address").toLowerCase();
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw Reply.refuse("Invalid e-mail address");
        }
        OneTimeCode oc = new OneTimeCode();
        oc.code = digits(6);
        oc.expiresAt = now() + CODE_LIFETIME_MILLIS;
        emailCodes.put(c.user.userId + ":" + email, oc);
        lastEmail.put(email, oc.code);
        // The e-mail code is likewise only printed and kept in lastEmail, so nothing is mailed,
        // whereas the real service sends the code to the address.
        System.out.println("[stub server] E-mail code for " + email + ": " + oc.code);
        return Reply.ok("The verification code has been sent to your e-mail", null);
    }

    private Reply bindEmail(Call c) {
        String email = require(c.p, "email", "Please enter the e-mail address").toLowerCase();
        String code = require(c.p, "code", "Please enter the e-mail verification code");
        OneTimeCode oc = emailCodes.remove(c.user.userId + ":" + email);
        if (oc == null || now() > oc.expiresAt || !oc.code.equals(code)) {
            throw Reply.refuse("Wrong or expired e-mail verification code");
        }
        c.user.email = email;
        c.user.updatedAt = time(now());
        return Reply.ok("The e-mail address has been bound", null);
    }

    /** type "2" is the daily e-mail statement; switching it on needs a bound e-mail (else 104). */
    private Reply noticeSetting(Call c) {
        if (!"2".equals(text(c.p, "type"))) {
            throw Reply.refuse("Unknown notice type");
        }
        String status = text(c.p, "status");
        if (!"0".equals(status) && !"1".equals(status)) {
            throw Reply.refuse("Unknown notice status");
        }
        if ("1".equals(status) && c.user.email.isEmpty()) {
            throw Reply.refuse(NO_EMAIL, "Please bind an e-mail address first");
        }
        c.user.emailDailyStatement = status;
        return Reply.ok("Saved", null);
    }

    private Reply realName(Call c) {
        User u = c.user;
        if (u.isverify == 1) {
            throw Reply.refuse("Your real name is already verified");
        }
        if (u.isverify == 0) {
            throw Reply.refuse("Your verification is being reviewed");
        }
        Kyc k = new Kyc();
        k.lastName = require(c.p, "last_name", "Please enter the surname");
        k.firstName = require(c.p, "first_name", "Please enter the given name");
        k.idNumber = require(c.p, "id_car", "Please enter the ID number");
        try {
            k.sex = Integer.parseInt(require(c.p, "sex", "Please choose the sex"));
        } catch (NumberFormatException e) {
            throw Reply.refuse("Please choose the sex");
        }
        for (String part : new String[]{"passport", "passport_back", "address"}) {
            k.photoIds.put(part, storeFile(photo(c, part, "Please upload all three photos")));
        }
        k.submittedAt = time(now());
        u.kyc = k;
        u.sex = k.sex;
        u.isverify = 0;
        u.updatedAt = k.submittedAt;
        message(u, "1", "Real-name verification", "Your documents have been received and are being reviewed.");
        return Reply.ok("Submitted, please wait for the review", null);
    }

    private Map<String, Object> levelAmount() {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("withdraw_limit_level_one", "100000");
        m.put("deposit_limit_level_one", "100000");
        m.put("withdraw_limit_level_two", "1000000");
        m.put("deposit_limit_level_two", "1000000");
        return m;
    }

    private Reply share(Call c) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("share_title", "Sign up with my referral code " + c.user.recommenderCode);
        m.put("activity_title", "Invite friends to trade");
        m.put("activity_details_link", "https://exchange.example/knowledge-base/");
        return Reply.ok("", m);
    }

    private Reply messages(Call c) {
        List<Message> all = new ArrayList<>(c.user.messages);
        Collections.reverse(all);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Message m : slice(all, page(c.p))) {
            Map<String, Object> j = new LinkedHashMap<>();
            j.put("title", m.title);
            j.put("body", m.body);
            j.put("add_time", m.time);
            j.put("time", m.time);
            j.put("type", m.type);
            list.add(j);
        }
        return Reply.ok("", list);
    }

    // ------------------------------------------------------------------ Google authenticator

    /** A new secret for the next binding; a bound secret stays in force until it is unbound. */
    private Reply googleKey(Call c) {
        String secret = Totp.newSecret();
        c.user.pendingGoogleSecret = secret;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("screkey", secret);
        try {
            m.put("url", "otpauth://totp/" + URLEncoder.encode("Exchange:" + c.user.phone, "UTF-8")
                    + "?secret=" + secret + "&issuer=Exchange");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return Reply.ok("", m);
    }

    /**
     * type "1" binds the pending secret (needs a checked SMS code or a just-verified unbinding);
     * type "2" checks the bound secret and unbinds it so that a new one can be bound.
     */
    private Reply bindGoogle(Call c) {
        User u = c.user;
        String id = text(c.p, "id");
        if (!id.isEmpty() && !id.equals(String.valueOf(u.userId))) {
            throw Reply.refuse("The account does not match the login");
        }
        String code = require(c.p, "google", "Please enter the Google verification code");
        String type = text(c.p, "type");
        if ("1".equals(type)) {
            if (u.googleBound()) {
                throw Reply.refuse("Google authenticator is already bound");
            }
            if (now() > u.googleChangeUntil) {
                throw Reply.refuse("Please verify your phone first");
            }
            String key = text(c.p, "google_key");
            if (u.pendingGoogleSecret == null || !u.pendingGoogleSecret.equals(key)) {
                throw Reply.refuse("The key has changed, please open this page again");
            }
            if (!Totp.verify(key, code, now())) {
                throw Reply.refuse("Wrong Google verification code");
            }
            u.googleSecret = key;
            u.pendingGoogleSecret = null;
            u.googleChangeUntil = 0;
            u.updatedAt = time(now());
            message(u, "0", "Google authenticator", "Google authenticator has been bound to your account.");
            return Reply.ok("Google authenticator bound", null);
        } else if ("2".equals(type)) {
            if (!u.googleBound()) {
                throw Reply.refuse("Google authenticator is not bound");
            }
            if (!Totp.verify(u.googleSecret, code, now())) {
                throw Reply.refuse("Wrong Google verification code");
            }
            u.googleSecret = null;
            u.googleChangeUntil = now() + GOOGLE_CHANGE_MILLIS;
            u.updatedAt = time(now());
            return Reply.ok("Verified, please bind the new key", null);
        }
        throw Reply.refuse("Unknown type");
    }

    /** A lost authenticator: phone, SMS code and a photo, kept for review. */
    private Reply googleReset(Call c) {
        int area = area(c.p.get("area_id"));
        String phone = require(c.p, "mobile", "Please enter the phone number");
        String captcha = require(c.p, "captcha", "Please enter the SMS verification code");
        User u = findUser(area, phone);
        if (u == null) {
            throw Reply.refuse("This phone number is not registered");
        }
        if (!u.googleBound()) {
            throw Reply.refuse("Google authenticator is not bound");
        }
        HttpRequest.FilePart f = photo(c, "UploadFile", "Please upload a photo");
        useSmsCode(area, phone, captcha);
        GoogleReset r = new GoogleReset();
        r.photoId = storeFile(f);
        r.submittedAt = time(now());
        u.googleReset = r;
        message(u, "0", "Google authenticator", "Your request to reset Google authenticator is being reviewed.");
        return Reply.ok("Submitted, please wait for the review", null);
    }

    // ------------------------------------------------------------------ content

    private Reply notice(Call c) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("info", noticeInfo);
        m.put("adver", adverts);
        return Reply.ok("", m);
    }

    private Reply version(Call c) {
        String lang = text(c.p, "lang");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("version", versionCode);
        m.put("app_link", versionLink);
        m.put("update_is", versionUpdateIs);
        m.put("name", versionName);
        m.put("update_note", lang.startsWith("cn") ? "\u4fee\u590d\u95ee\u9898\uff0c\u63d0\u5347\u7a33\u5b9a\u6027\u3002"
                : lang.startsWith("tw") ? "\u4fee\u5fa9\u554f\u984c\uff0c\u63d0\u5347\u7a69\u5b9a\u6027\u3002"
                : "Fixes and stability improvements.");
        m.put("add_time", (int) versionTime);
        return Reply.ok("", m);
    }

    // ------------------------------------------------------------------ market

    private BigDecimal bestPrice(int pairWid, boolean buySide) {
        BigDecimal best = null;
        for (Order o : orders) {
            if (o.pairWid == pairWid && o.open() && !o.market() && o.buy() == buySide) {
                if (best == null || (buySide ? o.price.compareTo(best) > 0 : o.price.compareTo(best) < 0)) {
                    best = o.price;
                }
            }
        }
        return best;
    }

    private Map<String, Object> currencyJson(Pair p, User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        BigDecimal bid = bestPrice(p.wid, true);
        BigDecimal ask = bestPrice(p.wid, false);
        BigDecimal change = p.lastPrice.subtract(p.openPrice).multiply(new BigDecimal(100))
                .divide(p.openPrice, 2, RoundingMode.HALF_UP);
        m.put("trade_type", p.tradeType);
        m.put("wid", p.wid);
        m.put("trade_pair", p.name);
        m.put("price", fmt(p.lastPrice, 2));
        m.put("increase", (change.signum() > 0 ? "+" : "") + change.toPlainString() + "%");
        m.put("buy_price1", fmt(bid != null ? bid : p.lastPrice, 2));
        m.put("sell_price1", fmt(ask != null ? ask : p.lastPrice, 2));
        Coin base = coins.get(p.wid);
        m.put("use_amount", u == null ? "0" : fmt(balance(u, p.wid).use, base.decimals));
        m.put("hkd_amount", u == null ? "0" : fmt(balance(u, HKD).use, 2));
        m.put("decimal_trade", p.decimalTrade);
        m.put("state", p.state);
        m.put("status", change.signum() == 0 ? 1 : change.signum() > 0 ? 2 : 3);
        return m;
    }

    /** Every pair; with type "1" only the pairs shown on the home page. */
    private Reply digital(Call c) {
        boolean featuredOnly = "1".equals(text(c.p, "type"));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Pair p : pairs.values()) {
            if (!featuredOnly || p.featured) {
                list.add(currencyJson(p, c.user));
            }
        }
        return Reply.ok("", list);
    }

    private Reply currencyList(Call c) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Coin coin : coins.values()) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("symbol", coin.symbol);
            m.put("wid", String.valueOf(coin.wid));
            m.put("withdraw_state", "1");
            m.put("fee_ratio", coin.feeRatio.toPlainString());
            m.put("min_fee", coin.minFee.toPlainString());
            m.put("max_fee", coin.maxFee.toPlainString());
            m.put("min_withdraw", coin.minWithdraw.toPlainString());
            m.put("v_coin", coin.vCoin);
            list.add(m);
        }
        return Reply.ok("", list);
    }

    private Map<String, Object> entrustJson(Order o) {
        Pair p = pairs.get(o.pairWid);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("pair_trade_pair", p.name);
        m.put("trade_pair", p.name);
        m.put("buy_id", o.id);
        m.put("type", o.type);
        m.put("paid_amount", fmt(o.amount, p.decimalTrade));
        m.put("paid_price", fmt(o.price, 2));
        m.put("add_time", o.addTime);
        m.put("audit_status", o.status);
        return m;
    }

    Map<String, Object> orderJson(Order o) {
        Pair p = pairs.get(o.pairWid);
        Coin base = coins.get(o.pairWid);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("pair_trade_pair", p.name);
        m.put("buy_id", o.id);
        m.put("add_time", o.addTime);
        m.put("audit_status", o.status);
        m.put("paid_amount", fmt(o.amount, p.decimalTrade));
        m.put("received_amount", o.buy() ? fmt(o.received, base.decimals) : fmt(o.received, 2));
        m.put("paid_price", fmt(o.price, 2));
        m.put("type", o.type);
        m.put("poundage", o.buy() ? fmt(o.fee, base.decimals) : fmt(o.fee, 2));
        m.put("type_order", o.market() ? "Market" : "Limit");
        m.put("exceuted", fmt(o.executed, p.decimalTrade));
        m.put("total", fmt(o.price.multiply(o.amount), 2));
        m.put("average_price", o.executed.signum() == 0 ? "0.00"
                : o.filledValue.divide(o.executed, 2, RoundingMode.HALF_UP).toPlainString());
        return m;
    }

    private List<Order> ordersOf(User u) {
        List<Order> list = new ArrayList<>();
        for (int i = orders.size() - 1; i >= 0; i--) {
            if (orders.get(i).userId == u.userId) {
                list.add(orders.get(i));
            }
        }
        return list;
    }

    /** The user's newest open orders, at most five. */
    private Reply fiveCurrent(Call c) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Order o : ordersOf(c.user)) {
            if (o.open() && list.size() < 5) {
                list.add(entrustJson(o));
            }
        }
        return Reply.ok("", list);
    }

    /** current: open orders; detail: every order (the order history tab); history: orders with fills (deals). */
    private Reply orderPage(Call c, String kind) {
        List<Order> chosen = new ArrayList<>();
        for (Order o : ordersOf(c.user)) {
            boolean take = "current".equals(kind) ? o.open()
                    : "history".equals(kind) ? o.executed.signum() > 0 : true;
            if (take) {
                chosen.add(o);
            }
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Order o : slice(chosen, page(c.p))) {
            list.add(orderJson(o));
        }
        return Reply.ok("", list);
    }

    /**
     * wallet is the pair, type 1/3 (buy) or 2/4 (sell), price and number the order. A buy locks
     * price x number HKD, a sell locks the coins; the order is then matched against the book.
     * A market order takes what the book offers and the rest is cancelled.
     */
    private Reply placeOrder(Call c, boolean buy) {
        Pair pair;
        try {
            pair = pairs.get(Integer.parseInt(text(c.p, "wallet")));
        } catch (NumberFormatException e) {
            pair = null;
        }
        if (pair == null || pair.state != 1) {
            throw Reply.refuse("This pair cannot be traded");
        }
        int type;
        try {
            type = Integer.parseInt(text(c.p, "type"));
        } catch (NumberFormatException e) {
            type = 0;
        }
        if (buy ? (type != 1 && type != 3) : (type != 2 && type != 4)) {
            throw Reply.refuse("Unknown order type");
        }
        boolean market = type == 1 || type == 2;
        if (!market && pair.tradeType == 2) {
            throw Reply.refuse("Only market orders are allowed for this pair");
        }
        BigDecimal amount = positive(c.p, "number", "Please enter the amount");
        if (amount.stripTrailingZeros().scale() > pair.decimalTrade) {
            throw Reply.refuse("The amount allows at most " + pair.decimalTrade + " decimals");
        }
        BigDecimal price;
        if (text(c.p, "price").isEmpty() && market) {
            price = bestPrice(pair.wid, !buy);
            if (price == null) {
                throw Reply.refuse("There are no orders to match");
            }
        } else {
            price = positive(c.p, "price", "Please enter the price");
            if (price.stripTrailingZeros().scale() > 2) {
                throw Reply.refuse("The price allows at most 2 decimals");
            }
        }
        Order o = new Order();
        o.id = nextOrderId++;
        o.userId = c.user.userId;
        o.pairWid = pair.wid;
        o.type = type;
        o.price = price;
        o.amount = amount;
        o.addTime = time(now());
        o.seq = ++seq;
        Balance b = balance(c.user, buy ? HKD : pair.wid);
        o.locked = buy ? price.multiply(amount).setScale(2, RoundingMode.UP) : amount;
        if (b.use.compareTo(o.locked) < 0) {
            throw Reply.refuse("Insufficient balance");
        }
        b.use = b.use.subtract(o.locked);
        b.lock = b.lock.add(o.locked);
        orders.add(o);
        match(o, pair);
        if (o.market() && o.open()) {
            cancel(o);
        }
        String msg = o.status == 1 ? "Order filled" : o.status == 0 ? "Order placed and partly filled"
                : o.status == -1 ? "Order placed" : o.executed.signum() > 0 ? "Order partly filled, the rest was cancelled"
                : "No matching orders, the order was cancelled";
        return Reply.ok(msg, null);
    }

    private void match(Order taker, Pair pair) {
        while (taker.open()) {
            Order maker = null;
            for (Order o : orders) {
                if (o == taker || o.pairWid != taker.pairWid || !o.open() || o.market() || o.buy() == taker.buy()) {
                    continue;
                }
                boolean crosses = taker.market() || (taker.buy() ? o.price.compareTo(taker.price) <= 0
                        : o.price.compareTo(taker.price) >= 0);
                if (!crosses) {
                    continue;
                }
                if (maker == null || (taker.buy() ? o.price.compareTo(maker.price) < 0 : o.price.compareTo(maker.price) > 0)
                        || (o.price.compareTo(maker.price) == 0 && o.seq < maker.seq)) {
                    maker = o;
                }
            }
            if (maker == null) {
                return;
            }
            BigDecimal price = maker.price;
            BigDecimal qty = taker.amount.subtract(taker.executed).min(maker.amount.subtract(maker.executed));
            if (taker.buy()) {
                BigDecimal affordable = taker.locked.divide(price, pair.decimalTrade, RoundingMode.DOWN);
                qty = qty.min(affordable);
            }
            if (qty.signum() <= 0) {
                return;
            }
            trade(taker.buy() ? taker : maker, taker.buy() ? maker : taker, price, qty, pair);
        }
    }

    private void trade(Order buy, Order sell, BigDecimal price, BigDecimal qty, Pair pair) {
        Coin base = coins.get(pair.wid);
        BigDecimal value = price.multiply(qty).setScale(2, RoundingMode.DOWN);
        User buyer = users.get(buy.userId);
        User seller = users.get(sell.userId);

        Balance buyerHkd = balance(buyer, HKD);
        buy.locked = buy.locked.subtract(value);
        buyerHkd.lock = buyerHkd.lock.subtract(value);
        BigDecimal buyFee = qty.multiply(TRADE_FEE_RATE).setScale(base.decimals, RoundingMode.HALF_UP);
        balance(buyer, pair.wid).use = balance(buyer, pair.wid).use.add(qty.subtract(buyFee));
        buy.fee = buy.fee.add(buyFee);
        buy.received = buy.received.add(qty.subtract(buyFee));
        buy.executed = buy.executed.add(qty);
        buy.filledValue = buy.filledValue.add(value);

        Balance sellerBase = balance(seller, pair.wid);
        sell.locked = sell.locked.subtract(qty);
        sellerBase.lock = sellerBase.lock.subtract(qty);
        BigDecimal sellFee = value.multiply(TRADE_FEE_RATE).setScale(2, RoundingMode.HALF_UP);
        balance(seller, HKD).use = balance(seller, HKD).use.add(value.subtract(sellFee));
        sell.fee = sell.fee.add(sellFee);
        sell.received = sell.received.add(value.subtract(sellFee));
        sell.executed = sell.executed.add(qty);
        sell.filledValue = sell.filledValue.add(value);

        pair.lastPrice = price;
        settle(buy);
        settle(sell);
    }

    /** After a fill: filled orders give back what is still locked; others are partly filled. */
    private void settle(Order o) {
        if (o.executed.compareTo(o.amount) >= 0) {
            release(o);
            o.status = 1;
            Pair p = pairs.get(o.pairWid);
            message(users.get(o.userId), "3", "Order filled", "Your " + (o.buy() ? "buy" : "sell") + " order #" + o.id
                    + " for " + fmt(o.amount, p.decimalTrade) + " " + p.name + " has been filled.");
        } else {
            o.status = 0;
        }
    }

    private void release(Order o) {
        Balance b = balance(users.get(o.userId), o.buy() ? HKD : o.pairWid);
        b.lock = b.lock.subtract(o.locked);
        b.use = b.use.add(o.locked);
        o.locked = BigDecimal.ZERO;
    }

    void cancel(Order o) {
        release(o);
        o.status = o.executed.signum() > 0 ? -2 : 2;
    }

    private Reply revoke(Call c) {
        int id;
        try {
            id = Integer.parseInt(text(c.p, "id"));
        } catch (NumberFormatException e) {
            throw Reply.refuse("Unknown order");
        }
        for (Order o : orders) {
            if (o.id == id && o.userId == c.user.userId) {
                if (!o.open()) {
                    throw Reply.refuse("This order can no longer be cancelled");
                }
                cancel(o);
                return Reply.ok("The order has been cancelled", null);
            }
        }
        throw Reply.refuse("Unknown order");
    }

    // ------------------------------------------------------------------ wallet

    private String isDeposit(User u) {
        return u.isverify == 1 ? "1" : "3";
    }

    private String isWithdraw(User u) {
        return u.isverify != 1 ? "3" : !u.googleBound() ? "4" : "1";
    }

    Map<String, Object> assetsJson(User u, Coin c) {
        Balance b = balance(u, c.wid);
        BigDecimal price = priceHkd(c);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("symbol", c.symbol);
        m.put("use_amount", fmt(b.use, c.decimals));
        m.put("hkd_use_amount", fmt(b.use.multiply(price), 2));
        m.put("hkd_open_amount", fmt(b.use.multiply(price), 2));
        // The address is the coin's prefix plus the first 34 characters of a hex SHA-256 over user
        // id and symbol. It stays the same for each user and coin, but no chain can deliver coins
        // to it, unlike a real exchange's deposit address.
        m.put("address", c.addressPrefix.isEmpty() ? "" : c.addressPrefix + sha256(u.userId + ":" + c.symbol).substring(0, 34));
        m.put("wid", String.valueOf(c.wid));
        m.put("lock_amount", fmt(b.lock, c.decimals));
        m.put("dest_tag", c.destTag ? String.valueOf(u.userId) : "");
        m.put("v_coin", c.vCoin);
        m.put("withdraw_state", "1");
        m.put("fee_ratio", c.feeRatio.toPlainString());
        m.put("min_fee", c.minFee.toPlainString());
        m.put("max_fee", c.maxFee.toPlainString());
        m.put("min_withdraw", c.minWithdraw.toPlainString());
        m.put("min_deposit", c.minDeposit.toPlainString());
        m.put("message", c.depositNote);
        m.put("icon", "https://exchange.example/static/coin/" + c.symbol.toLowerCase() + ".png");
        String deposit = isDeposit(u);
        String withdraw = isWithdraw(u);
        m.put("is_deposit", deposit);
        m.put("is_withdraw", withdraw);
        m.put("deposit_msg", "3".equals(deposit) ? "Please complete the real-name verification first" : "");
        m.put("withdraw_msg", "3".equals(withdraw) ? "Please complete the real-name verification first"
                : "4".equals(withdraw) ? "Please bind Google authenticator first" : "");
        return m;
    }

    /** With wid: that coin's row; without: every row and the total in HKD. Encrypted to "pub". */
    private Reply userBalance(Call c) {
        checkUid(c, "uid");
        if (!text(c.p, "wid").isEmpty()) {
            return encrypted(c, "", assetsJson(c.user, coin(c.p, "wid")));
        }
        List<Map<String, Object>> wallet = new ArrayList<>();
        BigDecimal total = BigDecimal.ZERO;
        for (Coin coin : coins.values()) {
            wallet.add(assetsJson(c.user, coin));
            Balance b = balance(c.user, coin.wid);
            total = total.add(b.use.add(b.lock).multiply(priceHkd(coin)));
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("wallet", wallet);
        m.put("total", fmt(total, 2));
        return encrypted(c, "", m);
    }

    private static String statusText(String status) {
        switch (status) {
            case "0":
                return "Pending review";
            case "1":
                return "Completed";
            case "2":
                return "Rejected";
            default:
                return "Cancelled";
        }
    }

    Map<String, Object> recordJson(HttpRequest req, Record r) {
        Coin c = coins.get(r.wid);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("oid", String.valueOf(r.id));
        m.put("symbol", c.symbol);
        m.put("amount", fmt(r.amount, c.decimals));
        m.put("fee", fmt(r.fee, c.decimals));
        m.put("total", fmt(r.amount.subtract(r.fee), c.decimals));
        m.put("add_time", r.addTime);
        m.put("audit_time", r.auditTime.isEmpty() ? "-" : r.auditTime);
        m.put("status", r.status);
        m.put("audit_status", r.status);
        m.put("status_text", statusText(r.status));
        m.put("type", r.type);
        m.put("pay_type", "fps".equals(r.channel) ? "FPS" : "bank".equals(r.channel) ? "Bank transfer"
                : "xpt".equals(r.channel) ? "XPT" : "Blockchain");
        m.put("pay_type_state", r.voucherId == null ? "3" : "fps".equals(r.channel) ? "1" : "2");
        m.put("txn_id", r.txnId);
        m.put("address", r.address);
        m.put("card_number", r.cardNumber);
        m.put("dest_tag", r.destTag);
        m.put("remark", r.remark);
        m.put("v_coin", c.vCoin);
        m.put("voucher_img", fileUrl(req, r.voucherId));
        return m;
    }

    private List<Record> recordsOf(User u, String wid, String type) {
        List<Record> list = new ArrayList<>();
        for (int i = records.size() - 1; i >= 0; i--) {
            Record r = records.get(i);
            if (r.userId == u.userId && (wid.isEmpty() || wid.equals(String.valueOf(r.wid)))
                    && (type.isEmpty() || type.equals(r.type))) {
                list.add(r);
            }
        }
        return list;
    }

    /** One coin's row and a page of its records. */
    private Reply coinRecords(Call c) {
        Coin coin = coin(c.p, "wid");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Record r : slice(recordsOf(c.user, String.valueOf(coin.wid), ""), page(c.p))) {
            list.add(recordJson(c.req, r));
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("money", assetsJson(c.user, coin));
        m.put("list", list);
        return Reply.ok("", m);
    }

    /** id is the user; wid "" for every coin; type "" all, "1" deposits, "2" withdrawals. */
    private Reply recordList(Call c) {
        checkUid(c, "id");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Record r : slice(recordsOf(c.user, text(c.p, "wid"), text(c.p, "type")), page(c.p))) {
            list.add(recordJson(c.req, r));
        }
        return Reply.ok("", list);
    }

    private Reply recordDetail(Call c) {
        String id = require(c.p, "order_id", "Unknown record");
        for (Record r : records) {
            if (String.valueOf(r.id).equals(id) && r.userId == c.user.userId) {
                return Reply.ok("", recordJson(c.req, r));
            }
        }
        throw Reply.refuse("Unknown record");
    }

    private Reply isAllow(Call c) {
        checkUid(c, "uid");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("isverify", String.valueOf(c.user.isverify));
        m.put("google_token", c.user.googleBound() ? "1" : "0");
        m.put("isverify_msg", c.user.isverify == 1 ? "" : "Please complete the real-name verification first");
        m.put("google_token_msg", c.user.googleBound() ? "" : "Please bind Google authenticator first");
        return Reply.ok("", m);
    }

    /** The daily limit in HKD for the user's level, as api/level_amount_info lists it. */
    private BigDecimal limitOf(User u, boolean deposit) {
        String key = (deposit ? "deposit" : "withdraw") + (u.level >= 2 ? "_limit_level_two" : "_limit_level_one");
        return new BigDecimal((String) levelAmount().get(key));
    }

    /** HKD value of today's deposits ("deposit_hkd"), HKD withdrawals ("hkd") or other withdrawals ("other"). */
    private BigDecimal usedToday(User u, String kind) {
        String today = day(now());
        BigDecimal used = BigDecimal.ZERO;
        for (Record r : records) {
            if (r.userId != u.userId || !today.equals(day(r.createdMillis)) || "2".equals(r.status) || "3".equals(r.status)) {
                continue;
            }
            boolean counts = "deposit_hkd".equals(kind) ? "1".equals(r.type) && r.wid == HKD && r.voucherId != null
                    : "hkd".equals(kind) ? "2".equals(r.type) && r.wid == HKD
                    : "2".equals(r.type) && r.wid != HKD;
            if (counts) {
                used = used.add(r.amount.multiply(priceHkd(coins.get(r.wid))));
            }
        }
        return used;
    }

    private BigDecimal remaining(User u, String kind) {
        BigDecimal left = limitOf(u, "deposit_hkd".equals(kind)).subtract(usedToday(u, kind));
        return left.signum() < 0 ? BigDecimal.ZERO : left;
    }

    private Reply remarkAmount(Call c) {
        String kind = text(c.p, "type");
        if (!"other".equals(kind) && !"hkd".equals(kind) && !"deposit_hkd".equals(kind)) {
            throw Reply.refuse("Unknown limit type");
        }
        BigDecimal left = remaining(c.user, kind);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("total", grouped(limitOf(c.user, "deposit_hkd".equals(kind))));
        m.put("use", grouped(usedToday(c.user, kind)));
        m.put("origin_amount", left.setScale(2, RoundingMode.DOWN).doubleValue());
        m.put("format_amount", grouped(left));
        return Reply.ok("", m);
    }

    /** The platform's receiving accounts with the user's reference: 1 FPS, 2 bank, 3 XPT. Encrypted. */
    private Reply platformAccounts(Call c) {
        checkUid(c, "uid");
        String type = text(c.p, "type");
        List<Map<String, Object>> list = new ArrayList<>();
        if ("1".equals(type)) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("fps_no", FPS_NO);
            m.put("account_name", ACCOUNT_NAME);
            m.put("fps_reference", c.user.fpsReference);
            list.add(m);
        } else if ("2".equals(type)) {
            for (String[] bank : BANKS) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("bank_name", bank[0]);
                m.put("bank_code", bank[1]);
                m.put("bank_account", bank[2]);
                m.put("account_name", ACCOUNT_NAME);
                m.put("bank_reference", c.user.bankReference);
                list.add(m);
            }
        } else if ("3".equals(type)) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("xpt_account", XPT_ACCOUNT);
            m.put("xpt_reference", c.user.xptReference);
            list.add(m);
        } else {
            throw Reply.refuse("Unknown account type");
        }
        return encrypted(c, "", list);
    }

    private Map<String, Object> resultJson(Record r, String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("oid", String.valueOf(r.id));
        m.put("order", ("1".equals(r.type) ? "D" : "W") + day(r.createdMillis) + String.format("%05d", r.id));
        m.put("msg", msg);
        return m;
    }

    private Record newRecord(User u, Coin coin, String type, String channel, BigDecimal amount) {
        Record r = new Record();
        r.id = nextRecordId++;
        r.userId = u.userId;
        r.wid = coin.wid;
        r.type = type;
        r.channel = channel;
        r.amount = amount.setScale(coin.decimals, RoundingMode.DOWN);
        r.createdMillis = now();
        r.addTime = time(r.createdMillis);
        records.add(r);
        return r;
    }

    /** HKD by FPS (pay_type 1) or bank (2) with the payment proof; credited after review. */
    private Reply deposit(Call c) {
        User u = c.user;
        checkUid(c, "uid");
        if (u.isverify != 1) {
            throw Reply.refuse("Please complete the real-name verification first");
        }
        Coin hkd = coins.get(HKD);
        BigDecimal amount = positive(c.p, "amount", "Please enter the amount");
        String payType = text(c.p, "pay_type");
        String card = text(c.p, "card_number");
        String reference = text(c.p, "payee_code");
        String channel;
        if ("1".equals(payType)) {
            if (!FPS_NO.equals(card)) {
                throw Reply.refuse("Unknown FPS account");
            }
            if (!u.fpsReference.equals(reference)) {
                throw Reply.refuse("Wrong reference number");
            }
            channel = "fps";
        } else if ("2".equals(payType)) {
            boolean known = false;
            for (String[] bank : BANKS) {
                known |= bank[2].equals(card) && bank[1].equals(text(c.p, "bank_code"));
            }
            if (!known) {
                throw Reply.refuse("Unknown bank account");
            }
            if (!u.bankReference.equals(reference)) {
                throw Reply.refuse("Wrong reference number");
            }
            channel = "bank";
        } else {
            throw Reply.refuse("Unknown payment type");
        }
        if (amount.compareTo(hkd.minDeposit) < 0) {
            throw Reply.refuse("The minimum deposit is " + hkd.minDeposit.toPlainString() + " HKD");
        }
        if (amount.compareTo(remaining(u, "deposit_hkd")) > 0) {
            throw Reply.refuse("The amount exceeds today's deposit limit");
        }
        HttpRequest.FilePart proof = photo(c, "file", "Please upload the payment proof");
        Record r = newRecord(u, hkd, "1", channel, amount);
        r.cardNumber = card;
        r.remark = text(c.p, "account_name");
        r.voucherId = storeFile(proof);
        message(u, "2", "Deposit submitted", "Your deposit of " + fmt(r.amount, 2) + " HKD is being reviewed.");
        return Reply.ok("Submitted", resultJson(r, "Your deposit will be credited after review"));
    }

    private Reply xptDeposit(Call c) {
        User u = c.user;
        if (u.isverify != 1) {
            throw Reply.refuse("Please complete the real-name verification first");
        }
        Coin coin = coin(c.p, "wid");
        if (!"XPT".equals(coin.symbol)) {
            throw Reply.refuse("Unknown currency");
        }
        BigDecimal amount = positive(c.p, "amount", "Please enter the amount");
        if (!XPT_ACCOUNT.equals(text(c.p, "account"))) {
            throw Reply.refuse("Unknown XPT account");
        }
        if (!u.xptReference.equals(text(c.p, "reference"))) {
            throw Reply.refuse("Wrong reference number");
        }
        if (amount.compareTo(coin.minDeposit) < 0) {
            throw Reply.refuse("The minimum deposit is " + coin.minDeposit.toPlainString() + " XPT");
        }
        HttpRequest.FilePart proof = photo(c, "file", "Please upload the proof");
        Record r = newRecord(u, coin, "1", "xpt", amount);
        r.cardNumber = XPT_ACCOUNT;
        r.remark = u.xptReference;
        r.voucherId = storeFile(proof);
        message(u, "2", "Deposit submitted", "Your deposit of " + fmt(r.amount, coin.decimals) + " XPT is being reviewed.");
        return Reply.ok("Submitted", resultJson(r, "Your deposit will be credited after review"));
    }

    private Reply withdraw(Call c) {
        checkUid(c, "uid");
        Coin coin = coin(c.p, "wid");
        if (c.p.containsKey("bank")) {
            if (coin.wid != HKD) {
                throw Reply.refuse("Only HKD can be withdrawn to a bank account");
            }
            String bank = require(c.p, "bank", "Please enter the bank name");
            String bankCode = require(c.p, "bank_code", "Please enter the bank code");
            String account = require(c.p, "account_number", "Please enter the account number");
            String name = require(c.p, "account_name", "Please enter the account name");
            return submitWithdraw(c, coin, "bank", account, "", bank + " (" + bankCode + ") " + name);
        }
        if (coin.wid == HKD || "XPT".equals(coin.symbol)) {
            throw Reply.refuse("Unknown currency");
        }
        String address = require(c.p, "address", "Please enter the address");
        return submitWithdraw(c, coin, "chain", address, text(c.p, "dest_tag"), "");
    }

    private Reply xptWithdraw(Call c) {
        Coin coin = coin(c.p, "wid");
        if (!"XPT".equals(coin.symbol)) {
            throw Reply.refuse("Unknown currency");
        }
        String account = require(c.p, "account_number", "Please enter the XPT account");
        return submitWithdraw(c, coin, "xpt", account, "", "");
    }

    /**
     * Checks verification, Google binding, amount, balance and today's limit, then the Google code
     * and the SMS code of the user's phone; the fee is fee_ratio percent of the amount within
     * min_fee and max_fee. The amount moves from available to locked until the review.
     */
    private Reply submitWithdraw(Call c, Coin coin, String channel, String target, String destTag, String remark) {
        User u = c.user;
        if (u.isverify != 1) {
            throw Reply.refuse("Please complete the real-name verification first");
        }
        if (!u.googleBound()) {
            throw Reply.refuse("Please bind Google authenticator first");
        }
        BigDecimal amount = positive(c.p, "amount", "Please enter the amount").setScale(coin.decimals, RoundingMode.DOWN);
        if (amount.compareTo(coin.minWithdraw) < 0) {
            throw Reply.refuse("The minimum withdrawal is " + coin.minWithdraw.toPlainString() + " " + coin.symbol);
        }
        Balance b = balance(u, coin.wid);
        if (amount.compareTo(b.use) > 0) {
            throw Reply.refuse("Insufficient balance");
        }
        if (amount.multiply(priceHkd(coin)).compareTo(remaining(u, coin.wid == HKD ? "hkd" : "other")) > 0) {
            throw Reply.refuse("The amount exceeds today's withdrawal limit");
        }
        BigDecimal fee = amount.multiply(coin.feeRatio).divide(new BigDecimal(100), coin.decimals, RoundingMode.HALF_UP)
                .max(coin.minFee).min(coin.maxFee);
        if (fee.compareTo(amount) >= 0) {
            throw Reply.refuse("The amount does not cover the fee");
        }
        String google = require(c.p, "google_code", "Please enter the Google verification code");
        String sms = require(c.p, "code", "Please enter the SMS verification code");
        if (!Totp.verify(u.googleSecret, google, now())) {
            throw Reply.refuse("Wrong Google verification code");
        }
        useSmsCode(u.areaId, u.phone, sms);
        b.use = b.use.subtract(amount);
        b.lock = b.lock.add(amount);
        Record r = newRecord(u, coin, "2", channel, amount);
        r.fee = fee;
        if ("chain".equals(channel)) {
            r.address = target;
        } else {
            r.cardNumber = target;
        }
        r.destTag = destTag;
        r.remark = remark;
        message(u, "2", "Withdrawal submitted", "Your withdrawal of " + fmt(amount, coin.decimals) + " " + coin.symbol
                + " is being reviewed.");
        return Reply.ok("Submitted", resultJson(r, "Your withdrawal is being reviewed"));
    }

    // ------------------------------------------------------------------ reviews (test API)

    /** Completes a pending record: a deposit is credited, a withdrawal leaves the locked balance. */
    void approve(Record r) {
        if (!"0".equals(r.status)) {
            throw new IllegalStateException("record " + r.id + " is not pending");
        }
        User u = users.get(r.userId);
        Coin coin = coins.get(r.wid);
        Balance b = balance(u, r.wid);
        if ("1".equals(r.type)) {
            b.use = b.use.add(r.amount);
        } else {
            b.lock = b.lock.subtract(r.amount);
            if ("chain".equals(r.channel)) {
                // The transaction id is a random hex string, not the id of any transaction sent on
                // a blockchain, as a real withdrawal would give.
                r.txnId = hex(32);
            }
        }
        r.status = "1";
        r.auditTime = time(now());
        message(u, "2", "1".equals(r.type) ? "Deposit completed" : "Withdrawal completed",
                "Your " + ("1".equals(r.type) ? "deposit" : "withdrawal") + " of " + fmt(r.amount, coin.decimals) + " "
                        + coin.symbol + " has been completed.");
    }

    /** Rejects a pending record: a withdrawal's locked amount goes back to available. */
    void reject(Record r) {
        if (!"0".equals(r.status)) {
            throw new IllegalStateException("record " + r.id + " is not pending");
        }
        User u = users.get(r.userId);
        Coin coin = coins.get(r.wid);
        if ("2".equals(r.type)) {
            Balance b = balance(u, r.wid);
            b.lock = b.lock.subtract(r.amount);
            b.use = b.use.add(r.amount);
        }
        r.status = "2";
        r.auditTime = time(now());
        message(u, "2", "1".equals(r.type) ? "Deposit rejected" : "Withdrawal rejected",
                "Your " + ("1".equals(r.type) ? "deposit" : "withdrawal") + " of " + fmt(r.amount, coin.decimals) + " "
                        + coin.symbol + " has been rejected.");
    }

    /** A completed deposit that arrives outside the app (e.g. on the blockchain). */
    Record credit(User u, Coin coin, BigDecimal amount) {
        // Credits only change the in-memory balance and records, and the transaction id is random
        // hex. No chain or bank is watched for incoming funds, as a real exchange does before
        // crediting a deposit.
        Record r = newRecord(u, coin, "1", coin.wid == HKD ? "bank" : "chain", amount);
        balance(u, coin.wid).use = balance(u, coin.wid).use.add(r.amount);
        r.status = "1";
        r.auditTime = r.addTime;
        r.txnId = coin.wid == HKD ? "-" : hex(32);
        message(u, "2", "Deposit completed", "Your deposit of " + fmt(r.amount, coin.decimals) + " " + coin.symbol
                + " has been credited.");
        return r;
    }

    /** The real-name review: approved is verified (1), otherwise failed (2). */
    void reviewKyc(User u, boolean approved) {
        u.isverify = approved ? 1 : -1;
        u.updatedAt = time(now());
        message(u, "1", "Real-name verification", approved ? "Your real-name verification has been approved."
                : "Your real-name verification has failed, please submit it again.");
    }

    /** The review of a lost-authenticator request: approved unbinds Google. */
    void reviewGoogleReset(User u, boolean approved) {
        if (u.googleReset == null) {
            throw new IllegalStateException("no reset request for " + u.phone);
        }
        u.googleReset.state = approved ? "approved" : "rejected";
        if (approved) {
            u.googleSecret = null;
        }
        message(u, "0", "Google authenticator", approved ? "Google authenticator has been reset, you can bind it again."
                : "Your request to reset Google authenticator has been rejected.");
    }

}
