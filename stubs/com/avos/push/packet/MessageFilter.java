/* Stand-in for LeanCloud's duplicate-push filter (com.avos.push.packet.MessageFilter), which no
 * registry serves: a message whose id was seen before is refused; one without an id passes. */
package com.avos.push.packet;

import java.util.HashSet;
import java.util.Set;

public class MessageFilter {
    final String name;
    private final Set<String> seen = new HashSet<String>();

    public MessageFilter(String name) {
        this.name = name;
    }

    public synchronized boolean accept(String id) {
        return id == null || seen.add(id);
    }
}
