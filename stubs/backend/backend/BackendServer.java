/*
 * Backend stand-in (test class path only, never part of the app): a small working replacement of the
 * app's backend on the JDK's HTTP server. It keeps users and data in memory, seeded from seed.json,
 * and computes every answer from that state and the request, in the envelope of the app's
 * entity/BaseResponseEntity. The app reaches it through -Dseikoeyes.backend=<url()>: its OkHttp
 * client rewrites every *.example host to it, so calls arrive as /app2-wap/<call>.
 *
 * Tests: BackendServer server = new BackendServer().start(); server.useForApp(); ... server.stop();
 * Standalone: java -cp <classes>:<gson> backend.BackendServer [port]  (prints its URL first).
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Clock;
import java.time.Instant;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;

public final class BackendServer {
    /** The areas of calls, one file each. To add an area: write its file and add one line here. */
    static final List<Function<BackendServer, Area>> AREAS = List.of(
            WelcomeApi::new,
            HomeApi::new,
            CardApi::new,
            HelpApi::new,
            ActivityApi::new,
            ReferrerApi::new,
            SaleApi::new,
            EntityOrderApi::new,
            ProfileApi::new,
            UserApi::new,
            PointsApi::new,
            CheckApi::new,
            MallApi::new,
            TryOnOrderApi::new,
            StoreApi::new,
            TryOnApi::new,
            RecommendApi::new,
            PushApi::new
    );

    private final Seed seed;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private volatile Clock clock = Clock.systemDefaultZone();
    private final Accounts accounts;
    private final FileStore files;
    private final List<Area> areas = new ArrayList<>();
    private final Routes routes = new Routes();
    private HttpServer http;
    private ExecutorService executor;
    private String url;
    private boolean quiet = Boolean.getBoolean("seikoeyes.backend.quiet");

    /** A stand-in seeded from stubs/backend/seed.json (see Seed.load). */
    public BackendServer() {
        this(Seed.load());
    }

    public BackendServer(Seed seed) {
        this.seed = seed;
        this.accounts = new Accounts(this, seed);
        this.files = new FileStore(this);
        files.register(routes);
        for (Function<BackendServer, Area> make : AREAS) {
            Area a = make.apply(this);
            areas.add(a);
            a.register(routes);
        }
    }

    /** Starts on 127.0.0.1 and a free port. */
    public BackendServer start() {
        return start(0);
    }

    /** Starts on 127.0.0.1 and the given port (0: a free one). */
    public synchronized BackendServer start(int port) {
        if (http != null) throw new IllegalStateException("already started");
        try {
            http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("cannot bind 127.0.0.1:" + port, e);
        }
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::serve);
        http.start();
        url = "http://127.0.0.1:" + http.getAddress().getPort();
        return this;
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            executor.shutdownNow();
            http = null;
        }
    }

    /** http://127.0.0.1:PORT (no trailing slash). */
    public String url() {
        if (url == null) throw new IllegalStateException("not started");
        return url;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** Points the app at this stand-in (system property seikoeyes.backend). */
    public BackendServer useForApp() {
        System.setProperty("seikoeyes.backend", url());
        return this;
    }

    /** No per-request log lines (SMS codes are still printed). */
    public BackendServer quiet(boolean quiet) {
        this.quiet = quiet;
        return this;
    }

    // ---- state, for areas and tests

    public Seed seed() {
        return seed;
    }

    public Gson gson() {
        return gson;
    }

    public Accounts accounts() {
        return accounts;
    }

    public FileStore files() {
        return files;
    }

    /** The area object of that type (its state), e.g. server.area(UserApi.class). */
    public <T extends Area> T area(Class<T> type) {
        for (Area a : areas) if (type.isInstance(a)) return type.cast(a);
        throw new IllegalArgumentException("no area " + type.getName());
    }

    /** The unchecked SMS code last made for that phone and type (e.g. "1", "6"), or null. */
    public String lastCode(String phone, String type) {
        return accounts.pendingCode(phone, type);
    }

    /** The unchecked SMS code last made for that phone, of any type, or null. */
    public String lastCode(String phone) {
        return accounts.pendingCode(phone);
    }

    /** The time the stand-in computes with; tests may fix it (e.g. Clock.fixed) to cross days. */
    public void setClock(Clock clock) {
        this.clock = clock;
    }

    public Instant now() {
        return clock.instant();
    }

    /** Now as "yyyy-MM-dd HH:mm:ss" in the service's time zone (Seed.ZONE). */
    public String nowText() {
        return LocalDateTime.ofInstant(now(), Seed.ZONE).format(Seed.DATE_TIME);
    }

    /** A data path (/files/x, /h5/x or a bare file name) as a full URL of this stand-in; URLs stay as they are. */
    public String abs(String path) {
        if (path == null || path.isEmpty() || path.startsWith("http://") || path.startsWith("https://")) return path;
        String base = url != null ? url : "http://127.0.0.1:0";
        return base + (path.startsWith("/") ? path : FileStore.PREFIX + path);
    }

    // ---- HTTP

    private void serve(HttpExchange ex) throws IOException {
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            String path = ex.getRequestURI().getPath();
            Req req = new Req(this, ex.getRequestMethod(), path, ex.getRequestURI().getRawQuery(), ex.getRequestHeaders(), body);
            Routes.Handler h = routes.exact.get(path);
            if (h != null) {
                Reply reply;
                synchronized (this) {
                    reply = call(h, req);
                }
                log(req, String.valueOf(reply.code));
                send(ex, 200, "application/json; charset=utf-8", gson.toJson(reply.toJson(gson)).getBytes(StandardCharsets.UTF_8));
                return;
            }
            for (Map.Entry<String, Routes.RawHandler> e : routes.prefixes.entrySet()) {
                if (path.startsWith(e.getKey())) {
                    Routes.Raw raw;
                    synchronized (this) {
                        raw = e.getValue().handle(req, path.substring(e.getKey().length()));
                    }
                    log(req, "HTTP " + raw.status);
                    send(ex, raw.status, raw.contentType, raw.body);
                    return;
                }
            }
            System.out.println("[backend] no such call: " + ex.getRequestMethod() + " " + path);
            Reply r = Reply.error(Codes.NOT_FOUND, "no such call: " + path);
            send(ex, 404, "application/json; charset=utf-8", gson.toJson(r.toJson(gson)).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** Resolves the session and runs the handler: a token header that names no live session answers 1008. */
    private Reply call(Routes.Handler h, Req req) {
        try {
            String token = req.header("token");
            req.token = token;
            if (token != null && !token.isEmpty()) {
                Account a = accounts.byToken(token);
                String headerUser = req.header("iUserId");
                if (a == null || (headerUser != null && !headerUser.isEmpty() && !headerUser.equals(a.id))) {
                    return Reply.error(Codes.TOKEN, Accounts.TOKEN_MESSAGE);
                }
                req.user = a;
            }
            Reply r = h.handle(req);
            return r != null ? r : Reply.ok();
        } catch (ApiError e) {
            return Reply.error(e.code, e.getMessage());
        } catch (Exception e) {
            System.out.println("[backend] " + req.path + " failed:");
            e.printStackTrace(System.out);
            return Reply.error(Codes.SERVER_ERROR, "stand-in error: " + e);
        }
    }

    private void log(Req req, String result) {
        if (!quiet) System.out.println("[backend] " + req.method + " " + req.path + " -> " + result);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    /** Runs the stand-in alone: [port] (default: a free one). Prints its URL on the first line. */
    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("seikoeyes.backend.port", 0);
        BackendServer server = new BackendServer().start(port);
        System.out.println(server.url());
        System.out.flush();
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
    }
}
