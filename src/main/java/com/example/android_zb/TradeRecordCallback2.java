/*
 * Turns a page of trade records from the server into the three lists behind the balance screen of
 * MainAssetTotalAssetBalanceTotal. Records are sorted, filtered and appended to apapter,
 * listData_rechargeAdapter and listData_buyApapter. The lists are saved through ConfigStore, and
 * the list view is rebound or notified according to currentPage and isWhat, the same fields
 * RefreshTask2 and the filter listeners use.
 */
package com.example.android_zb;

import android.content.Context;
import android.widget.Toast;

import com.example.android_zb.adapter.ConfirmedTradeAdapter;
import com.example.android_zb.bean.TradeRecordBean;
import com.example.android_zb.utils.ConfigStore;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.Collections;
import java.util.Iterator;

class TradeRecordCallback2 extends RequestCallBack<String>
{
    /**
     * context is used for the no-data toasts and the ConfigStore writes, while the failure toast
     * uses the activity.
     */
    final Context context;
    final MainAssetTotalAssetBalanceTotal totalAssetActivity;

    TradeRecordCallback2(MainAssetTotalAssetBalanceTotal totalAssetActivity, Context context)
    {
        super();
        this.totalAssetActivity = totalAssetActivity;
        this.context = context;
    }

    @Override
    public void onFailure(HttpException httpexception, String s)
    {
        // A failed request only shows a toast with the error text; lists and adapters stay as they
        // were.
        Toast.makeText(totalAssetActivity, "\u6CA1\u7F51" + s, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseinfo)
    {
        // There is no catch around this parse, so malformed JSON throws out of the method.
        TradeRecordBean traderecordbean = new com.google.gson.Gson().fromJson(responseinfo.result, TradeRecordBean.class);
        // Null or empty data returns after a toast, before isSuccess is read. An empty later page
        // therefore leaves the lists, adapters and list view untouched.
        if (traderecordbean.getData() == null)
        {
            Toast.makeText(context, "\u6CA1\u6709\u6570\u636E\u5566", Toast.LENGTH_SHORT).show();
            return;
        }
        if (traderecordbean.getData().size() == 0)
        {
            Toast.makeText(context, "\u6CA1\u6709\u6570\u636E\u5566", Toast.LENGTH_SHORT).show();
            return;
        }
        // When isSuccess is false but data is non-empty, no records are added, yet the adapter,
        // storage and binding steps below still run.
        if (traderecordbean.isSuccess())
        {
            TradeRecordBean.ComparatorUser comparatoruser = new TradeRecordBean.ComparatorUser();
            // ComparatorUser orders only this page before it is appended; records from earlier
            // pages keep their places.
            Collections.sort(traderecordbean.getData(), comparatoruser);
            Iterator iterator = traderecordbean.getData().iterator();
            do
            {
                if (!iterator.hasNext())
                {
                    break;
                }
                TradeRecordBean.Data data = (TradeRecordBean.Data)iterator.next();
                // Only non-zero "submit" records are kept. Every kept record goes to apapter.
                // Recharge and purchase records also go to their own list; other actions appear
                // only under all.
                if (data.getMoney() != 0.0D && "submit".equals(data.getState()))
                {
                    // Example: a submit recharge of 100.0 goes into apapter and
                    // listData_rechargeAdapter, a submit record with another action goes into
                    // apapter only, and a submit purchase of 0.0 goes nowhere.
                    totalAssetActivity.apapter.add(data);
                    if ("recharge".equals(data.getAction()))
                    {
                        totalAssetActivity.listData_rechargeAdapter.add(data);
                    }
                    if ("purchase".equals(data.getAction()))
                    {
                        totalAssetActivity.listData_buyApapter.add(data);
                    }
                }
            } while (true);
        }
        // New adapters are built for page 1 only, wrapping the shared lists; later pages notify the
        // adapters the list already shows.
        boolean rebuilt = totalAssetActivity.currentPage == 1 || totalAssetActivity.info_apapter == null;
        if (rebuilt)
        {
        // Example: on page 1 all three adapters are replaced. On page 3, with info_apapter already
        // set, they are kept and only the one isWhat picks is notified.
        totalAssetActivity.info_apapter = new ConfirmedTradeAdapter(totalAssetActivity, totalAssetActivity.apapter, totalAssetActivity.currentPage);
        totalAssetActivity.info_apapterData_rechargeApapter = new ConfirmedTradeAdapter(totalAssetActivity, totalAssetActivity.listData_rechargeAdapter, totalAssetActivity.currentPage);
        totalAssetActivity.info_apapterData_buyApapter = new ConfirmedTradeAdapter(totalAssetActivity, totalAssetActivity.listData_buyApapter, totalAssetActivity.currentPage);
        }
        // The whole of each list is stored under fixed keys after every reply that reaches this
        // point, whatever page it holds.
        ConfigStore.putObject(context, "info_apapter_total", totalAssetActivity.apapter);
        ConfigStore.putObject(context, "info_listData_rechargeAdapter_total", totalAssetActivity.listData_rechargeAdapter);
        ConfigStore.putObject(context, "info_listData_buyApapter_total", totalAssetActivity.listData_buyApapter);
        // isWhat is also set by the filter popup listeners, which swap the list view to the
        // matching adapter.
        if (totalAssetActivity.isWhat == 1)
        {
            // A newly built adapter is bound to the list; otherwise the list is only notified.
            if (rebuilt)
            {
                totalAssetActivity.listview.getRefreshableView().setAdapter(totalAssetActivity.info_apapter);
            } else
            {
                totalAssetActivity.info_apapter.notifyDataSetChanged();
            }
        }
        // isWhat 2 shows the recharge list.
        if (totalAssetActivity.isWhat == 2)
        {
            if (rebuilt)
            {
                totalAssetActivity.listview.getRefreshableView().setAdapter(totalAssetActivity.info_apapterData_rechargeApapter);
            } else
            {
                totalAssetActivity.info_apapterData_rechargeApapter.notifyDataSetChanged();
            }
        }
        // isWhat 4 shows the purchase list; any other isWhat leaves the list as it is.
        if (totalAssetActivity.isWhat == 4)
        {
            if (rebuilt)
            {
                totalAssetActivity.listview.getRefreshableView().setAdapter(totalAssetActivity.info_apapterData_buyApapter);
                return;
            } else
            {
                totalAssetActivity.info_apapterData_buyApapter.notifyDataSetChanged();
                return;
            }
        }
    }
}
