// Stand-in for the app's backend server: a small working replacement (JDK HttpServer + Gson) that
// keeps accounts, content, comments, likes, follows, messages and uploads in memory, seeded from
// /server/seed.json. Each XxxApi file registers the paths of one area; add an area with one line
// in the constructor.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class BackendServer {

    public static final int DEFAULT_PORT = 8765;

    /** One request handler; it answers through the Call it gets. */
    interface Handler {
        void handle(Call call) throws Exception;
    }

    private static BackendServer running;

    final Store store;
    final Gson gson = new Gson();
    private final HttpServer http;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, Handler> prefixRoutes = new HashMap<>();

    private BackendServer(int port, Store store) throws IOException {
        this.store = store;
        AccountApi.register(this);
        AppApi.register(this);
        CommentApi.register(this);
        CircleApi.register(this);
        NewsApi.register(this);
        UserApi.register(this);
        VideoApi.register(this);
        ActionApi.register(this);
        GirlVideoApi.register(this);
        HomeApi.register(this);
        LoginApi.register(this);
        UserCentreApi.register(this);
        OldApi.register(this);
        FocusApi.register(this);
        BbsApi.register(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::dispatch);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
        System.out.println("[server] listening on http://127.0.0.1:" + port + "/");
    }

    /** Starts the stand-in on the port with fresh seed data, or returns the one already running. */
    public static synchronized BackendServer start(int port) throws IOException {
        if (running == null) {
            running = new BackendServer(port, new Store(openSeed()));
        }
        return running;
    }

    public static synchronized void stop() {
        if (running != null) {
            running.http.stop(0);
            running = null;
        }
    }

    /** The last SMS code sent to this mobile and not used yet, or null. */
    public static synchronized String smsCode(String mobile) {
        if (running == null) {
            return null;
        }
        synchronized (running.store) {
            return running.store.smsCodes.get(mobile);
        }
    }

    /** Registers a path; a path ending in "/*" takes every path under it. */
    void route(String path, Handler handler) {
        if (path.endsWith("/*")) {
            prefixRoutes.put(path.substring(0, path.length() - 1), handler);
        } else {
            routes.put(path, handler);
        }
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Handler handler = routes.get(path);
            for (Map.Entry<String, Handler> e : prefixRoutes.entrySet()) {
                if (handler == null && path.startsWith(e.getKey())) {
                    handler = e.getValue();
                }
            }
            Call call = new Call(exchange, this);
            if (handler == null) {
                call.fail("no such path: " + path);
            } else {
                synchronized (store) {
                    handler.handle(call);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            JsonObject reply = new JsonObject();
            reply.addProperty("status", "0");
            reply.addProperty("msg", "server error: " + e);
            byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(500, bytes.length);
            exchange.getResponseBody().write(bytes);
        } finally {
            exchange.close();
        }
    }

    private static Reader openSeed() throws IOException {
        InputStream in = BackendServer.class.getResourceAsStream("/server/seed.json");
        if (in == null) {
            in = Files.newInputStream(Paths.get("stubs/server/seed.json"));
        }
        return new InputStreamReader(in, StandardCharsets.UTF_8);
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
    }
}
