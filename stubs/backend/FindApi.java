/* Part of the backend stand-in (see Backend): the endpoints of the main screen, push installation, feeds, product detail, questionnaire jobs. */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;

class FindApi {
    static final int PAGE_SIZE = 10;

    static void register(final Backend backend) {
        final Store store = backend.store;

        // The user's picture: the address set on the account, else the placeholder served below.
        backend.on("GET", "/user/avatar", new Backend.Handler() {
            public JsonElement handle(Request request) {
                JsonObject data = new JsonObject();
                data.addProperty("url", avatarUrl(backend, request.user()));
                JsonObject answer = Backend.ok();
                answer.add("data", data);
                return answer;
            }
        });

        // Covers and avatars that have no picture of their own.
        backend.on("GET", "/images/{name}", new Backend.Handler() {
            public JsonElement handle(Request request) {
                throw new Backend.Reply(200, Store.placeholderImage(), "image/png");
            }
        });

        // The push installation of the device, bound to the session's user when there is one.
        backend.on("PUT", "/installation", new Backend.Handler() {
            public JsonElement handle(Request request) {
                String installationId = request.required("installationId");
                JsonObject row = store.find("installations", "installationId", installationId);
                if (row == null) {
                    row = new JsonObject();
                    row.addProperty("objectId", store.nextId("inst"));
                    row.addProperty("installationId", installationId);
                    row.addProperty("createdAt", now());
                    store.table("installations").add(row);
                }
                try {
                    row.addProperty("username", request.user().get("username").getAsString());
                } catch (Backend.Reply guest) {
                    row.remove("username");
                }
                row.addProperty("updatedAt", now());
                return Backend.ok();
            }
        });

        // The hot feed: the recommended products.
        backend.on("GET", "/products/recommend/{page}", new Backend.Handler() {
            public JsonElement handle(Request request) {
                List<JsonObject> rows = new ArrayList<JsonObject>();
                for (JsonObject product : store.products) {
                    if (product.has("recommend") && product.get("recommend").getAsBoolean()) {
                        rows.add(feedItem(backend, product));
                    }
                }
                return page(rows, request.var("page"));
            }
        });

        // The latest list, all products or one type, the most recently bought first.
        Backend.Handler latest = new Backend.Handler() {
            public JsonElement handle(Request request) {
                String category = request.var("category");
                List<JsonObject> rows = new ArrayList<JsonObject>();
                for (JsonObject product : store.products) {
                    if (category != null && !category.equals(product.get("type").getAsString())) {
                        continue;
                    }
                    JsonObject item = feedItem(backend, product);
                    item.add("institutionName", item.remove("institutionname"));
                    List<JsonObject> deals = doneDeals(store, product.get("objectId").getAsString());
                    if (!deals.isEmpty()) {
                        JsonObject deal = deals.get(0);
                        JsonObject buyer = new JsonObject();
                        buyer.addProperty("username", deal.get("username").getAsString());
                        buyer.addProperty("avatarUrl", avatarUrl(backend, store.users.get(deal.get("username").getAsString())));
                        item.add("latestInvestUser", buyer);
                        JsonObject time = new JsonObject();
                        time.addProperty("iso", deal.get("createdAt").getAsString());
                        item.add("latestInvestTime", time);
                    }
                    rows.add(item);
                }
                Collections.sort(rows, new Comparator<JsonObject>() {
                    public int compare(JsonObject a, JsonObject b) {
                        return investTime(b).compareTo(investTime(a));
                    }
                });
                return page(rows, request.var("page"));
            }
        };
        backend.on("GET", "/products/latest/{page}", latest);
        backend.on("GET", "/products/latest/{category}/{page}", latest);

        // Who bought lately: each buyer once, the latest first.
        backend.on("GET", "/products/whoinvest/{page}", new Backend.Handler() {
            public JsonElement handle(Request request) {
                Set<String> names = new LinkedHashSet<String>();
                for (JsonObject deal : doneDeals(store, null)) {
                    names.add(deal.get("username").getAsString());
                }
                List<JsonObject> rows = new ArrayList<JsonObject>();
                for (String name : names) {
                    JsonObject row = new JsonObject();
                    row.addProperty("username", name);
                    row.addProperty("avatarUrl", avatarUrl(backend, store.users.get(name)));
                    rows.add(row);
                }
                return page(rows, request.var("page"));
            }
        });

        backend.on("GET", "/product/{id}", new Backend.Handler() {
            public JsonElement handle(Request request) {
                JsonObject product = store.product(request.var("id"));
                if (product == null) {
                    return Backend.refuse("404", "产品不存在");
                }
                JsonObject answer = Backend.ok();
                answer.add("product", feedItem(backend, product));
                return answer;
            }
        });

        // One entry per completed purchase (the latest first), then the product's start.
        backend.on("GET", "/product/history/{innerCode}", new Backend.Handler() {
            public JsonElement handle(Request request) throws Exception {
                JsonObject product = null;
                for (JsonObject p : store.products) {
                    if (p.get("innerCode").getAsString().equals(request.var("innerCode"))) {
                        product = p;
                    }
                }
                if (product == null) {
                    return Backend.refuse("404", "产品不存在");
                }
                List<JsonObject> deals = doneDeals(store, product.get("objectId").getAsString());
                double target = product.get("investTarget").getAsDouble();
                double invested = 0;
                for (JsonObject deal : deals) {
                    invested += deal.get("money").getAsDouble();
                }
                JsonArray history = new JsonArray();
                for (int i = 0; i <= deals.size(); i++) {
                    String at = i < deals.size() ? deals.get(i).get("createdAt").getAsString()
                            : product.get("createdAt").getAsString();
                    JsonObject entry = new JsonObject();
                    entry.addProperty("date", iso().parse(at).getTime());
                    entry.addProperty("headcount", String.valueOf(buyers(deals.subList(i, deals.size())).size()));
                    entry.addProperty("remain", String.valueOf(target - invested));
                    if (product.has("latestNetWorth")) {
                        entry.add("netWorth", product.get("latestNetWorth"));
                    }
                    history.add(entry);
                    if (i < deals.size()) {
                        invested -= deals.get(i).get("money").getAsDouble();
                    }
                }
                JsonObject item = feedItem(backend, product);
                JsonObject data = new JsonObject();
                for (String key : new String[]{"objectId", "innerCode", "name", "createdAt", "headcount", "latestNetWorth"}) {
                    if (item.has(key)) {
                        data.add(key, item.get(key));
                    }
                }
                data.addProperty("remain", String.valueOf(target - item.get("investedMoney").getAsDouble()));
                data.addProperty("updatedAt", deals.isEmpty() ? product.get("createdAt").getAsString()
                        : deals.get(0).get("createdAt").getAsString());
                data.add("history", history);
                JsonObject answer = Backend.ok();
                answer.add("data", data);
                return answer;
            }
        });

        // The qualified-investor questionnaire passed (or not). The app asks for the real name
        // before the qualification (buy button), so a user without a verified real name is refused.
        backend.on("PUT", "/user/qualified", new Backend.Handler() {
            public JsonElement handle(Request request) {
                JsonObject user = request.user();
                if (!user.get("realnameVerified").getAsBoolean()) {
                    return Backend.refuse("401", "请先实名认证");
                }
                user.addProperty("qualified", Boolean.parseBoolean(request.required("qualified")));
                return Backend.ok();
            }
        });
    }

