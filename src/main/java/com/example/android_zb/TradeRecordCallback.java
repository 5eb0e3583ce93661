/*
 * Handles one page of trade records. It parses the reply into activity.tradeRecord, sorts the
 * entries with ComparatorUser, appends those with non-zero money to the shared records list, and
 * then binds or refreshes the list adapter. An empty page shows a toast saying all data is loaded.
 * Network failures, unsuccessful replies and exceptions show messages with codes 002, 001 and 003.
 */
package com.example.android_zb;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.widget.Toast;

import com.example.android_zb.adapter.TradeRecordAdapter;
import com.example.android_zb.bean.TradeRecordBean;
import com.example.android_zb.bean.YjmErrorCode;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.Collections;

class TradeRecordCallback extends RequestCallBack<String> {
    private final MainAssetForProTradeRecordActivity activity;
    /**
     * pageType 1 always builds a new adapter; any other value reuses the existing adapter when
     * there is one.
     */
    private final int pageType;
    private final Context context;

    TradeRecordCallback(MainAssetForProTradeRecordActivity activity, int pageType, Context context) {
        this.activity = activity;
        this.pageType = pageType;
        this.context = context;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        Log.e("SettingTradeRecord", "" + msg);
        activity.showMessage(YjmErrorCode.MainAssetForProTradeRecordActivity002 + msg);
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        try {
            com.google.gson.Gson gson = new com.google.gson.Gson();
            // Clearing first means a failed parse leaves tradeRecord null rather than holding the
            // previous page.
            activity.tradeRecord = null;
            activity.tradeRecord = gson.fromJson(responseInfo.result, TradeRecordBean.class);
            if (activity.tradeRecord.isSuccess()) {
                if (activity.tradeRecord.getData() != null
                        && activity.tradeRecord.getData().size() != 0) {
                    TradeRecordBean.ComparatorUser comparator = new TradeRecordBean.ComparatorUser();
                    Collections.sort(activity.tradeRecord.getData(), comparator);
                    for (TradeRecordBean.Data data2 : activity.tradeRecord.getData()) {
                        // Zero-money entries are dropped; for example, a page of 3 entries with
                        // one at 0 adds 2 rows.
                        if (data2.getMoney() != 0) {
                            // Entries are appended, so a reload depends on the caller clearing
                            // records first, as RefreshTask does.
                            activity.records.add(data2);
                        }
                    }
                    // A BitmapDrawable with no bitmap draws nothing, so rows show no selector
                    // highlight.
                    activity.recordListView.getRefreshableView().setSelector(new BitmapDrawable());
                    if (pageType == 1) {
                        activity.recordAdapter = new TradeRecordAdapter(context, activity.records);
                        activity.recordListView.getRefreshableView().setAdapter(activity.recordAdapter);
                    } else if (activity.recordAdapter == null) {
                        activity.recordAdapter = new TradeRecordAdapter(context, activity.records);
                        activity.recordListView.getRefreshableView().setAdapter(activity.recordAdapter);
                    } else {
                        activity.recordAdapter.notifyDataSetChanged();
                    }
                    // tradeRecord is cleared after use only on this path; on the empty-page and
                    // unsuccessful paths it keeps the parsed reply.
                    activity.tradeRecord = null;
                } else {
                    Toast.makeText(activity, "数据已经加载完全", Toast.LENGTH_SHORT).show();
                }
            } else {
                activity.showMessage(YjmErrorCode.MainAssetForProTradeRecordActivity001 + responseInfo.result);
            }
        } catch (Exception e) {
            e.printStackTrace();
            activity.showMessage(YjmErrorCode.MainAssetForProTradeRecordActivity003 + e.getMessage());
        }
    }
}
