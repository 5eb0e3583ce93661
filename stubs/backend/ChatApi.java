/* Part of the backend stand-in (see Backend): the endpoints of the chat token, entrust, chat logs
 * jobs. The chat socket (ChatSocketServer) resolves the tokens issued here, writes what was said
 * into the "chatlogs" table and the photos into "chatimages". */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Base64;
import java.util.List;
import java.util.UUID;

class ChatApi {

    static void register(final Backend backend) {
        final Store store = backend.store;

        // The user's chat token: {"code":200,"token":...}; the chat uid is the username.
        backend.on("GET", "/chat/token", new Backend.Handler() {
            public JsonObject handle(Request request) {
                String username = request.user().get("username").getAsString();
                JsonObject row = new JsonObject();
                row.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
                row.addProperty("username", username);
                row.addProperty("uid", username);
                store.table("chattokens").add(row);
                JsonObject answer = new JsonObject();
                answer.addProperty("code", 200);
                answer.addProperty("token", row.get("token").getAsString());
                return answer;
            }
        });

        // Entrusts the user's conversation (orderId = its chat uid): 200 new, 400 already entrusted.
        backend.on("POST", "/chat/entrust", new Backend.Handler() {
            public JsonObject handle(Request request) {
                String username = request.user().get("username").getAsString();
                String orderId = request.param("orderId");
                JsonObject answer = new JsonObject();
                if (orderId == null || store.find("chattokens", "uid", orderId) == null
                        || !username.equals(store.find("chattokens", "uid", orderId).get("username").getAsString())) {
                    answer.addProperty("code", 404);
                } else if (store.find("entrusts", "orderId", orderId) != null) {
                    answer.addProperty("code", 400);
                } else {
                    JsonObject row = new JsonObject();
                    row.addProperty("objectId", store.nextId("entrust"));
                    row.addProperty("orderId", orderId);
                    row.addProperty("username", username);
                    row.addProperty("content", request.param("content"));
                    row.addProperty("createdAt", ChatSocketServer.now());
                    store.table("entrusts").add(row);
                    answer.addProperty("code", 200);
                }
                return answer;
            }
        });

        // What was said in the uid's conversation, newest first.
        backend.on("GET", "/chat/chatlogs/{uid}/", new Backend.Handler() {
            public JsonObject handle(Request request) {
                JsonArray results = new JsonArray();
                List<JsonObject> rows = store.table("chatlogs");
                for (int i = rows.size() - 1; i >= 0; i--) {
                    if (rows.get(i).get("sender_uid").getAsString().equals(request.var("uid"))) {
                        results.add(rows.get(i));
                    }
                }
                JsonObject answer = new JsonObject();
                answer.addProperty("code", 200);
                answer.addProperty("count", results.size());
                answer.add("results", results);
                return answer;
            }
        });

        backend.on("GET", "/chat/image/{id}", new Backend.Handler() {
            public JsonObject handle(Request request) {
                JsonObject row = store.find("chatimages", "objectId", request.var("id"));
                if (row == null) {
                    throw new Backend.Reply(404, Backend.error("404", "Not Found"));
                }
                throw new Backend.Reply(200, Base64.getDecoder().decode(row.get("png").getAsString()), "image/png");
            }
        });
    }
}
