/*
 * Click handler that closes the page's payment-password dialog, submitting nothing and leaving the
 * dialog_paypassword field set.
 */
package com.example.android_zb;

import android.view.View;

/**
 * 关闭密码输入框
 */

class CloseDialogListener implements View.OnClickListener {

    final MainFindBuyPro page;

    CloseDialogListener(MainFindBuyPro page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        page.dialog_paypassword.dismiss();

    }
}
