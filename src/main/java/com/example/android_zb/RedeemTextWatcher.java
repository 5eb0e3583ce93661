package com.example.android_zb;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.Toast;

class RedeemTextWatcher implements TextWatcher {
    private final MainAssetProRedeem activity;

    RedeemTextWatcher(MainAssetProRedeem redeem) {
        this.activity = redeem;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
        double mon = 0.00;
        // Empty input counts as zero. Text that is not yet a number also counts as zero.
        if (s.toString().length() > 0) {
            try {
                mon = Double.parseDouble(s.toString());
            } catch (NumberFormatException e) {
                mon = 0.00;
            }
        }
        // Input above activity.number is replaced by that limit. The toast shows only while
        // limitToastPending is still true, so it appears once.
        if (mon > activity.number) {
            if (activity.limitToastPending) {
                if ("netWorth".equals(activity.calcType)) {
                    Toast.makeText(activity, "提现份数不能大于拥有份数",
                            Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity, "提现金额不能大于余额",
                            Toast.LENGTH_SHORT).show();
                }
                activity.limitToastPending = false;
            }
            // setText re-enters this watcher. The new value equals the limit and fails the check
            // above, so the second pass stops there.
            activity.moneyEdit.setText(activity.number + "");

            activity.moveCursorToEnd(activity.moneyEdit);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        Log.e("lx", s.toString());
    }
}
