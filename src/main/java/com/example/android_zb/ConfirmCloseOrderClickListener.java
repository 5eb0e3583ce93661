/*
 * Positive button of the close-order dialog. It calls MainFindBuyOk.cancelOrder with the record's
 * objectId, which CloseOrderClickListener checked before showing the dialog, then dismisses the
 * dialog.
 */
package com.example.android_zb;

import android.content.DialogInterface;

class ConfirmCloseOrderClickListener
    implements android.content.DialogInterface.OnClickListener
{
    final CloseOrderClickListener closeOrderClick;

    ConfirmCloseOrderClickListener(CloseOrderClickListener closeOrderClick)
    {
        this.closeOrderClick = closeOrderClick;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        closeOrderClick.findBuyOkActivity.cancelOrder(closeOrderClick.findBuyOkActivity, closeOrderClick.findBuyOkActivity.tradeRecordData.getObjectId());
        dialoginterface.dismiss();
    }
}
