/*
 * Updates a counter view with the remark's current length on every change; the before and after
 * callbacks do nothing.
 */
package com.example.android_zb.NewView;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

/**
 * Shows how many characters the remark of the older bookkeeping screen has.
 */
class RemarkTextWatcher implements TextWatcher {
    final YjmAccountActivity owner;
    final TextView counter;

    RemarkTextWatcher(YjmAccountActivity owner, TextView counter) {
        this.owner = owner;
        this.counter = counter;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // length counts UTF-16 units, so an emoji outside the Basic Multilingual Plane adds 2 to
        // the count.
        counter.setText(String.valueOf(s.length()));
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
