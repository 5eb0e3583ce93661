/* Part of the backend stand-in (see Backend): one request as the app sends it. Fields come from
 * the query string, a form body, a JSON body or a multipart body alike. */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Request {
    final Map<String, String> vars = new HashMap<String, String>();
    private final Map<String, String> fields = new HashMap<String, String>();
    private final Map<String, byte[]> files = new HashMap<String, byte[]>();
    private final Backend backend;
    private final HttpExchange exchange;
    private JsonObject json;
    String newSession;

    Request(Backend backend, HttpExchange exchange) throws IOException {
        this.backend = backend;
        this.exchange = exchange;
        parseForm(exchange.getRequestURI().getRawQuery());
        byte[] body = readAll(exchange.getRequestBody());
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (type.startsWith("multipart/form-data")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9));
        } else if (text.startsWith("{")) {
            json = JsonParser.parseString(text).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : json.entrySet()) {
                if (e.getValue().isJsonPrimitive()) {
                    fields.put(e.getKey(), e.getValue().getAsString());
                }
            }
        } else {
            parseForm(text);
        }
    }

    public String method() {
        return exchange.getRequestMethod();
    }

    /** A path segment matched by {name} in the route. */
    public String var(String name) {
        return vars.get(name);
    }

    /** A field of the query, form or JSON body; null when absent. */
    public String param(String name) {
        return fields.get(name);
    }

    /** The field, refused with the app's error shape when missing or blank. */
    public String required(String name) {
        String value = fields.get(name);
        if (value == null || value.trim().length() == 0) {
            throw new Backend.Reply(200, Backend.error("400", "缺少参数 " + name));
        }
        return value;
    }

    /** The JSON body, or an empty object. */
    public JsonObject json() {
        return json == null ? new JsonObject() : json;
    }

    public byte[] file(String name) {
        return files.get(name);
    }

    /** The user of the session cookie, else 401 Unauthorized. */
    public JsonObject user() {
        String token = cookie(Backend.COOKIE);
        String username = token == null ? null : backend.store.sessions.get(token);
        JsonObject user = username == null ? null : backend.store.users.get(username);
        if (user == null) {
            throw new Backend.Reply(401, Backend.error("401", "Unauthorized"));
        }
        return user;
    }

    /** Opens a session for the user; its cookie goes out with the answer. */
    public void login(String username) {
        newSession = backend.store.newSession(username);
    }

    private String cookie(String name) {
        List<String> headers = exchange.getRequestHeaders().get("Cookie");
        if (headers == null) {
            return null;
        }
        String found = null;
        for (String header : headers) {
            for (String part : header.split(";")) {
                String[] kv = part.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equals(name)) {
                    found = kv[1];
                }
            }
        }
        return found;
    }

    private void parseForm(String text) throws IOException {
        if (text == null || text.length() == 0) {
            return;
        }
        for (String pair : text.split("&")) {
            String[] kv = pair.split("=", 2);
            fields.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
    }

    private void parseMultipart(byte[] body, String boundary) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary)) {
            int headerEnd = part.indexOf("\r\n\r\n");
            int nameAt = part.indexOf("name=\"");
            if (headerEnd < 0 || nameAt < 0 || nameAt > headerEnd) {
                continue;
            }
            String name = part.substring(nameAt + 6, part.indexOf('"', nameAt + 6));
            String content = part.substring(headerEnd + 4, Math.max(headerEnd + 4, part.length() - 2));
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (part.substring(0, headerEnd).contains("filename=")) {
                files.put(name, bytes);
            } else {
                fields.put(name, new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
