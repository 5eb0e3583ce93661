/*
 * Timer task that starts the given intent from the WaitActivity and then finishes it, so the next
 * screen replaces the wait screen.
 */
package com.example.android_zb;

import android.content.Intent;

import java.util.TimerTask;

class StartActivityTask extends TimerTask {
    final Intent intent;
    final WaitActivity activity;

    StartActivityTask(final WaitActivity n, final Intent intent) {
        this.activity = n;
        this.intent = intent;
    }

    @Override
    public void run() {
        this.activity.startActivity(this.intent);
        this.activity.finish();
    }
}
