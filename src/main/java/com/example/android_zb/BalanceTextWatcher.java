/*
 * Re-checks the typed amount against the "mybalance" string cached in ConfigStore on every text
 * change. An amount above it shows a shortfall, clicks the online payment row and disables the
 * balance row. An amount within it restores the normal balance text and re-enables and clicks the
 * balance row. Equity products also get the amount as a percentage of investTarget.
 */
package com.example.android_zb;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

import com.example.android_zb.utils.ConfigStore;

import java.text.DecimalFormat;

class BalanceTextWatcher implements TextWatcher {
    final MainFindBuyPro page;

    BalanceTextWatcher(MainFindBuyPro page) {
        this.page = page;
    }

    @Override
    public void afterTextChanged(Editable s) {
        Log.e("lx", s.toString());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
        Log.e("lx", s.toString());
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
        // A blank field is treated as 0, which never exceeds a non-negative cached balance.
        double d = 0;
        if (s.toString().length() > 0) {
            d = Double.parseDouble(s.toString());
        }

        double myblance = Double.valueOf(ConfigStore.getString(page, "mybalance", "0"));
        if (d > myblance) {
            page.balanceText.setTextColor(page.getResources().getColor(R.color.clickandpresswhite));
            page.balanceText.setText("账户余额(" + myblance + "元)    余额不足");
            page.onlineRl.performClick();
            page.balanceRl.setClickable(false);
        } else {
            page.balanceText.setTextColor(page.getResources().getColor(R.color.white));
            page.balanceText.setText("账户余额(" + myblance + "元)");
            page.balanceRl.setClickable(true);
            page.balanceRl.performClick();
        }
        if ("equity".equals(page.productType)) {
            DecimalFormat dcmFmt = new DecimalFormat("0.0000");
            // For example, 2000 against an investTarget of 40000 gives 2000 / 40000 * 100 = 5,
            // displayed as "5.0000%".
            page.equityPercentText.setText(dcmFmt.format(d / page.investTarget * 100) + "%");
        }
    }
}
