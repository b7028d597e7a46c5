/*
 * Stand-in for the app's backends (IAM, customer, notifications, and what the other parts add:
 * car sharing, vehicle cloud, billing, ...). One small HTTP server on 127.0.0.1 (the JDK's
 * com.sun.net.httpserver), its state in memory. The app reaches it when the system property
 * normelio.backend holds its url (app.network.BackendOverride sends every request there and keeps
 * the code's host name in the Host header).
 *
 * Each part adds its endpoints in its own class stubbackend.<Part>Routes (ShellRoutes,
 * PagesRoutes, CarRoutes, KeyRoutes, MapRoutes, CameraRoutes, ShareRoutes, SetupRoutes,
 * IdcaptureRoutes, ChatRoutes): a class implementing StubRoutes with a no-argument constructor.
 * start() creates one of each that exists, so its fields are that part's fresh state, and hands it
 * the Router to register its handlers on.
 */
package stubbackend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StubBackend {

    /** The parts whose stubbackend.<Part>Routes class is looked up at start. */
    static final String[] PARTS = {
        "Shell", "Pages", "Car", "Key", "Map", "Camera", "Share", "Setup", "Idcapture", "Chat",
    };

    /** The system property the app reads where it builds its HTTP clients. */
    public static final String PROPERTY = "normelio.backend";

    /** http://127.0.0.1:PORT of the running server, null when stopped. */
    public static volatile String url;

    private static HttpServer server;
    private static ExecutorService executor;
    private static final Map<Class<?>, StubRoutes> parts = new LinkedHashMap<>();
    private static final List<Route> routes = new CopyOnWriteArrayList<>();
    private static final List<Exchange> requests = new CopyOnWriteArrayList<>();
    private static final List<String> refusals = new CopyOnWriteArrayList<>();

    static final Gson GSON = new Gson();

    private StubBackend() {}

    /** A part's endpoints; implementations need a public no-argument constructor. */
    public interface StubRoutes {
        void register(Router router);
    }

    public interface Handler {
        void handle(Exchange exchange) throws IOException;
    }

    /** Where a part registers its handlers. */
    public static final class Router {
        /**
         * method ("*" for any) and path (segments in braces such as {id} match any one segment, a
         * last segment ** matches the rest of the path), any host
         */
        public Router on(String method, String path, Handler handler) {
            return on(null, method, path, handler);
        }

        /** host: the code's host name (the Host header) this route answers for, null for any */
        public Router on(String host, String method, String path, Handler handler) {
            routes.add(new Route(host, method, path, handler));
            return this;
        }
    }

    /** Starts on an ephemeral port; returns the url. Starting again while running keeps it. */
    public static synchronized String start() throws IOException {
        return start(0);
    }

    public static synchronized String start(int port) throws IOException {
        if (server != null) return url;
        // The start command and the tests start the backend before the app: the phone's own
        // keystore, which the app's encrypted storage needs from its first start, comes with it.
        keystore.AndroidKeyStoreStandIn.install();
        routes.clear();
        requests.clear();
        refusals.clear();
        parts.clear();
        Router router = new Router();
        for (String part : PARTS) {
            Class<?> type;
            try {
                type = Class.forName("stubbackend." + part + "Routes");
            } catch (ClassNotFoundException absent) {
                continue;
            }
            try {
                StubRoutes routesOfPart = (StubRoutes) type.getDeclaredConstructor().newInstance();
                routesOfPart.register(router);
                parts.put(type, routesOfPart);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot create " + type.getName(), e);
            }
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "stub-backend");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        server.createContext("/", StubBackend::dispatch);
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort();
        return url;
    }

    public static synchronized void stop() {
        if (server == null) return;
        server.stop(0);
        executor.shutdownNow();
        server = null;
        executor = null;
        url = null;
    }

    /** The running instance of a part's routes (its state), null when that part is not started. */
    public static synchronized <T extends StubRoutes> T part(Class<T> type) {
        return type.cast(parts.get(type));
    }

    /** A test's own call: the next request of that method and path is refused (400) before its route answers it. */
    public static void refuseNext(String method, String path) {
        refusals.add(method.toUpperCase() + " " + path);
    }

    /** Every request answered since start, in order. */
    public static List<Exchange> requests() {
        return Collections.unmodifiableList(new ArrayList<>(requests));
    }

    /**
     * For the stand-ins of services that the app reaches through their own SDKs (remote config,
     * realtime database): sends the request for the url the SDK would call to the backend that
     * normelio.backend names, the url's host in the Host header. Returns the answer's body, or
     * null when the setting is unset or the answer is not 2xx.
     */
    public static String request(String method, String sdkUrl, String body) {
        String backend = System.getProperty(PROPERTY);
        if (backend == null) return null;
        java.net.URI target = java.net.URI.create(sdkUrl);
        String query = target.getRawQuery() == null ? "" : "?" + target.getRawQuery();
        okhttp3.Request.Builder request = new okhttp3.Request.Builder()
            .url(backend.replaceAll("/+$", "") + target.getRawPath() + query)
            .header("Host", target.getHost())
            .method(method, body == null ? null
                : okhttp3.RequestBody.create(body, okhttp3.MediaType.get("application/json; charset=utf-8")));
        try (okhttp3.Response response = CLIENT.newCall(request.build()).execute()) {
            return response.isSuccessful() && response.body() != null ? response.body().string() : null;
        } catch (IOException e) {
            return null;
        }
    }

    private static final okhttp3.OkHttpClient CLIENT = new okhttp3.OkHttpClient();

    private static void dispatch(HttpExchange http) throws IOException {
        Exchange exchange = new Exchange(http);
        requests.add(exchange);
        try {
            Route route = find(exchange);
            if (refusals.remove(exchange.method + " " + exchange.path)) {
                exchange.respond(400, error("refused: " + exchange.method + " " + exchange.path));
            } else if (route == null) {
                exchange.respond(404, error("no route for " + exchange.method + " " + exchange.path));
            } else {
                route.handler.handle(exchange);
                if (exchange.status == 0) exchange.respond(204, null);
            }
        } catch (RuntimeException | IOException e) {
            if (exchange.status == 0) exchange.respond(500, error(String.valueOf(e)));
        } finally {
            http.close();
        }
    }

    private static Route find(Exchange exchange) {
        Route anyHost = null;
        for (Route route : routes) {
            Map<String, String> params = route.match(exchange.method, exchange.path);
            if (params == null) continue;
            if (route.host != null && route.host.equalsIgnoreCase(exchange.host)) {
                exchange.pathParams = params;
                return route;
            }
            if (route.host == null && anyHost == null) {
                anyHost = route;
                exchange.pathParams = params;
            }
        }
        return anyHost;
    }

    static Map<String, Object> error(String message) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("message", message);
        return body;
    }

    private static final class Route {
        final String host;
        final String method;
        final String[] segments;
        final Handler handler;

        Route(String host, String method, String path, Handler handler) {
            this.host = host;
            this.method = method.toUpperCase();
            this.segments = split(path);
            this.handler = handler;
        }

        Map<String, String> match(String method, String path) {
            if (!this.method.equals("*") && !this.method.equals(method)) return null;
            String[] given = split(path);
            boolean rest = segments.length > 0 && segments[segments.length - 1].equals("**");
            int fixed = rest ? segments.length - 1 : segments.length;
            if (rest ? given.length < fixed : given.length != fixed) return null;
            Map<String, String> params = new HashMap<>();
            for (int i = 0; i < fixed; i++) {
                String segment = segments[i];
                if (segment.startsWith("{") && segment.endsWith("}")) {
                    params.put(segment.substring(1, segment.length() - 1), given[i]);
                } else if (!segment.equals(given[i])) {
                    return null;
                }
            }
            return params;
        }

        static String[] split(String path) {
            String trimmed = path.replaceAll("^/+|/+$", "");
            return trimmed.isEmpty() ? new String[0] : trimmed.split("/+");
        }
    }

    /** One request and its answer. */
    public static final class Exchange {
        private final HttpExchange http;
        public final String method;
        /** the code's host name (the Host header without its port) */
        public final String host;
        public final String path;
        /** the raw query without its '?', null when there is none */
        public final String rawQuery;
        public final String body;
        /** the body as sent (an upload's bytes) */
        public final byte[] bodyBytes;
        private final Map<String, String> query = new LinkedHashMap<>();
        private Map<String, String> pathParams = Collections.emptyMap();
        public int status;
        public String responseBody;

        Exchange(HttpExchange http) throws IOException {
            this.http = http;
            this.method = http.getRequestMethod().toUpperCase();
            String hostHeader = http.getRequestHeaders().getFirst("Host");
            this.host = hostHeader == null ? "" : hostHeader.replaceAll(":\\d+$", "");
            this.path = http.getRequestURI().getRawPath();
            this.rawQuery = http.getRequestURI().getRawQuery();
            if (rawQuery != null) {
                for (String pair : rawQuery.split("&")) {
                    int eq = pair.indexOf('=');
                    String name = eq < 0 ? pair : pair.substring(0, eq);
                    String value = eq < 0 ? "" : pair.substring(eq + 1);
                    query.put(decode(name), decode(value));
                }
            }
            this.bodyBytes = http.getRequestBody().readAllBytes();
            this.body = new String(bodyBytes, StandardCharsets.UTF_8);
        }

        private static String decode(String text) {
            return URLDecoder.decode(text, StandardCharsets.UTF_8);
        }

        public String header(String name) {
            return http.getRequestHeaders().getFirst(name);
        }

        /** the raw path and query, as a handler that takes them together reads them */
        public String pathAndQuery() {
            return rawQuery == null ? path : path + "?" + rawQuery;
        }

        public String query(String name) {
            return query.get(name);
        }

        /** a {name} segment of the route's path */
        public String param(String name) {
            return pathParams.get(name);
        }

        /** the body parsed as JSON (JsonNull when empty) */
        public JsonElement json() {
            return body.isEmpty() ? com.google.gson.JsonNull.INSTANCE : JsonParser.parseString(body);
        }

        public <T> T json(Class<T> type) {
            return GSON.fromJson(body, type);
        }

        /** Sets a header of the answer (before respond). */
        public void setHeader(String name, String value) {
            http.getResponseHeaders().set(name, value);
        }

        /** Answers with body as JSON (a String is sent as it is; null sends no body). */
        public void respond(int code, Object answer) throws IOException {
            String text = answer == null ? null
                : answer instanceof String ? (String) answer
                : GSON.toJson(answer);
            status = code;
            responseBody = text;
            byte[] bytes = text == null ? new byte[0] : text.getBytes(StandardCharsets.UTF_8);
            if (text != null) http.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            http.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
            if (bytes.length > 0) {
                try (OutputStream out = http.getResponseBody()) {
                    out.write(bytes);
                }
            }
        }

        /** Answers with bytes of the given content type (an empty body sends none). */
        public void respond(int code, String contentType, byte[] bytes) throws IOException {
            status = code;
            responseBody = contentType.startsWith("application/json") ? new String(bytes, StandardCharsets.UTF_8) : null;
            if (bytes.length > 0) http.getResponseHeaders().set("Content-Type", contentType);
            http.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
            if (bytes.length > 0) {
                try (OutputStream out = http.getResponseBody()) {
                    out.write(bytes);
                }
            }
        }

        @Override
        public String toString() {
            return method + " " + host + path + " -> " + status;
        }
    }
}
