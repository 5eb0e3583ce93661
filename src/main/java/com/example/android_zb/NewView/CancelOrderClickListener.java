/*
 * Click listener that asks for confirmation before closing the current trade record's order. It
 * builds the dialog title from the order serial number, adding the product name when one is
 * present, and routes the confirm button to ConfirmCloseOrderListener and the cancel button to
 * DismissDialogListener.
 */
package com.example.android_zb.NewView;

import android.app.AlertDialog;
import android.view.View;
import android.view.View.OnClickListener;

class CancelOrderClickListener implements OnClickListener {

    final MainFindBuyOkNew mainFindBuyOkNew;

    CancelOrderClickListener(MainFindBuyOkNew mainFindBuyOkNew) {
        this.mainFindBuyOkNew = mainFindBuyOkNew;
    }

    @Override
    public void onClick(View arg0) {
        // No dialog is shown when there is no trade record or the record has no object id, because
        // the close request is sent by that id.
        if(this.mainFindBuyOkNew.tradeRecord!=null){
            if(this.mainFindBuyOkNew.tradeRecord.getObjectId()!=null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(
                    this.mainFindBuyOkNew.context);
            String mstr = "关闭订单,订单号:" + this.mainFindBuyOkNew.tradeRecord.getSn();
            if(this.mainFindBuyOkNew.tradeRecord.getName() != null)
            {
                mstr += "产品名" + this.mainFindBuyOkNew.tradeRecord.getName();
            }
            builder.setTitle(mstr)
                    .setPositiveButton("关闭", new ConfirmCloseOrderListener(this))
                    .setNegativeButton("取消", new DismissDialogListener(this))
                    .show().setCancelable(true);
            }
        }
    }
}
