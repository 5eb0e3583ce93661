/*
 * Carries out a join for a ChatGroup. createRequest asks the session's request factory for a
 * "join" request with an empty peer list, and returns null when no factory is set.
 * onRequestCreated then sends the join GroupCommand, or reports the error to the group.
 */
package com.avos.avoscloud;

import java.util.LinkedList;

class JoinTask extends GroupRequestCallback {
  final ChatGroup group;

  JoinTask(ChatGroup group) {
    this.group = group;
  }

  @Override
  public GroupRequest createRequest() {
    GroupRequest request = null;
    if (group.session.getRequestFactory() != null) {
      request = group.session.getRequestFactory().createGroupRequest(group.groupId, group.sessionId, new LinkedList<String>(), "join");
    }
    return request;
  }

  @Override
  public void onRequestCreated(GroupRequest request, PushException e) {
    if (e == null) {
      int timestamp = PushUtils.nextId();
      com.avos.im.packet.GroupCommand roomChat = com.avos.im.packet.GroupCommand.create(group.sessionId, group.groupId,
          group.members, "join", request, timestamp);
      // A join with a blank group id is sent but not cached, so its reply cannot be matched in
      // this cache.
      if (!PushUtils.isBlank(group.groupId)) {
        group.cache.add(roomChat);
      }
      PushService.sendCommand(roomChat);
    } else {
      group.onError(PushConfig.applicationContext, group, e);
    }
  }

}
