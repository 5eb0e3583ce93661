/*
 * Runs a chat session over a WebSocket and turns incoming frames into chat messages. onMessage
 * reads frames that begin with "a" as JSON arrays. It stores the sender and assistant ids, reports
 * delivery tokens, and adds text, image and response entries to a list shared with the adapter
 * built in the constructor, then hands both to the view. The view is cast to ChatViewCallback,
 * BaseActivity and EntrustVHelper, so it must be all three. The open, close, error and fragment
 * callbacks only log.
 */
package com.example.android_zb.presenter;

import android.util.Log;

import com.example.android_zb.BaseActivity;
import com.example.android_zb.NewView.ChatViewCallback;
import com.example.android_zb.NewView.EntrustVHelper;
import com.example.android_zb.adapter.ChatMessageAdapter;
import com.example.android_zb.bean.VChatMessage;
import com.example.android_zb.bean.VZhuLiBean;
import com.example.android_zb.utils.ConfigStore;
import com.google.gson.Gson;
import org.java_websocket.WebSocket;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft;
import org.java_websocket.framing.Framedata;
import org.java_websocket.handshake.ServerHandshake;

import java.net.URI;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class VChatWebSocketClient extends WebSocketClient {
	private ChatViewCallback view;
	private List<VChatMessage> messages;
	private ChatMessageAdapter messageAdapter;
	
	public VChatWebSocketClient(ChatViewCallback view, URI url, Draft d, String contentId) {
		super(url, d);
		this.view = view;
		// The list is wrapped as synchronized, and the adapter receives this same object, so
		// messages added later appear in it.
		this.messages = Collections.synchronizedList(new ArrayList<VChatMessage>());
		this.messageAdapter = new ChatMessageAdapter((EntrustVHelper) this.view, this.messages, contentId);
	}
	
	private Date parseDate(String str) {
		// The T and Z markers become spaces so the pattern matches, and parse ignores anything
		// after the seconds, such as fractions or the trailing space. Eight hours are then added,
		// so a time of 10:00:00 comes back as 18:00:00, moving to the next day when the time is
		// 16:00 or later.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		str = str.replace("T", " ");
		str = str.replace("Z", " ");
		Date date = null;
		try {
			date = simpleDateFormat.parse(str);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		calendar.add(Calendar.HOUR_OF_DAY, 8);
		date = calendar.getTime();
		return date;
	}
	
	/**
	 * Turns backslash escapes back into characters for the log line. A backslash followed by u
	 * reads exactly four hex digits into value, four bits at a time: digits 0041 give 0, 0, 4,
	 * then 4*16+1 = 65, the character A. The escapes t, r, n and f map to control characters, and
	 * any other escaped character is kept as itself, so a doubled backslash gives one. A non-hex
	 * digit throws IllegalArgumentException, and input that ends too early makes charAt throw.
	 */
	private static String decodeUnicode(String str) {
		StringBuffer sb = new StringBuffer(str.length());
		int len = str.length();
		
		int i = 0;
		while ((i < len)) {
			char aChar = str.charAt(i++);
			if (aChar == '\\') {
				aChar = str.charAt(i++);
				if (aChar == 'u') {
					// \\uXXXX：四位十六进制
					int value = 0;
					for (int j = 0; j < 4; j++) {
						aChar = str.charAt(i++);
						switch (aChar) {
							case '0':
							case '1':
							case '2':
							case '3':
							case '4':
							case '5':
							case '6':
							case '7':
							case '8':
							case '9':
								value = (value << 4) + aChar - '0';
								break;
							case 'a':
							case 'b':
							case 'c':
							case 'd':
							case 'e':
							case 'f':
								value = (value << 4) + 10 + aChar - 'a';
								break;
							case 'A':
							case 'B':
							case 'C':
							case 'D':
							case 'E':
							case 'F':
								value = (value << 4) + 10 + aChar - 'A';
								break;
							default:
								throw new IllegalArgumentException(
									"Malformed   \\uxxxx   encoding.");
						}
						
					}
					sb.append((char) value);
				} else {
					if (aChar == 't') {
						aChar = '\t';
					} else if (aChar == 'r') {
						aChar = '\r';
					} else if (aChar == 'n') {
						aChar = '\n';
					} else if (aChar == 'f') {
						aChar = '\f';
					}
					sb.append(aChar);
				}
			} else {
				sb.append(aChar);
			}
		}
		return sb.toString();
	}
	
	@Override
	public void onClose(int code, String reason, boolean remote) {
		System.out.println("Connection closed by " + (remote ? "remote peer" : "us"));
		Log.e("ExampleClient", "Connection closed by " + (remote ? "remote peer" : "us"));
		
	}
	
	@Override
	public void onError(Exception ex) {
		ex.printStackTrace();
		Log.e("ExampleClient", "" + ex.getMessage());
	}
	
	@Override
	public void onWebsocketMessageFragment(WebSocket conn, Framedata fragment) {
		System.out.println("received fragment: "
			+ new String(fragment.getPayloadData().array()));
		Log.e("ExampleClient", "received fragment: "
			+ new String(fragment.getPayloadData().array()));
	}
	
	@Override
	public void onOpen(ServerHandshake handshake) {
		System.out.println("opened connection");
		Log.e("ExampleClient", "opened connection");
	}
	
	@Override
	public void onMessage(String message) {
		// A bare "o" frame clears the view; it does not start with "a", so apart from logging
		// nothing else happens for it.
		if ("o".equals(message)) {
			view.onClear();
		}
		System.out.println("received: " + message);
		Log.e("ExampleClient", "received: " + VChatWebSocketClient.decodeUnicode(message));
		// Only frames starting with "a" carry data: after the "a" comes an array of messages,
		// a[{...},{...}], each read in turn.
		if (message != null && !message.isEmpty() && message.startsWith("a")) {

			message = message.substring(1, (message).length());

			Gson gson = new Gson();
			for (VZhuLiBean result : gson.fromJson(message, VZhuLiBean[].class)) {
			
				// Ids are saved only when both the sender id and the assistant's uid are present.
				if (result != null && result.getAssistant() != null && result.getAssistant().getUid() != null && result.getSender_uid() != null) {
					ConfigStore.putString2((BaseActivity) view, "sender_uid", result.getSender_uid());
					Log.e("ExampleClient", "sender_uid: " + result.getSender_uid());
					ConfigStore.putString2((BaseActivity) view, "sendee_uid", result.getAssistant().getUid());
				}
			
				if (result != null && result.getReceived_token() != null && !result.getReceived_token().isEmpty()) {
					// 发送成功
					view.onSend(result.getReceived_token());
				}
			
				// Only entries with non-empty content become messages: "response" entries are
				// OUTPUT, "text" and "image" entries are INPUT, and any other type is skipped.
				if (result != null && "response".equals(result.getType()) && (result.getContent() != null && !result.getContent().isEmpty())) {
					VChatMessage chatMessage = new VChatMessage(VChatMessage.Type.OUTPUT, result.getContent());
					// A timestamp that cannot be read only costs the message its date; the message
					// is still added.
					try {
						chatMessage.setVtype(result.getType());
						chatMessage.setDate(parseDate(result.getSended_at()));
					} catch (Exception e) {
						e.printStackTrace();
					}
					messages.add(chatMessage);
				} else if (result != null && "text".equals(result.getType()) && (result.getContent() != null && !result.getContent().isEmpty())) {
					VChatMessage chatMessage = new VChatMessage(VChatMessage.Type.INPUT, result.getContent());
					try {
						chatMessage.setVtype(result.getType());
						chatMessage.setDate(parseDate(result.getSended_at()));
					} catch (Exception e) {
						e.printStackTrace();
					}
					messages.add(chatMessage);
				} else if (result != null && "image".equals(result.getType()) && (result.getContent() != null && !result.getContent().isEmpty())) {
					VChatMessage chatMessage = new VChatMessage(VChatMessage.Type.INPUT, result.getContent());
					try {
						chatMessage.setVtype(result.getType());
						chatMessage.setDate(parseDate(result.getSended_at()));
					} catch (Exception e) {
						e.printStackTrace();
					}
					messages.add(chatMessage);
				}
			}

			// The view gets the whole accumulated list after every data frame, not only the new
			// entries.
			view.onMessagesLoaded(messageAdapter, messages);
		}
	}
	
}
