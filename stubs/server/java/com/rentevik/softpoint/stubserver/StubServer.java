package com.rentevik.softpoint.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the app's remote REST API (the location's cloud server). An HTTPS server on
 * 127.0.0.1 (or -Dstub.address), ports 2351 and 443, that answers the paths the app calls from its seed data
 * (stubs/server/seed.json) and from what the app sends it. Host names resolve here through the
 * JVM hosts file (stubs/server/hosts); the certificate comes from make-cert.sh.
 */
public final class StubServer {

    /** Paths served without a token or a location id. */
    private static final Set<String> OPEN = Set.of("", "test_sessions.php", "generatetoken_secure.php",
            "dp_time_marker.php", "dp_check_connection.php", "update_time_marker.php", "flash_bi_res_dashboad.php",
            "getlocationtime.php");
    private static final long TOKEN_LIFE_MS = 60 * 60 * 1000L;
    private static final String PASSWORD = "stubserver";
    static final Gson GSON = new Gson();

    private static StubServer instance;

    /** The server's data: the seed plus everything the app stored. */
    public final Store data;
    /** Every request served, as "host path?query {params}", oldest first. */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, Long> tokens = new ConcurrentHashMap<>();
    private final Set<String> down = ConcurrentHashMap.newKeySet();
    private final Map<String, Route> routes = new HashMap<>();
    private final List<HttpsServer> servers = new ArrayList<>();

    interface Route {
        Object run(Req r) throws Exception;
    }

    private StubServer(Store data) {
        this.data = data;
        Api.register(this);
    }

    /** Starts the server once per JVM and returns it; later calls return the same instance. */
    public static synchronized StubServer start() {
        if (instance == null) {
            StubServer s = new StubServer(new Store(new File(System.getProperty("stub.server.seed", "stubs/server/seed.json"))));
            s.listen();
            instance = s;
        }
        return instance;
    }

    /** Puts the data back to the seed (tokens stay valid). */
    public void reset() {
        data.load();
        requests.clear();
        down.clear();
    }

    /** Makes every request to this host name go unanswered, as a server that is down. */
    public void setDown(String host, boolean isDown) {
        if (isDown) down.add(host); else down.remove(host);
    }

    public synchronized void stop() {
        for (HttpsServer s : servers) s.stop(0);
        servers.clear();
        synchronized (StubServer.class) {
            instance = null;
        }
    }

    void route(Route handler, String... files) {
        for (String f : files) routes.put(f, handler);
    }

    private void listen() {
        SSLContext ssl = sslContext();
        String address = System.getProperty("stub.address", "127.0.0.1");
        for (int port : new int[]{2351, 443}) {
            try {
                HttpsServer s = HttpsServer.create(new InetSocketAddress(address, port), 50);
                s.setHttpsConfigurator(new HttpsConfigurator(ssl));
                s.setExecutor(Executors.newCachedThreadPool(run -> {
                    Thread t = new Thread(run, "stub-server");
                    t.setDaemon(true);
                    return t;
                }));
                s.createContext("/", this::handle);
                // Started from a daemon thread, so its dispatcher thread is a daemon too and the
                // JVM can end while the server runs.
                Thread starter = new Thread(s::start);
                starter.setDaemon(true);
                starter.start();
                starter.join();
                servers.add(s);
            } catch (IOException | InterruptedException e) {
                System.err.println("StubServer: cannot listen on " + address + ":" + port + " (" + e + ")");
            }
        }
        if (servers.isEmpty()) throw new IllegalStateException("StubServer: no port could be bound");
    }

