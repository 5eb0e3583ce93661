/*
 * Opens YjmAccountActivityNew to edit the tapped trade record. It first sets the
 * "UpdateTradeRecord" preference flag to true, then passes the record as the serializable
 * "UpdateData" extra.
 */
package com.example.android_zb.NewView;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.example.android_zb.bean.AccountTradeRecordBean;
import com.zb.lixian.gesturepasswordlibraray.storage.PreferenceStore;

class AccountRecordClickListener implements AdapterView.OnItemClickListener {
    final YJMAccountTradeRecord owner;
    AccountRecordClickListener(YJMAccountTradeRecord owner){this.owner=owner;}

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AccountTradeRecordBean.Data data;
        // With a header view, list positions are shifted by one: position 1 is the first record,
        // at tradeRecords index 0.
        if(owner.accountList.getHeaderViewsCount()>0){
            data = owner.tradeRecords.get(position-1);
        }else{
            data = owner.tradeRecords.get(position);
        }
        Intent intent = new Intent(owner.context, YjmAccountActivityNew.class);
        Bundle bundle = new Bundle();
        PreferenceStore.putBoolean(owner.context, "UpdateTradeRecord", true);
        bundle.putSerializable("UpdateData", data);
        intent.putExtras(bundle);
        owner.startActivity(intent);
    }
}
