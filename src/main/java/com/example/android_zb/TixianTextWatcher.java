package com.example.android_zb;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.Toast;

/**
 * Caps the withdrawal input at activity.balance. Empty or non-numeric input (such as a lone "." or
 * "-") counts as zero.
 */
class TixianTextWatcher implements TextWatcher {
    private final MainAssetRechangeMoneyTiXian activity;

    TixianTextWatcher(MainAssetRechangeMoneyTiXian activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        double mon = 0.00;
        if (charSequence.toString().length() > 0) {
            try {
                mon = Double.parseDouble(charSequence.toString());
            } catch (NumberFormatException e) {
                mon = 0.00;
            }
        }
        if (mon > activity.balance) {
            // limitToastPending limits the toast to the first overflow, but the field is still clamped
            // every time.
            if (activity.limitToastPending) {
                Toast.makeText(activity, "提现金额不能大于余额",
                        Toast.LENGTH_SHORT).show();
                activity.limitToastPending = false;
            }
            // Rewriting the text re-enters this watcher with a value equal to balance, which
            // passes the check and stops.
            activity.moneyEdit.setText(activity.balance + "");
            activity.moveCursorToEnd(activity.moneyEdit);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        Log.e("lx", s.toString());
    }
}
