/*
 * Drives the entrust tab end to end under Robolectric. Each test logs in as amy with its own phone
 * number and opens the tab. The chat tests then follow the bottom image into EntrustVHelper and
 * wait until its socket is open. Assertions read the app side (RongIM state, the message list
 * adapter, toasts, started activities) and the backend store (chatimages, entrusts, chatlogs).
 * ChatTestBase runs around each test: it starts a fresh chat socket server on a free local port,
 * writes that URL and the chat-log URL into ConfigStore so the screens connect there, and stops
 * the server afterwards.
 */
package com.example.android_zb.NewView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.example.android_zb.AppTestSupport;
import com.example.android_zb.MainActivity;
import com.example.android_zb.MainFindBuyOk;
import com.example.android_zb.R;
import com.example.android_zb.bean.StaticURLandName;
import com.example.android_zb.bean.VChatMessage;
import com.example.android_zb.utils.ConfigStore;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.Base64;

import backend.ChatSocketServer;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

/** The entrust tab's jobs: IM login, customer service, the V-assistant chat and its history. */
public class ChatJobsTest extends ChatTestBase {

    /** Logs in as amy (the given phone), opens the entrust tab. */
    MainActivity entrustTab(String phone) throws Exception {
        // The avatar URL embeds the phone, so each test's portrait is distinct and the
        // customer-service test can wait for its exact value.
        user("amy", "secret1", phone).addProperty("avatarUrl", "http://img.example/" + phone + ".png");
        MainActivity main = logIn("amy", "secret1");
        main.findViewById(R.id.main_radio_main_entrust).performClick();
        // Idling the main looper runs the work the tab click posts before the tab's views are
        // used.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** Entrust tab → bottom image → the chat screen, connected with the user's chat token. */
    EntrustVHelper chatScreen(String phone) throws Exception {
        entrustTab(phone).findViewById(R.id.entrust_man_bottom).performClick();
        EntrustVHelper helper = next(EntrustVHelper.class);
        // The chat tests need both the token and an open connection before they send, so the
        // helper is returned only after the handshake completes.
        waitFor(() -> helper.token != null && helper.webSocketClient != null
                && helper.webSocketClient.getConnection().isOpen());
        return helper;
    }

    @Test
    public void imLoginInTheBackground() throws Exception {
        entrustTab("13800000001");
        // The IM user id is the phone with a fixed prefix: 13800000001 becomes Android13800000001.
        // It is reached asynchronously, hence the polling wait.
        waitFor(() -> "Android13800000001".equals(RongIM.getCurrentUserId()));
    }

    @Test
    public void customerServiceFromTheTopImageAndTheOrderScreens() throws Exception {
        MainActivity main = entrustTab("13800000002");
        // The avatar URL must be loaded before the top image is tapped, because the user info read
        // below carries it as the portrait.
        waitFor(() -> "http://img.example/13800000002.png".equals(StaticURLandName.mybitmapiconURl));
        main.findViewById(R.id.entrust_man_up).performClick();
        assertEquals("KEFU1436405278311", RongIM.getInstance().getCustomerServiceId());
        UserInfo info = RongIM.getInstance().getUserInfo("Android13800000002");
        // The IM display name is the username with the same prefix: amy becomes Androidamy.
        assertEquals("Androidamy", info.getName());
        assertEquals("http://img.example/13800000002.png", info.getPortraitUri().toString());
        // The order screens (started from the trade records) have a talk button each.
        Intent order = new Intent(app, MainFindBuyOk.class).putExtra("name", "p").putExtra("allmoney", "1");
        // Each order screen sets its own customer-service id from its talk button, so the id is
        // checked after each tap; the latest tap wins.
        Robolectric.buildActivity(MainFindBuyOk.class, order).setup().get()
                .findViewById(R.id.main_find_buy_ok_talk).performClick();
        assertEquals("YOUR_CUSTOMER_SERVICE_ID", RongIM.getInstance().getCustomerServiceId());
        Robolectric.buildActivity(MainFindBuyOkNew.class).setup().get()
                .findViewById(R.id.main_find_buy_ok_talk).performClick();
        assertEquals("KEFU_ID_PLACEHOLDER", RongIM.getInstance().getCustomerServiceId());
    }

    @Test
    public void vAssistantChatWithEmoji() throws Exception {
        EntrustVHelper helper = chatScreen("13800000003");
        EditText input = helper.findViewById(R.id.vhelper_input);
        ListView list = helper.findViewById(R.id.vhelper_message_list);
        input.setText("hi");
        helper.findViewById(R.id.vhelper_expression).performClick();
        // The expression dialog's content view holds the emoji grid as its first child.
        GridView grid = (GridView) ((ViewGroup) helper.expressionDialog.findViewById(android.R.id.content)).getChildAt(0);
        // Tapping position 1 appends its code to the input, turning hi into hi:smiley:, and
        // dismisses the dialog.
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        assertEquals("hi:smiley:", input.getText().toString());
        assertTrue(!helper.expressionDialog.isShowing());
        helper.findViewById(R.id.vhelper_send).performClick();
        // Two rows means the server has answered: row 0 is the sent text as OUTPUT and row 1 is
        // the reply as INPUT. Sending also empties the input.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        assertEquals("", input.getText().toString());
        VChatMessage mine = (VChatMessage) list.getAdapter().getItem(0);
        VChatMessage reply = (VChatMessage) list.getAdapter().getItem(1);
        assertEquals(VChatMessage.Type.OUTPUT, mine.getType());
        assertEquals("hi:smiley:", mine.getMsg());
        assertEquals(VChatMessage.Type.INPUT, reply.getType());
        // The reply repeats the sent text after a fixed prefix.
        assertEquals("V助手已收到：hi:smiley:", reply.getMsg());
    }

    @Test
    public void vAssistantCameraPhoto() throws Exception {
        EntrustVHelper helper = chatScreen("13800000004");
        ListView list = helper.findViewById(R.id.vhelper_message_list);
        helper.findViewById(R.id.vhelper_more).performClick();
        // The camera button closes the popup and starts an image-capture request for result.
        helper.photoPopup.getContentView().findViewById(R.id.vhelper_camera).performClick();
        assertTrue(!helper.photoPopup.isShowing());
        ShadowActivity.IntentForResult camera = shadowOf(helper).getNextStartedActivityForResult();
        assertEquals("android.media.action.IMAGE_CAPTURE", camera.intent.getAction());
        Bitmap photo = Bitmap.createBitmap(7, 5, Bitmap.Config.ARGB_8888);
        // The 7 by 5 bitmap comes back in the data extra, as a camera thumbnail would; the screen
        // uploads it and posts its URL to the chat.
        shadowOf(helper).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // The upload is the first row of chatimages, and its objectId builds the URL that row 0 of
        // the list shows.
        JsonObject stored = backend.store.table("chatimages").get(0);
        assertEquals(backend.baseUrl() + "/chat/image/" + stored.get("objectId").getAsString(),
                ((VChatMessage) list.getAdapter().getItem(0)).getMsg());
        byte[] png = Base64.getDecoder().decode(stored.get("png").getAsString());
        // Decoding the stored base64 PNG gives width 7, so the photo reached the server at its
        // captured width.
        assertEquals(7, BitmapFactory.decodeByteArray(png, 0, png.length).getWidth());
    }

    @Test
    public void vAssistantEntrust() throws Exception {
        EntrustVHelper helper = chatScreen("13800000005");
        // Entrusting is keyed to the sender uid in ConfigStore; the backend saves the input text
        // as an entrust whose orderId is that uid.
        ConfigStore.putString2(app, "sender_uid", "amy");
        ((EditText) helper.findViewById(R.id.vhelper_input)).setText("buy for me");
        // Toasts are counted from a baseline because earlier screens may already have shown some.
        int toasts = ShadowToast.shownToastCount();
        helper.findViewById(R.id.vhelper_entrust).performClick();
        waitFor(() -> ShadowToast.shownToastCount() == toasts + 1);
        assertEquals(helper.getString(R.string.vhelper_entrust_done), ShadowToast.getTextOfLatestToast());
        assertEquals("buy for me", backend.store.find("entrusts", "orderId", "amy").get("content").getAsString());
        // Already entrusted (400) still counts as done; someone else's conversation (404) does not.
        helper.findViewById(R.id.vhelper_entrust).performClick();
        // The repeat for amy is answered with a 400 and still adds one toast, making two.
        waitFor(() -> ShadowToast.shownToastCount() == toasts + 2);
        ConfigStore.putString2(app, "sender_uid", "bob");
        helper.findViewById(R.id.vhelper_entrust).performClick();
        // A missing toast has no event to wait for. The test therefore gives the request a second,
        // then runs any posted work before checking that the count stayed at two.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(toasts + 2, ShadowToast.shownToastCount());
        // Neither the repeat nor bob's attempt added a row.
        assertEquals(1, backend.store.table("entrusts").size());
    }

    @Test
    public void chatHistoryNewestLast() throws Exception {
        log("amy", true, "first", "2015-07-01T10:00:00Z");
        log("amy", false, "second", "2015-07-01T10:01:00Z");
        // Rows whose sender_uid differs from the stored one (amy) are left out of the history, so
        // only two rows are expected.
        log("bob", false, "not amy's", "2015-07-01T10:02:00Z");
        ConfigStore.putString2(app, "sender_uid", "amy");
        chatScreen("13800000006").findViewById(R.id.vhelper_record).performClick();
        EntrustVHelperTradeRecord record = next(EntrustVHelperTradeRecord.class);
        ListView list = ((PullToRefreshListView) record.findViewById(R.id.main_vhelper_record_pulllistview)).getRefreshableView();
        waitFor(() -> list.getAdapter() != null);
        // The pull-to-refresh list wraps its adapter with a header, so the rows are counted on the
        // wrapped adapter.
        ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        assertEquals(2, rows.getCount());
        // A row with is_sender true renders in the send layout and one with false in the from
        // layout; rows follow added_at, oldest first.
        assertEquals("first", text(rows.getView(0, null, list), R.id.chat_send_content));
        assertEquals("second", text(rows.getView(1, null, list), R.id.chat_from_content));
        // The time is shifted 8 hours and printed with two spaces: 10:01Z shows as 18:01.
        assertEquals("2015-07-01  18:01", text(rows.getView(1, null, list), R.id.chat_from_createDate));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Adds one chatlogs row in the shape the history screen reads: sender uid, direction, text
     * type, content, ISO time and a nested assistant object.
     */
    private void log(String uid, boolean isSender, String content, String at) {
        JsonObject row = new JsonObject();
        row.addProperty("sender_uid", uid);
        row.addProperty("is_sender", isSender);
        row.addProperty("type", "text");
        row.addProperty("content", content);
        row.addProperty("added_at", at);
        JsonObject assistant = new JsonObject();
        assistant.addProperty("uid", "vhelper1");
        assistant.addProperty("nickname", "V");
        row.add("assistant", assistant);
        backend.store.table("chatlogs").add(row);
    }
}

/** A chat socket server stand-in on 127.0.0.1 for each test, and the app's chat settings pointed at it. */
abstract class ChatTestBase extends AppTestSupport {
    ChatSocketServer chat;
    /** Connections whose "o" the server has sent: its own frames follow it. */
    volatile int opened;

    @Before
    public void startChat() throws Exception {
        int port;
        // Binding port 0 lets the OS pick a free port, and the probe socket is closed so the chat
        // server can bind that port.
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        // The override counts connections after the parent's open handling. The field is volatile
        // because the server thread writes it and waitFor reads it from the test thread.
        chat = new ChatSocketServer(port, backend) {
            @Override
            public void onOpen(WebSocket conn, ClientHandshake handshake) {
                super.onOpen(conn, handshake);
                opened++;
            }
        };
        chat.start();
        // Both URLs go into ConfigStore before any screen starts, so the app connects to this
        // server and reads chat logs from the backend.
        ConfigStore.putString2(app, "ChatSocketUrl", "ws://127.0.0.1:" + port + "/chatsocket/0/0/websocket");
        ConfigStore.putString2(app, "ChatLogsUrl", backend.baseUrl() + "/chat/chatlogs/");
    }

    @After
    public void stopChat() throws Exception {
        // Stopping waits up to 1000 ms for connections to close before the next test starts its
        // own server.
        chat.stop(1000);
    }
}
