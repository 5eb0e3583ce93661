/* Part of the backend stand-in (see Backend): the endpoints of the me tab, avatar, pay password, cards, trade records, invite code jobs. */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

class SettingsApi {

    /** Deals per UserDeals page. */
    static final int PAGE_SIZE = 10;

    static void register(final Backend backend) {
        final Store store = backend.store;

        // The picture is kept in the "avatars" table; the user's avatarUrl points at it.
        backend.on("POST", "/user/avatar", new Backend.Handler() {
            public JsonElement handle(Request request) {
                JsonObject user = request.user();
                byte[] image = request.file("avatar");
                if (image == null || image.length == 0) {
                    return Backend.refuse("400", "缺少参数 avatar");
                }
                JsonObject row = new JsonObject();
                row.addProperty("objectId", store.nextId("avatar"));
                row.addProperty("username", user.get("username").getAsString());
                row.addProperty("image", Base64.getEncoder().encodeToString(image));
                store.table("avatars").add(row);
                user.addProperty("avatarUrl", backend.baseUrl() + "/user/avatar/" + row.get("objectId").getAsString());
                return Backend.ok();
            }
        });

        backend.on("GET", "/user/avatar/{id}", new Backend.Handler() {
            public JsonElement handle(Request request) {
                JsonObject row = store.find("avatars", "objectId", request.var("id"));
                if (row == null) {
                    throw new Backend.Reply(404, Backend.error("404", "Not Found"));
                }
                byte[] image = Base64.getDecoder().decode(row.get("image").getAsString());
                throw new Backend.Reply(200, image, (image[0] & 0xff) == 0x89 ? "image/png" : "image/jpeg");
            }
        });

        // Sets the pay password, or replaces it with the new one.
        backend.on("POST", "/user/paypassword", new Backend.Handler() {
            public JsonElement handle(Request request) {
                JsonObject user = request.user();
                user.addProperty("paypassword", request.required("payPassword"));
                return Backend.ok();
            }
        });

        backend.on("POST", "/user/paypassword/check", new Backend.Handler() {
            public JsonElement handle(Request request) {
                JsonObject user = request.user();
                String given = request.param("payPassword");
                if (user.has("paypassword") && user.get("paypassword").getAsString().equals(given)) {
                    return Backend.ok();
                }
                return Backend.refuse("403", "支付密码错误");
            }
        });

        backend.on("GET", "/user/cards", new Backend.Handler() {
            public JsonElement handle(Request request) {
                String username = request.user().get("username").getAsString();
                JsonArray bankCards = new JsonArray();
                JsonObject data = new JsonObject();
                for (JsonObject card : store.table("cards")) {
                    if (!username.equals(card.get("username").getAsString())) {
                        continue;
                    }
                    JsonObject entry = new JsonObject();
                    entry.add("bankName", card.get("bankName"));
                    entry.add("cardId", card.get("cardId"));
                    entry.add("userName", card.get("userName"));
                    entry.add("bankOfDeposit", card.get("bankOfDeposit"));
                    if ("alipay".equals(card.get("kind").getAsString())) {
                        entry.addProperty("from", "zfb");
                        data.add("alipay", entry);
                    } else {
                        entry.addProperty("from", "bank");
                        bankCards.add(entry);
                    }
                }
                data.add("bankCards", bankCards);
                JsonObject answer = Backend.ok();
                answer.add("data", data);
                return answer;
            }
        });

        backend.on("POST", "/user/bankcard", new Backend.Handler() {
            public JsonElement handle(Request request) {
                JsonObject user = request.user();
                JsonObject card = new JsonObject();
                card.addProperty("objectId", store.nextId("card"));
                card.addProperty("username", user.get("username").getAsString());
                card.addProperty("kind", "bank");
                card.addProperty("cardId", request.required("cardId"));
                card.addProperty("bankName", request.required("bankName"));
                card.addProperty("bankOfDeposit", request.required("bankOfDeposit"));
                String userName = request.param("userName");
                if (userName == null && user.has("realname")) {
                    userName = user.get("realname").getAsString();
                }
                card.addProperty("userName", userName);
                store.table("cards").add(card);
                return Backend.ok();
            }
        });

        backend.on("DELETE", "/user/bankcard/{cardId}", new Backend.Handler() {
            public JsonElement handle(Request request) {
                return removeCards(store, request.user(), "bank", request.var("cardId"));
            }
        });

        backend.on("DELETE", "/user/alipay", new Backend.Handler() {
            public JsonElement handle(Request request) {
                return removeCards(store, request.user(), "alipay", null);
            }
        });

        // The user's deals that are not hidden, newest first; "*" is the one-based page.
        backend.on("GET", "/deals/{page}", new Backend.Handler() {
            public JsonElement handle(Request request) {
                String username = request.user().get("username").getAsString();
                int page;
                try {
                    page = Integer.parseInt(request.var("page"));
                } catch (NumberFormatException e) {
                    return Backend.refuse("400", "页码错误");
                }
                List<JsonObject> deals = new ArrayList<JsonObject>();
                for (JsonObject deal : store.table("deals")) {
                    if (username.equals(deal.get("username").getAsString())
                            && !(deal.has("hidden") && deal.get("hidden").getAsBoolean())) {
                        deals.add(deal);
                    }
                }
                Collections.sort(deals, new Comparator<JsonObject>() {
                    public int compare(JsonObject a, JsonObject b) {
                        return b.get("createdAt").getAsString().compareTo(a.get("createdAt").getAsString());
                    }
                });
                int from = Math.max(0, (page - 1) * PAGE_SIZE);
                List<JsonObject> rows = from >= deals.size() ? new ArrayList<JsonObject>()
                        : deals.subList(from, Math.min(deals.size(), from + PAGE_SIZE));
                JsonObject answer = Backend.ok();
                answer.add("data", Store.array(rows));
                return answer;
            }
        });

        backend.on("POST", "/deal/{id}/hide", new Backend.Handler() {
            public JsonElement handle(Request request) {
                String username = request.user().get("username").getAsString();
                JsonObject deal = store.find("deals", "objectId", request.var("id"));
                if (deal == null || !username.equals(deal.get("username").getAsString())) {
                    return Backend.refuse("404", "订单不存在");
                }
                deal.addProperty("hidden", "hide".equals(request.required("viewState")));
                return Backend.ok();
            }
        });

        // One code per user, made on first request and kept.
        backend.on("GET", "/user/invite-code", new Backend.Handler() {
            public JsonElement handle(Request request) {
                JsonObject user = request.user();
                if (!user.has("inviteCode")) {
                    user.addProperty("inviteCode", newInviteCode(store));
                }
                JsonObject answer = Backend.ok();
                answer.add("data", user.get("inviteCode"));
                return answer;
            }
        });
    }

    private static JsonObject removeCards(Store store, JsonObject user, String kind, String cardId) {
        String username = user.get("username").getAsString();
        boolean removed = false;
        for (Iterator<JsonObject> it = store.table("cards").iterator(); it.hasNext(); ) {
            JsonObject card = it.next();
            if (username.equals(card.get("username").getAsString()) && kind.equals(card.get("kind").getAsString())
                    && (cardId == null || cardId.equals(card.get("cardId").getAsString()))) {
                it.remove();
                removed = true;
            }
        }
        return removed ? Backend.ok() : Backend.refuse("404", "卡不存在");
    }

    private static String newInviteCode(Store store) {
        String letters = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        Random random = new Random();
        while (true) {
            StringBuilder code = new StringBuilder();
            for (int i = 0; i < 6; i++) {
                code.append(letters.charAt(random.nextInt(letters.length())));
            }
            boolean taken = false;
            for (JsonObject other : store.users.values()) {
                taken |= other.has("inviteCode") && code.toString().equals(other.get("inviteCode").getAsString());
            }
            if (!taken) {
                return code.toString();
            }
        }
    }
}
