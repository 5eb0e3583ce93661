/*
 * Confirm handler for the payment-password dialog. It keeps the purchase amount fixed when it is
 * built, refuses passwords shorter than six characters with a toast, and otherwise passes the
 * password and amount to verifyPayPasswordAndBuy.
 */
package com.example.android_zb;

import android.view.View;
import android.widget.Toast;

/**
 * 支付密码输入完成 点击确定
 */

class PasswordConfirmListener implements View.OnClickListener {

    final MainFindBuyPro page;
    final double amount;

    PasswordConfirmListener(MainFindBuyPro page, double amount) {
        this.page = page;
        this.amount = amount;
    }

    @Override
    public void onClick(View v) {
        if (page.gpv.getPassWord().toString().length() < 6) {
            Toast.makeText(page, "密码必须为6位", Toast.LENGTH_LONG).show();
        } else {
            page.verifyPayPasswordAndBuy(page.gpv.getPassWord().toString(), amount);

            // The dialog closes only after verifyPayPasswordAndBuy has been called with the password.
            page.dialog_paypassword.dismiss();
        }
    }
}
