/* Stand-in for LeanCloud's message hand-over store (com.avos.avoscloud.MessageStore), which no
 * registry serves: messages kept by group key and tag until a receiver of the broadcast takes one. */
package com.avos.avoscloud;

import java.util.HashMap;
import java.util.Map;

class MessageStore {
    private static final MessageStore instance = new MessageStore();
    private final Map<String, String> messages = new HashMap<String, String>();

    static MessageStore getInstance() {
        return instance;
    }

    synchronized void put(String key, String tag, String message) {
        messages.put(key + ":" + tag, message);
    }

    synchronized String take(String key, String tag) {
        return messages.remove(key + ":" + tag);
    }
}
