/* Part of the backend stand-in (see Backend): the endpoints of the asset tab, recharge, withdraw,
 * redeem, bookkeeping jobs. Money waiting in a "submit" deal counts as the user's locked money,
 * except a redeem's, which its holding still carries (amount stays; waitConfirmOut* marks it). */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

class AssetApi {

    static void register(final Backend backend) {
        final Store store = backend.store;

        backend.on("GET", "/user/balance", new Backend.Handler() {
            public JsonElement handle(Request request) {
                JsonObject user = request.user();
                double sum = 0;
                for (JsonObject account : own(store.table("accounts"), user)) {
                    sum += account.get("money").getAsDouble();
                }
                JsonObject data = new JsonObject();
                data.addProperty("balance", user.get("balance").getAsDouble());
                data.addProperty("sumUserAccount", sum);
                JsonObject answer = Backend.ok();
                answer.add("data", data);
                return answer;
            }
        });

        backend.on("GET", "/user/assets", new Backend.Handler() {
            public JsonElement handle(Request request) {
                JsonObject answer = Backend.ok();
                answer.addProperty("action", "assets");
                answer.add("data", Store.array(own(store.table("holdings"), request.user())));
                return answer;
            }
        });

        backend.on("GET", "/user/balance/total", new Backend.Handler() {
            public JsonElement handle(Request request) {
                JsonObject user = request.user();
                double locked = 0;
                for (JsonObject deal : own(store.table("deals"), user)) {
                    if ("submit".equals(deal.get("state").getAsString()) && !"redeem".equals(deal.get("action").getAsString())) {
                        locked += deal.get("money").getAsDouble();
                    }
                }
                JsonObject data = new JsonObject();
                data.addProperty("balance", user.get("balance").getAsDouble());
                data.addProperty("lockedMoney", locked);
                data.addProperty("username", user.get("username").getAsString());
                JsonObject answer = Backend.ok();
                answer.add("data", data);
                return answer;
            }
        });

        backend.on("GET", "/deals/product/{id}", new Backend.Handler() {
            public JsonElement handle(Request request) {
                JsonArray data = new JsonArray();
                for (JsonObject deal : own(store.table("deals"), request.user())) {
                    if (deal.has("prodId") && deal.get("prodId").getAsString().equals(request.var("id"))) {
                        data.add(deal);
                    }
                }
                JsonObject answer = Backend.ok();
                answer.add("data", data);
                return answer;
            }
        });

        backend.on("POST", "/deal/recharge", new Backend.Handler() {
            public JsonElement handle(Request request) {
                JsonObject user = request.user();
                double money = money(request);
                JsonObject deal = deal(store, user, "recharge", money, request.param("comment"));
                JsonObject payment = request.json().getAsJsonObject("payment");
                if (payment != null && payment.has("offline")) {
                    deal.add("payment", payment);
                }
                return order(deal);
            }
        });

        backend.on("POST", "/deal/withdraw", new Backend.Handler() {
            public JsonElement handle(Request request) {
                JsonObject user = request.user();
                double money = money(request);
                double balance = user.get("balance").getAsDouble();
                if (money > balance) {
                    return Backend.refuse("400", "余额不足");
                }
                user.addProperty("balance", balance - money);
                JsonObject deal = deal(store, user, "withdraw", money, request.param("comment"));
                JsonObject payment = new JsonObject();
                payment.add("balance", moneyObject(money));
                deal.add("payment", payment);
                JsonObject answer = Backend.ok();
                answer.addProperty("action", "withdraw");
                return answer;
            }
        });

        backend.on("POST", "/deal/redeem", new Backend.Handler() {
            public JsonElement handle(Request request) {
                JsonObject user = request.user();
                double money = money(request);
                JsonObject holding = store.find("holdings", "objectId", request.required("assetId"));
                if (holding == null || !own(holding, user)) {
                    return Backend.refuse("404", "没有这笔资产");
                }
                // "money" is a quantity for netWorth products; the amount it stands for moves too.
                boolean byQuantity = "netWorth".equals(str(holding, "calcType"));
                String field = byQuantity ? "Quantity" : "Amount";
                double held = num(holding, byQuantity ? "quantity" : "amount");
                double waiting = num(holding, "waitConfirmOut" + field);
                if (money > held - waiting + 1e-9) {
                    return Backend.refuse("400", "赎回超过可赎回数额");
                }
                holding.addProperty("waitConfirmOut" + field, waiting + money);
                double amount = byQuantity ? num(holding, "amount") * money / held : money;
                if (byQuantity) {
                    holding.addProperty("waitConfirmOutAmount", num(holding, "waitConfirmOutAmount") + amount);
                }
                JsonObject deal = deal(store, user, "redeem", amount, null);
                deal.addProperty("type", str(holding, "type"));
                deal.addProperty("prodId", str(holding, "prodId"));
                deal.addProperty("prodName", str(holding, "name"));
                deal.addProperty("assetId", str(holding, "objectId"));
                if (byQuantity) {
                    deal.addProperty("quantity", money);
                }
                return order(deal);
            }
        });

        backend.on("GET", "/user/accounts", new Backend.Handler() {
            public JsonElement handle(Request request) {
                JsonObject answer = Backend.ok();
                answer.addProperty("action", "accounts");
                answer.add("data", Store.array(own(store.table("accounts"), request.user())));
                return answer;
            }
        });

        backend.on("POST", "/user/accounts", new Backend.Handler() {
            public JsonElement handle(Request request) {
                JsonObject user = request.user();
                JsonObject account = new JsonObject();
                account.addProperty("objectId", store.nextId("account"));
                account.addProperty("username", user.get("username").getAsString());
                account.addProperty("createdAt", now());
                writeAccount(account, request);
                store.table("accounts").add(account);
                JsonObject answer = Backend.ok();
                answer.add("data", account);
                return answer;
            }
        });

        backend.on("PUT", "/user/accounts/{id}", new Backend.Handler() {
            public JsonElement handle(Request request) {
                JsonObject account = store.find("accounts", "objectId", request.var("id"));
                if (account == null || !own(account, request.user())) {
                    return Backend.refuse("404", "没有这条记录");
                }
                writeAccount(account, request);
                JsonObject answer = Backend.ok();
                answer.add("data", account);
                return answer;
            }
        });

        backend.on("DELETE", "/user/accounts/{id}", new Backend.Handler() {
            public JsonElement handle(Request request) {
                JsonObject account = store.find("accounts", "objectId", request.var("id"));
                if (account == null || !own(account, request.user())) {
                    return Backend.refuse("404", "没有这条记录");
                }
                store.table("accounts").remove(account);
                return Backend.ok();
            }
        });
    }

