/*
 * Background task started by each pull on the trade record list. It waits about one second off the
 * main thread. Back on the main thread, it changes requestCode from 1000, the value a pull-up
 * sets, to 1001, and in every case tells the pull-to-refresh view that refreshing is done.
 */
package com.example.android_zb.NewView;

import android.os.AsyncTask;

class RefreshTask extends AsyncTask<Void, Void, String> {

    final EntrustVHelperTradeRecord tradeRecord;

    RefreshTask(EntrustVHelperTradeRecord tradeRecord) {
        this.tradeRecord = tradeRecord;
    }

    protected String simulateLoad(Void... params) {
        try {
            // An interrupt ends the wait early and is ignored, so the task still returns "".
            Thread.sleep(1000);
        } catch (InterruptedException e) {
        }
        if (tradeRecord.requestCode == 1000) {

        }
        return "";
    }

    protected void finishRefresh(String result) {
        if (this.tradeRecord.requestCode == 1000) {
            this.tradeRecord.requestCode = 1001;
            System.out.println("add111111111111111111");
        } else {
            System.out.println("clear11111111111");

        }
        // Without this call the refresh indicator keeps spinning; onPostExecute runs it on the
        // main thread, as the view requires.
        this.tradeRecord.refreshListView.onRefreshComplete();
        super.onPostExecute(result);
    }

    @Override
    protected String doInBackground(Void... params) {

        return simulateLoad(params);
    }

    @Override
    protected void onPostExecute(String result) {

        finishRefresh(result);
    }
}
