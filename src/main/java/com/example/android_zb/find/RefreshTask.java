/*
 * Runs a pull-to-refresh for the owner's list. It waits one second on a background thread, then on
 * the UI thread either loads page pageNo from the "Recommend" URL (when pageSize is 1000, which it
 * resets to 1001) or clears owner.heats and reloads page one.
 */
package com.example.android_zb.find;

import android.os.AsyncTask;

import com.example.android_zb.bean.StaticAllURL;

class RefreshTask extends
	AsyncTask<Void, Void, String> {
	final FindPage owner;
	RefreshTask(FindPage owner) {
		this.owner = owner;
	}

	@Override
	protected String doInBackground(Void... params) {
		return delayLoad(params);
	}

	@Override
	protected void onPostExecute(String result) {
		onLoaded(result);
	}

	protected String delayLoad(Void... params) {
		try {
			// An interrupt only cuts the wait short; the load still runs.
			Thread.sleep(1000);
		} catch (InterruptedException e) {
		}
		if (owner.pageSize == 1000) {
		}
		return "";
	}

	protected void onLoaded(String result) {
		// 加载数据
		if (owner.pageSize == 1000) {
			owner.pageSize = 1001;
			System.out.println("add111111111111111111");
			owner.loadUrl(
					StaticAllURL.GetURL(owner.context, "Recommend")
							.replace("*", "" + owner.pageNo));
		} else {
			if (owner.heats != null) {
				owner.heats.clear();
			}
			owner.loadUrl(StaticAllURL.GetURL(owner.context, "Recommend")
					.replace("*", "1"));

		}
		if (owner.heatAdapter != null) {
			owner.heatAdapter.notifyDataSetChanged();
		}

		// 刷新完成
		owner.pullRefreshList.onRefreshComplete();
		super.onPostExecute(result);
	}

}
