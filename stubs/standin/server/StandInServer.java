// Stand-in for the servers the app calls (not reachable here): ip-api.com, Nominatim and the app's own server, on loopback as the JVM's http proxy.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * One HTTP server on the loopback address. Plain-http requests reach it through the JVM's proxy
 * settings ({@link #useAsProxy()}), so it dispatches on the request path; HTTPS is not proxied.
 */
public final class StandInServer {
    static final String NOK = "{\"response\": \"NOK\"}";
    static final String OK = "{\"response\":\"OK\"}";

    private final HttpServer http;
    private final GeoData geo = new GeoData();
    private final CommentBoard comments = new CommentBoard();
    private final PurchaseBook purchases = new PurchaseBook();
    private final List<String[]> prices = csv("prices.csv");
    private final Map<String, List<Map<String, String>>> posted = new ConcurrentHashMap<>();
    private final Map<String, boolean[]> flags = new ConcurrentHashMap<>();
    private final Map<String, String> ipRecords = new ConcurrentHashMap<>();
    private volatile String clientAddress;

    private StandInServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "standin-server");
            t.setDaemon(true);
            return t;
        }));
        http.createContext("/", this::handle);
    }

    /** Starts a server on a free loopback port. */
    public static StandInServer start() throws IOException {
        StandInServer server = new StandInServer();
        server.http.start();
        return server;
    }

    /** Routes the JVM's plain-http traffic through this server. */
    public StandInServer useAsProxy() {
        System.setProperty("http.proxyHost", http.getAddress().getAddress().getHostAddress());
        System.setProperty("http.proxyPort", String.valueOf(http.getAddress().getPort()));
        System.setProperty("http.nonProxyHosts", "");
        return this;
    }

    /** Form fields (or query parameters) of each request to the path, oldest first. */
    public List<Map<String, String>> posted(String path) {
        List<Map<String, String>> list = posted.get(path);
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    /** Text of a URL-safe Base64 `data` field as the app sends it. */
    public static String decodeData(String data) {
        return new String(Base64.getUrlDecoder().decode(data.trim()), StandardCharsets.UTF_8);
    }

    /** Flags the flag-sync endpoint answers for this UID (default both false). */
    public void setFlags(String uid, boolean b, boolean forceAdsRemoval) {
        flags.put(uid, new boolean[]{b, forceAdsRemoval});
    }

    /** Puts a purchase record in, as if the purchase writer had sent it. */
    public void addPurchase(String packageName, String uid, String sku, String token, long expiryMillis) {
        purchases.add(packageName, uid, sku, token, expiryMillis);
    }

    /** Adds a comment, e.g. a support reply (senderType 1) to a thread; returns its id. */
    public int addComment(String appKey, String uid, int parentId, String text, int senderType) {
        return comments.add(appKey, uid, parentId, text, senderType);
    }

    /** The address that stands for the caller's own IP when a lookup names none (default: the connection's). */
    public void setClientAddress(String address) {
        clientAddress = address;
    }

    /** Latest `data` posted to /ip/ip.php for this IP, or null. */
    public String ipRecord(String ip) {
        return ipRecords.get(ip);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            // Dispatch goes by path alone: with this server as the JVM's http proxy, a request to
            // any host whose path matches is answered, whereas each real service answers only on
            // its own host.
            String path = ex.getRequestURI().getPath();
            byte[] body = ex.getRequestBody().readAllBytes();
            Map<String, String> form = parseForm(ex.getRequestURI().getRawQuery());
            form.putAll(parseForm(new String(body, StandardCharsets.UTF_8)));
            posted.computeIfAbsent(path, k -> new java.util.concurrent.CopyOnWriteArrayList<>()).add(form);
            // Requests reach this server over loopback, so without setClientAddress a lookup that
            // names no IP uses the loopback address, not the caller's public address that
            // ip-api.com would see, and it fails unless ranges.csv has a row for that address.
            String caller = clientAddress != null ? clientAddress : ex.getRemoteAddress().getAddress().getHostAddress();
            String data = form.get("data");

            // Only ip-api.com's /json form is answered here, and its fields and lang query
            // parameters are ignored; its other formats such as /xml and /csv and its /batch
            // endpoint fall through to 404.
            if (path.startsWith("/json")) {
                String ip = path.length() > 6 ? path.substring(6) : "";
                send(ex, 200, "application/json", geo.ipApi(ip.isEmpty() ? caller : ip));
            } else if (path.equals("/reverse")) {
                // Only Nominatim's reverse lookup is served; /search and /lookup fall through to
                // 404 here.
                send(ex, 200, "application/json", geo.reverse(form.get("lat"), form.get("lon")));
            } else if (path.equals("/ip/selectip_ip_address.php")) {
                String ip = form.getOrDefault("ip", "");
                String json = geo.ipapiCo(ip.isEmpty() ? caller : ip);
                send(ex, 200, "application/json", json == null ? "" : json);
            } else if (path.equals("/ip/ip.php")) {
                boolean ok = form.get("ip") != null && form.get("data") != null;
                if (ok) ipRecords.put(form.get("ip"), form.get("data"));
                send(ex, 200, "application/json", ok ? OK : NOK);
            } else if (path.equals("/support/sm.php")) {
                boolean ok = !form.getOrDefault("m", "").trim().isEmpty();
                send(ex, 200, "application/json", ok ? "{\"r\":\"OK\",\"m\":\"Mail received\"}"
                        : "{\"r\":\"NOK\",\"m\":\"Empty message\"}");
            } else if (path.startsWith("/comment/")) {
                send(ex, 200, "application/json", comment(path, data == null ? null : fields(data)));
            } else if (path.equals("/purchase/purchase_writer.php")) {
                JsonObject json = json(data);
                send(ex, 200, "application/json", json != null && purchases.write(json) ? OK : NOK);
            } else if (path.equals("/purchase/purchase_expire_selector.php")) {
                JsonObject json = json(data);
                send(ex, 200, "application/json", json == null ? NOK : purchases.select(json).toString());
            } else if (path.equals("/newsbt/getb.php")) {
                send(ex, 200, "application/json", data == null ? NOK : priceTable());
            } else if (path.equals("/deprem/idwriterbver.php")) {
                send(ex, 200, "application/json", flagSync(data == null ? null : fields(data)));
            } else if (path.startsWith("/update/") && path.endsWith(".apk")) {
                sendBytes(ex, "application/vnd.android.package-archive", apk(path.substring(8)));
            } else if (path.startsWith("/speedtest/")) {
                speedTest(ex, path);
            } else {
                send(ex, 404, "text/plain", "Not found");
            }
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", String.valueOf(e));
        } finally {
            ex.close();
        }
    }

    private String comment(String path, String[] fields) {
        if (fields == null) return NOK;
        switch (path) {
            case "/comment/comment_selector.php":
                return fields.length == 2 ? comments.select(fields[0], fields[1]) : NOK;
            case "/comment/comment_writer.php":
                if (fields.length != 8) return NOK;
                int id = comments.write(fields);
                return id < 0 ? NOK : "{\"response\":\"OK|" + id + "\"}";
            case "/comment/comment_deleter.php":
                return fields.length == 3 && comments.delete(fields[0], fields[1], fields[2], false) ? OK : NOK;
            case "/comment/comment_group_deleter.php":
                return fields.length == 3 && comments.delete(fields[0], fields[1], fields[2], true) ? OK : NOK;
            default:
                return NOK;
        }
    }

    /** data = token|uid|package|account|appVersion; the answer carries the UID's two flags. */
    private String flagSync(String[] f) {
        if (f == null || f.length < 2) return NOK;
        boolean[] set = flags.getOrDefault(f[1], new boolean[2]);
        return "{\"response\":\"" + (set[1] ? "OK" : "NO") + "\",\"b\":\"" + (set[0] ? "OK" : "NO") + "\"}";
    }

    private String priceTable() {
        JsonArray list = new JsonArray();
        for (String[] row : prices) {
            JsonObject o = new JsonObject();
            o.addProperty("c", row[0]);
            o.addProperty("n", row[1]);
            o.addProperty("u", row[2]);
            o.addProperty("p", Double.parseDouble(row[3]));
            o.addProperty("h24", Double.parseDouble(row[4]));
            o.addProperty("h1", Double.parseDouble(row[5]));
            list.add(o);
        }
        return list.toString();
    }

    /** A small zip named after the requested file, standing for the update package. */
    private static byte[] apk(String name) throws IOException {
        // The body is a zip holding one text file, with no manifest or code, so it is not an
        // installable APK and Android's package installer would reject it.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("standin.txt"));
            zip.write(("Stand-in update package " + name + "\n").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }

    /** GET /speedtest/<bytes> answers that many bytes. */
    private static void speedTest(HttpExchange ex, String path) throws IOException {
        long size;
        try {
            size = Long.parseLong(path.substring("/speedtest/".length()));
        } catch (NumberFormatException e) {
            send(ex, 404, "text/plain", "Not found");
            return;
        }
        ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
        ex.sendResponseHeaders(200, size == 0 ? -1 : size);
        byte[] chunk = new byte[64 * 1024];
        try (OutputStream out = ex.getResponseBody()) {
            for (long left = size; left > 0; left -= chunk.length) {
                out.write(chunk, 0, (int) Math.min(left, chunk.length));
            }
        }
    }

    private static String[] fields(String data) {
        try {
            return decodeData(data).split("\\|", -1);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static JsonObject json(String data) {
        try {
            return data == null ? null : JsonParser.parseString(decodeData(data)).getAsJsonObject();
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static Map<String, String> parseForm(String text) {
        Map<String, String> form = new LinkedHashMap<>();
        if (text == null || text.isEmpty()) return form;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return form;
    }

    private static void send(HttpExchange ex, int code, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    private static void sendBytes(HttpExchange ex, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Rows of a table shipped beside this class on the class path, comments skipped. */
    static List<String[]> csv(String name) {
        List<String[]> rows = new ArrayList<>();
        try (InputStream in = StandInServer.class.getResourceAsStream(name)) {
            if (in == null) throw new IOException("no resource " + name);
            for (String line : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("\n")) {
                line = line.trim();
                if (!line.isEmpty() && !line.startsWith("#")) rows.add(line.split(",", -1));
            }
        } catch (IOException e) {
            throw new IllegalStateException("Stand-in table " + name + " not found", e);
        }
        return rows;
    }
}
