/* Stand-in for the V-assistant's chat socket server, which can't be had here: a WebSocket server
 * on 127.0.0.1 (the served Java-WebSocket) speaking the SockJS-style frames the app's
 * VChatWebSocketClient parses: "o" on open, "h" heartbeats, and one "a[{...}]" per message.
 * A client message {"token","type":"text"|"image","content"} (token from ChatApi's /chat/token)
 * is answered with its echo ("response", or "image" with the photo's URL, carrying
 * received_token) and the assistant's reply ("text"); both are kept in the "chatlogs" table. */
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;
import org.java_websocket.framing.CloseFrame;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TimeZone;

public class ChatSocketServer extends WebSocketServer {
    private final Backend backend;
    private final Timer heartbeat = new Timer(true);

    /** The app's "ChatSocketUrl" is then ws://127.0.0.1:port/chatsocket/0/0/websocket. */
    public ChatSocketServer(int port, Backend backend) {
        super(new InetSocketAddress("127.0.0.1", port));
        this.backend = backend;
        heartbeat.schedule(new TimerTask() {
            public void run() {
                synchronized (connections()) {
                    for (WebSocket conn : connections()) {
                        conn.send("h");
                    }
                }
            }
        }, 25000, 25000);
    }

    /** 1.3.0's stop closes each connection while holding the set a closing connection must take
     * to leave it (a deadlock when a client is closing too), so they are closed and gone first. */
    @Override
    public void stop(int timeout) throws IOException, InterruptedException {
        heartbeat.cancel();
        List<WebSocket> open;
        synchronized (connections()) {
            open = new ArrayList<WebSocket>(connections());
        }
        for (WebSocket conn : open) {
            conn.close(CloseFrame.GOING_AWAY);
        }
        long end = System.currentTimeMillis() + timeout;
        while (!connections().isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        super.stop(timeout);
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        conn.send("o");
    }

    @Override
    public void onMessage(WebSocket conn, String text) {
        JsonObject in;
        try {
            in = JsonParser.parseString(text).getAsJsonObject();
        } catch (RuntimeException e) {
            return;
        }
        String token = in.has("token") ? in.get("token").getAsString() : "";
        String type = in.has("type") ? in.get("type").getAsString() : "";
        String content = in.has("content") ? in.get("content").getAsString() : "";
        JsonObject echo;
        JsonObject reply;
        synchronized (backend.store) {
            JsonObject user = backend.store.find("chattokens", "token", token);
            if (user == null || content.isEmpty() || !("text".equals(type) || "image".equals(type))) {
                return;
            }
            String uid = user.get("uid").getAsString();
            if ("image".equals(type)) {
                JsonObject image = new JsonObject();
                image.addProperty("objectId", backend.store.nextId("img"));
                image.addProperty("png", content);
                backend.store.table("chatimages").add(image);
                content = backend.baseUrl() + "/chat/image/" + image.get("objectId").getAsString();
            }
            echo = log(uid, true, type, content);
            reply = log(uid, false, "text", "image".equals(type) ? "V助手已收到您的图片" : "V助手已收到：" + content);
        }
        echo.addProperty("received_token", token);
        if ("text".equals(type)) {
            echo.addProperty("type", "response");
        }
        conn.send(frame(echo));
        conn.send(frame(reply));
    }

    /** Keeps one line of the conversation and gives it back in the frame's shape. */
    private JsonObject log(String uid, boolean isSender, String type, String content) {
        JsonObject assistant = new JsonObject();
        assistant.addProperty("uid", "vhelper1");
        assistant.addProperty("nickname", "V助手");
        JsonObject row = new JsonObject();
        row.addProperty("sender_uid", uid);
        row.addProperty("is_sender", isSender);
        row.addProperty("type", type);
        row.addProperty("content", content);
        row.addProperty("added_at", now());
        row.add("assistant", assistant);
        backend.store.table("chatlogs").add(row);
        JsonObject out = row.deepCopy();
        out.remove("is_sender");
        out.remove("added_at");
        out.addProperty("sended_at", row.get("added_at").getAsString());
        return out;
    }

    private static String frame(JsonObject message) {
        return "a[" + message + "]";
    }

    static String now() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        ex.printStackTrace();
    }
}
