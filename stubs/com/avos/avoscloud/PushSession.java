/* Stand-in for LeanCloud's chat session (com.avos.avoscloud.PushSession), which no registry
 * serves: its state flags, token, groups, the app's request factory and the messages awaiting
 * acknowledgement. The session id is the peer id. */
package com.avos.avoscloud;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

class PushSession {
    final String peerId;
    final SessionCallback callback;
    final AtomicBoolean opened = new AtomicBoolean(false);
    final AtomicBoolean paused = new AtomicBoolean(false);
    final AtomicBoolean connected = new AtomicBoolean(false);
    String token;
    final Map<String, PushGroup> groups = new ConcurrentHashMap<String, PushGroup>();
    final List<PendingMessage> pendingMessages = new CopyOnWriteArrayList<PendingMessage>();
    GroupRequestFactory requestFactory;

    PushSession(String peerId, SessionCallback callback) {
        this.peerId = peerId;
        this.callback = callback;
    }

    String getPeerId() {
        return peerId;
    }

    SessionCallback getCallback() {
        return callback;
    }

    GroupRequestFactory getRequestFactory() {
        return requestFactory;
    }

    void addPendingMessage(PendingMessage message) {
        pendingMessages.add(message);
    }
}
