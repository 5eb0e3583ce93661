/* Stand-in for the app's own backend, which can't be had here: a small HTTP server on 127.0.0.1
 * (the JDK's com.sun.net.httpserver) that serves the paths StaticAllURL gives the keys, keeps its
 * state in memory (Store) and answers in the JSON shapes the app parses. Sessions ride on the
 * "avos:sess" cookie. Each part of the app registers its endpoints from its own *Api class. */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class Backend {
    public static final String COOKIE = "avos:sess";

    /** Answers a request; a handler returns the JSON to send with status 200, or throws Reply. */
    public interface Handler {
        JsonElement handle(Request request) throws Exception;
    }

    /** Ends a request with another status, or with a body that is not JSON. */
    public static class Reply extends RuntimeException {
        final int status;
        final byte[] body;
        final String contentType;

        public Reply(int status, String json) {
            this(status, json.getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
        }

        public Reply(int status, byte[] body, String contentType) {
            super(String.valueOf(status));
            this.status = status;
            this.body = body;
            this.contentType = contentType;
        }
    }

    private static class Route {
        final String method;
        final String[] pattern;
        final Handler handler;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            this.pattern = pattern.split("/", -1);
            this.handler = handler;
        }
    }

    public final Store store = new Store();
    private final List<Route> routes = new ArrayList<Route>();
    private HttpServer server;

    /** Starts on 127.0.0.1:port (0 picks a free port). */
    public static Backend start(int port) throws IOException {
        Backend backend = new Backend();
        AccountApi.register(backend);
        FindApi.register(backend);
        BuyApi.register(backend);
        AssetApi.register(backend);
        SettingsApi.register(backend);
        ChatApi.register(backend);
        backend.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        backend.server.setExecutor(Executors.newCachedThreadPool());
        backend.server.createContext("/", backend::serve);
        backend.server.start();
        return backend;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The base URL to give the app (the "UserurlText" setting). */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/api/v1";
    }

    public void stop() {
        server.stop(0);
    }

    /** Path segments in braces ({id}) match any one segment and are read with Request.var. */
    public void on(String method, String path, Handler handler) {
        routes.add(new Route(method, "/api/v1" + path, handler));
    }

    private void serve(HttpExchange exchange) throws IOException {
        int status = 200;
        byte[] bytes;
        String type = "application/json; charset=utf-8";
        try {
            Request request = new Request(this, exchange);
            Route route = find(exchange.getRequestMethod(), exchange.getRequestURI().getPath(), request);
            if (route == null) {
                throw new Reply(404, error("404", "Not Found"));
            }
            JsonElement answer;
            synchronized (store) {
                answer = route.handler.handle(request);
            }
            bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
            if (request.newSession != null) {
                exchange.getResponseHeaders().add("Set-Cookie", COOKIE + "=" + request.newSession + "; Path=/");
            }
        } catch (Reply reply) {
            status = reply.status;
            bytes = reply.body;
            type = reply.contentType;
        } catch (Exception e) {
            status = 500;
            bytes = error("500", String.valueOf(e)).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private Route find(String method, String path, Request request) {
        String[] parts = path.split("/", -1);
        for (Route route : routes) {
            if (!route.method.equals(method) || route.pattern.length != parts.length) {
                continue;
            }
            boolean match = true;
            for (int i = 0; i < parts.length && match; i++) {
                String p = route.pattern[i];
                if (p.startsWith("{") && p.endsWith("}")) {
                    request.vars.put(p.substring(1, p.length() - 1), parts[i]);
                } else {
                    match = p.equals(parts[i]);
                }
            }
            if (match) {
                return route;
            }
            request.vars.clear();
        }
        return null;
    }

    /** {"success":true} plus the given fields. */
    public static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        return o;
    }

    /** The error shape the app reads: {"success":false,"error":{"code","message"}}. */
    public static String error(String code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("success", false);
        JsonObject e = new JsonObject();
        e.addProperty("code", code);
        e.addProperty("message", message);
        o.add("error", e);
        return o.toString();
    }

    /** A refusal answered with status 200, as the app reads success=false from the body. */
    public static JsonObject refuse(String code, String message) {
        return com.google.gson.JsonParser.parseString(error(code, message)).getAsJsonObject();
    }
}
