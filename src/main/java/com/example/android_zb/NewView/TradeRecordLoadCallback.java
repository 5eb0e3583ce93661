/*
 * Turns the server's trade record list into the owner's screen state. An empty data list shows the
 * empty view and hides the list. Otherwise the list is shown, and on success the records become
 * owner.tradeRecords, are summed into owner.total and are bound through a new
 * AccountTradeRecordAdapter wired with delete and update listeners. "sumUserAccount" is written
 * from owner.total after every reply that reaches the try, or reset to "0" on a transfer failure,
 * and the wait dialog is dismissed on each path.
 */
package com.example.android_zb.NewView;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.example.android_zb.adapter.AccountTradeRecordAdapter;
import com.example.android_zb.bean.AccountTradeRecordBean;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.zb.lixian.gesturepasswordlibraray.storage.PreferenceStore;

import java.text.DecimalFormat;

class TradeRecordLoadCallback extends RequestCallBack<String> {
    final YJMAccountTradeRecord owner;
    final Context context;

    TradeRecordLoadCallback(YJMAccountTradeRecord owner, Context context){
        this.owner=owner;
        this.context=context;
    }

    @Override
    public void onFailure(HttpException e, String s) {
        Log.e("SettingTradeRecord", "" + s);
        Toast.makeText(context, "获取数据失败" + s, Toast.LENGTH_SHORT).show();
        if (owner.waitDialog != null) {
            owner.waitDialog.dismiss();
        }
        // A failed load resets the stored total to "0" instead of keeping an earlier value.
        PreferenceStore.putString(context, "sumUserAccount", "0");
    }

    @Override
    public void onSuccess(ResponseInfo<String> stringResponseInfo) {
        try {
            AccountTradeRecordBean orderInfo = new com.google.gson.Gson().fromJson(stringResponseInfo.result, AccountTradeRecordBean.class);
            // A null orderInfo or null data skips this branch; a null orderInfo then throws at
            // isSuccess below and is toasted by the catch.
            if (orderInfo != null && orderInfo.getData() != null && orderInfo.getData().size() == 0) {
                owner.accountList.setVisibility(View.GONE);
                owner.tradeRecordLayout.setVisibility(View.GONE);
                owner.emptyView.setVisibility(View.VISIBLE);
                if (owner.waitDialog != null) {
                    owner.waitDialog.dismiss();
                }
                // Returning here still runs the finally block, so the stored total is written from
                // owner.total on the empty path too.
                return;
            } else {
                owner.accountList.setVisibility(View.VISIBLE);
                owner.tradeRecordLayout.setVisibility(View.VISIBLE);
                owner.emptyView.setVisibility(View.GONE);
            }
            if (orderInfo.isSuccess()) {
                owner.tradeRecords = orderInfo.getData();
                AccountTradeRecordAdapter adapter = new AccountTradeRecordAdapter(context, owner.tradeRecords,
                        owner.accountValues,
                        owner.accountNames);
                try {
                    for (AccountTradeRecordBean.Data d : orderInfo.getData()) {
                        // owner.total is added to, not reset here. Starting from 0, records of 10
                        // and 2.5 give 12.5, which the "0.00" pattern below shows as "总金额：12.50".
                        owner.total += d.getMoney();
                    }
                    DecimalFormat decimalFormat = new DecimalFormat("0.00");
                    owner.totalMoneyView.setText("总金额：" + decimalFormat.format(owner.total));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                owner.accountList.setAdapter(adapter);
                // 删除订单
                adapter.setDeleteListener(new TradeRecordAdapterClickListener(this));
                // 更改订单
                adapter.setUpdateListener(new TradeRecordAdapterLongClickListener(this));
            } else {
                Toast.makeText(context, "获取数据失败" + stringResponseInfo.result, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, "获取数据失败" + e.getMessage(), Toast.LENGTH_SHORT).show();
        } finally {
            PreferenceStore.putString(context, "sumUserAccount", "" + owner.total);
        }
        if (owner.waitDialog != null) {
            owner.waitDialog.dismiss();
        }
    }
}
