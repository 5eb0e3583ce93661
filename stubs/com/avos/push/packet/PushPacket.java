/* Stand-in for LeanCloud's push packet (com.avos.push.packet.PushPacket), which no registry
 * serves: a command sent on the push socket as JSON, with its id. */
package com.avos.push.packet;

public class PushPacket {
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
