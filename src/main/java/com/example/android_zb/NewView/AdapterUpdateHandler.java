/*
 * Handler that, on message code 1, takes a ChatMessageAdapter from the message object, refreshes
 * it and sets it on the helper's message list. It ignores every other code.
 */
package com.example.android_zb.NewView;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.example.android_zb.adapter.ChatMessageAdapter;

class AdapterUpdateHandler extends Handler {
    final EntrustVHelper helper;

    AdapterUpdateHandler(EntrustVHelper helper) {
        this.helper = helper;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                try {
                    // The cast throws if msg.obj is not a ChatMessageAdapter; the catch below logs
                    // the error and leaves the list unchanged.
                    ChatMessageAdapter adapter = (ChatMessageAdapter) msg.obj;
                    adapter.notifyDataSetChanged();
                    helper.messageListView.setAdapter(adapter);
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("EntrustVHelper", e.getMessage());
                }
                break;
            default:
                break;
        }
    }
}