    /** A product as the feeds and the detail show it: the seed plus its cover and what was bought. */
    static JsonObject feedItem(Backend backend, JsonObject product) {
        JsonObject item = product.deepCopy();
        item.remove("recommend");
        String id = product.get("objectId").getAsString();
        JsonObject cover = new JsonObject();
        cover.addProperty("url", backend.baseUrl() + "/images/cover-" + id + ".png");
        item.add("cover", cover);
        List<JsonObject> deals = doneDeals(backend.store, id);
        double invested = 0;
        for (JsonObject deal : deals) {
            invested += deal.get("money").getAsDouble();
        }
        item.addProperty("investedMoney", invested);
        item.addProperty("totalAmount", invested);
        item.addProperty("headcount", String.valueOf(buyers(deals).size()));
        if (product.has("currentArrRate")) {
            item.add("viewArr", product.get("currentArrRate"));
        } else if (product.has("expectArrHigh")) {
            item.add("viewArr", product.get("expectArrHigh"));
        }
        return item;
    }

    /** The completed purchases of a product (of all products for null), the latest first. */
    static List<JsonObject> doneDeals(Store store, String prodId) {
        List<JsonObject> deals = new ArrayList<JsonObject>();
        for (JsonObject deal : store.table("deals")) {
            if ("purchase".equals(text(deal, "action")) && "done".equals(text(deal, "state"))
                    && (prodId == null || prodId.equals(text(deal, "prodId")))) {
                deals.add(deal);
            }
        }
        Collections.sort(deals, new Comparator<JsonObject>() {
            public int compare(JsonObject a, JsonObject b) {
                return text(b, "createdAt").compareTo(text(a, "createdAt"));
            }
        });
        return deals;
    }

    static Set<String> buyers(List<JsonObject> deals) {
        Set<String> names = new LinkedHashSet<String>();
        for (JsonObject deal : deals) {
            names.add(text(deal, "username"));
        }
        return names;
    }

    static String avatarUrl(Backend backend, JsonObject user) {
        String url = user == null ? "" : text(user, "avatarUrl");
        if (url.startsWith("http")) {
            return url;
        }
        if (url.startsWith("/")) {
            return backend.baseUrl() + url;
        }
        return backend.baseUrl() + "/images/avatar-" + (user == null ? "" : text(user, "username")) + ".png";
    }

    static String investTime(JsonObject item) {
        return item.has("latestInvestTime") ? item.getAsJsonObject("latestInvestTime").get("iso").getAsString() : "";
    }

    static String text(JsonObject row, String field) {
        return row.has(field) && !row.get(field).isJsonNull() ? row.get(field).getAsString() : "";
    }

    /** One page ("*" of the URL, from 1) of the rows. */
    static JsonObject page(List<JsonObject> rows, String page) {
        int from = (Integer.parseInt(page) - 1) * PAGE_SIZE;
        JsonObject answer = Backend.ok();
        answer.add("data", Store.array(rows.subList(Math.min(Math.max(from, 0), rows.size()),
                Math.min(Math.max(from, 0) + PAGE_SIZE, rows.size()))));
        return answer;
    }

    static SimpleDateFormat iso() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    static String now() {
        return iso().format(new java.util.Date());
    }
}
