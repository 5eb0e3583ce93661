/*
 * On a long press, asks the owner's presenter to confirm deleting the record at the pressed row,
 * shifted down one when header views exist. Returning true consumes the press, so no normal item
 * click follows.
 */
package com.example.android_zb.NewView;

import android.view.View;
import android.widget.AdapterView;

class TradeRecordLongClickListener implements AdapterView.OnItemLongClickListener {
    final SettingTradeRecord owner;
    TradeRecordLongClickListener(SettingTradeRecord owner){this.owner=owner;}

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        if(owner.listView.getHeaderViewsCount()>0){
            owner.presenter.confirmDelete(owner,position-1);
        }else{
            owner.presenter.confirmDelete(owner,position);
        }
        return true;
    }
}
