/*
 * Stand-in for the app's servers: its backend (FunmeApi, the hosts RouteInterceptor picks), the
 * account service (account/session, app/account/http), and the update, A/B and statistics hosts.
 * None of them can be reached from here, so this is one small HTTPS server in this process, on
 * 127.0.0.1 and a free port, holding its data in memory (BackendState). start() runs it and points
 * every address of KeyStore at it through the settings of the keyFactory stand-in
 * (keyfactory.baseUrl), before KeyStore loads; it also makes the JVM trust the server's
 * self-signed certificate (javax.net.ssl.trustStore), which scripts/prepare.sh makes with keytool.
 * The routes served are those of the start and of the jobs the tests run; one file an area holds
 * them (AccountRoutes, AppRoutes, DiscoverRoutes, ...), listed in routes. ImRelay (the IM service's stand-in) serves the files of IM messages under /im/file/.
 */
package localserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class LocalBackend {

    /** Password of the key store and the trust store that scripts/prepare.sh writes. */
    private static final String STORE_PASSWORD = "localbackend";

    private static LocalBackend running;

    public final BackendState state = new BackendState();
    public final String baseUrl;
    private final HttpsServer server;
    private final ExecutorService executor;
    /** The route files, one an area, asked in turn; the first that serves a path answers it. */
    private final java.util.List<Routes> routes;

    /** The routes of one area: true when it served the call. */
    interface Routes {
        boolean handle(Call call) throws IOException;
    }

    /**
     * Starts the server once for this JVM and sets the settings: keyfactory.baseUrl (every URL
     * and host of KeyStore), keyfactory.httpURL.7 (the pay host, which AuthInterceptor tells from
     * the others by name: "localhost"), keyfactory.statistic.3 (the statistics key), keyfactory.im (the IM app id) and the trust store. Call it
     * before anything reads KeyStore. The certificate is read from target/local-backend (or the
     * folder in the setting localbackend.dir).
     */
    public static synchronized LocalBackend start() throws IOException {
        if (running != null) return running;
        File dir = new File(System.getProperty("localbackend.dir", "target/local-backend"));
        File keys = new File(dir, "server.p12");
        File trust = new File(dir, "trust.p12");
        if (!keys.isFile() || !trust.isFile()) {
            throw new IOException("no certificate in " + dir.getAbsolutePath() + " (scripts/prepare.sh makes it)");
        }
        // The trust store is set before the server's TLS loads the JDK's: the JDK then never caches
        // its own CA list, which a client built while another thread reloads the store could get.
        System.setProperty("javax.net.ssl.trustStore", trust.getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStorePassword", STORE_PASSWORD);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        LocalBackend backend = new LocalBackend(keys);
        System.setProperty("keyfactory.baseUrl", backend.baseUrl);
        System.setProperty("keyfactory.httpURL.7", "localhost");
        // The statistics host's DES key (StatisticUploader encrypts each batch with it; DES takes 8 bytes and more).
        System.setProperty("keyfactory.statistic.3", backend.state.newSecret());
        // The IM app id (a number): that of this server's IM relay, named by its port.
        System.setProperty("keyfactory.im", String.valueOf(backend.server.getAddress().getPort()));
        // The object storage's upload endpoint (ObjectStorageRoutes): this server by name, as the SDK takes no https IP.
        System.setProperty("keyfactory.ossKeys.2", backend.baseUrl.replace("127.0.0.1", "localhost"));
        running = backend;
        return backend;
    }

    /** The server start() runs, or null before it. */
    public static synchronized LocalBackend get() {
        return running;
    }

    private LocalBackend(File keyStoreFile) throws IOException {
        SSLContext tls;
        try (InputStream in = new FileInputStream(keyStoreFile)) {
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            keyStore.load(in, STORE_PASSWORD.toCharArray());
            KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagers.init(keyStore, STORE_PASSWORD.toCharArray());
            tls = SSLContext.getInstance("TLS");
            tls.init(keyManagers.getKeyManagers(), null, null);
            // Makes the JDK's TLS set up its curve tables now, while the JDK's own EC provider
            // answers: Robolectric puts Conscrypt first when it sets up the application, and the
            // JDK's tables can't be built from Conscrypt's EC parameters.
            tls.createSSLEngine();
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException("cannot read the certificate " + keyStoreFile, e);
        }
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        executor = Executors.newCachedThreadPool(task -> {
            Thread thread = new Thread(task, "local-backend");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        routes = java.util.List.of(
                ImRelay.get()::handle,
                ObjectStorageRoutes.get()::handle,
                new AccountRoutes(state)::handle,
                new AppRoutes(state)::handle,
                new DiscoverRoutes(state)::handle,
                new WalletRoutes(state)::handle,
                new CallRoutes(state)::handle,
                new ChatRoutes(state)::handle,
                new TaskRoutes(state)::handle,
                new GiftRoutes(state)::handle,
                new ShellRoutes(state)::handle,
                new PayRoutes(state)::handle,
                new ProfileRoutes(state)::handle,
                new SettingsRoutes(state)::handle,
                new EarningsRoutes(state)::handle,
                new MomentRoutes(state)::handle,
                new FaceMatchRoutes()::handle);
        server.createContext("/", this::handle);
        server.start();
        baseUrl = "https://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Stops the server; the settings stay, so later requests fail to connect. */
    public static synchronized void stop() {
        if (running == null) return;
        running.server.stop(0);
        running.executor.shutdownNow();
        running = null;
    }

    private void handle(HttpExchange exchange) throws IOException {
        Call call;
        try {
            call = new Call(exchange);
        } catch (Exception e) {
            exchange.sendResponseHeaders(400, -1);
            exchange.close();
            return;
        }
        try {
            boolean served = false;
            for (int i = 0; i < routes.size() && !served; i++) served = routes.get(i).handle(call);
            if (!served) call.send(404, "application/json", AppRoutes.error(404, "no route " + call.path).toString());
        } catch (Exception e) {
            call.send(500, "application/json", AppRoutes.error(500, String.valueOf(e)).toString());
        } finally {
            exchange.close();
        }
    }

    /**
     * One request: its method, path, query and body (decrypted when marked "X-Crypto: des": with
     * the account service's key on its paths, with the backend's elsewhere).
     */
    static final class Call {
        final HttpExchange exchange;
        final String method;
        final String path;
        final Map<String, String> query = new LinkedHashMap<>();
        final boolean des;
        /** Whether the path is the account service's (AccountCrypto) rather than the backend's (BackendCrypto). */
        final boolean accountPath;
        final String body;
        /** The body as sent (an uploaded object's bytes). */
        final byte[] content;

        Call(HttpExchange exchange) throws Exception {
            this.exchange = exchange;
            method = exchange.getRequestMethod();
            // Repeated slashes count as one, as web servers merge them: the account service's
            // client joins a base URL ending in "/" and a path starting with "/". The request
            // target is read as sent, since URI would take "//api/..." for a host.
            String target = exchange.getRequestURI().isAbsolute()
                    ? exchange.getRequestURI().getRawPath() : exchange.getRequestURI().toString();
            int end = target.indexOf('?');
            path = (end < 0 ? target : target.substring(0, end)).replaceAll("/{2,}", "/");
            String raw = exchange.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    int eq = pair.indexOf('=');
                    String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                    String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                    query.put(key, value);
                }
            }
            String crypto = exchange.getRequestHeaders().getFirst("X-Crypto");
            des = crypto != null && crypto.contains("des");
            byte[] bytes;
            try (InputStream in = exchange.getRequestBody()) {
                bytes = in.readAllBytes();
            }
            content = bytes;
            accountPath = AccountRoutes.serves(path);
            if (des && bytes.length > 0) {
                body = accountPath ? AccountCrypto.decrypt(bytes) : BackendCrypto.decrypt(bytes);
            } else {
                body = new String(bytes, StandardCharsets.UTF_8);
            }
        }

        /** The signed-in user the call's token and user_id name, now last active, or null (a not-logged-in error is then sent). */
        BackendState.User sessionUser(BackendState state) throws IOException {
            BackendState.Account account = state.account(query.get("token"));
            BackendState.User user = state.user(intQuery("user_id"));
            if (account == null || user == null || !user.accountId.equals(account.accountId) || !user.loggedIn) {
                sendJson(AppRoutes.error(AppRoutes.NOT_LOGGED_IN, "not logged in"));
                return null;
            }
            user.lastActiveAt = System.currentTimeMillis();
            return user;
        }

        String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        /** The body as a JSON object; an empty or non-object body gives an empty object. */
        JsonObject json() {
            try {
                JsonElement element = JsonParser.parseString(body);
                return element != null && element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
            } catch (RuntimeException e) {
                return new JsonObject();
            }
        }

        int intQuery(String name) {
            try {
                return Integer.parseInt(query.getOrDefault(name, ""));
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        void sendJson(Object json) throws IOException {
            String text = json instanceof JsonElement ? json.toString() : new Gson().toJson(json);
            if (des) {
                exchange.getResponseHeaders().set("X-Crypto", "des");
                send(200, "application/json", accountPath ? AccountCrypto.encrypt(text) : BackendCrypto.encrypt(text));
            } else {
                send(200, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
            }
        }

        void send(int status, String type, String text) throws IOException {
            send(status, type, text.getBytes(StandardCharsets.UTF_8));
        }

        void send(int status, String type, byte[] bytes) throws IOException {
            exchange.getResponseHeaders().set("Content-Type", type);
            SimpleDateFormat date = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
            date.setTimeZone(TimeZone.getTimeZone("GMT"));
            exchange.getResponseHeaders().set("Date", date.format(new Date(running == null ? System.currentTimeMillis() : running.state.now())));
            exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
            if (bytes.length > 0) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(bytes);
                }
            }
        }
    }
}
