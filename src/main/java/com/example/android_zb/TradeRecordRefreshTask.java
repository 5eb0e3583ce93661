/*
 * Waits about a second off the main thread. Back on the main thread, it either appends currentPage
 * when requestCode is 1000, or clears the records and reloads page 1. It then refreshes the
 * adapter if one exists and ends the list's refresh state.
 */
package com.example.android_zb;

import android.os.AsyncTask;

class TradeRecordRefreshTask extends AsyncTask<Void, Void, String> {

	
	final MainSettingTradeRecordActivity activity;
	

	TradeRecordRefreshTask(MainSettingTradeRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	protected String doInBackground(Void... params) {
		try {
				// An interrupted sleep is ignored and the task goes on.
				Thread.sleep(1000);
		} catch (InterruptedException e) {
		}

		if (activity.requestCode == 1000) {
		}

		return "";
	}

	@Override
	protected void onPostExecute(String result) {
		if (activity.requestCode == 1000) {
			// Resetting to 1001 sends the next pull-down, which never sets requestCode, down the
			// reload path.
			activity.requestCode = 1001;
			System.out.println("add111111111111111111");
			activity.loadTradeRecords(activity, activity.currentPage);
		} else {
			activity.records.clear();
			System.out.println("clear11111111111");
			activity.loadTradeRecords(activity, 1);
		}
		if (activity.recordAdapter != null) {
			activity.recordAdapter.notifyDataSetChanged();
		}

		// 设置脚步加载完成后listview的状态
		activity.recordList.onRefreshComplete();
		super.onPostExecute(result);
	}

}
