/* Stand-in for LeanCloud's unacknowledged message record (com.avos.avoscloud.PendingMessage),
 * which no registry serves: text, target peer or group, command id, transient flag, extra. */
package com.avos.avoscloud;

class PendingMessage {
    String message;
    String peerId;
    String groupId;
    String id;
    boolean isTransient;
    String extra;

    static PendingMessage create(String message, String peerId, String groupId, String id, boolean isTransient, String extra) {
        PendingMessage m = new PendingMessage();
        m.message = message;
        m.peerId = peerId;
        m.groupId = groupId;
        m.id = id;
        m.isTransient = isTransient;
        m.extra = extra;
        return m;
    }
}
