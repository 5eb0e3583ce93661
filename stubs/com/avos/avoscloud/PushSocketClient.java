/* Stand-in for LeanCloud's push socket (com.avos.avoscloud.PushSocketClient), which no registry
 * serves: a websocket (RFC 6455) that on opening sends its data and client id, and hands each
 * text frame to the manager as a push message; packets go out as JSON. */
package com.avos.avoscloud;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.avos.push.packet.PushPacket;

import java.net.URI;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_17;
import org.java_websocket.framing.Framedata;
import org.java_websocket.handshake.ServerHandshake;

class PushSocketClient extends WebSocketClient {
    private final PushConnectionManager manager;
    private String data;
    private String clientId;

    PushSocketClient(PushConnectionManager manager, URI uri) {
        super(uri, new Draft_17());
        this.manager = manager;
    }

    void setData(String data) {
        this.data = data;
    }

    void setClientId(String clientId) {
        this.clientId = clientId;
    }

    boolean isOpen() {
        return getConnection().isOpen();
    }

    boolean isClosed() {
        return getConnection().isClosed();
    }

    void close(int code, String reason) {
        getConnection().close(code, reason);
    }

    void send(PushPacket packet) {
        send(JSON.toJSONString(packet));
    }

    void sendFrame(Framedata frame) {
        getConnection().sendFrame(frame);
    }

    @Override
    public void onOpen(ServerHandshake handshake) {
        manager.connecting.set(false);
        manager.lastActivityTime = System.currentTimeMillis();
        JSONObject hello = new JSONObject();
        hello.put("data", data);
        hello.put("clientId", clientId);
        send(hello.toJSONString());
        manager.schedulePing();
    }

    @Override
    public void onMessage(String message) {
        manager.lastActivityTime = System.currentTimeMillis();
        manager.processMessage(null, message, null);
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        manager.connecting.set(false);
    }

    @Override
    public void onError(Exception e) {
        manager.connecting.set(false);
        Log.e("AVPushSocketClient", "push socket error", e);
    }
}
