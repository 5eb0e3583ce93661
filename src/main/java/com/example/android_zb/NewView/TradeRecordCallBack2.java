/*
 * Handles the trade record list response by parsing it with Gson into VHelperTradeRecordBean. When
 * the code is 200 and the count is positive, it builds a VHelperTradeRecordAdapter from the
 * results, the activity's user name and its icon, sets it on the list, and scrolls to the last
 * row. A zero count or any other code leaves the list unchanged, and network failures are only
 * logged.
 */
package com.example.android_zb.NewView;

import android.util.Log;

import com.example.android_zb.adapter.VHelperTradeRecordAdapter;
import com.example.android_zb.bean.VHelperTradeRecordBean;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class TradeRecordCallBack2 extends RequestCallBack<String> {

    final EntrustVHelperTradeRecord tradeRecord;

    TradeRecordCallBack2(EntrustVHelperTradeRecord tradeRecord){
        this.tradeRecord = tradeRecord;
    }


    @Override
    public void onFailure(HttpException error, String msg) {
        Log.e("SettingTradeRecord", msg+"");
    }

    @Override
    public void onSuccess(ResponseInfo<String> data) {
        VHelperTradeRecordBean recordBean = new com.google.gson.Gson()
                .fromJson(data.result,
                        VHelperTradeRecordBean.class);
        if (200 == recordBean.getCode()) {

            if(recordBean.getCount() > 0) {
                VHelperTradeRecordAdapter adapter = new VHelperTradeRecordAdapter(tradeRecord,recordBean.getResults(),
                        this.tradeRecord.userName,
                        this.tradeRecord.userIcon);
                this.tradeRecord.listView.setAdapter(adapter);
                // Selects the last index; for example, 20 results select row 19.
                this.tradeRecord.listView.setSelection(recordBean.getResults().size() - 1);
            }
        }
    }
}
