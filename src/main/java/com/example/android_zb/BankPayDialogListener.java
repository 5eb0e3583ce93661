/*
 * When the dialog button is pressed, sets the online payment label to 银联支付 and stores 3 as the
 * label's tag alongside the text.
 */
package com.example.android_zb;

import android.content.DialogInterface;

/**
 * 弹框按钮：切换为银联支付
 */

class BankPayDialogListener implements DialogInterface.OnClickListener
{

    final MainFindBuyPro page;

    BankPayDialogListener(MainFindBuyPro page) {
        this.page = page;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        page.onlineWayNameText.setText("银联支付");
        page.onlineWayNameText.setTag(3);
    }
}
