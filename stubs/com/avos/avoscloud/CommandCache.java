/* Stand-in for LeanCloud's sent-command cache (com.avos.avoscloud.CommandCache), which no
 * registry serves: the commands of one session/group (key) by id, so a reply's "i" finds its
 * command. */
package com.avos.avoscloud;

import com.avos.push.packet.PushPacket;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

class CommandCache<T extends PushPacket> {
    final String key;
    final Class<T> type;
    private final Map<String, T> commands = new ConcurrentHashMap<String, T>();

    CommandCache(String key, Class<T> type) {
        this.key = key;
        this.type = type;
    }

    void add(T command) {
        commands.put(String.valueOf(command.getId()), command);
    }

    T get(String id) {
        return commands.get(id);
    }

    void clear() {
        commands.clear();
    }
}
