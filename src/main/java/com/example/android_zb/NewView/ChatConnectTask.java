/*
 * Builds the chat WebSocket client for an EntrustVHelper, stores it on the helper and starts
 * connecting. The address comes from the "ChatSocketUrl" setting, with a fixed fallback. A
 * malformed address is only printed, and the helper's client field is left as it was.
 */
package com.example.android_zb.NewView;

import com.example.android_zb.presenter.VChatWebSocketClient;
import com.example.android_zb.utils.ConfigStore;

import org.java_websocket.drafts.Draft_17;

import java.net.URI;
import java.net.URISyntaxException;

class ChatConnectTask implements Runnable {
  final EntrustVHelper helper;
  
  ChatConnectTask(EntrustVHelper helper) {
    this.helper = helper;
  }
  
  @Override
  public void run() {
    try {
      this.helper.webSocketClient = new VChatWebSocketClient(this.helper, new URI(ConfigStore.getString(this.helper, "ChatSocketUrl", "ws://socket.example/chatsocket/0/0/websocket")), new Draft_17(), this.helper.clientConfig);
      this.helper.webSocketClient.connect();
      return;
    } catch (URISyntaxException e) {
      e.printStackTrace();
    } 
  }
}