    /** Loads target/stub-server/keystore.p12, running make-cert.sh first when it is missing. */
    private static SSLContext sslContext() {
        try {
            File ks = new File(System.getProperty("stub.server.keystore", "target/stub-server/keystore.p12"));
            if (!ks.exists()) {
                new ProcessBuilder("sh", "stubs/server/make-cert.sh").inheritIO().start().waitFor();
            }
            KeyStore store = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(ks)) {
                store.load(in, PASSWORD.toCharArray());
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(store, PASSWORD.toCharArray());
            SSLContext ctx = SSLContext.getInstance("TLS");
            ctx.init(kmf.getKeyManagers(), null, null);
            return ctx;
        } catch (Exception e) {
            throw new IllegalStateException("StubServer: no certificate (run stubs/server/make-cert.sh)", e);
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        String body;
        try {
            Req r = new Req(ex);
            requests.add(r.host + " " + ex.getRequestURI() + " " + r.p);
            Route route = routes.get(r.file);
            if (down.contains(r.host)) {
                // No answer: the connection closes, as with a server that is down
                ex.close();
                return;
            } else if (route == null) {
                status = 404;
                body = error("Unknown API " + r.path);
            } else if (!OPEN.contains(r.file) && !validToken(r.p("token"))) {
                body = error("Invalid token.");
            } else if (!OPEN.contains(r.file) && !data.locationId().equals(r.location())) {
                body = error("Invalid Location ID.");
            } else {
                Object out;
                synchronized (data) {
                    out = route.run(r);
                }
                body = out instanceof String ? (String) out
                        : out instanceof JsonElement ? out.toString() : GSON.toJson(out);
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            body = error(String.valueOf(e));
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", body.startsWith("<") ? "text/html; charset=UTF-8" : "application/json; charset=UTF-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    String issueToken() {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, System.currentTimeMillis() + TOKEN_LIFE_MS);
        return t;
    }

    private boolean validToken(String t) {
        Long until = t == null ? null : tokens.get(t);
        return until != null && until > System.currentTimeMillis();
    }

    static String error(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("ResponseCode", 0);
        o.addProperty("ResponseMessage", message);
        return o.toString();
    }

    /** One request: its host, path, file name and parameters (query first, then form body). */
    static final class Req {
        final String host, path, file;
        final Map<String, String> p = new LinkedHashMap<>();

        Req(HttpExchange ex) throws IOException {
            String h = ex.getRequestHeaders().getFirst("Host");
            host = h == null ? "" : h.replaceAll(":\\d+$", "");
            path = ex.getRequestURI().getRawPath();
            String trimmed = path.replaceAll("/+$", "");
            file = trimmed.substring(trimmed.lastIndexOf('/') + 1);
            parse(ex.getRequestURI().getRawQuery());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            byte[] in = ex.getRequestBody().readAllBytes();
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parse(new String(in, StandardCharsets.UTF_8));
            } else if (type != null && type.startsWith("multipart/form-data")) {
                // Text parts only: name="..." then a blank line, then the value
                String boundary = "--" + type.replaceAll(".*boundary=\"?([^\";]+).*", "$1");
                for (String part : new String(in, StandardCharsets.UTF_8).split(java.util.regex.Pattern.quote(boundary))) {
                    int head = part.indexOf("\r\n\r\n"), name = part.indexOf("name=\"");
                    if (head < 0 || name < 0 || name > head) continue;
                    p.putIfAbsent(part.substring(name + 6, part.indexOf('"', name + 6)), part.substring(head + 4).replaceAll("\r\n$", ""));
                }
            }
        }

        private void parse(String raw) {
            if (raw == null || raw.isEmpty()) return;
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String k = decode(eq < 0 ? pair : pair.substring(0, eq));
                String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
                p.putIfAbsent(k, v);
            }
        }

        static String decode(String s) {
            try {
                return URLDecoder.decode(s, StandardCharsets.UTF_8);
            } catch (IllegalArgumentException e) {
                return s;
            }
        }

        /** The parameter, or "" when absent. */
        String p(String key) {
            String v = p.get(key);
            return v == null ? "" : v.trim();
        }

        /** A parameter the app URL-encodes itself before Retrofit encodes it again. */
        String twice(String key) {
            return decode(p(key));
        }

        String location() {
            for (String k : new String[]{"location_id", "intLocationID", "locationid", "origin_location_id"}) {
                if (!p(k).isEmpty()) return p(k);
            }
            return "";
        }
    }

    /** Runs the server alone until killed, for trying it with curl. */
    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("StubServer listening on 127.0.0.1:2351 (and :443 when allowed)");
        Thread.currentThread().join();
    }
}
