/* Stand-in for the app-supplied maker of LeanCloud group requests (the type of
 * PushSession.getRequestFactory()), which no registry serves. */
package com.avos.avoscloud;

import java.util.List;

public interface GroupRequestFactory {
    GroupRequest createGroupRequest(String groupId, String sessionId, List<String> peerIds, String operation);
}
