/*
 * Asks for confirmation before closing the order held in MainFindBuyOk.tradeRecordData. The
 * dialog's buttons are ConfirmCloseOrderClickListener and CancelDialogClickListener.
 */
package com.example.android_zb;

import android.app.AlertDialog;
import android.view.View;

class CloseOrderClickListener
    implements android.view.View.OnClickListener
{
    final MainFindBuyOk findBuyOkActivity;

    CloseOrderClickListener(MainFindBuyOk findBuyOkActivity)
    {
        this.findBuyOkActivity = findBuyOkActivity;
    }

    @Override
    public void onClick(View view)
    {
        // Without a record or its objectId the click shows nothing, because
        // ConfirmCloseOrderClickListener closes the order by that id.
        if (findBuyOkActivity.tradeRecordData != null && findBuyOkActivity.tradeRecordData.getObjectId() != null)
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(findBuyOkActivity.context);
            String s = "\u5173\u95ED\u8BA2\u5355," + "\u8BA2\u5355\u53F7:" + findBuyOkActivity.tradeRecordData.getSn();
            if (findBuyOkActivity.tradeRecordData.getName() != null)
            {
                // The product name is appended only when present; otherwise the title carries the
                // order number alone.
                s = s + "\u4EA7\u54C1\u540D" + findBuyOkActivity.tradeRecordData.getName();
            }
            builder.setTitle(s).setPositiveButton("\u5173\u95ED", new ConfirmCloseOrderClickListener(this)).setNegativeButton("\u53D6\u6D88", new CancelDialogClickListener(this)).show().setCancelable(true);
        }
    }
}
