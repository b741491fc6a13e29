// Stand-in for the store's backend (which cannot be had): a small HTTP server on loopback built on the
// JDK's com.sun.net.httpserver and Gson, written from the app's calls. It keeps its state in memory,
// seeded at start from /backend/seed.json on the class path, answers every endpoint the app calls with
// the {code, msg, data} envelope (whatever host and leno/shop/mall segment the URL carries), checks
// passwords, SMS codes and the token header, and also stands in for OSS (credentials, PUT and GET of
// objects) and for the APK download.
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public final class BackendServer {

    /** One request: path without the leno/shop/mall segment, params from query and body, the session. */
    static final class Req {
        final String method;
        final String path;
        final Headers headers;
        final Map<String, String> params = new LinkedHashMap<>();
        JsonObject merchant;
        JsonObject shop;

        Req(String method, String path, Headers headers) {
            this.method = method;
            this.path = path;
            this.headers = headers;
        }

        String p(String k) {
            String v = params.get(k);
            return v == null ? "" : v.trim();
        }

        boolean has(String k) {
            return !p(k).isEmpty();
        }

        String need(String k, String msg) {
            if (!has(k)) {
                throw new Data.Fail(msg);
            }
            return p(k);
        }

        int num(String k, int def) {
            try {
                return has(k) ? Integer.parseInt(p(k)) : def;
            } catch (NumberFormatException e) {
                return def;
            }
        }

        int pageNum() {
            return Math.max(1, num("pageNum", 1));
        }

        int pageSize() {
            return Math.max(1, num("pageSize", 10));
        }

        String shopId() {
            return Data.s(shop, "id");
        }
    }

    /** What a route answers besides plain data: code, msg, data and extra top-level members. */
    static final class Reply {
        final int code;
        final String msg;
        final JsonElement data;
        final Map<String, String> extra = new LinkedHashMap<>();

        Reply(int code, String msg, JsonElement data) {
            this.code = code;
            this.msg = msg;
            this.data = data;
        }
    }

    /** A non-JSON answer (the encrypted OSS credentials). */
    static final class Raw {
        final String contentType;
        final byte[] body;

        Raw(String contentType, byte[] body) {
            this.contentType = contentType;
            this.body = body;
        }
    }

    interface Route {
        /** Returns a JsonElement (data, msg "操作成功"), a Reply, a Raw, or null (data null). */
        Object handle(Req r) throws Exception;
    }

    static Reply ok(String msg, JsonElement data) {
        return new Reply(200, msg, data == null ? JsonNull.INSTANCE : data);
    }

    static Reply ok(String msg) {
        return ok(msg, null);
    }

    /** api/merchant paths answered without a token (registration calls them before login). */
    private static final Set<String> OPEN = Set.of("api/merchant/auth", "api/merchant/sign", "api/merchant/forget",
            "api/merchant/merchantType", "api/merchant/queryBazaar", "api/merchant/home/inStreet");

    private static final Set<String> CONTEXTS = Set.of("leno", "shop", "mall");

    final JsonObject state;
    final Map<String, byte[]> objects = new ConcurrentHashMap<>();
    final Map<String, String> objectTypes = new ConcurrentHashMap<>();
    final SecureRandom random = new SecureRandom();
    private final Map<String, Route> routes = new HashMap<>();
    private final HttpServer server;
    private final ExecutorService pool;
    private long seq = 100000;
    private boolean verbose;

    private BackendServer(int port) throws IOException {
        state = loadSeed();
        seedImages();
        new AccountApi(this).register();
        new GoodsApi(this).register();
        new AfterSaleApi(this).register();
        new PromotionApi(this).register();
        new WalletApi(this).register();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-standin");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.createContext("/", this::serve);
        server.start();
    }

    // ------------------------------------------------------------------ API for the lead and tests

    /** Starts the server on 127.0.0.1; port 0 takes a free port. */
    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in could not start on port " + port, e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    /** The last SMS code issued for (account, type), or null. */
    public String smsCode(String account, String type) {
        synchronized (state) {
            JsonObject c = Data.first(state, "smsCodes",
                    o -> account.equals(Data.s(o, "account")) && type.equals(Data.s(o, "type")));
            return c == null ? null : Data.s(c, "code");
        }
    }

    /** The live state: collections of JsonObjects by name. Synchronize on it when reading or changing it. */
    public JsonObject state() {
        return state;
    }

    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8686;
        BackendServer s = start(port);
        s.verbose = true;
        System.out.println("Backend stand-in listening on " + s.url());
        System.out.println("Seed account: 13800000000 / abc123");
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        Thread.currentThread().join();
    }

    // ------------------------------------------------------------------ shared helpers for handlers

    void route(String path, Route r) {
        routes.put(path, r);
    }

    synchronized String newId() {
        return String.valueOf(++seq);
    }

    String digits(int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) {
            b.append(random.nextInt(10));
        }
        return b.toString();
    }

    static String md5(byte[] bytes) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(bytes)) {
                b.append(String.format("%02x", x));
            }
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String md5(String s) {
        return md5(s.getBytes(StandardCharsets.UTF_8));
    }

    String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    // ------------------------------------------------------------------ seed

    private static JsonObject loadSeed() throws IOException {
        InputStream in = BackendServer.class.getResourceAsStream("/backend/seed.json");
        if (in == null) {
            throw new IOException("/backend/seed.json is not on the class path");
        }
        try (InputStreamReader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            JsonObject seed = JsonParser.parseReader(r).getAsJsonObject();
            seed.remove("_comment");
            Data.resolveDates(seed, LocalDateTime.now().withNano(0));
            for (String name : new String[]{"sessions", "smsCodes", "timestamps", "feedbacks"}) {
                Data.arr(seed, name);
            }
            return seed;
        }
    }

    private static final Pattern IMAGE_KEY = Pattern.compile("^[A-Za-z0-9_./-]+\\.(png|jpg|jpeg)$");

    /** Stores a small solid-colour PNG under every image key the seed mentions. */
    private void seedImages() {
        collectImages(state);
    }

    private void collectImages(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) {
                collectImages(m.getValue());
            }
        } else if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                collectImages(x);
            }
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            for (String key : e.getAsString().split(",")) {
                key = key.trim();
                if (IMAGE_KEY.matcher(key).matches() && !objects.containsKey(key)) {
                    int h = key.hashCode();
                    objects.put(key, png(48, 48, 0x40 + (h & 0x7f), 0x40 + ((h >> 8) & 0x7f), 0x40 + ((h >> 16) & 0x7f)));
                    objectTypes.put(key, "image/png");
                }
            }
        }
    }

    static byte[] png(int w, int h, int r, int g, int b) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            for (int y = 0; y < h; y++) {
                raw.write(0);
                for (int x = 0; x < w; x++) {
                    raw.write(r);
                    raw.write(g);
                    raw.write(b);
                }
            }
            Deflater def = new Deflater();
            def.setInput(raw.toByteArray());
            def.finish();
            ByteArrayOutputStream deflated = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            while (!def.finished()) {
                deflated.write(buf, 0, def.deflate(buf));
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            ihdr.write(int32(w));
            ihdr.write(int32(h));
            ihdr.write(new byte[]{8, 2, 0, 0, 0});
            chunk(out, "IHDR", ihdr.toByteArray());
            chunk(out, "IDAT", deflated.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] int32(long v) {
        return new byte[]{(byte) (v >> 24), (byte) (v >> 16), (byte) (v >> 8), (byte) v};
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        out.write(int32(data.length));
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(int32(crc.getValue()));
    }

    // ------------------------------------------------------------------ HTTP plumbing

    private void serve(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
            String rawPath = ex.getRequestURI().getPath();
            String host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).toLowerCase(Locale.ROOT);
            boolean storeHost = host.startsWith("store.");
            if ("PUT".equals(method)) {
                putObject(ex, rawPath, storeHost);
            } else if (("GET".equals(method) || "HEAD".equals(method)) && (rawPath.startsWith("/store/") || storeHost)) {
                getObject(ex, rawPath.startsWith("/store/") ? rawPath.substring(7) : rawPath.substring(1));
            } else if (("GET".equals(method) || "HEAD".equals(method)) && rawPath.endsWith(".apk")) {
                boolean published;
                synchronized (state) {
                    published = Data.first(state, "appVersions",
                            v -> rawPath.equals(java.net.URI.create(Data.s(v, "appPath")).getPath())) != null;
                }
                if (published) {
                    send(ex, 200, "application/vnd.android.package-archive", apk());
                } else {
                    send(ex, 404, "text/plain", "no such version".getBytes(StandardCharsets.UTF_8));
                }
            } else {
                api(ex, method, rawPath);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, String method, String rawPath) throws IOException {
        String path = rawPath.replaceAll("^/+", "").replaceAll("/+$", "");
        int slash = path.indexOf('/');
        if (slash > 0 && CONTEXTS.contains(path.substring(0, slash))) {
            path = path.substring(slash + 1);
        }
        Req r = new Req(method, path, ex.getRequestHeaders());
        JsonObject env;
        byte[] rawBody = null;
        String rawType = null;
        try {
            parseQuery(ex.getRequestURI().getRawQuery(), r.params);
            parseBody(ex, r);
            Route route = routes.get(path);
            if (route == null) {
                throw new Data.Fail(404, "接口不存在：" + path);
            }
            Object out;
            synchronized (state) {
                if (path.startsWith("api/merchant/") && !OPEN.contains(path)) {
                    authenticate(r);
                }
                out = route.handle(r);
            }
            if (out instanceof Raw) {
                rawBody = ((Raw) out).body;
                rawType = ((Raw) out).contentType;
                env = null;
            } else {
                Reply reply = out instanceof Reply ? (Reply) out
                        : ok("操作成功", out == null ? null : (JsonElement) out);
                env = envelope(reply.code, reply.msg, reply.data);
                for (Map.Entry<String, String> e : reply.extra.entrySet()) {
                    env.addProperty(e.getKey(), e.getValue());
                }
            }
        } catch (Data.Fail f) {
            env = envelope(f.code, f.getMessage(), null);
        } catch (Exception e) {
            e.printStackTrace();
            env = envelope(500, "服务器内部错误：" + e, null);
        }
        if (env != null) {
            if (verbose) {
                System.out.println(method + " /" + path + " " + r.params.keySet() + " -> " + env.get("code"));
            }
            send(ex, 200, "application/json;charset=UTF-8", env.toString().getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 200, rawType, rawBody);
        }
    }

    private static JsonObject envelope(int code, String msg, JsonElement data) {
        JsonObject env = new JsonObject();
        env.addProperty("code", code);
        env.addProperty("msg", msg);
        env.add("data", data == null ? JsonNull.INSTANCE : data);
        return env;
    }

    private void authenticate(Req r) {
        String token = r.headers.getFirst("token");
        JsonObject session = token == null || token.isEmpty() ? null
                : Data.first(state, "sessions", o -> token.equals(Data.s(o, "token")));
        JsonObject merchant = session == null ? null : Data.byId(state, "merchants", Data.s(session, "merchantId"));
        if (merchant == null) {
            throw new Data.Fail(401, "请先登录");
        }
        r.merchant = merchant;
        r.shop = Data.byId(state, "shops", Data.s(merchant, "shopId"));
        if (r.shop == null) {
            throw new Data.Fail(401, "店铺不存在，请重新登录");
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        if ("HEAD".equalsIgnoreCase(ex.getRequestMethod())) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
            ex.sendResponseHeaders(status, -1);
            return;
        }
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void parseQuery(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static void parseBody(HttpExchange ex, Req r) throws IOException {
        byte[] body = readAll(ex.getRequestBody());
        if (body.length == 0) {
            return;
        }
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase(Locale.ROOT);
        String text = new String(body, StandardCharsets.UTF_8);
        if (type.contains("json") || text.trim().startsWith("{")) {
            JsonElement e = JsonParser.parseString(text);
            if (e.isJsonObject()) {
                for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) {
                    JsonElement v = m.getValue();
                    r.params.put(m.getKey(), v.isJsonNull() ? "" : v.isJsonPrimitive() ? v.getAsString() : v.toString());
                }
            }
        } else {
            parseQuery(text.trim(), r.params);
        }
    }

    // ------------------------------------------------------------------ OSS and APK

    /** Stores an uploaded object: PUT /store/<key> (path style) or PUT /<key> on a store.* host. */
    private void putObject(HttpExchange ex, String rawPath, boolean storeHost) throws IOException {
        // Any PUT that names a key is stored without checking an Authorization signature or the
        // STS credentials that ossCredentials hands out, and the bucket name is not compared. Real
        // OSS rejects an unsigned or wrongly signed write to a private bucket with a 403 error.
        String key = rawPath.startsWith("/store/") ? rawPath.substring(7) : storeHost ? rawPath.substring(1) : "";
        byte[] body = readAll(ex.getRequestBody());
        if (key.isEmpty()) {
            ossError(ex, 404, "NoSuchBucket", "The specified bucket does not exist.");
            return;
        }
        String md5 = ex.getRequestHeaders().getFirst("Content-MD5");
        byte[] digest;
        try {
            digest = MessageDigest.getInstance("MD5").digest(body);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        if (md5 != null && !md5.trim().equals(Base64.getEncoder().encodeToString(digest))) {
            ossError(ex, 400, "InvalidDigest", "The Content-MD5 you specified was invalid.");
            return;
        }
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        objects.put(key, body);
        objectTypes.put(key, type == null || type.isEmpty() ? "application/octet-stream" : type);
        Headers h = ex.getResponseHeaders();
        h.set("ETag", "\"" + md5(body).toUpperCase(Locale.ROOT) + "\"");
        h.set("x-oss-request-id", newToken());
        h.set("x-oss-hash-crc64ecma", Long.toUnsignedString(crc64(body)));
        if (verbose) {
            System.out.println("PUT object " + key + " (" + body.length + " bytes)");
        }
        ex.sendResponseHeaders(200, -1);
    }

    private void getObject(HttpExchange ex, String key) throws IOException {
        // A Range header is ignored, so the whole object always comes back with status 200, and no
        // signature is checked. OSS answers a valid Range request with 206 and only the requested
        // bytes.
        byte[] body = objects.get(key);
        if (body == null) {
            ossError(ex, 404, "NoSuchKey", "The specified key does not exist.");
            return;
        }
        send(ex, 200, objectTypes.getOrDefault(key, "application/octet-stream"), body);
    }

    private static void ossError(HttpExchange ex, int status, String code, String msg) throws IOException {
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>" + code + "</Code><Message>" + msg
                + "</Message><RequestId>" + UUID.randomUUID().toString().replace("-", "") + "</RequestId></Error>";
        send(ex, status, "application/xml", xml.getBytes(StandardCharsets.UTF_8));
    }

    /** CRC-64/ECMA-182 as OSS reports it in x-oss-hash-crc64ecma (reflected, init and xorout all ones). */
    static long crc64(byte[] data) {
        long crc = ~0L;
        for (byte x : data) {
            crc ^= x & 0xff;
            for (int k = 0; k < 8; k++) {
                crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0xC96C5795D7870F42L : crc >>> 1;
            }
        }
        return ~crc;
    }

    /** The APK served at the appPath of a version the data holds: 64 KB of generated content. */
    private static byte[] apk() {
        byte[] b = new byte[64 * 1024];
        long x = 0x2545F4914F6CDD1DL;
        for (int i = 0; i < b.length; i++) {
            x ^= x << 13;
            x ^= x >>> 7;
            x ^= x << 17;
            b[i] = (byte) x;
        }
        b[0] = 'P';
        b[1] = 'K';
        return b;
    }

    /** The OSS credentials the app decrypts: Base64(AES/ECB/PKCS5Padding(json, "AES_KEY_16_BYTES")). */
    Raw ossCredentials() throws Exception {
        JsonObject o = new JsonObject();
        o.addProperty("StatusCode", "200");
        o.addProperty("AccessKeyId", "STS." + newToken().substring(0, 20));
        o.addProperty("AccessKeySecret", newToken());
        o.addProperty("SecurityToken", newToken() + newToken());
        o.addProperty("Expiration", java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'")
                .format(java.time.ZonedDateTime.now(java.time.ZoneOffset.UTC).plusHours(1)));
        o.addProperty("bucketName", "store");
        o.addProperty("endpoint", url());
        javax.crypto.Cipher c = javax.crypto.Cipher.getInstance("AES/ECB/PKCS5Padding");
        c.init(javax.crypto.Cipher.ENCRYPT_MODE,
                new javax.crypto.spec.SecretKeySpec("AES_KEY_16_BYTES".getBytes(StandardCharsets.UTF_8), "AES"));
        byte[] enc = c.doFinal(o.toString().getBytes(StandardCharsets.UTF_8));
        return new Raw("text/plain;charset=UTF-8", Base64.getEncoder().encode(enc));
    }
}
