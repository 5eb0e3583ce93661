/*
 * Checks how the chat screen turns server frames into list rows: which frames add nothing, how one
 * frame carries several messages, and how an echo of the user's own text updates the input and the
 * stored ids. Each test opens EntrustVHelper without logging in and connects through the refresh
 * button. It then sends frames from the server's end of that single connection.
 */
package com.example.android_zb.NewView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.android_zb.R;
import com.example.android_zb.bean.VChatMessage;
import com.example.android_zb.presenter.VChatWebSocketClient;
import com.example.android_zb.utils.ConfigStore;

import org.java_websocket.WebSocket;
import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The chat socket's frames as VChatWebSocketClient parses them, sent by the socket server
 * stand-in to the chat screen (opened directly, connected by its refresh button).
 */
public class ChatRulesTest extends ChatTestBase {

    EntrustVHelper connected() throws Exception {
        EntrustVHelper helper = Robolectric.buildActivity(EntrustVHelper.class).setup().get();
        helper.findViewById(R.id.vhelper_refresh).performClick();
        // The test also waits for opened == 1, not only an open client, so the server's "o" has
        // already gone out; a test frame sent earlier could be wiped by it, since "o" clears the
        // list.
        waitFor(() -> helper.webSocketClient != null && helper.webSocketClient.getConnection().isOpen()
                && opened == 1);
        return helper;
    }

    WebSocket server() {
        // Each test has one connection at this point, so the first is the screen's.
        return chat.connections().iterator().next();
    }

    @Test
    public void heartbeatsBadFramesAndOtherTypesAddNothing() throws Exception {
        EntrustVHelper helper = connected();
        ListView list = helper.findViewById(R.id.vhelper_message_list);
        // Of these five frames only the last adds a row; the heartbeat, the truncated array, the
        // notice type and the empty text are all dropped.
        server().send("h");
        server().send("a[{\"type\":\"text\",");
        server().send("a[{\"type\":\"notice\",\"content\":\"x\"}]");
        server().send("a[{\"type\":\"text\",\"content\":\"\"}]");
        server().send("a[{\"type\":\"text\",\"content\":\"hi\",\"sended_at\":\"2015-07-01T10:00:00.123Z\"}]");
        // Frames arrive in order: once "hi" shows, the ones before it have been read.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        assertEquals(1, list.getAdapter().getCount());
        VChatMessage message = (VChatMessage) list.getAdapter().getItem(0);
        assertEquals(VChatMessage.Type.INPUT, message.getType());
        assertEquals("hi", message.getMsg());
        // Shown 8 hours on.
        assertEquals("2015-07-01 18:00", ((TextView) list.getAdapter().getView(0, null, list)
                .findViewById(R.id.chat_from_createDate)).getText().toString());
        // Without a sender uid there is no history to open.
        helper.findViewById(R.id.vhelper_record).performClick();
        // No sender uid is stored in this test, so the record tap starts nothing.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aFrameCarriesSeveralMessagesAndKeepsBracketsInTheirText() throws Exception {
        EntrustVHelper helper = connected();
        ListView list = helper.findViewById(R.id.vhelper_message_list);
        // Both the text and response types become rows, and brackets inside strings do not split
        // the array.
        server().send("a[{\"type\":\"text\",\"content\":\"[1] ok\"},{\"type\":\"response\",\"content\":\"a]b\"}]");
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("[1] ok", ((VChatMessage) list.getAdapter().getItem(0)).getMsg());
        assertEquals("a]b", ((VChatMessage) list.getAdapter().getItem(1)).getMsg());
    }

    @Test
    public void tokenEchoClearsTheInputAndKeepsTheIds() throws Exception {
        EntrustVHelper helper = connected();
        ListView list = helper.findViewById(R.id.vhelper_message_list);
        EditText input = helper.findViewById(R.id.vhelper_input);
        input.setText("typed");
        // A response carrying received_token is shown as the user's own OUTPUT message and clears
        // the input; its sender_uid and assistant.uid are saved as sender_uid and sendee_uid.
        server().send("a[{\"type\":\"response\",\"content\":\"typed\",\"received_token\":\"t1\","
                + "\"sender_uid\":\"u7\",\"assistant\":{\"uid\":\"v7\"},\"sended_at\":\"2015-07-01T10:00:00Z\"}]");
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        assertEquals("", input.getText().toString());
        assertEquals(VChatMessage.Type.OUTPUT, ((VChatMessage) list.getAdapter().getItem(0)).getType());
        assertEquals("u7", ConfigStore.getString(app, "sender_uid", ""));
        assertEquals("v7", ConfigStore.getString(app, "sendee_uid", ""));
        // Refresh: a new connection, whose "o" clears the list.
        VChatWebSocketClient before = helper.webSocketClient;
        helper.findViewById(R.id.vhelper_refresh).performClick();
        // The new client's "o" leaves the list adapter null, so waiting for null shows the old
        // rows were dropped.
        waitFor(() -> helper.webSocketClient != before && helper.webSocketClient.getConnection().isOpen()
                && list.getAdapter() == null);
    }
}
