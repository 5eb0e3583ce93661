/*
 * Runs the assistant chat screen. onCreate wires the views, builds the expression-grid dialog and
 * the photo popup, and requests a chat token with the session cookies. When the token arrives, it
 * is stored and a ChatConnectTask is started on a new thread. Typed text and camera photos become
 * JSON messages that carry the token and go out over webSocketClient. Socket events come back
 * through the ChatViewCallback methods, which hand their view work to the UI thread through
 * runOnUiThread or the handler. refresh closes the socket and reconnects, entrust posts the
 * current input for the stored sender uid, and onDestroy closes the socket.
 */
package com.example.android_zb.NewView;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.example.android_zb.BaseActivity;
import com.example.android_zb.R;
import com.example.android_zb.adapter.ChatMessageAdapter;
import com.example.android_zb.bean.StaticAllURL;
import com.example.android_zb.bean.StaticURLandName;
import com.example.android_zb.bean.VChatMessage;
import com.example.android_zb.presenter.VChatWebSocketClient;
import com.example.android_zb.utils.ConfigStore;
import com.example.android_zb.utils.NetworkUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.util.List;

/**
 * 功能描述：V助手聊天。取得聊天 token 后连接聊天 socket；发出的消息带 token，服务端回执
 * (received_token) 到达后清空输入框。
 */
public class EntrustVHelper extends BaseActivity implements ChatViewCallback, View.OnClickListener {

