/*
 * Click listener that opens EntrustVHelperTradeRecord for the sender uid stored in ConfigStore. It
 * passes that uid, the helper's user name and an empty icon string as extras.
 */
package com.example.android_zb.NewView;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.example.android_zb.utils.ConfigStore;

class OpenTradeRecordListener implements OnClickListener {
    final EntrustVHelper helper;

    OpenTradeRecordListener(EntrustVHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(View arg0) {
        String sender_uid = ConfigStore.getString(this.helper, "sender_uid", "");
        // When no uid is stored, ConfigStore returns the default "", and the click does nothing.
        if(!sender_uid.isEmpty()) {
            Intent intent = new Intent(this.helper, EntrustVHelperTradeRecord.class);
            Bundle bundle = new Bundle();
            bundle.putString("sender_uid", sender_uid);
            bundle.putString("username", this.helper.userName);
            bundle.putString("userIcon", "");
            intent.putExtras(bundle);
            this.helper.startActivity(intent);
        }
    }
}
