/* Stand-in for RongCloud's push connection (io.rong.push.PushClient), which can't be had here: a
 * TCP connection speaking PushProtocalStack's lines. Connecting (on its own thread) sends one line
 * "deviceId|appId|token|phone information", then PushReaderThread hands each line to handleMessage;
 * a ping is an empty line. */
package io.rong.push;

import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;

class PushClient {
    interface ClientListener {
        void messageArrived(PushProtocalStack.PublishMessage message);
    }

    final String deviceId;
    final String appId;
    final String token;
    final String phoneInformation;
    final ClientListener clientListener;
    final ConnectionStatusListener connectionListener;
    volatile PushProtocalStack.MessageInputStream messageReader;
    volatile long lastReceived;
    volatile long lastPing;
    private Socket socket;

    PushClient(String deviceId, String appId, String token, String phoneInformation,
               ClientListener clientListener, ConnectionStatusListener connectionListener) {
        this.deviceId = deviceId;
        this.appId = appId;
        this.token = token;
        this.phoneInformation = phoneInformation;
        this.clientListener = clientListener;
        this.connectionListener = connectionListener;
    }

    void connect(final String host, final int port, final ConnectCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Socket s = new Socket(host, port);
                    synchronized (PushClient.this) {
                        socket = s;
                    }
                    write(deviceId + "|" + appId + "|" + token + "|" + phoneInformation + "\n");
                    messageReader = new PushProtocalStack.MessageInputStream(s.getInputStream());
                    new PushReaderThread(PushClient.this).start();
                    callback.onConnected();
                } catch (IOException e) {
                    callback.onFailure(e);
                }
            }
        }).start();
    }

    void handleMessage(PushProtocalStack.Message message) {
        lastReceived = System.currentTimeMillis();
        if (message instanceof PushProtocalStack.PublishMessage) {
            clientListener.messageArrived((PushProtocalStack.PublishMessage) message);
        }
    }

    void ping() throws IOException {
        lastPing = System.currentTimeMillis();
        write("\n");
    }

    private synchronized void write(String line) throws IOException {
        if (socket == null) {
            throw new IOException("not connected");
        }
        OutputStream out = socket.getOutputStream();
        out.write(line.getBytes("UTF-8"));
        out.flush();
    }

    synchronized void disconnect() {
        try {
            if (socket != null) {
                socket.close();
            }
        } catch (IOException ignored) {
            // already closed
        }
        socket = null;
    }
}
