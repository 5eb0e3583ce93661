package com.example.android_zb;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

/**
 * Timer task that flips the soft keyboard's state for SecurityActivity. It runs on the Timer's
 * background thread, not the UI thread.
 */
class ShowKeyboardTask2 extends TimerTask {
    final SecurityActivity activity;

    ShowKeyboardTask2(final SecurityActivity activity) {
        this.activity = activity;
    }
    
    public void run() {
        final InputMethodManager imm = (InputMethodManager)this.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput with show flags 0 and hide flags HIDE_NOT_ALWAYS toggles the
        // keyboard, so a keyboard that is already open gets hidden.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
