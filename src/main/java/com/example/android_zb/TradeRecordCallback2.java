package com.example.android_zb;

import android.content.Context;
import android.widget.ListView;
import android.widget.Toast;

import com.example.android_zb.adapter.ConfirmedTradeAdapter;
import com.example.android_zb.bean.TradeRecordBean;
import com.example.android_zb.utils.ConfigStore;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.Collections;
import java.util.Iterator;

/**
 * Takes one page of trade records. It files them into the all, recharge and purchase lists, stores
 * the lists, and binds the adapter for the current tab.
 */
class TradeRecordCallback2 extends RequestCallBack<String>
{
    final Context context;
    final MainAssetTotalAssetBalanceTotal totalAssetActivity;

    TradeRecordCallback2(MainAssetTotalAssetBalanceTotal mainassettotalassetbalancetotal, Context context1)
    {
        super();
        totalAssetActivity = mainassettotalassetbalancetotal;
        context = context1;
    }

    @Override
    public void onFailure(HttpException httpexception, String s)
    {
        // A network failure only shows a toast; lists and adapters stay as they were.
        Toast.makeText(totalAssetActivity, (new StringBuilder()).append("\u6CA1\u7F51").append(s).toString(), 0).show();
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseinfo)
    {
        TradeRecordBean traderecordbean = (TradeRecordBean)(new com.google.gson.Gson()).fromJson(responseinfo.result, TradeRecordBean.class);
        // Null or empty data returns here with a toast, before the success flag is read. Adapters
        // are not rebuilt in that case.
        if (traderecordbean.getData() == null)
        {
            Toast.makeText(context, "\u6CA1\u6709\u6570\u636E\u5566", 0).show();
            return;
        }
        if (traderecordbean.getData().size() == 0)
        {
            Toast.makeText(context, "\u6CA1\u6709\u6570\u636E\u5566", 0).show();
            return;
        }
        // When success is false, nothing is added, but adapters are still rebuilt and stored
        // below.
        if (traderecordbean.isSuccess())
        {
            TradeRecordBean.ComparatorUser comparatoruser = new TradeRecordBean.ComparatorUser();
            // Sorting covers this page only; records already held from earlier pages keep their
            // order.
            Collections.sort(traderecordbean.getData(), comparatoruser);
            Iterator iterator = traderecordbean.getData().iterator();
            do
            {
                if (!iterator.hasNext())
                {
                    break;
                }
                TradeRecordBean.Data data = (TradeRecordBean.Data)iterator.next();
                // Only non-zero "submit" records are kept. Every kept record goes to allRecords.
                // Recharge and purchase records also go to their own list; other actions appear
                // only under all.
                if (data.getMoney() != 0.0D && "submit".equals(data.getState()))
                {
                    totalAssetActivity.allRecords.add(data);
                    if ("recharge".equals(data.getAction()))
                    {
                        totalAssetActivity.rechargeRecords.add(data);
                    }
                    if ("purchase".equals(data.getAction()))
                    {
                        totalAssetActivity.buyRecords.add(data);
                    }
                }
            } while (true);
        }
        // New adapters are built on every response, wrapping the shared lists and the current page
        // number.
        totalAssetActivity.allAdapter = new ConfirmedTradeAdapter(totalAssetActivity, totalAssetActivity.allRecords, totalAssetActivity.pageNumber);
        totalAssetActivity.rechargeAdapter = new ConfirmedTradeAdapter(totalAssetActivity, totalAssetActivity.rechargeRecords, totalAssetActivity.pageNumber);
        totalAssetActivity.buyAdapter = new ConfirmedTradeAdapter(totalAssetActivity, totalAssetActivity.buyRecords, totalAssetActivity.pageNumber);
        // All three lists are saved under these keys after each page.
        ConfigStore.putObject(context, "info_apapter_total", totalAssetActivity.allRecords);
        ConfigStore.putObject(context, "info_listData_rechargeAdapter_total", totalAssetActivity.rechargeRecords);
        ConfigStore.putObject(context, "info_listData_buyApapter_total", totalAssetActivity.buyRecords);
        if (totalAssetActivity.tabType == 1)
        {
            // Page 1 binds the new adapter to the list; later pages only notify.
            if (totalAssetActivity.pageNumber == 1)
            {
                ((ListView)totalAssetActivity.listView.getRefreshableView()).setAdapter(totalAssetActivity.allAdapter);
            } else
            {
                totalAssetActivity.allAdapter.notifyDataSetChanged();
            }
        }
        // tabType 2 shows the recharge list.
        if (totalAssetActivity.tabType == 2)
        {
            if (totalAssetActivity.pageNumber == 1)
            {
                ((ListView)totalAssetActivity.listView.getRefreshableView()).setAdapter(totalAssetActivity.rechargeAdapter);
            } else
            {
                totalAssetActivity.rechargeAdapter.notifyDataSetChanged();
            }
        }
        // tabType 4 shows the purchase list; any other tabType leaves the list as it is.
        if (totalAssetActivity.tabType == 4)
        {
            if (totalAssetActivity.pageNumber == 1)
            {
                ((ListView)totalAssetActivity.listView.getRefreshableView()).setAdapter(totalAssetActivity.buyAdapter);
                return;
            } else
            {
                totalAssetActivity.buyAdapter.notifyDataSetChanged();
                return;
            }
        }
    }
}
