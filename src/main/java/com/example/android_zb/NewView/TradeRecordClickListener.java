/*
 * Opens the detail of the tapped trade record through the owner's presenter. When the list has
 * header views, the position is reduced by one so that index 0 is the first record.
 */
package com.example.android_zb.NewView;

import android.view.View;
import android.widget.AdapterView;

class TradeRecordClickListener implements AdapterView.OnItemClickListener {
    final SettingTradeRecord owner;
    TradeRecordClickListener(SettingTradeRecord owner){this.owner=owner;}

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if(owner.listView.getHeaderViewsCount()>0){
            owner.presenter.openDetail(owner,position-1);
        }else{
            owner.presenter.openDetail(owner,position);
        }
    }
}
