package com.example.android_zb.MyApplication;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zb.lixian.gesturepasswordlibraray.storage.PreferenceStore;

/**
 * Marks that the screen went off, so the next screen to resume asks for the gesture password
 * (BaseActivity.onResume).
 */
public class ScreenOffReceiver extends BroadcastReceiver {
    private final Context context;

    public ScreenOffReceiver(Context context) {
        this.context = context;
    }

    @Override
    public void onReceive(Context c, Intent intent) {
        if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
            PreferenceStore.putBoolean(context, "SCREEN_OFF", true);
        }
    }
}
