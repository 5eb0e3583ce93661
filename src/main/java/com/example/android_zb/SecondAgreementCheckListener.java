/*
 * Reacts to the investment-consultation agreement box. Checking it activates the pay button only
 * when investmentConsultationCheck is also ticked, and unchecking it greys the button and blocks
 * clicks whatever the other box shows.
 */
package com.example.android_zb;

import android.widget.CompoundButton;

/**
 * 投资咨询协议
 */

class SecondAgreementCheckListener implements CompoundButton.OnCheckedChangeListener {
    final MainFindBuyPro page;

    SecondAgreementCheckListener(MainFindBuyPro page) {
        this.page = page;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView,
                                 boolean isChecked) {
        if (isChecked) {
            if (page.investmentConsultationCheck.isChecked()) {
                page.payButton.setBackgroundResource(R.drawable.login_log);
                page.payButton.setClickable(true);
            }
        } else {
            page.payButton.setBackgroundResource(R.drawable.close);
            page.payButton.setClickable(false);
        }
    }
}
