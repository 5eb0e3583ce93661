/*
 * Negative button of the close-order dialog built by CloseOrderClickListener. It only dismisses
 * the dialog, so the order stays open.
 */
package com.example.android_zb;

import android.content.DialogInterface;

class CancelDialogClickListener
    implements android.content.DialogInterface.OnClickListener
{
    final CloseOrderClickListener closeOrderClick;

    CancelDialogClickListener(CloseOrderClickListener closeOrderClick)
    {
        this.closeOrderClick = closeOrderClick;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.dismiss();
    }
}
