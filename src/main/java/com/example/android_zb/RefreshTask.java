/*
 * Runs after a pull gesture. It waits about one second off the main thread, then on the main
 * thread reloads or extends the activity's records depending on pageLimit, refreshes the adapter
 * and ends the refresh animation.
 */
package com.example.android_zb;

import android.os.AsyncTask;

class RefreshTask extends AsyncTask<Void, Void, String> {
    private final MainAssetForProTradeRecordActivity activity;

    RefreshTask(MainAssetForProTradeRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(Void... params) {
        try {
            // An interrupt cuts the wait short and is otherwise ignored.
            Thread.sleep(1000);
        } catch (InterruptedException e) {
        }
        if (activity.pageLimit == 1000) {
        }
        return "";
    }

    @Override
    protected void onPostExecute(String result) {
        // 1000 marks a pull-up (load more); otherwise the list is reloaded from page 1
        if (activity.pageLimit == 1000) {
            // Raising pageLimit to 1001 clears the load-more marker, so a later pull-down that
            // leaves pageLimit alone takes the reload branch.
            activity.pageLimit = activity.pageLimit + 1;

            System.out.println("add111111111111111111");
            activity.loadRecords(activity, activity.page);
        } else {
            // Records are cleared before page 1 is requested, because TradeRecordCallback appends
            // to this list.
            activity.records.clear();
            System.out.println("clear11111111111");
            activity.loadRecords(activity, 1);
        }
        if (activity.recordAdapter != null) {
            activity.recordAdapter.notifyDataSetChanged();
        }
        activity.recordListView.onRefreshComplete();

        super.onPostExecute(result);
    }
}