	/**
	 * Closed only when non-null. sendMessage calls it directly, so a send before it is set throws
	 * inside the try and ends in showException.
	 */
	VChatWebSocketClient webSocketClient;
	/**
	 * Set to the logged-in user name in onCreate; null when no login result is stored.
	 */
	String clientConfig;
	String userName;
	/**
	 * Null until the ChatToken answer arrives. org.json's put drops a key whose value is null, so
	 * messages sent before then carry no token field.
	 */
	String token;
	/**
	 * Drawable names that also drive the grid's icons, index for index.
	 */
	String[] expressionNames;
	ListView messageListView;
	EditText inputEdit;
	Button moreButton;
	Button sendButton;
	Dialog expressionDialog;
	PopupWindow photoPopup;
	private Handler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_entrust_vhelper);
		messageListView = (ListView) findViewById(R.id.vhelper_message_list);
		inputEdit = (EditText) findViewById(R.id.vhelper_input);
		moreButton = (Button) findViewById(R.id.vhelper_more);
		sendButton = (Button) findViewById(R.id.vhelper_send);
		inputEdit.addTextChangedListener(new SearchTextWatcher(this));
		moreButton.setOnClickListener(this);
		sendButton.setOnClickListener(this);
		findViewById(R.id.vhelper_expression).setOnClickListener(this);
		findViewById(R.id.vhelper_record).setOnClickListener(new OpenTradeRecordListener(this));
		findViewById(R.id.vhelper_refresh).setOnClickListener(new RefreshClickListener(this));
		findViewById(R.id.vhelper_entrust).setOnClickListener(new EntrustClickListener(this));

		expressionNames = getResources().getStringArray(R.array.expression_names);
		int[] icons = new int[expressionNames.length];
		// Each name is looked up as a drawable of this package. getIdentifier returns 0 for a name
		// that has no drawable.
		for (int i = 0; i < icons.length; i++) {
			icons[i] = getResources().getIdentifier(expressionNames[i], "drawable", getPackageName());
		}
		// Inflated without a parent, then hosted in a plain Dialog that the expression button
		// opens.
		GridView grid = (GridView) getLayoutInflater().inflate(R.layout.vhelper_expression_grid, null);
		grid.setAdapter(new ExpressionGridAdapter(this, this, expressionNames, icons));
		grid.setOnItemClickListener(new ExpressionItemClickListener(this));
		expressionDialog = new Dialog(this);
		expressionDialog.setContentView(grid);

		View popupView = getLayoutInflater().inflate(R.layout.vhelper_photo_popup, null);
		popupView.findViewById(R.id.vhelper_camera).setOnClickListener(new CameraClickListener(this));
		photoPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);

		// Without a stored login result, userName and clientConfig both stay null.
		if (StaticURLandName.loginsucc != null) {
			userName = StaticURLandName.loginsucc.getData().getUsername();
		}
		clientConfig = userName;
		// Created before the token request is sent and before any camera result can arrive, so
		// anything posting to it finds it set.
		handler = new AdapterUpdateHandler(this);
		NetworkUtils.createCookieHttpUtils(this).send(HttpRequest.HttpMethod.GET,
				StaticAllURL.GetURL(this, "ChatToken"), new RequestParams(), new TokenRequestCallback(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (webSocketClient != null) {
			webSocketClient.close();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.vhelper_send:
				// Sends the input untrimmed, even when it is empty. The field is cleared only
				// later, in onSend.
				sendMessage("text", inputEdit.getText().toString());
				break;
			case R.id.vhelper_more:
				photoPopup.showAsDropDown(moreButton);
				break;
			case R.id.vhelper_expression:
				expressionDialog.show();
				break;
		}
	}

	void onTokenReceived(String token) {
		this.token = token;
		// The connection is opened on a new thread so the network work stays off the main thread.
		new Thread(new ChatConnectTask(this)).start();
	}

	/** Reconnects; the new connection starts with an empty list. */
	void refresh() {
		// The old connection is closed before the new task starts, so two sockets don't both stay
		// open.
		if (webSocketClient != null) {
			webSocketClient.close();
		}
		new Thread(new ChatConnectTask(this)).start();
	}

	/** Entrusts this conversation (the sender uid the socket gave) to the assistant. */
	void entrust() {
		// Empty string when no sender uid was ever stored; the request is still sent.
		String orderId = ConfigStore.getString(this, "sender_uid", "");
		RequestParams params = new RequestParams();
		params.addBodyParameter("orderId", orderId);
		// Whatever is in the input box goes along as the content.
		params.addBodyParameter("content", inputEdit.getText().toString());
		NetworkUtils.createCookieHttpUtils(this).send(HttpRequest.HttpMethod.POST,
				StaticAllURL.GetURL(this, "ChatEntrust"), params, new EntrustResultCallback(this, orderId));
	}

	void onEntrustSuccess(String orderId) {
		showMessage(getString(R.string.vhelper_entrust_done));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Acts only on request 1888 with RESULT_OK and an extras bundle; a cancel or any other
		// request does nothing.
		if (requestCode == 1888 && resultCode == RESULT_OK && data != null && data.getExtras() != null) {
			// The extra "data" is cast to a Bitmap, and its processing is posted to the handler
			// instead of running inside onActivityResult.
			handler.post(new BitmapUpdateRunnable(this, (Bitmap) data.getExtras().get("data")));
		}
	}

	/** Sends the camera photo as an image message (PNG, Base64). */
	void updateBitmap(Bitmap bitmap) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Android ignores the quality for PNG. NO_WRAP keeps the Base64 on one line, so it fits in
		// a JSON string without line breaks.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		// Base64 adds a third to the size: every 3 bytes become 4 characters, so a 30 000-byte PNG
		// becomes 40 000 characters.
		sendMessage("image", Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP));
	}

	private void sendMessage(String type, String content) {
		try {
			JSONObject message = new JSONObject();
			message.put("token", token);
			message.put("type", type);
			message.put("content", content);
			webSocketClient.send(message.toString());
		} catch (Exception e) {
			e.printStackTrace();
			showException(e);
		}
	}

	@Override
	public void onSend(String message) {
		// The clearing is moved onto the UI thread, because views must only be touched there.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				inputEdit.setText("");
			}
		});
	}

	@Override
	public void onMessagesLoaded(ChatMessageAdapter adapter, List<VChatMessage> chatMessages) {
		// Passes the adapter to the handler as message 1, with the adapter in obj; chatMessages is
		// not forwarded.
		handler.obtainMessage(1, adapter).sendToTarget();
	}

	@Override
	public void onClear() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// A null adapter shows an empty list.
				messageListView.setAdapter(null);
			}
		});
	}
}