    private static void writeAccount(JsonObject account, Request request) {
        account.addProperty("type", request.required("type"));
        account.addProperty("money", Double.parseDouble(request.required("money")));
        account.addProperty("remark", request.param("remark") == null ? "" : request.param("remark"));
        account.addProperty("updatedAt", now());
    }

    /** A new "submit" deal of the user on their balance. */
    private static JsonObject deal(Store store, JsonObject user, String action, double money, String comment) {
        JsonObject deal = new JsonObject();
        deal.addProperty("objectId", store.nextId("deal"));
        deal.addProperty("sn", store.nextId("SN"));
        deal.addProperty("username", user.get("username").getAsString());
        deal.addProperty("action", action);
        deal.addProperty("state", "submit");
        deal.addProperty("type", "balance");
        deal.addProperty("money", money);
        deal.addProperty("platform", "android");
        if (comment != null) {
            deal.addProperty("comment", comment);
        }
        deal.addProperty("createdAt", now());
        deal.addProperty("updatedAt", now());
        store.table("deals").add(deal);
        return deal;
    }

    /** The RechangeMoneyOrder shape: {success, action, data{action, dealId, money, sn, state, username}}. */
    private static JsonObject order(JsonObject deal) {
        JsonObject data = new JsonObject();
        data.addProperty("action", deal.get("action").getAsString());
        data.addProperty("dealId", deal.get("objectId").getAsString());
        data.add("money", deal.get("money"));
        data.add("sn", deal.get("sn"));
        data.add("state", deal.get("state"));
        data.add("username", deal.get("username"));
        JsonObject answer = Backend.ok();
        answer.addProperty("action", deal.get("action").getAsString());
        answer.add("data", data);
        return answer;
    }

    /** The request's positive "money", else a refusal. */
    private static double money(Request request) {
        double money = Double.parseDouble(request.required("money"));
        if (money <= 0) {
            throw new Backend.Reply(200, Backend.error("400", "金额必须大于零"));
        }
        return money;
    }

    private static JsonObject moneyObject(double money) {
        JsonObject o = new JsonObject();
        o.addProperty("money", money);
        return o;
    }

    private static boolean own(JsonObject row, JsonObject user) {
        return row.has("username") && row.get("username").getAsString().equals(user.get("username").getAsString());
    }

    private static List<JsonObject> own(List<JsonObject> rows, JsonObject user) {
        List<JsonObject> mine = new java.util.ArrayList<JsonObject>(rows);
        for (Iterator<JsonObject> it = mine.iterator(); it.hasNext(); ) {
            if (!own(it.next(), user)) {
                it.remove();
            }
        }
        return mine;
    }

    private static double num(JsonObject row, String field) {
        return row.has(field) && !row.get(field).isJsonNull() ? row.get(field).getAsDouble() : 0;
    }

    private static String str(JsonObject row, String field) {
        return row.has(field) && !row.get(field).isJsonNull() ? row.get(field).getAsString() : "";
    }

    private static String now() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }
}
