/*
 * Polls the PushClient's messageReader on its own thread, sleeping 100 ms per turn, and passes
 * each message read to client.handleMessage. The loop has no exit of its own. An IOException from
 * reading ends the thread and is reported to the client's connectionListener as a disconnect, if a
 * listener is set.
 */
package io.rong.push;

import java.io.IOException;

class PushReaderThread extends Thread {
    final PushClient client;

    PushReaderThread(PushClient client) {
        this.client = client;
    }

    @Override
    public void run() {

        PushProtocalStack.Message message;

        try {
            message = null;
            while (true) {
                try {
                    Thread.sleep(100L);
                } catch (Exception exc) {
                }

                if (client.messageReader != null) {
                    message = client.messageReader.readMessage();
                }

                if (message != null) {
                    client.handleMessage(message);
                }
            }
        } catch (IOException e) {
            if (client.connectionListener != null) {
                client.connectionListener.onDisconnected(e);
            }
        }
    }
}
