/*
 * Reacts to one agreement checkbox on the purchase page: checking it makes the pay button active
 * only if followingRulesAllCheck is also ticked, and unchecking it always greys the button and
 * blocks clicks.
 */
package com.example.android_zb;

import android.widget.CompoundButton;

/**
 * 允许无条件风险承担的监听事件
 */

class AgreementCheckListener implements CompoundButton.OnCheckedChangeListener
{

    final MainFindBuyPro page;

    AgreementCheckListener(MainFindBuyPro page) {
        this.page = page;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView,
                                 boolean isChecked) {
        if (isChecked) {
            // Both boxes must be ticked, so checking only this one leaves the button unchanged.
            if (page.followingRulesAllCheck.isChecked()) {
                page.payButton.setBackgroundResource(R.drawable.login_log);
                page.payButton.setClickable(true);
            }
        } else {
            page.payButton.setBackgroundResource(R.drawable.close);
            page.payButton.setClickable(false);
        }
    }
}
