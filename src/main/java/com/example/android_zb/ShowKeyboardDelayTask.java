/*
 * Timer task that toggles the soft keyboard through the SecurityActivity's InputMethodManager,
 * hiding it if it is open and showing it if it is closed. It runs on the Timer's thread.
 */
package com.example.android_zb;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

class ShowKeyboardDelayTask extends TimerTask {
    final SecurityActivity activity;

    ShowKeyboardDelayTask(final SecurityActivity activity) {
        this.activity = activity;
    }
    
    public void run() {
        final InputMethodManager imm = (InputMethodManager)this.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
