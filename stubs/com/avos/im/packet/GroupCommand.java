/* Stand-in for LeanCloud's group command (com.avos.im.packet.GroupCommand), which no registry
 * serves: peer (session), group, member ids, operation and request of one group operation. */
package com.avos.im.packet;

import com.avos.avoscloud.GroupRequest;
import com.avos.push.packet.PushPacket;

import java.util.List;

public class GroupCommand extends PushPacket {
    private String peerId;
    private String groupId;
    private List<String> peerIds;
    private String operation;
    private GroupRequest request;

    public static GroupCommand create(String peerId, String groupId, List<String> peerIds, String operation,
                                      GroupRequest request, int id) {
        GroupCommand c = new GroupCommand();
        c.peerId = peerId;
        c.groupId = groupId;
        c.peerIds = peerIds;
        c.operation = operation;
        c.request = request;
        c.setId(id);
        return c;
    }

    public String getPeerId() {
        return peerId;
    }

    public String getGroupId() {
        return groupId;
    }

    public List<String> getPeerIds() {
        return peerIds;
    }

    public String getOperation() {
        return operation;
    }

    public GroupRequest getRequest() {
        return request;
    }
}
