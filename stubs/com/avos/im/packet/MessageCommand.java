/* Stand-in for LeanCloud's message command (com.avos.im.packet.MessageCommand), which no
 * registry serves: a chat message from a peer to a group. */
package com.avos.im.packet;

import com.avos.push.packet.PushPacket;

public class MessageCommand extends PushPacket {
    private String appId;
    private String peerId;
    private String message;
    private boolean isTransient;
    private String groupId;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getPeerId() {
        return peerId;
    }

    public void setPeerId(String peerId) {
        this.peerId = peerId;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isTransient() {
        return isTransient;
    }

    public void setTransient(boolean isTransient) {
        this.isTransient = isTransient;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
}
