/*
 * Handler owned by SettingsFragment; its handleMessage accepts message code 1 and any other code
 * but takes no action for either.
 */
package com.example.android_zb.find;

import android.os.Handler;
import android.os.Message;

class SettingsHandler extends Handler {
    final SettingsFragment settingsFragment;

    SettingsHandler(SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 1:

                break;

            default:
        }
    }
}
