package com.example.android_zb.NewView;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the amount of the bookkeeping screen a plain money figure: digits with at most one point
 * and two decimals. A key that breaks that is taken back.
 */
class MoneyTextWatcher implements TextWatcher {
    final YjmAccountActivityNew owner;
    private int editStart;
    private int editCount;

    MoneyTextWatcher(YjmAccountActivityNew owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        editStart = start;
        editCount = count;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (!s.toString().matches("\\d*(\\.\\d{0,2})?")) {
            s.delete(editStart + editCount - 1, editStart + editCount);
        }
    }
}
