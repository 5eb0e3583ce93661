/* Part of the backend stand-in (see Backend): its state, in memory. Users by username, sessions
 * by cookie value, the products of seed.json, and named tables of records (deals, holdings,
 * cards, ...) that the *Api classes fill and read. Payments are paid only when a test says so. */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class Store {
    public final Map<String, JsonObject> users = new LinkedHashMap<String, JsonObject>();
    public final Map<String, String> sessions = new HashMap<String, String>();
    public final List<JsonObject> products = new ArrayList<JsonObject>();
    private final Map<String, List<JsonObject>> tables = new HashMap<String, List<JsonObject>>();
    private final Set<String> paid = new HashSet<String>();
    private int lastId;

    Store() {
        InputStream in = Store.class.getResourceAsStream("seed.json");
        JsonObject seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement product : seed.getAsJsonArray("products")) {
            products.add(product.getAsJsonObject());
        }
    }

    /** The records of a table, created empty on first use. */
    public synchronized List<JsonObject> table(String name) {
        List<JsonObject> rows = tables.get(name);
        if (rows == null) {
            rows = new ArrayList<JsonObject>();
            tables.put(name, rows);
        }
        return rows;
    }

    /** The first record of the table whose field has the value, or null. */
    public synchronized JsonObject find(String table, String field, String value) {
        for (JsonObject row : table(table)) {
            if (row.has(field) && value.equals(row.get(field).getAsString())) {
                return row;
            }
        }
        return null;
    }

    public synchronized JsonObject product(String objectId) {
        for (JsonObject product : products) {
            if (product.get("objectId").getAsString().equals(objectId)) {
                return product;
            }
        }
        return null;
    }

    public synchronized String nextId(String prefix) {
        return prefix + (++lastId);
    }

    /** A new account, as Signup makes it: no real name, no pay password, balance 0. */
    public synchronized JsonObject addUser(String username, String password, String phone) {
        JsonObject user = new JsonObject();
        user.addProperty("username", username);
        user.addProperty("password", password);
        user.addProperty("mobilePhoneNumber", phone);
        user.addProperty("mobilePhoneVerified", true);
        user.addProperty("realnameVerified", false);
        user.addProperty("qualified", false);
        user.addProperty("balance", 0.0);
        users.put(username, user);
        return user;
    }

    public synchronized String newSession(String username) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, username);
        return token;
    }

    /** A test's own call: the payment of this deal went through. Nothing else marks one paid. */
    public synchronized void markPaid(String dealId) {
        paid.add(dealId);
    }

    public synchronized boolean isPaid(String dealId) {
        return paid.contains(dealId);
    }

    /** The records as a JSON array. */
    public static JsonArray array(List<JsonObject> rows) {
        JsonArray array = new JsonArray();
        for (JsonObject row : rows) {
            array.add(row);
        }
        return array;
    }

    /** The one placeholder picture the stand-in serves for avatars and covers. */
    public static byte[] placeholderImage() {
        try {
            InputStream in = Store.class.getResourceAsStream("placeholder.png");
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
