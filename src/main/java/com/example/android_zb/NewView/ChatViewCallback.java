/*
 * Callbacks a chat view raises when a message is sent, when messages and their adapter have
 * loaded, and when the chat is cleared.
 */
package com.example.android_zb.NewView;

import com.example.android_zb.adapter.ChatMessageAdapter;
import com.example.android_zb.bean.VChatMessage;

import java.util.List;

public interface ChatViewCallback {
    void onSend(String message);
    void onMessagesLoaded(ChatMessageAdapter adapter, List<VChatMessage> chatMessages);
    void onClear();
}
