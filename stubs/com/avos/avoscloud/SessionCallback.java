/* Stand-in for LeanCloud's session link to the push connection (com.avos.avoscloud.SessionCallback),
 * which no registry serves: whether the connection is open for the session, until closed. */
package com.avos.avoscloud;

class SessionCallback {
    final PushConnectionManager manager;
    boolean connectionOpen;

    SessionCallback(PushConnectionManager manager) {
        this.manager = manager;
    }

    void setConnectionOpen(boolean open) {
        connectionOpen = open;
    }

    void close() {
        connectionOpen = false;
    }
}
