/*
 * Confirm-button handler of the close-order dialog: it shows the wait dialog, asks
 * MainFindBuyOkNew to cancel the order by the trade record's object id, then closes the dialog.
 */
package com.example.android_zb.NewView;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

class ConfirmCloseOrderListener implements OnClickListener {
    final CancelOrderClickListener owner;

    ConfirmCloseOrderListener(CancelOrderClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.owner.mainFindBuyOkNew.showWaitDialog(this.owner.mainFindBuyOkNew.context);
        // CancelOrderClickListener shows this dialog only after checking that the object id is
        // non-null.
        this.owner.mainFindBuyOkNew.cancelOrder(this.owner.mainFindBuyOkNew.context,
                this.owner.mainFindBuyOkNew.tradeRecord.getObjectId());
        dialog.dismiss();
    }
}
