/* Stand-in for LeanCloud's saved session (com.avos.avoscloud.SessionRecord), which no registry
 * serves: session id and token. */
package com.avos.avoscloud;

class SessionRecord {
    final String sessionId;
    String token;

    SessionRecord(String sessionId, String token) {
        this.sessionId = sessionId;
        this.token = token;
    }

    String getSessionId() {
        return sessionId;
    }
}
