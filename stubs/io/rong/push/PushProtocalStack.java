/* Stand-in for RongCloud's push protocol (io.rong.push.PushProtocalStack), which can't be had
 * here: a plain one of text lines, each line from the server a published message (its data). */
package io.rong.push;

import java.io.BufferedReader;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

class PushProtocalStack {

    static class Message {
    }

    static class PublishMessage extends Message {
        private final String data;

        PublishMessage(String data) {
            this.data = data;
        }

        String getDataAsString() {
            return data;
        }
    }

    static class MessageInputStream {
        private final BufferedReader reader;

        MessageInputStream(InputStream in) throws IOException {
            reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
        }

        /** Blocks for the next line; the end of the stream is an EOFException. */
        Message readMessage() throws IOException {
            String line = reader.readLine();
            if (line == null) {
                throw new EOFException("push connection closed");
            }
            return new PublishMessage(line);
        }
    }
}
