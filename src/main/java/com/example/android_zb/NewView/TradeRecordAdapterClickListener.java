/*
 * Receives delete clicks from the trade record adapter and asks the owning screen to delete the
 * record at that row by its objectId. When the list has header views, the position is reduced by
 * one first; the id argument is not used.
 */
package com.example.android_zb.NewView;

import android.view.View;

import com.example.android_zb.adapter.ItemClickCallback;

class TradeRecordAdapterClickListener implements ItemClickCallback {
    final TradeRecordLoadCallback owner;
    TradeRecordAdapterClickListener(TradeRecordLoadCallback owner){this.owner=owner;}

    @Override
    public void onItemClick(View view, int position, String id) {
        if(owner.owner.accountList.getHeaderViewsCount()>0){
            owner.owner.deleteRecord(owner.context, owner.owner.tradeRecords.get(position-1).getObjectId());
        }else{
            owner.owner.deleteRecord(owner.context, owner.owner.tradeRecords.get(position).getObjectId());
        }
    }
}
