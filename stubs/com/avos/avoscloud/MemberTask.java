/* Stand-in for LeanCloud's kick/invite operations (base of KickTask and InviteTask), which no
 * registry serves: as JoinTask does for "join", it asks the session's factory for the request,
 * then sends the group command for the given members, cached under its id for the reply. */
package com.avos.avoscloud;

import com.avos.im.packet.GroupCommand;

import java.util.List;

class MemberTask extends GroupRequestCallback {
    final ChatGroup group;
    final List<String> members;
    final String operation;

    MemberTask(ChatGroup group, List<String> members, String operation) {
        this.group = group;
        this.members = members;
        this.operation = operation;
    }

    @Override
    public GroupRequest createRequest() {
        GroupRequestFactory factory = group.session.getRequestFactory();
        return factory == null ? null : factory.createGroupRequest(group.groupId, group.sessionId, members, operation);
    }

    @Override
    public void onRequestCreated(GroupRequest request, PushException e) {
        if (e != null) {
            group.onError(PushConfig.applicationContext, group, e);
            return;
        }
        GroupCommand command = GroupCommand.create(group.sessionId, group.groupId, members, operation, request, PushUtils.nextId());
        if (!PushUtils.isBlank(group.groupId)) {
            group.cache.add(command);
        }
        PushService.sendCommand(command);
    }
}
