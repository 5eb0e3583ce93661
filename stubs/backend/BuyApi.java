/* Part of the backend stand-in (see Backend): the endpoints of the buying and payment jobs. A deal
 * is paid by its payment service only; here that is a test's own store.markPaid(dealId). */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

class BuyApi {

    static void register(final Backend backend) {
        final Store store = backend.store;

        // The four bodies: payment {"balance":{money}} takes the money from the balance;
        // {"offline":{money}} or {} with a comment records a transfer to confirm; "" an unpaid deal.
        backend.on("POST", "/deal/purchase", new Backend.Handler() {
            public JsonElement handle(Request request) {
                JsonObject user = request.user();
                JsonObject product = store.product(String.valueOf(request.param("id")));
                double money = Double.parseDouble(request.required("money"));
                if (product == null || !"open".equals(product.get("status").getAsString())) {
                    return Backend.refuse("404", "项目已经关闭");
                }
                if (money <= 0 || money < product.get("investThreshold").getAsDouble()) {
                    return Backend.refuse("400", "金额小于起投金额");
                }
                JsonElement payment = request.json().get("payment");
                JsonObject deal = newDeal(store, user, "purchase", money);
                deal.addProperty("type", product.get("type").getAsString());
                deal.addProperty("prodId", product.get("objectId").getAsString());
                deal.addProperty("prodName", product.get("name").getAsString());
                deal.addProperty("prodCode", product.get("innerCode").getAsString());
                deal.addProperty("platform", product.get("issuePlatform").getAsString());
                if (request.param("comment") != null) {
                    deal.addProperty("comment", request.param("comment"));
                }
                if (payment != null && payment.isJsonObject() && payment.getAsJsonObject().has("balance")) {
                    double balance = user.get("balance").getAsDouble();
                    if (balance < money) {
                        return Backend.refuse("400", "余额不足");
                    }
                    user.addProperty("balance", Math.round((balance - money) * 100) / 100.0);
                    deal.add("payment", paid(money, "balance"));
                } else if (payment != null && payment.isJsonObject() && payment.getAsJsonObject().size() > 0) {
                    deal.add("payment", paid(money, "offline"));
                } else if (request.param("comment") == null) {
                    JsonObject close = new JsonObject();
                    close.addProperty("iso", iso(new Date(System.currentTimeMillis() + 24 * 3600 * 1000L)));
                    deal.add("autoCloseDate", close);
                }
                store.table("deals").add(deal);
                JsonObject data = new JsonObject();
                for (String key : new String[]{"sn", "username", "action", "state", "money", "platform", "createdAt", "updatedAt"}) {
                    data.add(key, deal.get(key));
                }
                data.add("dealId", deal.get("objectId"));
                if (deal.has("autoCloseDate")) {
                    data.add("autoCloseDate", deal.getAsJsonObject("autoCloseDate").get("iso"));
                }
                JsonObject answer = Backend.ok();
                answer.add("data", data);
                return answer;
            }
        });

        // Alipay's confirmation; paid only when the payment went through.
        backend.on("POST", "/deal/paid", new Backend.Handler() {
            public JsonElement handle(Request request) {
                return confirmPaid(store, request, "alipay".equals(request.param("channel")) ? "alipay" : "dreamUnion");
            }
        });

        // UnionPay's (and recharge's) confirmation; same rule.
        backend.on("POST", "/deal/check-paid", new Backend.Handler() {
            public JsonElement handle(Request request) {
                return confirmPaid(store, request, "dreamUnion");
            }
        });

        // The UnionPay trade number (tn) of an unpaid deal: dealId/money/objectId/name.
        backend.on("GET", "/pay/dream/union/tn/{dealId}/{money}/{objectId}/{name}", new Backend.Handler() {
            public JsonElement handle(Request request) {
                JsonObject deal = openDeal(store, request.user(), request.var("dealId"));
                double money;
                try {
                    money = Double.parseDouble(request.var("money"));
                } catch (NumberFormatException e) {
                    money = -1;
                }
                if (deal == null || deal.has("payment") || Math.abs(money - deal.get("money").getAsDouble()) > 0.001) {
                    return Backend.refuse("400", "订单不能支付");
                }
                JsonObject data = new JsonObject();
                data.addProperty("tn", deal.get("sn").getAsString() + String.format("%012d", Math.round(money * 100)));
                JsonObject answer = Backend.ok();
                answer.add("data", data);
                return answer;
            }
        });

        // The UnionPay web pay page. It takes no payment here: it offers only the way back.
        backend.on("GET", "/pay/dream/union/page/{dealId}/{money}/{objectId}/{name}", new Backend.Handler() {
            public JsonElement handle(Request request) {
                JsonObject deal = store.find("deals", "objectId", request.var("dealId"));
                String text = deal == null ? "订单不存在" : "订单 " + deal.get("sn").getAsString() + "，金额 "
                        + deal.get("money").getAsString() + " 元：银联支付通道暂不可用";
                String html = "<html><head><meta charset=\"utf-8\"></head><body><p>" + text
                        + "</p><a href=\"/api/v1/pay/dream/union/notify-front?errCode=cancel\">返回</a></body></html>";
                throw new Backend.Reply(200, html.getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
            }
        });

        // Closes the user's open (submitted, unpaid) deal.
        backend.on("POST", "/deal/{id}/cancel", new Backend.Handler() {
            public JsonElement handle(Request request) {
                JsonObject deal = openDeal(store, request.user(), request.var("id"));
                if (deal == null || deal.has("payment")) {
                    return Backend.refuse("400", "订单不能取消");
                }
                deal.addProperty("state", "cancel");
                deal.addProperty("updatedAt", iso(new Date()));
                return Backend.ok();
            }
        });
    }

    static JsonObject confirmPaid(Store store, Request request, String channel) {
        JsonObject user = request.user();
        String dealId = request.required("dealId");
        JsonObject deal = openDeal(store, user, dealId);
        if (deal == null || deal.has("payment") || !store.isPaid(dealId)) {
            return Backend.refuse("400", "支付未完成");
        }
        double money = deal.get("money").getAsDouble();
        deal.add("payment", paid(money, channel));
        deal.addProperty("updatedAt", iso(new Date()));
        deal.remove("autoCloseDate");
        if ("recharge".equals(deal.get("action").getAsString())) {
            user.addProperty("balance", Math.round((user.get("balance").getAsDouble() + money) * 100) / 100.0);
            deal.addProperty("state", "done");
        }
        return Backend.ok();
    }

    /** The user's deal in state submit, or null. */
    static JsonObject openDeal(Store store, JsonObject user, String dealId) {
        JsonObject deal = dealId == null ? null : store.find("deals", "objectId", dealId);
        if (deal == null || !deal.get("username").getAsString().equals(user.get("username").getAsString())
                || !"submit".equals(deal.get("state").getAsString())) {
            return null;
        }
        return deal;
    }

    static JsonObject newDeal(Store store, JsonObject user, String action, double money) {
        JsonObject deal = new JsonObject();
        String now = iso(new Date());
        deal.addProperty("objectId", store.nextId("deal"));
        deal.addProperty("sn", new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date()) + store.nextId(""));
        deal.addProperty("username", user.get("username").getAsString());
        deal.addProperty("action", action);
        deal.addProperty("state", "submit");
        deal.addProperty("money", money);
        deal.addProperty("createdAt", now);
        deal.addProperty("updatedAt", now);
        deal.addProperty("hidden", false);
        return deal;
    }

    /** {"<way>":{"money":m}} */
    static JsonObject paid(double money, String way) {
        JsonObject amount = new JsonObject();
        amount.addProperty("money", money);
        JsonObject payment = new JsonObject();
        payment.add(way, amount);
        return payment;
    }

    static String iso(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }
}
