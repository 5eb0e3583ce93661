/* Stand-in for LeanCloud's saved sessions (com.avos.avoscloud.SessionStore), which no registry
 * serves: the sessions of this process run, for PushConnectionManager to recover. */
package com.avos.avoscloud;

import java.util.ArrayList;
import java.util.List;

class SessionStore {
    static final List<SessionRecord> records = new ArrayList<SessionRecord>();

    static synchronized List<SessionRecord> getSessions() {
        return new ArrayList<SessionRecord>(records);
    }
}
