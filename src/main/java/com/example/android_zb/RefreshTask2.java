/*
 * Started by AssetBalanceRefreshListener on each pull. After the pause, onPostExecute runs on the
 * UI thread, calls loadRecords, notifies the adapter that matches isWhat and ends the refresh
 * animation on listview.
 */
package com.example.android_zb;

import android.os.AsyncTask;

/**
 * Waits one second off the UI thread, then appends or reloads records depending on stData.
 */
class RefreshTask2 extends AsyncTask<Void, Void, String>
{
    final MainAssetTotalAssetBalanceTotal totalAssetActivity;

    RefreshTask2(MainAssetTotalAssetBalanceTotal totalAssetActivity)
    {
        super();
        this.totalAssetActivity = totalAssetActivity;
    }

    @Override
    protected String doInBackground(Void... avoid)
    {
        try
        {
            // An interrupt only cuts the pause short. The empty string returned is passed on to
            // super and used nowhere else.
            Thread.sleep(1000L);
        }
        catch (InterruptedException interruptedexception) { }
        return "";
    }

    @Override
    protected void onPostExecute(String s)
    {
        // 1000 marks a pull-up (load more); otherwise the lists are reloaded from the first page
        if (totalAssetActivity.stData == 1000)
        {
            // Setting 1001 consumes the marker. A following pull-down leaves stData alone, so it
            // takes the reload branch.
            totalAssetActivity.stData = 1001;
            System.out.println("add111111111111111111");
            totalAssetActivity.loadRecords(totalAssetActivity, totalAssetActivity.currentPage);
        } else
        {
            // All three shared lists are cleared before page 1 is requested, so the all, recharge
            // and purchase views restart together.
            totalAssetActivity.apapter.clear();
            totalAssetActivity.listData_rechargeAdapter.clear();
            totalAssetActivity.listData_buyApapter.clear();
            totalAssetActivity.loadRecords(totalAssetActivity, 1);
            System.out.println("clear11111111111");
        }
        // Only the adapter for the current isWhat is notified, and an adapter that is still null
        // is skipped.
        if (totalAssetActivity.isWhat == 1 && totalAssetActivity.info_apapter != null)
        {
            totalAssetActivity.info_apapter.notifyDataSetChanged();
        }
        if (totalAssetActivity.isWhat == 2 && totalAssetActivity.info_apapterData_rechargeApapter != null)
        {
            totalAssetActivity.info_apapterData_rechargeApapter.notifyDataSetChanged();
        }
        if (totalAssetActivity.isWhat == 4 && totalAssetActivity.info_apapterData_buyApapter != null)
        {
            totalAssetActivity.info_apapterData_buyApapter.notifyDataSetChanged();
        }
        totalAssetActivity.listview.onRefreshComplete();
        super.onPostExecute(s);
    }
}
